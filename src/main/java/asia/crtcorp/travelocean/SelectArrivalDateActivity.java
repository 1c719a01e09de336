/*
 * Works out a departure date and shows it above a calendar whose range starts the day after it. A
 * tap on a day in range starts a new ship form with both dates, each at local midnight, and then
 * closes this screen. The departure comes from the DEPARTURE_DATE extra on a fresh start, else
 * from the departureDateSelected preference, else tomorrow at midnight. Back and Up close it with
 * the slide-down animation.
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

import java.util.Calendar;

/**
 * Lets the user pick the ship return date after the departure and hands both dates back to the ship
 * form.
 */
public class SelectArrivalDateActivity extends AppCompatActivity {

    private CalendarView mCalendarView;
    private TextView departureInfo;
    /**
     * 0 means no departure is known yet; onCreate replaces it before anything reads it.
     */
    private long DepartureDateSelected = 0;

    private String convertTimeInMillisToString(long timeInMillis) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timeInMillis);
        return DateFormat.format("dd MMMM yyyy", mCalendar).toString();
    }

    /**
     * The fallback departure: move one day forward, then clear the time, so a call at 14:30 on any
     * day gives 00:00:00.000 of the next day.
     */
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
        setContentView(R.layout.activity_select_arrival_date);
        mCalendarView = findViewById(R.id.calendarView);
        departureInfo = findViewById(R.id.departureInfoText);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pilih Tanggal");
        getSupportActionBar().setElevation(0);

        // Extras are read only on a fresh start. After a recreation the field is back at 0, so the
        // stored preference supplies the date instead.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // A missing extra reads as 0 here, just like an explicit 0, and both leave the
                // field for the preference fallback below.
                if (extras.getLong("DEPARTURE_DATE") != 0) {
                    DepartureDateSelected = extras.getLong("DEPARTURE_DATE");
                }
            }
        }
        if (DepartureDateSelected == 0) {
            SharedPreferences settings = getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE);
            DepartureDateSelected = settings.getLong("departureDateSelected", getTomorrowTimeInMillis());
        }

        departureInfo.setText(convertTimeInMillisToString(DepartureDateSelected));
        // The return is always at least the day after departure (from midnight: a chosen sailing
        // stores its departure time of day).
        Calendar minDate = Calendar.getInstance();
        minDate.setTimeInMillis(DepartureDateSelected);
        minDate.add(Calendar.DATE, 1);
        minDate.set(Calendar.HOUR_OF_DAY, 0);
        minDate.set(Calendar.MINUTE, 0);
        minDate.set(Calendar.SECOND, 0);
        minDate.set(Calendar.MILLISECOND, 0);

        // The upper bound is one year from now at the current time of day. The departure picker
        // stops two days earlier, so a departure on its last day still gives an earliest return,
        // at the following midnight, before this bound.
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 1);

        mCalendarView.setMinimumDate(minDate);
        mCalendarView.setMaximumDate(maxDate);

        mCalendarView.setOnDayClickListener(eventDay -> {
            // The calendar library marks the days outside the range as enabled.
            if (eventDay.isEnabled()) {
                return;
            }
            // The time is cleared so the return is stored as local midnight, the same as the
            // departure sent by the departure picker.
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTime(eventDay.getCalendar().getTime());
            mCalendar.set(Calendar.HOUR_OF_DAY, 0);
            mCalendar.set(Calendar.MINUTE, 0);
            mCalendar.set(Calendar.SECOND, 0);
            mCalendar.set(Calendar.MILLISECOND, 0);
            Long selectedArrivalDate = mCalendar.getTimeInMillis();
            // Opens a new form rather than returning a result, and finish removes this picker from
            // the stack.
            Intent i = new Intent(getBaseContext(), ShipMainFormActivity.class);
            i.putExtra("DEPARTURE_DATE", DepartureDateSelected);
            i.putExtra("ARRIVAL_DATE", selectedArrivalDate);
            startActivity(i);
            finish();
            overridePendingTransition(R.anim.stay, R.anim.slide_down);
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
