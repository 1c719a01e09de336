/*
 * Runs a ship ticket search form whose selections (origin and destination names and ports,
 * departure and arrival dates, the return-trip switch, passenger counts and a family flag) are
 * stored in the "TIKET24JAM_PREFS" shared preferences, not in fragment state. On first creation,
 * onCreateView copies any extras from the hosting activity's intent into those preferences. It
 * then reads everything back into fields and widgets, replacing expired or clashing dates and
 * writing the new dates back. Clicks open picker activities, swap origin and destination in
 * preferences, or check the ports held in fields before opening the schedule screen.
 */
package asia.crtcorp.travelocean;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.rengwuxian.materialedittext.MaterialEditText;

import de.mateware.snacky.Snacky;

import java.util.Calendar;

/**
 * One instance serves as both the click listener and the switch listener, telling the views apart
 * by id, so every id case needs a matching registration in onCreateView.
 */
public class ShipBookingFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private MaterialEditText originCityEditText, destinationCityEditText, depatureDateEditText, arrivalDateEditText, passengerDetailsEditText;
    private Button findShipTicketButton;
    private ImageView swapButton;
    private SwitchCompat backAgainSwitch;
    /**
     * Copies of the stored preference values, loaded in onCreateView; the swap click reloads these
     * four before writing them back crosswise.
     */
    private String OriginNameSelected, OriginPortSelected, DestinationNameSelected, DestinationPortSelected;
    /**
     * Boxed values: they must be loaded before anything unboxes them with >=, and Long.equals
     * compares their numeric values.
     */
    private Long DepartureDateSelected, ArrivalDateSelected;
    private LinearLayout dateArrivalLayout;
    private Boolean BackAgainSwitchChecked, PassengerIsFamily;
    private int ManPassengerCount, WomanPassengerCount, ChildPassengerCount, BabyPassengerCount;

    public ShipBookingFragment() {

    }

    // A date counts as expired when it is not at least one full day after today's midnight.
    private Boolean checkIfDateIsExpired(long dateTimeInMillis) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Integer division truncates toward zero, so any time before tomorrow's midnight gives 0
        // or less. Today's midnight plus 23 hours gives 0 and is expired, today's midnight minus 5
        // hours also gives 0, and tomorrow's midnight gives exactly 1 and is kept.
        return (dateTimeInMillis - today.getTimeInMillis()) / DateUtils.DAY_IN_MILLIS <= 0;
    }

    private String convertTimeInMillisToString(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        // Gives a two-digit day, the full month name in the device locale and a four-digit year.
        return DateFormat.format("dd MMMM yyyy", calendar).toString();
    }

    /**
     * Men and women are merged into one adult figure that always appears, even when it is 0.
     * Children and babies appear only when they are nonzero: counts 1, 2, 0 and 1 give "3 Dewasa,
     * 1 Bayi".
     */
    private String getPassengerDetailsText(int manPassengerCount, int womanPassengerCount, int childPassengerCount, int babyPassengerCount) {
        String text = "";

        int adultPassengerCount = manPassengerCount + womanPassengerCount;

        text += adultPassengerCount + " Dewasa";

        if (childPassengerCount != 0) {
            text += ", " + childPassengerCount + " Anak";
        }

        if (babyPassengerCount != 0) {
            text += ", " + babyPassengerCount + " Bayi";
        }

        return text;
    }

    /**
     * Midnight at the start of the next day; used as the default departure and as the replacement
     * for an expired one.
     */
    private long getTomorrowTimeInMillis() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        return tomorrow.getTimeInMillis();
    }

    /**
     * Midnight three days from today; used as the default arrival and as the replacement for an
     * expired arrival or one equal to the departure.
     */
    private long getTreeDayAfterTodayTimeInMillis() {
        Calendar treeDayAfterToday = Calendar.getInstance();
        treeDayAfterToday.add(Calendar.DATE, 3);
        treeDayAfterToday.set(Calendar.HOUR_OF_DAY, 0);
        treeDayAfterToday.set(Calendar.MINUTE, 0);
        treeDayAfterToday.set(Calendar.SECOND, 0);
        treeDayAfterToday.set(Calendar.MILLISECOND, 0);
        return treeDayAfterToday.getTimeInMillis();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();

        // This can also fire from setChecked in onCreateView when the stored state differs from
        // the switch's current state. That is why both date fields are loaded before that call,
        // since the comparison below unboxes them.
        if (id == R.id.back_again) {
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE).edit();
            if (isChecked) {
                // Turning the return trip on when arrival is not after departure moves arrival to
                // two days after the departure's midnight. For example, departure and arrival both
                // on the 10th become a departure on the 10th and an arrival at midnight on the
                // 12th. The preference, the field and the text are all updated.
                if (DepartureDateSelected >= ArrivalDateSelected) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(DepartureDateSelected);
                    calendar.add(Calendar.DATE, 2);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    editor.putLong("arrivalDateSelected", calendar.getTimeInMillis());
                    ArrivalDateSelected = calendar.getTimeInMillis();
                    arrivalDateEditText.setText(convertTimeInMillisToString(calendar.getTimeInMillis()));
                }
                dateArrivalLayout.setVisibility(View.VISIBLE);
            } else {
                dateArrivalLayout.setVisibility(View.GONE);
            }
            // The state is saved whether it is on or off, and this single apply also commits any
            // arrival change made above.
            editor.putBoolean("backAgainSwitchChecked", isChecked);
            editor.apply();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The four values are read again from preferences rather than taken from the fields,
            // so the swap acts on whatever is stored now. The fields keep the pre-swap values, and
            // the texts are filled crosswise from them to match what was just written.
            case R.id.swap:
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE);
                OriginNameSelected = sharedPreferences.getString("originNameSelected", null);
                OriginPortSelected = sharedPreferences.getString("originPortSelected", null);
                DestinationNameSelected = sharedPreferences.getString("destinationNameSelected", null);
                DestinationPortSelected = sharedPreferences.getString("destinationPortSelected", null);
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE).edit();
                editor.putString("originNameSelected", DestinationNameSelected);
                editor.putString("originPortSelected", DestinationPortSelected);
                editor.putString("destinationNameSelected", OriginNameSelected);
                editor.putString("destinationPortSelected", OriginPortSelected);
                editor.apply();
                originCityEditText.setText(DestinationNameSelected);
                destinationCityEditText.setText(OriginNameSelected);
                break;
            case R.id.origin_city:
                // Each picker is opened with startActivity, not for a result, so no value comes
                // back to this fragment through this call; the picker slides up over a screen that
                // stays in place.
                startActivity(new Intent(getActivity(), SelectOriginActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
                break;
            case R.id.destination_city:
                startActivity(new Intent(getActivity(), SelectDestinationActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
                break;
            case R.id.date_of_departure:
                startActivity(new Intent(getActivity(), SelectDepartureDateActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
                break;
            case R.id.date_of_arrival:
                startActivity(new Intent(getActivity(), SelectArrivalDateActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
                break;
            case R.id.passenger_details:
                startActivity(new Intent(getActivity(), SelectPassengerDetailsActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
                break;
            case R.id.find_ship_ticket:
                // The check compares port values, not display names. A missing origin port or equal
                // ports block the search and show a warning instead.
                if (OriginPortSelected == null || OriginPortSelected.equals(DestinationPortSelected)) {
                    Snacky.builder()
                            .setActivity(getActivity())
                            .setBackgroundColor(getResources().getColor(R.color.yellow))
                            .setText(OriginPortSelected == null ? "Kota asal belum dipilih" : "Kota tujuan dan asal tidak boleh sama")
                            .setDuration(Snacky.LENGTH_LONG)
                            .warning()
                            .show();
                } else {
                    // The schedule screen receives no extras here and opens with a fade
                    // transition.
                    startActivity(new Intent(getActivity(), ShipCheckScheduleActivity.class));
                    getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_ship_booking, container, false);

        swapButton = view.findViewById(R.id.swap);
        swapButton.setOnClickListener(this);

        backAgainSwitch = view.findViewById(R.id.back_again);
        backAgainSwitch.setOnCheckedChangeListener(this);

        originCityEditText = view.findViewById(R.id.origin_city);
        originCityEditText.setOnClickListener(this);

        destinationCityEditText = view.findViewById(R.id.destination_city);
        destinationCityEditText.setOnClickListener(this);

        depatureDateEditText = view.findViewById(R.id.date_of_departure);
        depatureDateEditText.setOnClickListener(this);

        arrivalDateEditText = view.findViewById(R.id.date_of_arrival);
        arrivalDateEditText.setOnClickListener(this);

        passengerDetailsEditText = view.findViewById(R.id.passenger_details);
        passengerDetailsEditText.setOnClickListener(this);

        findShipTicketButton = view.findViewById(R.id.find_ship_ticket);
        findShipTicketButton.setOnClickListener(this);

        dateArrivalLayout = view.findViewById(R.id.layout_date_of_arrival);

        // Extras are copied only when there is no saved state, so a recreated fragment does not
        // overwrite the stored selections with the launch intent's values again.
        if (savedInstanceState == null) {
            Bundle extras = getActivity().getIntent().getExtras();
            if (extras != null) {
                // One editor gathers every present extra, and each apply commits what has been put
                // so far; keys whose extras are absent keep their stored values.
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE).edit();

                if (getActivity().getIntent().hasExtra("ORIGIN_PORT")) {
                    // Only the port extra is checked, so a port sent without a name stores a null
                    // name; a null passed to putString removes that key from preferences.
                    String originNameValue = extras.getString("ORIGIN_NAME");
                    String originPortValue = extras.getString("ORIGIN_PORT");
                    editor.putString("originNameSelected", originNameValue);
                    editor.putString("originPortSelected", originPortValue);
                    editor.apply();
                }

                if (getActivity().getIntent().hasExtra("DESTINATION_PORT")) {
                    String destinationNameValue = extras.getString("DESTINATION_NAME");
                    String destinationPortValue = extras.getString("DESTINATION_PORT");
                    editor.putString("destinationNameSelected", destinationNameValue);
                    editor.putString("destinationPortSelected", destinationPortValue);
                    editor.apply();
                }

                if (getActivity().getIntent().hasExtra("DEPARTURE_DATE")) {
                    editor.putLong("departureDateSelected", extras.getLong("DEPARTURE_DATE"));
                    editor.apply();
                }

                if (getActivity().getIntent().hasExtra("ARRIVAL_DATE")) {
                    editor.putLong("arrivalDateSelected", extras.getLong("ARRIVAL_DATE"));
                    editor.apply();
                }

                // Each count is copied only when its own extra is present, so a partial set of
                // counts mixes new values with counts stored earlier.
                if (getActivity().getIntent().hasExtra("MEN_COUNT")) {
                    editor.putInt("manPassengerCount", extras.getInt("MEN_COUNT"));
                    editor.apply();
                }

                if (getActivity().getIntent().hasExtra("WOMEN_COUNT")) {
                    editor.putInt("womanPassengerCount", extras.getInt("WOMEN_COUNT"));
                    editor.apply();
                }

                if (getActivity().getIntent().hasExtra("CHILD_COUNT")) {
                    editor.putInt("childPassengerCount", extras.getInt("CHILD_COUNT"));
                    editor.apply();
                }

                if (getActivity().getIntent().hasExtra("BABY_COUNT")) {
                    editor.putInt("babyPassengerCount", extras.getInt("BABY_COUNT"));
                    editor.apply();
                }

                if (getActivity().getIntent().hasExtra("IS_FAMILY")) {
                    editor.putBoolean("passengerIsFamily", extras.getBoolean("IS_FAMILY"));
                    editor.apply();
                }

            }
        }

        // Defaults when nothing is stored: no origin or destination, return trip on, departure
        // tomorrow, arrival in three days, one man and no other passengers.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE);
        // The extras written above were applied before this read, so these reads include them.
        OriginNameSelected = sharedPreferences.getString("originNameSelected", null);
        OriginPortSelected = sharedPreferences.getString("originPortSelected", null);
        DestinationNameSelected = sharedPreferences.getString("destinationNameSelected", null);
        DestinationPortSelected = sharedPreferences.getString("destinationPortSelected", null);
        BackAgainSwitchChecked = sharedPreferences.getBoolean("backAgainSwitchChecked", true);
        DepartureDateSelected = sharedPreferences.getLong("departureDateSelected", getTomorrowTimeInMillis());
        ArrivalDateSelected = sharedPreferences.getLong("arrivalDateSelected", getTreeDayAfterTodayTimeInMillis());
        ManPassengerCount = sharedPreferences.getInt("manPassengerCount", 1);
        WomanPassengerCount = sharedPreferences.getInt("womanPassengerCount", 0);
        ChildPassengerCount = sharedPreferences.getInt("childPassengerCount", 0);
        BabyPassengerCount = sharedPreferences.getInt("babyPassengerCount", 0);
        PassengerIsFamily = sharedPreferences.getBoolean("passengerIsFamily", false);


        originCityEditText.setText(OriginNameSelected);
        destinationCityEditText.setText(DestinationNameSelected);
        // When the switch's state does not change, this call may not fire onCheckedChanged, so the
        // arrival layout's visibility is also set directly below.
        backAgainSwitch.setChecked(BackAgainSwitchChecked);

        if (BackAgainSwitchChecked) {
            dateArrivalLayout.setVisibility(View.VISIBLE);
        } else {
            dateArrivalLayout.setVisibility(View.GONE);
        }

        // A departure stored as today or earlier is replaced by tomorrow's midnight and saved, so
        // the form never offers a past departure.
        if (checkIfDateIsExpired(DepartureDateSelected)) {
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE).edit();
            editor.putLong("departureDateSelected", getTomorrowTimeInMillis());
            editor.apply();
            DepartureDateSelected = getTomorrowTimeInMillis();
        }

        // This runs after the departure reset, so it compares against the corrected departure. For
        // example, a departure reset to tomorrow and an arrival stored as tomorrow's midnight are
        // equal, and the arrival moves to midnight three days out.
        if (checkIfDateIsExpired(ArrivalDateSelected) || DepartureDateSelected.equals(ArrivalDateSelected)) {
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE).edit();
            editor.putLong("arrivalDateSelected", getTreeDayAfterTodayTimeInMillis());
            editor.apply();
            ArrivalDateSelected = getTreeDayAfterTodayTimeInMillis();
        }

        // The texts are set only after both resets, so they show the dates that were actually
        // stored.
        depatureDateEditText.setText(convertTimeInMillisToString(DepartureDateSelected));
        arrivalDateEditText.setText(convertTimeInMillisToString(ArrivalDateSelected));
        // The passenger text is built from the counts loaded from preferences, so it reflects
        // counts a picker or the launch intent has stored.
        passengerDetailsEditText.setText(getPassengerDetailsText(ManPassengerCount, WomanPassengerCount, ChildPassengerCount, BabyPassengerCount));

        return view;
    }
}
