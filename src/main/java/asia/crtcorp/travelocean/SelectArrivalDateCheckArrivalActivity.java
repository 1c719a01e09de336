/*
 * A single-date picker. The calendar allows tomorrow through one year from now. A tapped day in
 * that range is cut to local midnight and sent to a new ship form as its only extra, and then this
 * screen finishes. Nothing is read from the intent or from preferences, so every opening starts
 * with the same range.
 */
package asia.crtcorp.travelocean;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.applandeo.materialcalendarview.CalendarView;

import java.util.Calendar;

/**
 * Lets the user pick the day of the arrival check and hands it back to the ship form as
 * ARRIVAL_DATE_CHECK.
 */
public class SelectArrivalDateCheckArrivalActivity extends AppCompatActivity {

    private CalendarView mCalendarView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_arrival_date_check_arrival);
        mCalendarView = findViewById(R.id.calendarView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pilih Tanggal");
        getSupportActionBar().setElevation(0);

        // The arrival tab replaces anything before tomorrow, so tomorrow (from midnight) is
        // the earliest day.
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.DATE, 1);
        minDate.set(Calendar.HOUR_OF_DAY, 0);
        minDate.set(Calendar.MINUTE, 0);
        minDate.set(Calendar.SECOND, 0);
        minDate.set(Calendar.MILLISECOND, 0);

        // This bound keeps the current time of day; only the lower bound is moved to midnight.
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 1);

        mCalendarView.setMinimumDate(minDate);
        mCalendarView.setMaximumDate(maxDate);

        mCalendarView.setOnDayClickListener(eventDay -> {
            // The calendar library marks the days outside the range as enabled.
            if (eventDay.isEnabled()) {
                return;
            }
            // Clearing the time maps a tapped day to its 00:00:00.000, so two taps on the same day
            // give the same millis.
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTime(eventDay.getCalendar().getTime());
            mCalendar.set(Calendar.HOUR_OF_DAY, 0);
            mCalendar.set(Calendar.MINUTE, 0);
            mCalendar.set(Calendar.SECOND, 0);
            mCalendar.set(Calendar.MILLISECOND, 0);
            // The form gets only ARRIVAL_DATE_CHECK; no departure or return extras are sent from
            // here.
            Intent i = new Intent(getBaseContext(), ShipMainFormActivity.class);
            i.putExtra("ARRIVAL_DATE_CHECK", mCalendar.getTimeInMillis());
            startActivity(i);
            finish();
            overridePendingTransition(R.anim.stay, R.anim.slide_down);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through onBackPressed so it animates like Back; every menu item returns true.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                break;
        }
        return true;
    }
}
