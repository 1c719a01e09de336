package asia.crtcorp.travelocean;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import asia.crtcorp.travelocean.models.LionScheduleConntectionModel;
import asia.crtcorp.travelocean.models.LionScheduleModel;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shows the flights chosen on PlaneCheckScheduleActivity: the departure
 * (FLIGHT_SCHEDULES_DEPARTURE_SELECTED) and, on a round trip, the return
 * (FLIGHT_SCHEDULES_ARRIVAL_SELECTED), each with its legs, times, class and price. It leads nowhere.
 */
public class PlaneSelectedScheduleSummaryActivity extends AppCompatActivity {

    /**
     * "yyyy-MM-dd HH:mm:ss" (or with "T") shown as "dd MMM yyyy - HH:mm".
     */
    private String getPrettyTimeDate(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date.replace("T", " ")));
            return DateFormat.format("dd MMM yyyy - HH:mm", calendar).toString();
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * The trip as priced (flight numbers, org and time → des and time), then one line per
     * connecting leg after the first, then the class and the price.
     */
    private String getFlightText(LionScheduleModel schedule) {
        String text = schedule.getAirline() + " " + schedule.getFlight_number() + "\n"
                + schedule.getOrg() + " " + getPrettyTimeDate(schedule.getTime_org()) + " → "
                + schedule.getDes() + " " + getPrettyTimeDate(schedule.getTime_des());
        if (schedule.getLionScheduleConntectionModels() != null) {
            for (LionScheduleConntectionModel leg : schedule.getLionScheduleConntectionModels()) {
                text += "\nTransit " + leg.getFlight_number() + ": "
                        + leg.getOrg() + " " + getPrettyTimeDate(leg.getTime_org()) + " → "
                        + leg.getDes() + " " + getPrettyTimeDate(leg.getTime_des());
            }
        }
        text += "\nKelas " + schedule.getNormal_price().getClass_() + " - Rp "
                + NumberFormat.getNumberInstance(new Locale("in", "ID")).format(Long.parseLong(schedule.getNormal_price().getTotal()));
        return text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plane_selected_schedule_summary);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Penerbangan Dipilih");
        getSupportActionBar().setElevation(0);

        LionScheduleModel departure = getIntent().getParcelableExtra("FLIGHT_SCHEDULES_DEPARTURE_SELECTED");
        LionScheduleModel arrival = getIntent().getParcelableExtra("FLIGHT_SCHEDULES_ARRIVAL_SELECTED");

        ((TextView) findViewById(R.id.departure_flight_summary)).setText(getFlightText(departure));
        if (arrival != null) {
            ((TextView) findViewById(R.id.arrival_flight_summary)).setText(getFlightText(arrival));
            findViewById(R.id.arrival_flight_layout).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
