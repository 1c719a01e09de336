/*
 * Reads the round-trip switch from preferences once in onCreate and uses it twice: to hide the
 * information layout for one-way trips and to decide where a tapped day goes. The day, cut to
 * local midnight, goes as DEPARTURE_DATE either to the return-date picker for a round trip or
 * straight to a new ship form for a one-way trip. On both paths this picker finishes, so it does
 * not stay on the back stack.
 */
package asia.crtcorp.travelocean;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applandeo.materialcalendarview.CalendarView;

import java.util.Calendar;

/**
 * Lets the user pick the ship departure date. It continues to the return picker for round trips, or
 * back to the ship form for one-way trips.
 */
public class SelectDepartureDateActivity extends AppCompatActivity {

    /**
     * Comes from the backAgainSwitchChecked preference and is true when none is stored, so a
     * missing choice counts as a round trip. It is read only in onCreate, so a change made while
     * this screen is open is not seen.
     */
    private Boolean backAgain;
    private CalendarView mCalendarView;
    private LinearLayout informationLayout;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_departure_date);
        mCalendarView = findViewById(R.id.calendarView);
        informationLayout = findViewById(R.id.information_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pilih Tanggal");
        getSupportActionBar().setElevation(0);

        // The ship form replaces anything before tomorrow, so tomorrow (from midnight) is
        // the earliest day.
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.DATE, 1);
        minDate.set(Calendar.HOUR_OF_DAY, 0);
        minDate.set(Calendar.MINUTE, 0);
        minDate.set(Calendar.SECOND, 0);
        minDate.set(Calendar.MILLISECOND, 0);

        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 1);
        // Two days short of a year, because the return picker needs a day after departure and its
        // own upper bound is one year from now. The latest departure therefore still leaves one
        // return day to pick.
        maxDate.add(Calendar.DATE, -2);

        SharedPreferences settings = getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE);

        mCalendarView.setMinimumDate(minDate);
        mCalendarView.setMaximumDate(maxDate);
        backAgain = settings.getBoolean("backAgainSwitchChecked", true);
        if (!backAgain) {
            informationLayout.setVisibility(View.GONE);
        }
        mCalendarView.setOnDayClickListener(eventDay -> {
            // The calendar library marks the days outside the range as enabled.
            if (eventDay.isEnabled()) {
                return;
            }
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTime(eventDay.getCalendar().getTime());
            mCalendar.set(Calendar.HOUR_OF_DAY, 0);
            mCalendar.set(Calendar.MINUTE, 0);
            mCalendar.set(Calendar.SECOND, 0);
            mCalendar.set(Calendar.MILLISECOND, 0);
            Long selectedDepartureDate = mCalendar.getTimeInMillis();
            if (backAgain) {
                // The return picker reads DEPARTURE_DATE from these extras on a fresh start. This
                // path fades, while the one-way path slides down like the other pickers.
                Intent i = new Intent(getBaseContext(), SelectArrivalDateActivity.class);
                i.putExtra("DEPARTURE_DATE", selectedDepartureDate);
                startActivity(i);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                // One-way: only DEPARTURE_DATE is sent, with no ARRIVAL_DATE.
                Intent i = new Intent(getBaseContext(), ShipMainFormActivity.class);
                i.putExtra("DEPARTURE_DATE", selectedDepartureDate);
                startActivity(i);
                finish();
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                break;
        }
        return true;
    }
}
