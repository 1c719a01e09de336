/*
 * Search form for arrival schedules, with origin, destination and arrival day, a swap control and
 * a search button. The selection lives in shared preferences under the ...ArrivalCheck keys. On
 * first creation onCreateView seeds those keys from the host activity's intent extras, then reads
 * them into fields and text views, replacing a date that is today or earlier with midnight three
 * days ahead. The origin, destination and date fields open separate picker activities. The search
 * button opens ShipCheckArrivalActivity, which reads the same keys rather than intent extras.
 */
package asia.crtcorp.travelocean;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import asia.crtcorp.travelocean.databinding.FragmentShipCheckArrivalBinding;

import com.rengwuxian.materialedittext.MaterialEditText;

import de.mateware.snacky.Snacky;

import java.util.Calendar;

public class ShipCheckArrivalFragment extends Fragment implements View.OnClickListener {
    private ImageView swapButton;
    private MaterialEditText originCityEditText;
    private MaterialEditText destinationCityEditText;
    private MaterialEditText arrivalDateEditText;
    private Button findShipTicketButton;
    private FragmentShipCheckArrivalBinding mBinding;
    private String OriginNameSelected;
    private String OriginPortSelected;
    private String DestinationNameSelected;
    private String DestinationPortSelected;
    private Long ArrivalDateSelected;

    /**
     * True when checkDate is less than one full day after today's local midnight. The day count
     * truncates toward zero: tomorrow at midnight gives 86,400,000 ms, 1 day, not expired; today
     * at 15:00 gives 0 days, expired; yesterday at noon gives -43,200,000 ms, also 0, expired.
     */
    private Boolean checkIfDateIsExpired(long checkDate) {
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.SECOND, 0);
        todayCalendar.set(Calendar.MILLISECOND, 0);

        long diff = checkDate - todayCalendar.getTimeInMillis();

        long diffDays = diff / (24 * 60 * 60 * 1000);

        return diffDays <= 0;
    }

    /**
     * Uses the long month name for the date field, unlike the short form in
     * ShipCheckArrivalActivity's toolbar.
     */
    private String convertTimeInMillisToString(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return DateFormat.format("dd MMMM yyyy", calendar).toString();
    }

    /**
     * Default arrival day, computed the same way as in ShipCheckArrivalActivity: local midnight
     * three days from now.
     */
    private long getTreeDayAfterTodayTimeInMillis() {
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.add(Calendar.DAY_OF_YEAR, 3);
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.SECOND, 0);
        todayCalendar.set(Calendar.MILLISECOND, 0);
        return todayCalendar.getTimeInMillis();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated through data binding; the swap handler uses mBinding later to update the two
        // city fields.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_ship_check_arrival, container, false);
        View rootView = mBinding.getRoot();

        swapButton = rootView.findViewById(R.id.swap);
        swapButton.setOnClickListener(this);

        originCityEditText = rootView.findViewById(R.id.origin_city);
        originCityEditText.setOnClickListener(this);

        destinationCityEditText = rootView.findViewById(R.id.destination_city);
        destinationCityEditText.setOnClickListener(this);

        arrivalDateEditText = rootView.findViewById(R.id.date_of_arrival);
        arrivalDateEditText.setOnClickListener(this);

        findShipTicketButton = rootView.findViewById(R.id.find_ship_ticket);
        findShipTicketButton.setOnClickListener(this);

        // Extras are copied only on first creation, so a recreated fragment keeps whatever is
        // stored. Names and ports are written in pairs, each pair only when its port extra is
        // present.
        if (savedInstanceState == null) {
            Bundle extras = getActivity().getIntent().getExtras();
            if (extras != null) {
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE).edit();

                if (getActivity().getIntent().hasExtra("ORIGIN_PORT")) {
                    String origin_name_selected = extras.getString("ORIGIN_NAME");
                    String origin_port_selected = extras.getString("ORIGIN_PORT");
                    editor.putString("originNameSelectedArrivalCheck", origin_name_selected);
                    editor.putString("originPortSelectedArrivalCheck", origin_port_selected);
                    editor.apply();
                }

                if (getActivity().getIntent().hasExtra("DESTINATION_PORT")) {
                    String destination_name_selected = extras.getString("DESTINATION_NAME");
                    String destination_port_selected = extras.getString("DESTINATION_PORT");
                    editor.putString("destinationNameSelectedArrivalCheck", destination_name_selected);
                    editor.putString("destinationPortSelectedArrivalCheck", destination_port_selected);
                    editor.apply();
                }

                if (getActivity().getIntent().hasExtra("ARRIVAL_DATE_CHECK")) {
                    // Bundle.getLong returns 0 when the value is not a long; that 0 would count as
                    // expired below and be replaced by the default.
                    editor.putLong("arrivalDateSelectedArrivalCheck", extras.getLong("ARRIVAL_DATE_CHECK"));
                    editor.apply();
                }
            }
        }

        // Read after the copy above; apply updates the in-memory preferences at once, so the new
        // values are already visible here.
        SharedPreferences prefs = getActivity().getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE);
        OriginNameSelected = prefs.getString("originNameSelectedArrivalCheck", null);
        OriginPortSelected = prefs.getString("originPortSelectedArrivalCheck", null);
        DestinationNameSelected = prefs.getString("destinationNameSelectedArrivalCheck", null);
        DestinationPortSelected = prefs.getString("destinationPortSelectedArrivalCheck", null);
        ArrivalDateSelected = prefs.getLong("arrivalDateSelectedArrivalCheck", getTreeDayAfterTodayTimeInMillis());

        originCityEditText.setText(OriginNameSelected);
        destinationCityEditText.setText(DestinationNameSelected);
        // A stored date that is today or earlier is replaced, in both preferences and the field,
        // by the three-days-ahead default.
        if (checkIfDateIsExpired(ArrivalDateSelected)) {
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE).edit();
            editor.putLong("arrivalDateSelectedArrivalCheck", getTreeDayAfterTodayTimeInMillis());
            editor.apply();
            ArrivalDateSelected = getTreeDayAfterTodayTimeInMillis();
        }
        arrivalDateEditText.setText(convertTimeInMillisToString(ArrivalDateSelected));
        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.swap:
                // Values are read fresh from preferences rather than from the fields, so the swap
                // uses whatever is stored now, not what was read in onCreateView.
                SharedPreferences prefs = getActivity().getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE);
                OriginNameSelected = prefs.getString("originNameSelectedArrivalCheck", null);
                OriginPortSelected = prefs.getString("originPortSelectedArrivalCheck", null);
                DestinationNameSelected = prefs.getString("destinationNameSelectedArrivalCheck", null);
                DestinationPortSelected = prefs.getString("destinationPortSelectedArrivalCheck", null);

                // Writes origin and destination crosswise in one apply, then mirrors the swap in
                // the two text views; the date is left as is.
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE).edit();
                editor.putString("originNameSelectedArrivalCheck", DestinationNameSelected);
                editor.putString("originPortSelectedArrivalCheck", DestinationPortSelected);
                editor.putString("destinationNameSelectedArrivalCheck", OriginNameSelected);
                editor.putString("destinationPortSelectedArrivalCheck", OriginPortSelected);
                editor.apply();

                mBinding.originCity.setText(DestinationNameSelected);
                mBinding.destinationCity.setText(OriginNameSelected);
                break;
            case R.id.origin_city:
                // Each picker opens without extras and slides up over a screen that stays in
                // place.
                startActivity(new Intent(getActivity(), SelectOriginActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
                break;
            case R.id.destination_city:
                startActivity(new Intent(getActivity(), SelectDestinationActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
                break;
            case R.id.date_of_arrival:
                startActivity(new Intent(getActivity(), SelectArrivalDateCheckArrivalActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
                break;
            case R.id.find_ship_ticket:
                // Validation uses the fields read in onCreateView. Only the origin is checked for
                // null; when the destination is null, equals returns false and the search
                // proceeds. Equal ports show the second warning text.
                if (OriginPortSelected == null || OriginPortSelected.equals(DestinationPortSelected)) {
                    Snacky.builder()
                            .setActivity(getActivity())
                            .setBackgroundColor(getResources().getColor(R.color.yellow))
                            .setText(OriginPortSelected == null ? "Kota asal belum dipilih" : "Kota tujuan dan asal tidak boleh sama")
                            .setDuration(Snacky.LENGTH_LONG)
                            .warning()
                            .show();
                } else {
                    // No extras are passed: ShipCheckArrivalActivity reads the route and date from
                    // preferences.
                    startActivity(new Intent(getActivity(), ShipCheckArrivalActivity.class));
                    getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                break;
        }
    }
}
