/*
 * Runs the flight search form: every field is stored in the "TIKET24JAM_PREFS" shared preferences
 * under keys ending in "Plane", and the widgets are filled from there. On a fresh start,
 * onCreateView first copies any matching intent extras into preferences. It then reads all values
 * back with defaults, replaces departure or return dates that are no longer in the future, and
 * shows the result. Tapping a field opens its picker activity. The swap icon and the round-trip
 * switch write preferences directly. The search button opens the schedule screen only when origin
 * and destination ports differ.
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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.rengwuxian.materialedittext.MaterialEditText;

import de.mateware.snacky.Snacky;

import java.util.Calendar;

public class PlaneSearchAirlinesFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Working copies of the preference values, loaded in onCreateView; the swap handler reads
     * preferences rather than these fields and leaves them holding the pre-swap route.
     */
    private String OriginNameSelected, OriginPortSelected, DestinationNameSelected, DestinationPortSelected;
    /**
     * Dates are local-midnight epoch millis, boxed, so equality checks must use equals rather than
     * ==.
     */
    private Long DepartureDateSelected, ArrivalDateSelected;
    private int ManPassengerCount, WomanPassengerCount, ChildPassengerCount, BabyPassengerCount;
    private Boolean BackAgainSwitchChecked, PassengerIsFamily;
    private SwitchCompat backAgainSwitch;
    private ImageView swapButton;
    private Button findShipTicketButton;
    private MaterialEditText originCityEditText, destinationCityEditText, depatureDateEditText, arrivalDateEditText, passengerDetailsEditText;
    private LinearLayout dateArrivalLayout;

    /**
     * Returns true for any time before the start of tomorrow: the gap to today's midnight is
     * divided into whole days, and zero or less counts as expired.
     */
    private Boolean checkIfDateIsExpired(long timeInMillis) {
        final Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Integer division truncates toward zero. Today at 15:00 gives 0 (expired), tomorrow's
        // midnight gives 1 (kept), and yesterday gives a negative value (expired).
        long Difference = (timeInMillis - cal.getTimeInMillis())/(24*60*60*1000);
        if(Difference<=0){
            return true;
        }
        return false;
    }

    private String convertTimeInMillisToString(long timeInMillis) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timeInMillis);
        String result = DateFormat.format("dd MMMM yyyy", mCalendar).toString();
        return result;
    }

    /**
     * Men and women are summed into one adult count, and children and babies are appended only
     * when non-zero; for example (1, 1, 2, 0) gives "2 Dewasa, 2 Anak".
     */
    private String getPassengerDetailsText(int ManCount, int WomanCount, int ChildCount, int BabyCount) {
        int adultCount = ManCount + WomanCount;
        String result = adultCount+" Dewasa";
        if (ChildCount != 0) {
            result += ", "+ChildCount+" Anak";
        }
        if (BabyCount != 0) {
            result += ", "+BabyCount+" Bayi";
        }
        return result;
    }

    /**
     * Midnight at the start of tomorrow in the device time zone; this is the default and the
     * fallback departure date.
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

    /**
     * Midnight three days from today; this is the default and the fallback return date, so by
     * default the return is two days after departure.
     */
    private long getTreeDayAfterTodayTimeInMillis() {
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 3);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        switch (id) {
            // Besides taps, this also fires when onCreateView calls setChecked with a value that
            // differs from the switch's current state. By then the date fields are already loaded,
            // so the comparison below does not unbox null.
            case R.id.back_again:
                SharedPreferences settings = getActivity().getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                if (isChecked) {
                    // Turning round-trip on with a return not after departure moves the return to
                    // departure plus two days, at midnight. For example, departure on day D and
                    // return on day D becomes a return on D+2, which is saved, stored in the field
                    // and shown.
                    if (DepartureDateSelected >= ArrivalDateSelected) {
                        final Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(DepartureDateSelected);
                        cal.add(Calendar.DAY_OF_YEAR, 2);
                        cal.set(Calendar.HOUR_OF_DAY, 0);
                        cal.set(Calendar.MINUTE, 0);
                        cal.set(Calendar.SECOND, 0);
                        cal.set(Calendar.MILLISECOND, 0);
                        editor.putLong("arrivalDateSelectedPlane", cal.getTimeInMillis());
                        ArrivalDateSelected = cal.getTimeInMillis();
                        arrivalDateEditText.setText(convertTimeInMillisToString(cal.getTimeInMillis()));
                    }
                    dateArrivalLayout.setVisibility(View.VISIBLE);
                } else {
                    dateArrivalLayout.setVisibility(View.GONE);
                }
                // The switch state is saved in both branches. The return date is written only when
                // it was adjusted above.
                editor.putBoolean("backAgainSwitchCheckedPlane", isChecked);
                editor.apply();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.swap:
                // Reads the current route from preferences, with the same defaults as
                // onCreateView, so the swap acts on what was last saved.
                SharedPreferences settings = getActivity().getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE);
                OriginNameSelected = settings.getString("originNameSelectedPlane", "Jakarta (CGK)");
                OriginPortSelected = settings.getString("originPortSelectedPlane", "CGK");
                DestinationNameSelected = settings.getString("destinationNameSelectedPlane", "Surabaya (SUB)");
                DestinationPortSelected = settings.getString("destinationPortSelectedPlane", "SUB");
                // Origin and destination are written crosswise, so a second tap restores the
                // original route.
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE).edit();
                editor.putString("originNameSelectedPlane", DestinationNameSelected);
                editor.putString("originPortSelectedPlane", DestinationPortSelected);
                editor.putString("destinationNameSelectedPlane", OriginNameSelected);
                editor.putString("destinationPortSelectedPlane", OriginPortSelected);
                editor.apply();
                originCityEditText.setText(DestinationNameSelected);
                destinationCityEditText.setText(OriginNameSelected);
                break;
            // Each field tap opens its picker with a slide-up animation. The date pickers reverse
            // it with slide-down when they close.
            case R.id.origin_city:
                startActivity(new Intent(getActivity(), PlaneSelectOriginActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
                break;
            case R.id.destination_city:
                startActivity(new Intent(getActivity(), PlaneSelectDestinationActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
                break;
            case R.id.date_of_departure:
                startActivity(new Intent(getActivity(), PlaneSelectDepartureDateActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
                break;
            case R.id.date_of_arrival:
                startActivity(new Intent(getActivity(), PlaneSelectArrivalDateActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
                break;
            case R.id.passenger_details:
                startActivity(new Intent(getActivity(), PlaneSelectPassengerDetailsActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
                break;
            case R.id.find_ship_ticket:
                // The check compares port codes, not display names. Because equality is symmetric,
                // the stale fields left by a swap still give the right answer.
                if (OriginPortSelected.equals(DestinationPortSelected)) {
                    Snacky.builder().setActivity(getActivity())
                            .setBackgroundColor(getResources().getColor(R.color.yellow))
                            .setText("Kota tujuan dan asal tidak boleh sama")
                            .setDuration(Snacky.LENGTH_LONG)
                            .warning()
                            .show();
                } else {
                    // No extras are attached. The search values travel only through the saved
                    // preferences.
                    startActivity(new Intent(getActivity(), PlaneCheckScheduleActivity.class));
                    getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_plane_search_airlines, container, false);

        swapButton = v.findViewById(R.id.swap);
        swapButton.setOnClickListener(this);
        backAgainSwitch = v.findViewById(R.id.back_again);
        // The listener is attached before setChecked further down, so restoring the saved state
        // can run onCheckedChanged.
        backAgainSwitch.setOnCheckedChangeListener(this);
        originCityEditText = v.findViewById(R.id.origin_city);
        originCityEditText.setOnClickListener(this);
        destinationCityEditText = v.findViewById(R.id.destination_city);
        destinationCityEditText.setOnClickListener(this);
        depatureDateEditText = v.findViewById(R.id.date_of_departure);
        depatureDateEditText.setOnClickListener(this);
        arrivalDateEditText = v.findViewById(R.id.date_of_arrival);
        arrivalDateEditText.setOnClickListener(this);
        passengerDetailsEditText = v.findViewById(R.id.passenger_details);
        passengerDetailsEditText.setOnClickListener(this);
        findShipTicketButton = v.findViewById(R.id.find_ship_ticket);
        findShipTicketButton.setOnClickListener(this);
        dateArrivalLayout = v.findViewById(R.id.layout_date_of_arrival);
        // Extras are imported only on a fresh creation. On recreation the intent still carries the
        // old extras, and re-importing them would overwrite later changes.
        if (savedInstanceState == null) {
            Bundle extras = getActivity().getIntent().getExtras();
            if (extras != null) {
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE).edit();
                // Each group is copied only when its key is present, so a picker that returns just
                // dates leaves route and passengers untouched. Origin and destination are keyed on
                // the port extra, and their names are copied alongside.
                if(getActivity().getIntent().hasExtra("ORIGIN_PORT")){
                    String ORIGIN_NAME = extras.getString("ORIGIN_NAME");
                    String ORIGIN_PORT = extras.getString("ORIGIN_PORT");
                    editor.putString("originNameSelectedPlane", ORIGIN_NAME);
                    editor.putString("originPortSelectedPlane", ORIGIN_PORT);
                    editor.apply();
                }
                if(getActivity().getIntent().hasExtra("DESTINATION_PORT")) {
                    String DESTINATION_NAME = extras.getString("DESTINATION_NAME");
                    String DESTINATION_PORT = extras.getString("DESTINATION_PORT");
                    editor.putString("destinationNameSelectedPlane", DESTINATION_NAME);
                    editor.putString("destinationPortSelectedPlane", DESTINATION_PORT);
                    editor.apply();
                }
                if(getActivity().getIntent().hasExtra("DEPARTURE_DATE")) {
                    Long DEPARTURE_DATE = extras.getLong("DEPARTURE_DATE");
                    editor.putLong("departureDateSelectedPlane", DEPARTURE_DATE);
                    editor.apply();
                }
                if(getActivity().getIntent().hasExtra("ARRIVAL_DATE")) {
                    Long ARRIVAL_DATE = extras.getLong("ARRIVAL_DATE");
                    editor.putLong("arrivalDateSelectedPlane", ARRIVAL_DATE);
                    editor.apply();
                }
                if(getActivity().getIntent().hasExtra("MEN_COUNT")) {
                    int MEN_COUNT = extras.getInt("MEN_COUNT");
                    editor.putInt("manPassengerCountPlane", MEN_COUNT);
                    editor.apply();
                }
                if(getActivity().getIntent().hasExtra("WOMEN_COUNT")) {
                    int WOMEN_COUNT = extras.getInt("WOMEN_COUNT");
                    editor.putInt("womanPassengerCountPlane", WOMEN_COUNT);
                    editor.apply();
                }
                if(getActivity().getIntent().hasExtra("CHILD_COUNT")) {
                    int CHILD_COUNT = extras.getInt("CHILD_COUNT");
                    editor.putInt("childPassengerCountPlane", CHILD_COUNT);
                    editor.apply();
                }
                if(getActivity().getIntent().hasExtra("BABY_COUNT")) {
                    int BABY_COUNT = extras.getInt("BABY_COUNT");
                    editor.putInt("babyPassengerCountPlane", BABY_COUNT);
                    editor.apply();
                }
                if(getActivity().getIntent().hasExtra("IS_FAMILY")) {
                    Boolean ISFAMILY = extras.getBoolean("IS_FAMILY");
                    editor.putBoolean("passengerIsFamilyPlane", ISFAMILY);
                    editor.apply();
                }
            }
        }
        // Every field is reloaded from preferences after the import. Defaults are one male adult,
        // one-way, departure tomorrow and return in three days.
        SharedPreferences settings = getActivity().getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE);
        OriginNameSelected = settings.getString("originNameSelectedPlane", "Jakarta (CGK)");
        OriginPortSelected = settings.getString("originPortSelectedPlane", "CGK");
        DestinationNameSelected = settings.getString("destinationNameSelectedPlane", "Surabaya (SUB)");
        DestinationPortSelected = settings.getString("destinationPortSelectedPlane", "SUB");
        BackAgainSwitchChecked = settings.getBoolean("backAgainSwitchCheckedPlane",false);
        DepartureDateSelected = settings.getLong("departureDateSelectedPlane", getTomorrowTimeInMillis());
        ArrivalDateSelected = settings.getLong("arrivalDateSelectedPlane", getTreeDayAfterTodayTimeInMillis());
        ManPassengerCount = settings.getInt("manPassengerCountPlane", 1);
        WomanPassengerCount = settings.getInt("womanPassengerCountPlane", 0);
        ChildPassengerCount = settings.getInt("childPassengerCountPlane", 0);
        BabyPassengerCount = settings.getInt("babyPassengerCountPlane", 0);
        PassengerIsFamily = settings.getBoolean("passengerIsFamilyPlane", false);

        originCityEditText.setText(OriginNameSelected);
        destinationCityEditText.setText(DestinationNameSelected);
        // The arrival row is shown or hidden here explicitly, because setChecked triggers the
        // listener only when the state actually changes.
        backAgainSwitch.setChecked(BackAgainSwitchChecked);
        if(BackAgainSwitchChecked) {
            dateArrivalLayout.setVisibility(View.VISIBLE);
        } else {
            dateArrivalLayout.setVisibility(View.GONE);
        }
        // A departure that is today or earlier is replaced by tomorrow, both in preferences and in
        // the field.
        if (checkIfDateIsExpired(DepartureDateSelected)) {
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE).edit();
            editor.putLong("departureDateSelectedPlane", getTomorrowTimeInMillis());
            editor.apply();
            DepartureDateSelected = getTomorrowTimeInMillis();
        }
        // The return is reset to three days out when it has expired or equals the possibly
        // corrected departure; for example, a saved departure and return both on today become
        // tomorrow and three days out. A return earlier than departure but still in the future is
        // kept.
        if (checkIfDateIsExpired(ArrivalDateSelected) || DepartureDateSelected.equals(ArrivalDateSelected)) {
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE).edit();
            editor.putLong("arrivalDateSelectedPlane", getTreeDayAfterTodayTimeInMillis());
            editor.apply();
            ArrivalDateSelected = getTreeDayAfterTodayTimeInMillis();
        }
        depatureDateEditText.setText(convertTimeInMillisToString(DepartureDateSelected));
        arrivalDateEditText.setText(convertTimeInMillisToString(ArrivalDateSelected));
        // The passenger summary is rebuilt from the four counts. The family flag does not affect
        // it.
        passengerDetailsEditText.setText(getPassengerDetailsText(ManPassengerCount, WomanPassengerCount, ChildPassengerCount, BabyPassengerCount));

        return v;
    }
}
