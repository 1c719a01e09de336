/*
 * Builds the airport list from a string resource and shows it sorted in a RecyclerView. A tap
 * calls onCitySelected, which opens a new flight form with the origin extras and finishes this
 * picker. setAirportList is static and takes the activity and the listener separately, so the
 * destination picker can fill the same list with itself as the listener.
 */
package asia.crtcorp.travelocean;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import asia.crtcorp.travelocean.adapter.CityAdapter;
import asia.crtcorp.travelocean.models.CityModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the airports (resource array plane_airports, "City (CODE)") and hands the chosen one back
 * to the flight form as ORIGIN_NAME and ORIGIN_PORT.
 */
public class PlaneSelectOriginActivity extends AppCompatActivity implements CityAdapter.Listener {

    /**
     * Fills the screen's list with the airports of the resource array in name order. The port
     * code is the text between the parentheses of the name.
     */
    static void setAirportList(AppCompatActivity activity, CityAdapter.Listener listener) {
        List<CityModel> airports = new ArrayList<>();
        for (String name : activity.getResources().getStringArray(R.array.plane_airports)) {
            // The code is cut between the first '(' and the first ')': "City (CODE)" gives "CODE".
            // Every entry needs a ')', because without one substring gets an end of -1 and throws
            // StringIndexOutOfBoundsException.
            airports.add(new CityModel(name, name.substring(name.indexOf('(') + 1, name.indexOf(')'))));
        }
        RecyclerView airportList = activity.findViewById(R.id.airport_recycler_view);
        // A RecyclerView with no layout manager lays out no rows, so this comes before the adapter
        // gets data.
        airportList.setLayoutManager(new LinearLayoutManager(activity));
        // String.compareTo orders by character code, so names starting with uppercase letters sort
        // before lowercase ones.
        CityAdapter adapter = new CityAdapter(activity, (a, b) -> a.getName().compareTo(b.getName()), listener);
        airportList.setAdapter(adapter);
        // Runs last, after the adapter is attached, so the filled list is the one shown.
        adapter.edit().replaceAll(airports).commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plane_select_airport);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pilih Bandara Asal");
        getSupportActionBar().setElevation(0);

        setAirportList(this, this);
    }

    @Override
    public void onCitySelected(CityModel model) {
        Intent i = new Intent(getBaseContext(), PlaneMainFormActivity.class);
        i.putExtra("ORIGIN_NAME", model.getName());
        i.putExtra("ORIGIN_PORT", model.getPort());
        startActivity(i);
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
