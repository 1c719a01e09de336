/*
 * Lets the user pick a departure date between today and two days short of one year ahead. If the
 * saved round-trip flag is set, the chosen date is passed to the return-date picker. Otherwise it
 * goes straight to the main form as the DEPARTURE_DATE extra.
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
import com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException;

import java.util.Calendar;

public class PlaneSelectDepartureDateActivity extends AppCompatActivity {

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
        setContentView(R.layout.activity_plane_select_departure_date);
        mCalendarView = findViewById(R.id.calendarView);
        informationLayout = findViewById(R.id.information_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pilih Tanggal");
        getSupportActionBar().setElevation(0);

        // The minimum is the current moment, so today is the earliest day on offer.
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.DATE, 0);

        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 1);
        // The latest departure is one year minus two days ahead. The return picker then starts one
        // day later and still ends before its one-year limit, leaving at least one return day.
        maxDate.add(Calendar.DATE, -2);

        SharedPreferences settings = getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE);

        mCalendarView.setMinimumDate(minDate);
        mCalendarView.setMaximumDate(maxDate);
        // When the key has never been written, the trip is one-way, as the form shows it.
        backAgain = settings.getBoolean("backAgainSwitchCheckedPlane", false);
        // The information panel stays visible only for round trips.
        if (!backAgain) {
            informationLayout.setVisibility(View.GONE);
        }
        mCalendarView.setOnDayClickListener(eventDay -> {
            // The calendar library marks the days outside the range as enabled.
            if (!eventDay.isEnabled()) {
                // The tapped day is cleared to midnight before it is passed on, matching the
                // local-midnight values the form stores and compares.
                Calendar mCalendar = Calendar.getInstance();
                mCalendar.setTime(eventDay.getCalendar().getTime());
                mCalendar.set(Calendar.HOUR_OF_DAY, 0);
                mCalendar.set(Calendar.MINUTE, 0);
                mCalendar.set(Calendar.SECOND, 0);
                mCalendar.set(Calendar.MILLISECOND, 0);
                try {
                    mCalendarView.setDate(mCalendar);
                } catch (OutOfDateRangeException e) {
                    e.printStackTrace();
                }
                Long selectedDepartureDate = mCalendar.getTimeInMillis();
                // Round trip: the return picker takes this date as its DEPARTURE_DATE extra and
                // uses it as the base of its range, and this screen closes with a fade.
                if (backAgain) {
                    Intent i = new Intent(getBaseContext(), PlaneSelectArrivalDateActivity.class);
                    i.putExtra("DEPARTURE_DATE", selectedDepartureDate);
                    startActivity(i);
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    // One-way: only the departure extra is sent, so the form's import step leaves
                    // the saved return date unchanged.
                    Intent i = new Intent(getBaseContext(), PlaneMainFormActivity.class);
                    i.putExtra("DEPARTURE_DATE", selectedDepartureDate);
                    startActivity(i);
                    finish();
                    overridePendingTransition(R.anim.stay, R.anim.slide_down);
                }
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
