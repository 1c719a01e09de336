/*
 * Loads the destination routes from the local database once and shows their names in a plain
 * ListView. A tap starts a new ship form with that route's name and port, then finishes this
 * picker. The names list is built in the same order as routes, so one list position indexes both.
 */
package asia.crtcorp.travelocean;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import asia.crtcorp.travelocean.database.DataHelper;
import asia.crtcorp.travelocean.models.DestinationRouteModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the ship destinations stored by SplashScreenActivity and hands the chosen one back to the ship
 * form as DESTINATION_NAME and DESTINATION_PORT.
 */
public class SelectDestinationActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_route);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pilih Pelabuhan Tujuan");
        getSupportActionBar().setElevation(0);

        // Read once in onCreate, so routes stored later appear only when this screen opens again.
        // An empty result shows an empty list with nothing to tap.
        List<DestinationRouteModel> routes = new DataHelper(this).getAllDestinationRoute();
        List<String> names = new ArrayList<>();
        for (DestinationRouteModel route : routes) {
            names.add(route.getDestinationName());
        }

        ListView routeList = findViewById(R.id.route_list);
        routeList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        routeList.setOnItemClickListener((parent, view, position, id) -> {
            // The form receives only the destination extras from this picker, and finish removes
            // the picker from the back stack.
            Intent i = new Intent(getBaseContext(), ShipMainFormActivity.class);
            i.putExtra("DESTINATION_NAME", routes.get(position).getDestinationName());
            i.putExtra("DESTINATION_PORT", routes.get(position).getDestinationPort());
            startActivity(i);
            finish();
            overridePendingTransition(R.anim.stay, R.anim.slide_down);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through onBackPressed so it gets the same slide-down; every item returns true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
