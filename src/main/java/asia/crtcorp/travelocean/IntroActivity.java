package asia.crtcorp.travelocean;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * First-run screen, opened by SplashScreenActivity while the "into" flag is not stored. Its button
 * stores the flag, so later starts go straight to MainActivity, and opens MainActivity.
 */
public class IntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        getSupportActionBar().hide();

        Button intro_start = findViewById(R.id.intro_start);
        intro_start.setOnClickListener(view -> {
            SharedPreferences.Editor editor = getSharedPreferences("TIKET24JAM_PREFS", MODE_PRIVATE).edit();
            editor.putBoolean("into", true);
            editor.apply();

            startActivity(new Intent(IntroActivity.this, MainActivity.class));
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });
    }
}
