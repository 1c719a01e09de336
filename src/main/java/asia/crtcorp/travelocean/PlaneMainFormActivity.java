package asia.crtcorp.travelocean;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The flight search form: hosts PlaneSearchAirlinesFragment (declared in the layout), which reads
 * the pickers' results from this activity's launching intent.
 */
public class PlaneMainFormActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // As on the ship form: Back starts MainActivity afresh, since every picker stacks a new form.
        startActivity(new Intent(this, MainActivity.class));
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plane_main_form);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pesawat");
        getSupportActionBar().setElevation(0f);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
