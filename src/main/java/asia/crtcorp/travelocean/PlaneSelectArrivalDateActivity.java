/*
 * Lets the user pick a return date for a round trip, starting the calendar one day after
 * departure. The departure date comes from the DEPARTURE_DATE extra when the departure picker
 * supplies one, otherwise from preferences. A tap normalises the day to midnight and opens the
 * main form with both dates as extras, closing this screen.
 */
package asia.crtcorp.travelocean;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException;

import java.util.Calendar;

public class PlaneSelectArrivalDateActivity extends AppCompatActivity {

    private CalendarView mCalendarView;
    private TextView departureInfo;
    /**
     * Zero means no departure date is known yet, which triggers the preference lookup.
     */
    private long DepartureDateSelected = 0;

    private String convertTimeInMillisToString(long timeInMillis) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timeInMillis);
        String result = DateFormat.format("dd MMMM yyyy", mCalendar).toString();
        return result;
    }

    private long getTomorrowTimeInMillis() {
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plane_select_arrival_date);
        mCalendarView = findViewById(R.id.calendarView);
        departureInfo = findViewById(R.id.departureInfoText);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pilih Tanggal");
        getSupportActionBar().setElevation(0);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getLong returns 0 when the extra is missing, so a missing extra and an explicit 0
            // are handled the same way.
            if (extras.getLong("DEPARTURE_DATE") != 0) {
                DepartureDateSelected = extras.getLong("DEPARTURE_DATE");
            }
        }
        if (DepartureDateSelected == 0) {
            SharedPreferences settings = getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE);
            // Falls back to tomorrow's midnight, matching the search form's default, when nothing
            // has been saved.
            DepartureDateSelected = settings.getLong("departureDateSelectedPlane", getTomorrowTimeInMillis());
        }

        departureInfo.setText(convertTimeInMillisToString(DepartureDateSelected));
        // The earliest selectable return is the day after departure, keeping the time of day
        // stored with the departure.
        Calendar minDate = Calendar.getInstance();
        minDate.setTimeInMillis(DepartureDateSelected);
        minDate.add(Calendar.DATE, 1);

        // The latest selectable return is one year from the current moment, not from departure.
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 1);

        mCalendarView.setMinimumDate(minDate);
        mCalendarView.setMaximumDate(maxDate);

        mCalendarView.setOnDayClickListener(eventDay -> {
            // Disabled days (outside the range) are ignored; the calendar library marks them as enabled.
            if (!eventDay.isEnabled()) {
                // The tapped day is copied and cleared to midnight, so the millis sent on match
                // the stored dates and equality checks in the form.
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
                Long selectedArrivalDate = mCalendar.getTimeInMillis();
                // Both dates go to the main form as extras, whose import step saves them into
                // preferences. finish removes this picker from the back stack.
                Intent i = new Intent(getBaseContext(), PlaneMainFormActivity.class);
                i.putExtra("DEPARTURE_DATE", DepartureDateSelected);
                i.putExtra("ARRIVAL_DATE", selectedArrivalDate);
                startActivity(i);
                finish();
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow runs the same back handling, including the slide-down
            // animation. Every menu item is reported as handled.
            case android.R.id.home:
                this.onBackPressed();
                break;
        }
        return true;
    }
}
