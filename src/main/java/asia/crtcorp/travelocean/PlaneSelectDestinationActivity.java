/*
 * Reuses the origin picker's list building, with itself as the listener, so a tap lands in
 * onCitySelected here. That opens a fresh flight form carrying only the destination extras and
 * closes this picker. Back and Up both close it with the slide-down animation.
 */
package asia.crtcorp.travelocean;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import asia.crtcorp.travelocean.adapter.CityAdapter;
import asia.crtcorp.travelocean.models.CityModel;

/**
 * Lists the same airports as the origin picker and hands the chosen one back to the flight form
 * as DESTINATION_NAME and DESTINATION_PORT.
 */
public class PlaneSelectDestinationActivity extends AppCompatActivity implements CityAdapter.Listener {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the slide-down replaces the default closing
        // animation.
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plane_select_airport);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pilih Bandara Tujuan");
        getSupportActionBar().setElevation(0);

        // The content view must be set first, because setAirportList looks up
        // airport_recycler_view in the layout set above.
        PlaneSelectOriginActivity.setAirportList(this, this);
    }

    @Override
    public void onCitySelected(CityModel model) {
        Intent i = new Intent(getBaseContext(), PlaneMainFormActivity.class);
        i.putExtra("DESTINATION_NAME", model.getName());
        i.putExtra("DESTINATION_PORT", model.getPort());
        startActivity(i);
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through onBackPressed so it animates like Back; every item returns true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
