/*
 * Collects passenger and ticket-buyer details for a ship trip, then books it through a chain of
 * server calls. onCreate reads the search choices (dates, passenger counts, one-way or return)
 * from shared preferences and the chosen schedules from the intent. It builds one list and
 * RecyclerView per passenger group, then starts ProfileAsyncTask, which applies the stored user
 * and saved buyer data before showing the form. Overlay editors write back into the lists and
 * buyer fields. Each booking request first fetches server time: departure room lookup, optional
 * return lookup, departure booking, optional return booking, then ShipBookingRespondActivity.
 */
package asia.crtcorp.travelocean;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import asia.crtcorp.travelocean.adapter.BabyPassengerAdapter;
import asia.crtcorp.travelocean.adapter.ManPassengerAdapter;
import asia.crtcorp.travelocean.adapter.WomanPassengerAdapter;
import asia.crtcorp.travelocean.database.RoomDatabases;
import asia.crtcorp.travelocean.database.Transaction;
import asia.crtcorp.travelocean.database.User;
import asia.crtcorp.travelocean.databinding.ActivityShipGetRoomBinding;
import asia.crtcorp.travelocean.models.BookingModel;
import asia.crtcorp.travelocean.models.PaxModel;
import asia.crtcorp.travelocean.models.SchedulesModel;

import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.himanshurawat.hasher.HashType;
import com.himanshurawat.hasher.Hasher;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tooltip.Tooltip;

import cz.msebera.android.httpclient.Header;

import de.mateware.snacky.Snacky;

import dmax.dialog.SpotsDialog;

import github.nisrulz.recyclerviewhelper.RVHItemClickListener;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.biubiubiu.justifytext.library.JustifyTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single click listener for the six form buttons registered in onCreate; onClick
 * dispatches on the view id, so a new button needs both a setOnClickListener(this) call and a case
 * there.
 */
public class ShipGetRoomActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Built inside ProfileAsyncTask on a background thread and used only there; null until that
     * task's doInBackground runs.
     */
    private RoomDatabases roomDatabases;
    /**
     * Most recent stored transaction, or null when none exists; onPostExecute reads its payment
     * flag to decide whether the how-to-pay help section appears.
     */
    private Transaction transaction;
    /**
     * Stored account, or null for a guest. When present its email becomes ticketBuyerEmail and the
     * email input and summary row are hidden, so null checks on this field separate the signed-in
     * and guest flows in the buyer editor.
     */
    private User user;

    /**
     * Room database file name handed to databaseBuilder; a different name would open a different,
     * separate database file.
     */
    private static final String DATABASE_NAME = "room_db";

    // This for checking if the traveler is from same family or not
    private Boolean PassengerIsFamily;
    /**
     * True means a return trip: after the departure room lookup the arrival room is looked up, and
     * after the departure booking the arrival booking is made and passed on. Read from preferences
     * with default true.
     */
    private Boolean BackAgainSwitchChecked;

    private ActivityShipGetRoomBinding mBinding;
    /**
     * Schedules picked on the previous screen, taken from the intent extras. Every departure
     * request dereferences the departure schedule, while the arrival one is read only on the
     * return path, so it may stay null for a one-way trip.
     */
    private SchedulesModel schedulesArrivalSelected;
    private SchedulesModel schedulesDepartureSelected;
    /**
     * Adult male entries, sized to ManPassengerCount by set_man_passenger_view and created only
     * when that count is above zero. The same PaxModel objects are later placed into the booking
     * models, so edits here and in the bookings share state.
     */
    private ArrayList<PaxModel> manPassenger;
    private ManPassengerAdapter manPassengerAdapter;
    /**
     * Adult female entries with gender "F", created by set_woman_passenger_view only when
     * WomanPassengerCount is above zero.
     */
    private ArrayList<PaxModel> womanPassenger;
    private WomanPassengerAdapter womanPassengerAdapter;
    /**
     * Infant entries, all starting with gender "M"; the passenger editor's dropdown can switch
     * single entries to "F", which later splits them into separate male and female infant groups
     * in the room requests.
     */
    private ArrayList<PaxModel> babyPassenger;
    private BabyPassengerAdapter babyPassengerAdapter;
    /**
     * Detached copy of the row being edited. openEditor fills the form from it, and the save
     * button writes the form back into it before placing it into the right list at
     * positionSelected.
     */
    private PaxModel paxModelSelected;
    /**
     * Buyer details, filled either from saved preferences or from the buyer editor; they are sent
     * with every room request, and the phone is copied onto every passenger.
     */
    private String ticketBuyerName, ticketBuyerEmail, ticketBuyerAddress, ticketBuyerPhone, emergencyCallNumber;
    /**
     * Country calling codes for the buyer phone and the emergency number; 0 means not yet chosen
     * and makes openBuyerEditor default the pickers to code 62.
     */
    private int ticketBuyerPhonePerfix, ecnPhonePerfix;
    /**
     * Index of the edited row inside its list; together with paxModelSelected's type and gender it
     * decides which list and slot the save button overwrites.
     */
    private int positionSelected;
    /**
     * One non-cancelable spinner shown when the booking chain starts and hidden by whichever step
     * ends it: a network or parse failure, a sold-out answer, or the final navigation to the
     * result screen.
     */
    private AlertDialog loadingDialog;
    /**
     * Filled in two stages per leg: the room lookup stores buyer data, booking code, time limit,
     * price, passengers and schedule; the later booking request adds sales price, member discount,
     * time limits and the per-passenger deck, cabin, bed and fare.
     */
    private BookingModel bookingDeparture, bookingArrival;

    /**
     * Travel dates as epoch milliseconds from preferences, defaulting to local midnight of
     * tomorrow for departure and three days ahead for return; getDateStringFromLong turns them
     * into the yyyy-MM-dd departDate parameter of each leg.
     */
    private Long ArrivalDateSelected;
    private Long DepartureDateSelected;
    private String OriginNameSelected;
    private String OriginPortSelected;
    private String DestinationNameSelected;
    private String DestinationPortSelected;
    /**
     * Passenger counts from the search; each non-zero count gets its own list and RecyclerView.
     * ChildPassengerCount only enters the total, as no child list is built in this class.
     */
    private int ManPassengerCount;
    private int WomanPassengerCount;
    private int ChildPassengerCount;
    private int BabyPassengerCount;
    /**
     * Sum of the four group counts, computed once in onCreate.
     */
    private int PeoplePassngerCount;

    /**
     * Options menu kept by onCreateOptionsMenu; the editors and the back handling toggle its close
     * item through this reference, so they rely on the menu having been created.
     */
    private Menu menu;

    /**
     * Returns everything before the last space as the first name. Example: a three-word name "x y
     * z" gives "x y". A name with one word is returned whole, and getLastName then returns an
     * empty string for it.
     */
    private String getFirstName(String fullname) {
        String[] part = fullname.split("\\s+");
        String name_first = null;
        if (part.length > 1) {
            name_first = fullname.substring(0, fullname.lastIndexOf(' '));
        } else {
            name_first = fullname;
        }
        return name_first;
    }

    /**
     * Returns the text after the last space, or an empty string for a one-word name; with
     * getFirstName, "x y z" splits into "x y" and "z", which fill the firstName and lastName
     * fields of each paxDetails entry.
     */
    private String getLastName(String fullname) {
        String[] part = fullname.split("\\s+");
        String name_last = "";
        if (part.length > 1) {
            name_last = fullname.substring(fullname.lastIndexOf(" ") + 1);
        }
        return name_last;
    }

    // Date time format
    private Long getTimeMilisDate(String dateRequest) {
        // Parses a yyyy-MM-dd string as local midnight of that day and returns epoch milliseconds;
        // the date pickers compare this against today's midnight to choose the dialog's starting
        // day.
        Date date = null;
        Long timeInMilis = null;
        // Without an explicit locale or zone SimpleDateFormat uses the device defaults, so the
        // result is midnight in the device's time zone, matching the midnight calendars built by
        // the pickers.
        SimpleDateFormat FDate = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = FDate.parse(dateRequest);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        timeInMilis = date.getTime();
        return timeInMilis;
    }

    /**
     * Returns the local calendar day of a millisecond value as yyyy-MM-dd; zeroing the time fields
     * does not change the day, so any moment within a day maps to the same string.
     */
    private String getDateStringFromLong(long timeInMilis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeInMilis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        Date date = c.getTime();

        SimpleDateFormat FDate = new SimpleDateFormat("yyyy-MM-dd");
        return FDate.format(date);
    }

    /**
     * Local midnight at the start of tomorrow; used as the departure date when preferences hold
     * none.
     */
    private long getTomorrowTimeInMillis() {

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();

    }

    /**
     * Local midnight three days from today; used as the return date when preferences hold none.
     */
    private long getTreeDayAfterTodayTimeInMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 3);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Builds ManPassengerCount blank adult male entries and binds them to the men's RecyclerView.
     * Fixed size and disabled nested scrolling let the list sit inside the outer scrolling form.
     * Must run before get_and_set_buyer_data_if_any, which indexes into this list.
     */
    private void set_man_passenger_view() {
        manPassenger = new ArrayList<PaxModel>();

        for (int i = 0; i < ManPassengerCount; i++) {
            PaxModel paxModel = new PaxModel();
            paxModel.setPaxType("Adult");
            paxModel.setPaxGender("M");
            manPassenger.add(paxModel);
        }

        manPassengerAdapter = new ManPassengerAdapter(manPassenger);
        mBinding.manPassengerRecyclerView.setHasFixedSize(true);
        mBinding.manPassengerRecyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager ManPassengerLayoutManager = new LinearLayoutManager(this);
        mBinding.manPassengerRecyclerView.setLayoutManager(ManPassengerLayoutManager);
        mBinding.manPassengerRecyclerView.setAdapter(manPassengerAdapter);
        mBinding.manPassengerRecyclerView.setVisibility(View.VISIBLE);
        // A tap copies the row's fields into a fresh PaxModel, so closing the editor without
        // saving leaves the list entry untouched; only the save button commits the copy back at
        // this position.
        mBinding.manPassengerRecyclerView.addOnItemTouchListener(new RVHItemClickListener(this, (view, position) -> {
            // Catch value from array manPassenger
            String paxName = manPassenger.get(position).getPaxName();
            String paxBirthday = manPassenger.get(position).getBirthDate();
            String paxId = manPassenger.get(position).getID();
            String paxPhone = manPassenger.get(position).getPhone();
            String paxType = manPassenger.get(position).getPaxType();
            String paxGender = manPassenger.get(position).getPaxGender();

            // Temp passing to PaxModelSelected
            PaxModel pax = new PaxModel();
            pax.setPaxName(paxName);
            pax.setBirthDate(paxBirthday);
            pax.setID(paxId);
            pax.setPhone(paxPhone);
            pax.setPaxType(paxType);
            pax.setPaxGender(paxGender);

            // Open Editor
            openEditor(position, pax);
        }));
    }

    /**
     * Same construction as the men's list but for adult women with gender "F"; bound to its own
     * RecyclerView and adapter.
     */
    private void set_woman_passenger_view() {
        womanPassenger = new ArrayList<PaxModel>();

        for (int i = 0; i < WomanPassengerCount; i++) {
            PaxModel paxModel = new PaxModel();
            paxModel.setPaxType("Adult");
            paxModel.setPaxGender("F");
            womanPassenger.add(paxModel);
        }

        womanPassengerAdapter = new WomanPassengerAdapter(womanPassenger);
        mBinding.womanPassengerRecyclerView.setHasFixedSize(true);
        mBinding.womanPassengerRecyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager womanPassengerLayoutManager = new LinearLayoutManager(this);
        mBinding.womanPassengerRecyclerView.setLayoutManager(womanPassengerLayoutManager);
        mBinding.womanPassengerRecyclerView.setAdapter(womanPassengerAdapter);
        mBinding.womanPassengerRecyclerView.setVisibility(View.VISIBLE);
        // Same detached-copy editing as the men's list; the save button sends any adult whose
        // gender is not "M" back into womanPassenger.
        mBinding.womanPassengerRecyclerView.addOnItemTouchListener(new RVHItemClickListener(this, (view, position) -> {
            // Catch value from array womanPassenger
            String paxName = womanPassenger.get(position).getPaxName();
            String paxBirthday = womanPassenger.get(position).getBirthDate();
            String paxId = womanPassenger.get(position).getID();
            String paxPhone = womanPassenger.get(position).getPhone();
            String paxType = womanPassenger.get(position).getPaxType();
            String paxGender = womanPassenger.get(position).getPaxGender();
            // Temp passing to PaxModelSelected
            PaxModel pax = new PaxModel();
            pax.setPaxName(paxName);
            pax.setBirthDate(paxBirthday);
            pax.setID(paxId);
            pax.setPhone(paxPhone);
            pax.setPaxType(paxType);
            pax.setPaxGender(paxGender);
            // Open Editor
            openEditor(position, pax);
        }));
    }

    /**
     * Infants all start as "M" with type "Infant"; the editor's gender dropdown can change this
     * before the room requests count male and female infants separately.
     */
    private void set_baby_passenger_view() {
        babyPassenger = new ArrayList<PaxModel>();

        for (int i = 0; i < BabyPassengerCount; i++) {
            PaxModel paxModel = new PaxModel();
            paxModel.setPaxType("Infant");
            paxModel.setPaxGender("M");
            babyPassenger.add(paxModel);
        }

        babyPassengerAdapter = new BabyPassengerAdapter(babyPassenger);
        mBinding.babyPassengerRecyclerView.setHasFixedSize(true);
        mBinding.babyPassengerRecyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager babyPassengerLayoutManager = new LinearLayoutManager(this);
        mBinding.babyPassengerRecyclerView.setLayoutManager(babyPassengerLayoutManager);
        mBinding.babyPassengerRecyclerView.setAdapter(babyPassengerAdapter);
        mBinding.babyPassengerRecyclerView.setVisibility(View.VISIBLE);
        // Infant rows open the same editor, which shows the ID, gender and infant birthday inputs
        // because the type is not "Adult".
        mBinding.babyPassengerRecyclerView.addOnItemTouchListener(new RVHItemClickListener(this, (view, position) -> {
            // Catch value from array babyPassenger
            String paxName = babyPassenger.get(position).getPaxName();
            String paxBirthday = babyPassenger.get(position).getBirthDate();
            String paxId = babyPassenger.get(position).getID();
            String paxPhone = babyPassenger.get(position).getPhone();
            String paxType = babyPassenger.get(position).getPaxType();
            String paxGender = babyPassenger.get(position).getPaxGender();
            // Temp passing to PaxModelSelected
            PaxModel pax = new PaxModel();
            pax.setPaxName(paxName);
            pax.setBirthDate(paxBirthday);
            pax.setID(paxId);
            pax.setPhone(paxPhone);
            pax.setPaxType(paxType);
            pax.setPaxGender(paxGender);
            // Open Editor
            openEditor(position, pax);
        }));
    }

    /**
     * Restores the buyer details saved by the last successful buyer-editor save. Runs from
     * ProfileAsyncTask.onPostExecute after the user lookup, so a signed-in user's email already in
     * ticketBuyerEmail wins over the saved one. Missing calling codes default to 62.
     */
    private void get_and_set_buyer_data_if_any() {
        SharedPreferences prefs = getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE);
        // Get booked data from shared-preference
        String previousTicketBuyerName = prefs.getString("previousTicketBuyerName", null);
        String previousTicketBuyerEmail = prefs.getString("previousTicketBuyerEmail", null);
        String previousTicketBuyerAddress = prefs.getString("previousTicketBuyerAddress", null);
        String previousTicketBuyerPhone = prefs.getString("previousTicketBuyerPhone", null);
        int previousTicketBuyerPhonePerfix = prefs.getInt("previousTicketBuyerPhonePerfix", 62);
        String previousEmergencyCallNumber = prefs.getString("previousEmergencyCallNumber", null);
        int previousEcnPhonePerfix = prefs.getInt("previousEcnPhonePerfix", 62);

        // A saved name switches the buyer card from its required state to showing the name with a
        // change button instead of the edit button.
        if (previousTicketBuyerName != null) {
            ticketBuyerName = previousTicketBuyerName;
            // Set booking data to ui
            mBinding.buyerNameLabel.setText(ticketBuyerName);
            mBinding.buyerNameRequireLabel.setVisibility(View.GONE);
            mBinding.buyerEditButton.setVisibility(View.GONE);
            mBinding.buyerChangeButton.setVisibility(View.VISIBLE);
        }

        // Fills the email only when none is set yet; the summary row becomes visible only without
        // a signed-in user, whose email is kept out of the form.
        if (previousTicketBuyerEmail != null && isEmptyString(ticketBuyerEmail)) {
            ticketBuyerEmail = previousTicketBuyerEmail;
            // Set booking data to ui
            mBinding.buyerEmailInfo.setText(ticketBuyerEmail);
            if (user == null) {
                mBinding.buyerEmailLayer.setVisibility(View.VISIBLE);
            }
        }

        if (previousTicketBuyerAddress != null) {
            ticketBuyerAddress = previousTicketBuyerAddress;
            // Set booking data to ui
            mBinding.buyerAddressInfo.setText(ticketBuyerAddress);
            mBinding.buyerAddressLayer.setVisibility(View.VISIBLE);
        }

        // The summary text is a plus sign, the code, then the number; for example code 62 with
        // number 800 shows as +62800.
        if (previousEmergencyCallNumber != null) {
            emergencyCallNumber = previousEmergencyCallNumber;
            ecnPhonePerfix = previousEcnPhonePerfix;
            // Set booking data to ui
            mBinding.emergencyCallNumberInfo.setText("+" + ecnPhonePerfix + emergencyCallNumber);
            mBinding.emergencyCallNumberLayout.setVisibility(View.VISIBLE);
        }

        // A saved phone is pushed to every passenger of every group, and the buyer's name goes
        // onto the first adult man, or the first adult woman when there are no men, unless that
        // entry already has a name. Adapters are rebuilt so the rows show the new values.
        if (previousTicketBuyerPhone != null) {
            ticketBuyerPhone = previousTicketBuyerPhone;
            ticketBuyerPhonePerfix = previousTicketBuyerPhonePerfix;
            // Set booking data to ui
            mBinding.buyerPhoneInfo.setText("+" + ticketBuyerPhonePerfix + ticketBuyerPhone);
            mBinding.buyerPhoneLayout.setVisibility(View.VISIBLE);
            // set data to the passenger tamp
            if (ManPassengerCount > 0) {
                for (int i = 0; i < ManPassengerCount; i++) {
                    manPassenger.get(i).setPhonePerfix(ticketBuyerPhonePerfix);
                    manPassenger.get(i).setPhone(ticketBuyerPhone);
                }

                // Only the first entry receives the buyer name, and only while it is empty, so a
                // name already typed in the passenger editor is kept.
                if (isEmptyString(manPassenger.get(0).getPaxName())) {
                    manPassenger.get(0).setPaxName(ticketBuyerName);
                }
                manPassengerAdapter = new ManPassengerAdapter(manPassenger);
                mBinding.manPassengerRecyclerView.setAdapter(manPassengerAdapter);
                manPassengerAdapter.notifyDataSetChanged();
            } else {
                if (isEmptyString(womanPassenger.get(0).getPaxName())) {
                    womanPassenger.get(0).setPaxName(ticketBuyerName);
                }
            }

            if (WomanPassengerCount > 0) {
                for (int i = 0; i < WomanPassengerCount; i++) {
                    womanPassenger.get(i).setPhonePerfix(ticketBuyerPhonePerfix);
                    womanPassenger.get(i).setPhone(ticketBuyerPhone);
                }
                womanPassengerAdapter = new WomanPassengerAdapter(womanPassenger);
                mBinding.womanPassengerRecyclerView.setAdapter(womanPassengerAdapter);
                womanPassengerAdapter.notifyDataSetChanged();
            }

            if (BabyPassengerCount > 0) {
                for (int i = 0; i < BabyPassengerCount; i++) {
                    babyPassenger.get(i).setPhonePerfix(ticketBuyerPhonePerfix);
                    babyPassenger.get(i).setPhone(ticketBuyerPhone);
                }
                babyPassengerAdapter = new BabyPassengerAdapter(babyPassenger);
                mBinding.babyPassengerRecyclerView.setAdapter(babyPassengerAdapter);
                babyPassengerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens the passenger overlay for the row at position using the detached copy, swaps the
     * action bar to the editor title with the close item, and fills the fields. Adults and infants
     * share name and phone inputs but use different ID, birthday and gender inputs; the other set
     * is hidden.
     */
    private void openEditor(int position, PaxModel paxModel) {
        positionSelected = position;
        paxModelSelected = paxModel;
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setTitle("Detail Penumpang");
        mBinding.travelerEditor.setVisibility(View.VISIBLE);
        menu.findItem(R.id.close).setVisible(true);
        // catch data passing to the view
        if (isEmptyString(paxModelSelected.getPaxName())) {
            mBinding.travelerNameEdittext.setText("");
        } else {
            mBinding.travelerNameEdittext.setText(paxModelSelected.getPaxName());
        }

        // Prefix 0 means unset; the country picker then defaults to calling code 62.
        if (paxModelSelected.getPhonePerfix() == 0) {
            mBinding.travelerPhoneCcp.setCountryForPhoneCode(62);
        } else {
            mBinding.travelerPhoneCcp.setCountryForPhoneCode(paxModelSelected.getPhonePerfix());
        }

        if (isEmptyString(paxModelSelected.getPhone())) {
            mBinding.travelerPhoneEdittext.setText("");
        } else {
            mBinding.travelerPhoneEdittext.setText(paxModelSelected.getPhone());
        }

        // Focus styling only: a thicker primary-colored underline and label while the phone field
        // has focus, a thin gray one otherwise.
        mBinding.travelerPhoneEdittext.setOnFocusChangeListener((v, hasFocus) -> {
            if (v.isFocused()) {
                mBinding.travelerPhoneEditorLayout.setBackgroundResource(R.drawable.border_bottom_primary_2px);
                mBinding.travelerPhoneEditorLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                mBinding.travelerPhoneEditorLayout.setBackgroundResource(R.drawable.border_bottom_1px);
                mBinding.travelerPhoneEditorLabel.setTextColor(getResources().getColor(R.color.gray));
            }
        });

        // Begin: for menu Adult
        if (paxModelSelected.getPaxType().equals("Adult")) {
            // Adult type passenger
            if (isEmptyString(paxModelSelected.getID())) {
                mBinding.travelerIdEdittext.setText("");
            } else {
                mBinding.travelerIdEdittext.setText(paxModelSelected.getID());
            }

            // Each birthday lives in two fields. For adults the visible travelerBirthdayEdittext
            // shows dd MMM yyyy while the hidden babyBirthdayEdittext holds yyyy-MM-dd, which the
            // save button stores; infants use the same pair the other way round.
            if (isEmptyString(paxModelSelected.getBirthDate())) {
                mBinding.travelerBirthdayEdittext.setText("");
            } else {
                mBinding.travelerBirthdayEdittext.setText(pretyBirthday(paxModelSelected.getBirthDate()));
                mBinding.babyBirthdayEdittext.setText(paxModelSelected.getBirthDate());
            }

            // Hides the infant inputs; babyBirthdayEdittext still carries the raw birthday for
            // adults even while gone.
            mBinding.babyIdEdittext.setVisibility(View.GONE);
            mBinding.babyBirthdayEdittext.setVisibility(View.GONE);
            mBinding.babyGenderEdittext.setVisibility(View.GONE);
            mBinding.travelerIdEdittext.setVisibility(View.VISIBLE);
            mBinding.travelerBirthdayEdittext.setVisibility(View.VISIBLE);

            // Adult date picker: the latest selectable day is today minus two years at midnight.
            // The dialog starts on that same day when no birthday is stored, on the stored
            // birthday otherwise, or one day before today when the stored value equals today's
            // midnight.
            mBinding.travelerBirthdayEdittext.setOnClickListener(v -> {
                Calendar nowCalendar = Calendar.getInstance();
                // nowCalendar becomes the upper bound, so an adult's birthday must be at least two
                // years back; adding zero days leaves it unchanged.
                nowCalendar.add(Calendar.YEAR, -2);
                nowCalendar.add(Calendar.DAY_OF_YEAR, 0);
                nowCalendar.set(Calendar.HOUR_OF_DAY, 0);
                nowCalendar.set(Calendar.MINUTE, 0);
                nowCalendar.set(Calendar.SECOND, 0);
                nowCalendar.set(Calendar.MILLISECOND, 0);

                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_YEAR, 0);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                if (isEmptyString(paxModelSelected.getBirthDate())) {
                    calendar.add(Calendar.YEAR, -2);
                } else {
                    if (calendar.getTimeInMillis() == getTimeMilisDate(paxModelSelected.getBirthDate())) {
                        calendar.add(Calendar.DAY_OF_YEAR, -1);
                    } else {
                        calendar.setTimeInMillis(getTimeMilisDate(paxModelSelected.getBirthDate()));
                    }
                }

                // On pick, the raw yyyy-MM-dd goes into the hidden field and dd MMM yyyy into the
                // visible one; the picker's month is zero-based, matching Calendar.MONTH.
                DatePickerDialog.OnDateSetListener listener = (view, year, month, dayOfMonth) -> {
                    // Past to date UI
                    SimpleDateFormat defaultDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat conversionBirthday = new SimpleDateFormat("dd MMM yyyy");
                    Calendar c1 = Calendar.getInstance();
                    c1.set(Calendar.YEAR, year);
                    c1.set(Calendar.MONTH, month);
                    c1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    mBinding.babyBirthdayEdittext.setText(defaultDateFormat.format(c1.getTime()));
                    mBinding.travelerBirthdayEdittext.setText(conversionBirthday.format(c1.getTime()));
                };

                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                // Holo light theme; the starting year, month and day come from the calendar
                // prepared above.
                DatePickerDialog dialog = new DatePickerDialog(ShipGetRoomActivity.this, AlertDialog.THEME_HOLO_LIGHT, listener, year, month, dayOfMonth);
                dialog.getDatePicker().setMaxDate(nowCalendar.getTimeInMillis());
                dialog.show();
            });

            // End Management menu Adult
        } else {
            // Begin: for menu Child and Baby
            // Child and baby
            if (isEmptyString(paxModelSelected.getID())) {
                mBinding.babyIdEdittext.setText("");
            } else {
                mBinding.babyIdEdittext.setText(paxModelSelected.getID());
            }
            // Gender is shown as a dropdown label: "M" maps to "Tuan" and any other stored value
            // to "Nona"; the save button maps the label back, with anything but "Tuan" becoming
            // "F".
            if (isEmptyString(paxModelSelected.getPaxGender())) {
                mBinding.babyGenderEdittext.setText("");
            } else {
                if (paxModelSelected.getPaxGender().equals("M")) {
                    mBinding.babyGenderEdittext.setText("Tuan");
                } else {
                    mBinding.babyGenderEdittext.setText("Nona");
                }
            }

            // Mirror of the adult case: the visible babyBirthdayEdittext gets the readable date,
            // the hidden travelerBirthdayEdittext the raw yyyy-MM-dd that the save button stores
            // for infants.
            if (isEmptyString(paxModelSelected.getBirthDate())) {
                mBinding.babyBirthdayEdittext.setText("");
            } else {
                mBinding.babyBirthdayEdittext.setText(pretyBirthday(paxModelSelected.getBirthDate()));
                mBinding.travelerBirthdayEdittext.setText(paxModelSelected.getBirthDate());
            }

            // Hides the adult inputs, leaving travelerBirthdayEdittext as the hidden holder of the
            // infant's raw birthday.
            mBinding.travelerIdEdittext.setVisibility(View.GONE);
            mBinding.travelerBirthdayEdittext.setVisibility(View.GONE);
            mBinding.babyGenderEdittext.setVisibility(View.VISIBLE);
            mBinding.babyIdEdittext.setVisibility(View.VISIBLE);
            mBinding.babyBirthdayEdittext.setVisibility(View.VISIBLE);

            // Birthday Method
            mBinding.babyBirthdayEdittext.setOnClickListener(v -> {
                // Infant date picker: nowCalendar is today minus two years and becomes the
                // earliest selectable day, so an infant is under two. Without a stored birthday
                // the dialog starts on yesterday.
                Calendar nowCalendar = Calendar.getInstance();
                nowCalendar.add(Calendar.YEAR, -2);
                nowCalendar.add(Calendar.DAY_OF_YEAR, 0);
                nowCalendar.set(Calendar.HOUR_OF_DAY, 0);
                nowCalendar.set(Calendar.MINUTE, 0);
                nowCalendar.set(Calendar.SECOND, 0);
                nowCalendar.set(Calendar.MILLISECOND, 0);


                // calendarMax is today's midnight, the latest selectable birthday for an infant.
                Calendar calendarMax = Calendar.getInstance();

                calendarMax.set(Calendar.HOUR_OF_DAY, 0);
                calendarMax.set(Calendar.MINUTE, 0);
                calendarMax.set(Calendar.SECOND, 0);
                calendarMax.set(Calendar.MILLISECOND, 0);

                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                if (isEmptyString(paxModelSelected.getBirthDate())) {
                    calendar.add(Calendar.DAY_OF_YEAR, -1);
                } else {
                    if (calendar.getTimeInMillis() == getTimeMilisDate(paxModelSelected.getBirthDate())) {
                        calendar.add(Calendar.DAY_OF_YEAR, -1);
                    } else {
                        calendar.setTimeInMillis(getTimeMilisDate(paxModelSelected.getBirthDate()));
                    }
                }

                // Same formatting as the adult listener with the two fields' roles swapped: the
                // hidden travelerBirthdayEdittext gets yyyy-MM-dd and the visible
                // babyBirthdayEdittext the readable form.
                DatePickerDialog.OnDateSetListener listener = (view, year, month, dayOfMonth) -> {
                    // Past to date UI
                    SimpleDateFormat defaultDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat conversionBirthday = new SimpleDateFormat("dd MMM yyyy");
                    Calendar c1 = Calendar.getInstance();
                    c1.set(Calendar.YEAR, year);
                    c1.set(Calendar.MONTH, month);
                    c1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    mBinding.travelerBirthdayEdittext.setText(defaultDateFormat.format(c1.getTime()));
                    mBinding.babyBirthdayEdittext.setText(conversionBirthday.format(c1.getTime()));
                };

                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dialog = new DatePickerDialog(ShipGetRoomActivity.this, AlertDialog.THEME_HOLO_LIGHT, listener, year, month, dayOfMonth);
                // Both bounds are set, so the picker allows only the last two years up to today.
                dialog.getDatePicker().setMaxDate(calendarMax.getTimeInMillis());
                dialog.getDatePicker().setMinDate(nowCalendar.getTimeInMillis());
                dialog.show();

            });
            // End: for menu Child and Baby
        }
    }

    /**
     * Opens the buyer overlay prefilled from the current fields; values that isEmptyString treats
     * as empty, including the text "null", show as blank, and unset calling codes (0) default to
     * 62.
     */
    private void openBuyerEditor() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setTitle("Data Pemesan");
        mBinding.buyerEditor.setVisibility(View.VISIBLE);
        menu.findItem(R.id.close).setVisible(true);

        if (isEmptyString(ticketBuyerName)) {
            mBinding.buyerNameEdittext.setText("");
        } else {
            mBinding.buyerNameEdittext.setText(ticketBuyerName);
        }

        // For a signed-in user this input is hidden but still filled with the account email, so
        // the save validation passes and keeps that email.
        if (isEmptyString(ticketBuyerEmail)) {
            mBinding.buyerEmailEdittext.setText("");
        } else {
            mBinding.buyerEmailEdittext.setText(ticketBuyerEmail);
        }

        if (isEmptyString(ticketBuyerAddress)) {
            mBinding.buyerAddressEdittext.setText("");
        } else {
            mBinding.buyerAddressEdittext.setText(ticketBuyerAddress);
        }

        if (ticketBuyerPhonePerfix == 0) {
            mBinding.buyerPhoneCcp.setCountryForPhoneCode(62);
        } else {
            mBinding.buyerPhoneCcp.setCountryForPhoneCode(ticketBuyerPhonePerfix);
        }

        if (isEmptyString(ticketBuyerPhone)) {
            mBinding.buyerPhoneEdittext.setText("");
        } else {
            mBinding.buyerPhoneEdittext.setText(ticketBuyerPhone);
        }

        if (ecnPhonePerfix == 0) {
            mBinding.emergencyCallNumberCcp.setCountryForPhoneCode(62);
        } else {
            mBinding.emergencyCallNumberCcp.setCountryForPhoneCode(ecnPhonePerfix);
        }

        if (isEmptyString(emergencyCallNumber)) {
            mBinding.emergencyCallNumberEdittext.setText("");
        } else {
            mBinding.emergencyCallNumberEdittext.setText(emergencyCallNumber);
        }

        // Focus styling for the buyer phone field, same scheme as the passenger phone field.
        mBinding.buyerPhoneEdittext.setOnFocusChangeListener((v, hasFocus) -> {
            if (v.isFocused()) {
                mBinding.buyerPhoneEditorLayout.setBackgroundResource(R.drawable.border_bottom_primary_2px);
                mBinding.buyerPhoneEditorLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                mBinding.buyerPhoneEditorLayout.setBackgroundResource(R.drawable.border_bottom_1px);
                mBinding.buyerPhoneEditorLabel.setTextColor(getResources().getColor(R.color.gray));
            }
        });

        // Tooltip explaining the emergency contact number requirement; shown while the emergency
        // number field has focus and dismissed when focus leaves. Each opening of the editor
        // builds a new tooltip and replaces the previous focus listener.
        Tooltip tooltip = new Tooltip.Builder(mBinding.emergencyCallNumberEdittext)
                .setText("Berdasarkan aturan terbaru PT. Pelni, setiap pelayaran harus memasukan minimal 1 Emergency Call Number (ECN).\n\n" +
                        "ECN adalah nomor telepon aktif keluarga atau kolega (termasuk tetangga) Anda, yang akan menerima kabar atau pemberitahuan tentang pelayaran Anda jika dibutuhkan.\n\n" +
                        "Silahkan Masukan ECN dibawah dan pastikan data yang Anda masukan sudah benar.")
                .setGravity(Gravity.TOP)
                .setDismissOnClick(true)
                .setBackgroundColor(getResources().getColor(R.color.colorPrimary))
                .setTextColor(getResources().getColor(R.color.accent))
                .build();
        mBinding.emergencyCallNumberEdittext.setOnFocusChangeListener((v, hasFocus) -> {
            if (v.isFocused()) {
                mBinding.emergencyCallNumberEditorLayout.setBackgroundResource(R.drawable.border_bottom_primary_2px);
                mBinding.emergencyCallNumberEditorLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                tooltip.show();
            } else {
                mBinding.emergencyCallNumberEditorLayout.setBackgroundResource(R.drawable.border_bottom_1px);
                mBinding.emergencyCallNumberEditorLabel.setTextColor(getResources().getColor(R.color.gray));
                tooltip.dismiss();
            }
        });

    }

    /**
     * Converts yyyy-MM-dd to dd MMM yyyy for display; when parsing fails the input is returned
     * unchanged, so text already in another form passes through as is.
     */
    @SuppressLint("SimpleDateFormat")
    private String pretyBirthday(String date) {
        Date date1 = null;
        SimpleDateFormat defaultDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date1 = defaultDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        SimpleDateFormat conversionBirthday = new SimpleDateFormat("dd MMM yyyy");
        return conversionBirthday.format(date1);
    }

    /**
     * Accepts a local part of word characters, dots and hyphens, then one or more domain labels
     * each followed by a dot, ending in 2 to 4 letters, case-insensitive. A final part longer than
     * four letters or containing digits is rejected. The pattern is compiled on each call.
     */
    public static boolean isEmailValid(String phrase) {
        Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(
                "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
        Matcher matcher = EMAIL_ADDRESS_PATTERN.matcher(phrase);
        return matcher.matches();
    }

    /**
     * True for null, for empty or whitespace-only text, and for the literal "null" after trimming,
     * so " null " counts as empty; false for anything else. Used for every required-field check in
     * this class.
     */
    private boolean isEmptyString(String text) {
        boolean isValid = true;

        if (text == null) {
            isValid = true;
        } else if (text.trim().equals("null")) {
            isValid = true;
        } else if (text.trim().length() <= 0) {
            isValid = true;
        } else if (text.isEmpty()) {
            isValid = true;
        } else {
            isValid = false;
        }

        return isValid;
    }

    /**
     * Reads the search state from preferences, takes the chosen schedules from the intent, wires
     * the listeners and passenger lists, then hides the form and starts ProfileAsyncTask, which
     * reveals it after applying stored user and buyer data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ship_get_room);

        SharedPreferences prefs = getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE);

        // Latest data from searching
        OriginNameSelected = prefs.getString("originNameSelected", null);
        OriginPortSelected = prefs.getString("originPortSelected", null);
        DestinationNameSelected = prefs.getString("destinationNameSelected", null);
        DestinationPortSelected = prefs.getString("destinationPortSelected", null);
        // Defaults when no search was saved: return trip on, departure tomorrow, return three days
        // ahead, one adult man and nobody else.
        BackAgainSwitchChecked = prefs.getBoolean("backAgainSwitchChecked", true);
        DepartureDateSelected = prefs.getLong("departureDateSelected", getTomorrowTimeInMillis());
        ArrivalDateSelected = prefs.getLong("arrivalDateSelected", getTreeDayAfterTodayTimeInMillis());

        ManPassengerCount = prefs.getInt("manPassengerCount", 1);
        WomanPassengerCount = prefs.getInt("womanPassengerCount", 0);
        ChildPassengerCount = prefs.getInt("childPassengerCount", 0);
        BabyPassengerCount = prefs.getInt("babyPassengerCount", 0);
        PassengerIsFamily = prefs.getBoolean("passengerIsFamily", false);

        // Total passenger
        PeoplePassngerCount = ManPassengerCount + WomanPassengerCount + ChildPassengerCount + BabyPassengerCount;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Isi Data");
        getSupportActionBar().setElevation(0);

        // Both schedule extras are optional here; the arrival schedule is taken whether or not a
        // departure schedule came with the intent.
        if (getIntent().getExtras() == null) {
            //BERARTI APLICATION START
        } else {
            // schedulesDepartureSelected
            if (getIntent().getParcelableExtra("SCHEDULES_DEPARTURE_SELECTED") != null) {
                schedulesDepartureSelected = getIntent().getParcelableExtra("SCHEDULES_DEPARTURE_SELECTED");
                // schedulesArrivalSelected
                if (getIntent().getParcelableExtra("SCHEDULES_ARRIVAL_SELECTED") != null) {
                    schedulesArrivalSelected = getIntent().getParcelableExtra("SCHEDULES_ARRIVAL_SELECTED");
                }
            } else {
                // schedulesArrivalSelected
                if (getIntent().getParcelableExtra("SCHEDULES_ARRIVAL_SELECTED") != null) {
                    schedulesArrivalSelected = getIntent().getParcelableExtra("SCHEDULES_ARRIVAL_SELECTED");
                }
            }
        }

        // Empty booking models for each leg, filled progressively by the room lookup and booking
        // responses.
        bookingDeparture = new BookingModel();
        bookingArrival = new BookingModel();

        // Baby gender menu
        String[] babyGender = getResources().getStringArray(R.array.title);
        // Dropdown entries for the infant gender field come from R.array.title; the save button
        // distinguishes only the label "Tuan" from everything else.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, babyGender);
        mBinding.babyGenderEdittext.setAdapter(adapter);

        // On click listener
        mBinding.savePassengerDataButton.setOnClickListener(this);
        mBinding.buyerDetailLayout.setOnClickListener(this);
        mBinding.saveBuyerDataButton.setOnClickListener(this);
        mBinding.shipGetRoomButton.setOnClickListener(this);
        mBinding.showPaymentInfo.setOnClickListener(this);
        mBinding.nextToBooking.setOnClickListener(this);

        // Init Man Passpmget view
        if (ManPassengerCount > 0) {
            // A group whose count is 0 gets no list and no adapter.
            set_man_passenger_view();
        }

        // Init woman passenger view
        if (WomanPassengerCount > 0) {
            set_woman_passenger_view();
        }

        // Init baby passenger view
        if (BabyPassengerCount > 0) {
            set_baby_passenger_view();
        }

        // Initing Loading Dialog
        loadingDialog = new SpotsDialog.Builder().setContext(this).setCancelable(false).build();

        // Hide main content view
        mBinding.mainContentRelativeLayout.setVisibility(View.GONE);

        // The form stays hidden until this task's onPostExecute applies stored user and buyer
        // data, so the user first sees the prefilled values.
        new ProfileAsyncTask().execute();
    }

    /**
     * Handles the six registered buttons. Saving a passenger or buyer validates the editor fields
     * first; ship_get_room_button only confirms the order and reveals the payment warning, while
     * next_to_booking starts the network chain.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buyer_detail_layout:
                openBuyerEditor();
                break;
            case R.id.save_passenger_data_button:
                // passenger
                Boolean passengerEditorIsValid = true;

                // All required fields are checked before any value is copied, so an invalid form
                // leaves paxModelSelected and the lists unchanged. Adults need ID and visible
                // birthday; infants need gender, ID and visible birthday; everyone needs name and
                // phone.
                if (isEmptyString(mBinding.travelerNameEdittext.getText().toString())) {
                    passengerEditorIsValid = false;
                }

                if (isEmptyString(mBinding.travelerPhoneEdittext.getText().toString())) {
                    passengerEditorIsValid = false;
                }

                if (paxModelSelected.getPaxType().equals("Adult")) {
                    if (isEmptyString(mBinding.travelerIdEdittext.getText().toString())) {
                        passengerEditorIsValid = false;
                    }

                    if (isEmptyString(mBinding.travelerBirthdayEdittext.getText().toString())) {
                        passengerEditorIsValid = false;
                    }

                } else {
                    // baby
                    if (isEmptyString(mBinding.babyGenderEdittext.getText().toString())) {
                        passengerEditorIsValid = false;
                    }

                    if (isEmptyString(mBinding.babyIdEdittext.getText().toString())) {
                        passengerEditorIsValid = false;
                    }

                    if (isEmptyString(mBinding.babyBirthdayEdittext.getText().toString())) {
                        passengerEditorIsValid = false;
                    }
                }


                if (passengerEditorIsValid) {

                    paxModelSelected.setPaxName(mBinding.travelerNameEdittext.getText().toString());
                    paxModelSelected.setPhone(mBinding.travelerPhoneEdittext.getText().toString());
                    // The country picker returns the calling code as digits, for example "62",
                    // stored as an int.
                    paxModelSelected.setPhonePerfix(Integer.parseInt(mBinding.travelerPhoneCcp.getSelectedCountryCode()));

                    // Adult passenger
                    if (paxModelSelected.getPaxType().equals("Adult")) {
                        paxModelSelected.setID(mBinding.travelerIdEdittext.getText().toString());
                        // Reads the hidden raw field, so the stored adult birthday is yyyy-MM-dd
                        // even though the visible field shows dd MMM yyyy.
                        paxModelSelected.setBirthDate(mBinding.babyBirthdayEdittext.getText().toString());
                        // Gender picks the target list: adult "M" entries go back into
                        // manPassenger, all other adults into womanPassenger, at the index they
                        // were opened from.
                        if (paxModelSelected.getPaxGender().equals("M")) {
                            // Passing back data from temp into manPassenger
                            manPassenger.set(positionSelected, paxModelSelected);
                            // Set view to the adapter
                            manPassengerAdapter = new ManPassengerAdapter(manPassenger);
                            mBinding.manPassengerRecyclerView.setAdapter(manPassengerAdapter);
                            manPassengerAdapter.notifyDataSetChanged();
                        } else {
                            womanPassenger.set(positionSelected, paxModelSelected);
                            // Set view to the adapter
                            womanPassengerAdapter = new WomanPassengerAdapter(womanPassenger);
                            mBinding.womanPassengerRecyclerView.setAdapter(womanPassengerAdapter);
                            womanPassengerAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Maps the dropdown label back to a code; any text other than "Tuan"
                        // becomes "F".
                        if (mBinding.babyGenderEdittext.getText().toString().equals("Tuan")) {
                            paxModelSelected.setPaxGender("M");
                        } else {
                            paxModelSelected.setPaxGender("F");
                        }
                        paxModelSelected.setID(mBinding.babyIdEdittext.getText().toString());
                        // Reads the hidden raw field, giving yyyy-MM-dd for infants as well.
                        paxModelSelected.setBirthDate(mBinding.travelerBirthdayEdittext.getText().toString());
                        // Passing back data from temp into babyPassenger
                        babyPassenger.set(positionSelected, paxModelSelected);
                        // Set view to the adapter
                        babyPassengerAdapter = new BabyPassengerAdapter(babyPassenger);
                        mBinding.babyPassengerRecyclerView.setAdapter(babyPassengerAdapter);
                        babyPassengerAdapter.notifyDataSetChanged();
                    }

                    // Closes the overlay and restores the main title, home arrow and hidden close
                    // item, matching the close action in onOptionsItemSelected.
                    mBinding.travelerEditor.setVisibility(View.GONE);
                    menu.findItem(R.id.close).setVisible(false);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setTitle("Isi Data");

                } else {
                    // SHOW ERROR CONFIRMATION
                    Snacky.builder()
                            .setActivity(this)
                            .setText("Silahkan lengkapi data dengan benar")
                            .setDuration(Snacky.LENGTH_LONG)
                            .error()
                            .show();
                }
                break;
            case R.id.save_buyer_data_button:
                // save buyer data
                Boolean buyerDataIsValid = true;
                // catch value
                if (isEmptyString(mBinding.buyerNameEdittext.getText().toString())) {
                    buyerDataIsValid = false;
                }

                // An empty email also fails isEmailValid; together these checks require a
                // non-empty address matching the pattern.
                if (isEmptyString(mBinding.buyerEmailEdittext.getText().toString())) {
                    buyerDataIsValid = false;
                }

                if (!isEmailValid(mBinding.buyerEmailEdittext.getText().toString())) {
                    buyerDataIsValid = false;
                }

                if (isEmptyString(mBinding.buyerPhoneEdittext.getText().toString())) {
                    buyerDataIsValid = false;
                }

                if (isEmptyString(mBinding.emergencyCallNumberEdittext.getText().toString())) {
                    buyerDataIsValid = false;
                }

                if (isEmptyString(mBinding.buyerAddressEdittext.getText().toString())) {
                    buyerDataIsValid = false;
                }

                if (buyerDataIsValid) {
                    // Values are trimmed before use, and both calling codes come from their
                    // country pickers parsed as ints.
                    ticketBuyerName = mBinding.buyerNameEdittext.getText().toString().trim();
                    ticketBuyerEmail = mBinding.buyerEmailEdittext.getText().toString().trim();
                    ticketBuyerPhone = mBinding.buyerPhoneEdittext.getText().toString().trim();
                    ticketBuyerPhonePerfix = Integer.parseInt(mBinding.buyerPhoneCcp.getSelectedCountryCode());
                    ticketBuyerAddress = mBinding.buyerAddressEdittext.getText().toString().trim();
                    emergencyCallNumber = mBinding.emergencyCallNumberEdittext.getText().toString().trim();
                    ecnPhonePerfix = Integer.parseInt(mBinding.emergencyCallNumberCcp.getSelectedCountryCode());

                    // data to view
                    mBinding.buyerNameLabel.setText(ticketBuyerName);
                    mBinding.buyerNameRequireLabel.setVisibility(View.GONE);
                    mBinding.buyerEditButton.setVisibility(View.GONE);
                    mBinding.buyerChangeButton.setVisibility(View.VISIBLE);
                    mBinding.buyerPhoneInfo.setText("+" + ticketBuyerPhonePerfix + ticketBuyerPhone);
                    mBinding.buyerEmailInfo.setText(ticketBuyerEmail);
                    mBinding.buyerAddressInfo.setText(ticketBuyerAddress);
                    mBinding.emergencyCallNumberInfo.setText("+" + ecnPhonePerfix + emergencyCallNumber);
                    mBinding.buyerPhoneLayout.setVisibility(View.VISIBLE);
                    // The email summary row is shown only for guests; a signed-in user's email
                    // comes from ProfileAsyncTask.
                    if (user == null) {
                        mBinding.buyerEmailLayer.setVisibility(View.VISIBLE);
                    }
                    mBinding.buyerAddressLayer.setVisibility(View.VISIBLE);
                    mBinding.emergencyCallNumberLayout.setVisibility(View.VISIBLE);
                    // Hide form
                    mBinding.buyerEditor.setVisibility(View.GONE);
                    menu.findItem(R.id.close).setVisible(false);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setTitle("Isi Data");
                    // Same propagation as in get_and_set_buyer_data_if_any: every passenger gets
                    // the buyer phone and calling code, and the first man, or first woman when
                    // there are no men, takes the buyer name if still unnamed.
                    if (ManPassengerCount > 0) {
                        for (int i = 0; i < ManPassengerCount; i++) {
                            manPassenger.get(i).setPhonePerfix(ticketBuyerPhonePerfix);
                            manPassenger.get(i).setPhone(ticketBuyerPhone);
                        }

                        if (isEmptyString(manPassenger.get(0).getPaxName())) {
                            manPassenger.get(0).setPaxName(ticketBuyerName);
                        }

                        manPassengerAdapter = new ManPassengerAdapter(manPassenger);
                        mBinding.manPassengerRecyclerView.setAdapter(manPassengerAdapter);
                        manPassengerAdapter.notifyDataSetChanged();
                    } else {
                        if (isEmptyString(womanPassenger.get(0).getPaxName())) {
                            womanPassenger.get(0).setPaxName(ticketBuyerName);
                        }
                    }

                    if (WomanPassengerCount > 0) {
                        for (int i = 0; i < WomanPassengerCount; i++) {
                            womanPassenger.get(i).setPhonePerfix(ticketBuyerPhonePerfix);
                            womanPassenger.get(i).setPhone(ticketBuyerPhone);
                        }
                        womanPassengerAdapter = new WomanPassengerAdapter(womanPassenger);
                        mBinding.womanPassengerRecyclerView.setAdapter(womanPassengerAdapter);
                        womanPassengerAdapter.notifyDataSetChanged();
                    }

                    if (BabyPassengerCount > 0) {
                        for (int i = 0; i < BabyPassengerCount; i++) {
                            babyPassenger.get(i).setPhonePerfix(ticketBuyerPhonePerfix);
                            babyPassenger.get(i).setPhone(ticketBuyerPhone);
                        }
                        babyPassengerAdapter = new BabyPassengerAdapter(babyPassenger);
                        mBinding.babyPassengerRecyclerView.setAdapter(babyPassengerAdapter);
                        babyPassengerAdapter.notifyDataSetChanged();
                    }

                    // Save buyer data to shared preference
                    SharedPreferences prefs = getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE);
                    // Saves the buyer details under the keys get_and_set_buyer_data_if_any reads,
                    // so the next visit to this screen is prefilled; apply writes to disk
                    // asynchronously.
                    SharedPreferences.Editor prefsEditor = prefs.edit();
                    prefsEditor.putString("previousTicketBuyerName", ticketBuyerName);
                    prefsEditor.putString("previousTicketBuyerEmail", ticketBuyerEmail);
                    prefsEditor.putString("previousTicketBuyerPhone", ticketBuyerPhone);
                    prefsEditor.putInt("previousTicketBuyerPhonePerfix", ticketBuyerPhonePerfix);
                    prefsEditor.putString("previousTicketBuyerAddress", ticketBuyerAddress);
                    prefsEditor.putString("previousEmergencyCallNumber", emergencyCallNumber);
                    prefsEditor.putInt("previousEcnPhonePerfix", ecnPhonePerfix);
                    prefsEditor.apply();

                } else {
                    // SHOW ERROR CONFIRMATION
                    Snacky.builder()
                            .setActivity(this)
                            .setText("Silahkan lengkapi data dengan benar")
                            .setDuration(Snacky.LENGTH_LONG)
                            .error()
                            .show();
                }
                break;
            case R.id.ship_get_room_button:
                // Checks only the buyer email and each passenger's ID; the passenger editor sets
                // an ID only after its full field validation has passed.
                Boolean allPassengerDataIsValid = true;

                // checking buyer data
                if (isEmptyString(ticketBuyerEmail)) {
                    allPassengerDataIsValid = false;
                }

                // checking passenger data
                if (ManPassengerCount > 0) {
                    for (int i = 0; i < ManPassengerCount; i++) {
                        if (isEmptyString(manPassenger.get(i).getID())) {
                            allPassengerDataIsValid = false;
                        }
                    }
                }

                if (WomanPassengerCount > 0) {
                    for (int i = 0; i < WomanPassengerCount; i++) {
                        if (isEmptyString(womanPassenger.get(i).getID())) {
                            allPassengerDataIsValid = false;
                        }
                    }
                }

                if (BabyPassengerCount > 0) {
                    for (int i = 0; i < BabyPassengerCount; i++) {
                        if (isEmptyString(babyPassenger.get(i).getID())) {
                            allPassengerDataIsValid = false;
                        }
                    }
                }

                // Confirmation dialog; accepting only reveals the payment warning view, and the
                // booking requests start later from next_to_booking.
                if (allPassengerDataIsValid) {
                    // Set Dialog
                    View alert_view = View.inflate(getBaseContext(), R.layout.dialog_justify, null);
                    JustifyTextView description = alert_view.findViewById(R.id.description);
                    description.setText("Anda tidak akan bisa mengubah detail pesanan setelah melanjutkan ke halaman pembayaran. Tetap lanjutkan?");
                    new MaterialStyledDialog.Builder(this)
                            .setStyle(Style.HEADER_WITH_ICON)
                            .setIcon(R.drawable.ic_assignment_black_24dp)
                            .setTitle("Apakah pesanan Anda benar?")
                            .setCustomView(alert_view)
                            .setHeaderColor(R.color.colorPrimary)
                            .setCancelable(true)
                            .setPositiveText("Ya, Lanjutkan")
                            .onPositive((dialog, which) -> {
                                payment_warning_information();
                                dialog.dismiss();
                            })
                            .setNegativeText("Periksa Kembali")
                            .onNegative((dialog, which) -> dialog.dismiss())
                            .build()
                            .show();
                } else {
                    // Passenger contains error data
                    // SHOW ERROR CONFIRMATION
                    Snacky.builder()
                            .setActivity(this)
                            .setText("Silahkan lengkapi semua data yang diminta")
                            .setDuration(Snacky.LENGTH_LONG)
                            .error()
                            .show();
                }
                break;
            case R.id.next_to_booking:
                // Starts the booking chain; the spinner shown in preShipGetRoomDeparture stays up
                // until one of the later steps ends the chain.
                preShipGetRoomDeparture();
                break;
            case R.id.show_payment_info:
                // Static payment instructions are set on the first tap and the button then hides
                // itself, so the text is set at most once while this screen lives.
                mBinding.paymentInfo.setText("Anda dapat membayar menggunakan 2 cara yaitu:\n" +
                        "\n" +
                        "1. Kartu Kredit\n" +
                        "    •Visa\n" +
                        "    •Master Card\n" +
                        "\n" +
                        "2. ATM\n" +
                        "     •ATM Bersama\n" +
                        "     •Internet Banking*\n" +
                        "\n" +
                        "*Anda dapat melakukan pembayaran melalui Internet Banking yang memberikan layanan Real Time Transfer untuk membayar Virtual Account, dengan cara memilih pembayaran melalui ATM.\n" +
                        "\n" +
                        "Berikut beberapa Internet Banking yang memberikan layanan Real Time Transfer yang dapat Anda gunakan:\n" +
                        "1. M-BCA\n" +
                        "2. CIMB Clicks\n" +
                        "3. Mandiri Internet Banking\n");
                mBinding.paymentInfo.setVisibility(View.VISIBLE);
                mBinding.showPaymentInfo.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Every request URL in this class is built from this resource string.
     */
    private String base_url() {
        return getResources().getString(R.string.base_url);
    }

    /**
     * Salt resource read only by generate_key.
     */
    private String key_salt_security() {
        return getResources().getString(R.string.key_salt_security);
    }

    /**
     * Request key derived from the server time string ts: MD5 of salt + MD5(ts + MD5(MD5(ts) +
     * ts)) + MD5(MD5(ts)), with strings concatenated before each hash. Because it depends on ts,
     * each request first fetches a fresh time from time.php.
     */
    private String generate_key(String timeStamp) {
        return Hasher.Companion.hash(key_salt_security() + Hasher.Companion.hash(timeStamp + Hasher.Companion.hash(Hasher.Companion.hash(timeStamp, HashType.MD5) + timeStamp, HashType.MD5), HashType.MD5) + Hasher.Companion.hash(Hasher.Companion.hash(timeStamp, HashType.MD5), HashType.MD5), HashType.MD5);
    }

    /**
     * Base64 of the time string's bytes in the platform default charset; Base64.DEFAULT appends a
     * line break, which stays in the parameter value.
     */
    private String generate_time_stamp(String timeStamp) {
        byte[] data = Base64.encode(timeStamp.getBytes(), Base64.DEFAULT);
        return new String(data);
    }

    /**
     * Return-leg counterpart of preShipGetRoomDeparture: fetches server time and hands it to
     * shipGetRoomArrival. It does not show the spinner itself, since the departure step already
     * did.
     */
    private void preShipGetRoomArrival() {
        String url = base_url() + "time.php";
        AsyncHttpClient timeClient = new AsyncHttpClient(false, 80, 443);
        RequestParams timeParams = new RequestParams();

        // The response handler is created on the main thread, so its callbacks run there and may
        // touch views directly.
        timeClient.get(url, timeParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseString = null;
                try {
                    responseString = new String(responseBody, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JSONObject timeObject = null;
                try {
                    // A body that is not JSON is routed to onFailure, which hides the spinner and
                    // shows the unreachable toast.
                    timeObject = new JSONObject(responseString);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, responseBody, t);
                    return;
                }

                try {
                    // The response must carry a "time" string; it seeds both the timestamp and key
                    // parameters of the next request.
                    String timeStamp = timeObject.getString("time");
                    shipGetRoomArrival(timeStamp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loadingDialog.hide();
                Toast.makeText(ShipGetRoomActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * First link of the booking chain; shows the spinner, fetches server time and continues in
     * shipGetRoomDerparture.
     */
    private void preShipGetRoomDeparture() {
        String url = base_url() + "time.php";
        // Loading Dialog here
        loadingDialog.show();
        AsyncHttpClient timeClient = new AsyncHttpClient(false, 80, 443);
        RequestParams timeParams = new RequestParams();

        timeClient.get(url, timeParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseString = null;
                try {
                    responseString = new String(responseBody, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JSONObject timeObject = null;
                try {
                    timeObject = new JSONObject(responseString);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, responseBody, t);
                    return;
                }

                try {
                    String timeStamp = timeObject.getString("time");
                    // Continues the chain with the freshly fetched time.
                    shipGetRoomDerparture(timeStamp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loadingDialog.hide();
                Toast.makeText(ShipGetRoomActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Asks the server for rooms on the departure leg. Sends timestamp and key, route and ship from
     * the departure schedule, departure date as yyyy-MM-dd, fare subclass, the schedule's access
     * token, passenger groups, buyer data and the family flag.
     */
    private void shipGetRoomDerparture(String timeStamp) {
        String url = base_url() + "?action=get_ship_room";
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);


        RequestParams params = new RequestParams();
        params.put("timestamp", generate_time_stamp(timeStamp));
        params.put("key", generate_key(timeStamp));

        // Route
        params.put("originPort", schedulesDepartureSelected.getOriginPort());
        params.put("originCall", schedulesDepartureSelected.getOriginCall());
        params.put("destinationPort", schedulesDepartureSelected.getDestinationPort());
        params.put("destinationCall", schedulesDepartureSelected.getDestCall());

        // Schedule data
        params.put("shipNumber", schedulesDepartureSelected.getShipNumber());
        params.put("departDate", getDateStringFromLong(DepartureDateSelected));
        params.put("subClass", schedulesDepartureSelected.getScheduleFaresModel().getSubClass());
        params.put("accessToken", schedulesDepartureSelected.getAccessToken());

        // Passenger groups are numbered from 1 in the order men, women, male infants, female
        // infants, skipping empty ones. Example: 2 men, no women, one "M" and two "F" infants give
        // pax[1] Adult M 2, pax[2] Infant M 1, pax[3] Infant F 2.
        int paxOrder = 0;
        // check if exist man Passenger
        if (ManPassengerCount > 0) {
            paxOrder++;
            params.put("pax[" + paxOrder + "][paxType]", "Adult");
            params.put("pax[" + paxOrder + "][paxGender]", "M");
            params.put("pax[" + paxOrder + "][paxTotal]", String.valueOf(ManPassengerCount));
        }

        // check if exist woman passenger
        if (WomanPassengerCount > 0) {
            paxOrder++;
            params.put("pax[" + paxOrder + "][paxType]", "Adult");
            params.put("pax[" + paxOrder + "][paxGender]", "F");
            params.put("pax[" + paxOrder + "][paxTotal]", String.valueOf(WomanPassengerCount));
        }

        // check if exist baby passenger
        if (BabyPassengerCount > 0) {
            // Infants are counted by their current gender, which the passenger editor may have
            // changed from the initial "M".
            int countMaleInfant = 0;
            int countFemaleInfant = 0;

            for (int i = 0; i < BabyPassengerCount; i++) {
                if (babyPassenger.get(i).getPaxGender().equals("M")) {
                    countMaleInfant++;
                } else {
                    countFemaleInfant++;
                }
            }

            if (countMaleInfant > 0) {
                paxOrder++;
                params.put("pax[" + paxOrder + "][paxType]", "Infant");
                params.put("pax[" + paxOrder + "][paxGender]", "M");
                params.put("pax[" + paxOrder + "][paxTotal]", String.valueOf(countMaleInfant));
            }

            if (countFemaleInfant > 0) {
                paxOrder++;
                params.put("pax[" + paxOrder + "][paxType]", "Infant");
                params.put("pax[" + paxOrder + "][paxGender]", "F");
                params.put("pax[" + paxOrder + "][paxTotal]", String.valueOf(countFemaleInfant));
            }
        }

        // Ticket buyer data

        params.put("ticketBuyerName", ticketBuyerName);
        params.put("ticketBuyerEmail", ticketBuyerEmail);
        params.put("ticketBuyerAddress", ticketBuyerAddress);
        // int plus String concatenation: code 62 and phone 800 send "62800", without a plus sign.
        params.put("ticketBuyerPhone", ticketBuyerPhonePerfix + ticketBuyerPhone);
        // Boolean read from preferences, sent as a request parameter.
        params.put("family", PassengerIsFamily);

        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                JSONObject rootObject = null;
                JSONObject dataObject = null;
                String response = null;
                try {
                    response = new String(responseBody, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                try {
                    rootObject = new JSONObject(response);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, responseBody, t);
                    return;
                }

                String status = null;
                try {
                    // getString throws for a missing key, so a response without "status" leaves
                    // status null and falls through to onFailure below.
                    if (rootObject.getString("status") != null) {
                        status = rootObject.getString("status");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Two levels of status: the outer one says the call worked, the inner data.status
                // says tickets are available. An outer failure shows the unreachable toast, an
                // inner one the sold-out dialog.
                if ("SUCCESS".equals(status)) {
                    try {
                        if (rootObject.getString("data") != null) {
                            dataObject = rootObject.getJSONObject("data");
                            String statusData = dataObject.getString("status");
                            if (statusData.equals("SUCCESS")) {
                                // These local names shadow the activity's buyer fields; the values
                                // echoed by the server go only into bookingDeparture, leaving the
                                // form fields unchanged.
                                String ticketBuyerName = dataObject.getString("ticketBuyerName");
                                String ticketBuyerEmail = dataObject.getString("ticketBuyerEmail");
                                String ticketBuyerAddress = dataObject.getString("ticketBuyerAddress");
                                String ticketBuyerPhone = dataObject.getString("ticketBuyerPhone");
                                String numCode = dataObject.getString("numCode");
                                String bookTimeLimit = dataObject.getString("bookTimeLimit");
                                String ticketPrice = dataObject.getString("ticketPrice");

                                // Saving received data to the booking model
                                bookingDeparture.setTicketBuyerName(ticketBuyerName);
                                bookingDeparture.setTicketBuyerEmail(ticketBuyerEmail);
                                bookingDeparture.setTicketBuyerAddress(ticketBuyerAddress);
                                bookingDeparture.setTicketBuyerPhone(ticketBuyerPhone);
                                bookingDeparture.setNumCode(numCode);
                                bookingDeparture.setBookTimeLimit(bookTimeLimit);
                                bookingDeparture.setTicketPrice(ticketPrice);

                                // Same PaxModel objects as the lists, ordered men, women, infants;
                                // shipSetBookingDeparture later sends them at indexes from 0 in
                                // this order.
                                ArrayList<PaxModel> paxModels = new ArrayList<PaxModel>();
                                if (ManPassengerCount > 0) {
                                    for (int i = 0; i < ManPassengerCount; i++) {
                                        paxModels.add(manPassenger.get(i));
                                    }
                                }

                                if (WomanPassengerCount > 0) {
                                    for (int i = 0; i < WomanPassengerCount; i++) {
                                        paxModels.add(womanPassenger.get(i));
                                    }
                                }

                                if (BabyPassengerCount > 0) {
                                    for (int i = 0; i < BabyPassengerCount; i++) {
                                        paxModels.add(babyPassenger.get(i));
                                    }
                                }

                                bookingDeparture.setPaxModel(paxModels);
                                bookingDeparture.setSchedulesModel(schedulesDepartureSelected);

                                // Return trips look up the arrival room before any booking is
                                // made; one-way trips go straight to booking the departure.
                                if (BackAgainSwitchChecked) {
                                    preShipGetRoomArrival();
                                } else {
                                    preShipSetBookingDeparture();
                                }
                            } else {
                                // EMPTY TICKET
                                // Set Dialog
                                View alert_view = View.inflate(getBaseContext(), R.layout.dialog_justify, null);
                                // Sold-out path: the chain ends with this dialog and the spinner
                                // hidden; no booking request has been sent yet at this stage.
                                JustifyTextView description = alert_view.findViewById(R.id.description);
                                description.setText("Tiket yang dipesan sudah habis terjual, sehingga tidak bisa di lanjut booking tiket. Ganti Tanggal keberangkatan atau Ganti Kelas untuk mendapatkan Tiket yang masih ada.");
                                new MaterialStyledDialog.Builder(ShipGetRoomActivity.this)
                                        .setStyle(Style.HEADER_WITH_ICON)
                                        .setIcon(R.drawable.ic_error_outline_black_24dp)
                                        .setTitle("Maaf, pesanan Anda tidak dapat diproses")
                                        .setCustomView(alert_view)
                                        .setHeaderColor(R.color.yellow)
                                        .setCancelable(true)
                                        .setPositiveText("Kembali")
                                        .onPositive((dialog, which) -> {
                                            dialog.dismiss();
                                        })
                                        .build()
                                        .show();

                                loadingDialog.hide();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("error", e.getMessage());
                    }
                } else {
                    // Passes a null throwable, which onFailure does not read.
                    onFailure(statusCode, headers, responseBody, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loadingDialog.hide();
                Toast.makeText(ShipGetRoomActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * Return-leg room request with the same parameters as the departure one, taken from
     * schedulesArrivalSelected and ArrivalDateSelected, the date still sent under the departDate
     * key.
     */
    private void shipGetRoomArrival(String timeStamp) {
        String url = base_url() + "?action=get_ship_room";
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);


        RequestParams params = new RequestParams();
        params.put("timestamp", generate_time_stamp(timeStamp));
        params.put("key", generate_key(timeStamp));

        // Route
        params.put("originPort", schedulesArrivalSelected.getOriginPort());
        params.put("originCall", schedulesArrivalSelected.getOriginCall());
        params.put("destinationPort", schedulesArrivalSelected.getDestinationPort());
        params.put("destinationCall", schedulesArrivalSelected.getDestCall());

        // Schedule data
        params.put("shipNumber", schedulesArrivalSelected.getShipNumber());
        params.put("departDate", getDateStringFromLong(ArrivalDateSelected));
        params.put("subClass", schedulesArrivalSelected.getScheduleFaresModel().getSubClass());
        params.put("accessToken", schedulesArrivalSelected.getAccessToken());

        // Same group numbering as the departure request, so both legs describe the passengers
        // identically.
        int paxOrder = 0;
        // check if exist man Passenger
        if (ManPassengerCount > 0) {
            paxOrder++;
            params.put("pax[" + paxOrder + "][paxType]", "Adult");
            params.put("pax[" + paxOrder + "][paxGender]", "M");
            params.put("pax[" + paxOrder + "][paxTotal]", String.valueOf(ManPassengerCount));

        }

        // check if exist woman passenger
        if (WomanPassengerCount > 0) {
            paxOrder++;
            params.put("pax[" + paxOrder + "][paxType]", "Adult");
            params.put("pax[" + paxOrder + "][paxGender]", "F");
            params.put("pax[" + paxOrder + "][paxTotal]", String.valueOf(WomanPassengerCount));
        }

        // check if exist baby passenger
        if (BabyPassengerCount > 0) {
            int countMaleInfant = 0;
            int countFemaleInfant = 0;

            for (int i = 0; i < BabyPassengerCount; i++) {
                if (babyPassenger.get(i).getPaxGender().equals("M")) {
                    countMaleInfant++;
                } else {
                    countFemaleInfant++;
                }
            }

            if (countMaleInfant > 0) {
                paxOrder++;
                params.put("pax[" + paxOrder + "][paxType]", "Infant");
                params.put("pax[" + paxOrder + "][paxGender]", "M");
                params.put("pax[" + paxOrder + "][paxTotal]", String.valueOf(countMaleInfant));

            }

            if (countFemaleInfant > 0) {
                paxOrder++;
                params.put("pax[" + paxOrder + "][paxType]", "Infant");
                params.put("pax[" + paxOrder + "][paxGender]", "F");
                params.put("pax[" + paxOrder + "][paxTotal]", String.valueOf(countFemaleInfant));
            }
        }

        // Ticket buyer data

        params.put("ticketBuyerName", ticketBuyerName);
        params.put("ticketBuyerEmail", ticketBuyerEmail);
        params.put("ticketBuyerAddress", ticketBuyerAddress);
        params.put("ticketBuyerPhone", ticketBuyerPhonePerfix + ticketBuyerPhone);
        params.put("family", PassengerIsFamily);

        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                JSONObject rootObject = null;
                JSONObject dataObject = null;
                String response = null;
                try {
                    response = new String(responseBody, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                try {
                    rootObject = new JSONObject(response);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, responseBody, t);
                    return;
                }

                String status = null;
                try {
                    if (rootObject.getString("status") != null) {
                        status = rootObject.getString("status");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if ("SUCCESS".equals(status)) {
                    try {
                        if (rootObject.getString("data") != null) {
                            dataObject = rootObject.getJSONObject("data");
                            // Same two-level status handling as the departure lookup; inner
                            // failure ends the chain with the sold-out dialog.
                            String statusData = dataObject.getString("status");
                            if (statusData.equals("SUCCESS")) {
                                String ticketBuyerName = dataObject.getString("ticketBuyerName");
                                String ticketBuyerEmail = dataObject.getString("ticketBuyerEmail");
                                String ticketBuyerAddress = dataObject.getString("ticketBuyerAddress");
                                String ticketBuyerPhone = dataObject.getString("ticketBuyerPhone");
                                String numCode = dataObject.getString("numCode");
                                String bookTimeLimit = dataObject.getString("bookTimeLimit");
                                String ticketPrice = dataObject.getString("ticketPrice");

                                // Saving received data to the booking model
                                bookingArrival.setTicketBuyerName(ticketBuyerName);
                                bookingArrival.setTicketBuyerEmail(ticketBuyerEmail);
                                bookingArrival.setTicketBuyerAddress(ticketBuyerAddress);
                                bookingArrival.setTicketBuyerPhone(ticketBuyerPhone);
                                bookingArrival.setNumCode(numCode);
                                bookingArrival.setBookTimeLimit(bookTimeLimit);
                                bookingArrival.setTicketPrice(ticketPrice);

                                ArrayList<PaxModel> paxModels = new ArrayList<PaxModel>();
                                if (ManPassengerCount > 0) {
                                    for (int i = 0; i < ManPassengerCount; i++) {
                                        paxModels.add(manPassenger.get(i));
                                    }
                                }

                                if (WomanPassengerCount > 0) {
                                    for (int i = 0; i < WomanPassengerCount; i++) {
                                        paxModels.add(womanPassenger.get(i));
                                    }
                                }

                                if (BabyPassengerCount > 0) {
                                    for (int i = 0; i < BabyPassengerCount; i++) {
                                        paxModels.add(babyPassenger.get(i));
                                    }
                                }

                                bookingArrival.setPaxModel(paxModels);
                                bookingArrival.setSchedulesModel(schedulesArrivalSelected);
                                // Reached only on a return trip after both room lookups succeeded;
                                // booking then proceeds leg by leg, departure first.
                                preShipSetBookingDeparture();
                            } else {
                                // EMPTY TICKET
                                // Set Dialog
                                View alert_view = View.inflate(getBaseContext(), R.layout.dialog_justify, null);
                                JustifyTextView description = alert_view.findViewById(R.id.description);
                                description.setText("Tiket yang dipesan sudah habis terjual, sehingga tidak bisa di lanjut booking tiket. Ganti Tanggal keberangkatan atau Ganti Kelas untuk mendapatkan Tiket yang masih ada.");
                                new MaterialStyledDialog.Builder(ShipGetRoomActivity.this)
                                        .setStyle(Style.HEADER_WITH_ICON)
                                        .setIcon(R.drawable.ic_error_outline_black_24dp)
                                        .setTitle("Maaf, pesanan Anda tidak dapat diproses")
                                        .setCustomView(alert_view)
                                        .setHeaderColor(R.color.yellow)
                                        .setCancelable(true)
                                        .setPositiveText("Kembali")
                                        .onPositive((dialog, which) -> {
                                            dialog.dismiss();
                                        })
                                        .build()
                                        .show();

                                // Sold-out on the return leg also stops the chain before any
                                // booking request is sent.
                                loadingDialog.hide();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("error", e.getMessage());
                    }
                } else {
                    onFailure(statusCode, headers, responseBody, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loadingDialog.hide();
                Toast.makeText(ShipGetRoomActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * Time fetch before the departure booking; called from the departure room response on one-way
     * trips and from the arrival room response on return trips.
     */
    private void preShipSetBookingDeparture() {
        String url = base_url() + "time.php";
        AsyncHttpClient timeClient = new AsyncHttpClient(false, 80, 443);
        RequestParams timeParams = new RequestParams();

        timeClient.get(url, timeParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseString = null;
                try {
                    responseString = new String(responseBody, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JSONObject timeObject = null;
                try {
                    timeObject = new JSONObject(responseString);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, responseBody, t);
                    return;
                }

                try {
                    String timeStamp = timeObject.getString("time");
                    // Continues the chain into the departure booking with the fresh time.
                    shipSetBookingDeparture(timeStamp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loadingDialog.hide();
                Toast.makeText(ShipGetRoomActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Books the departure seats using the numCode from the room lookup and one paxDetails entry
     * per passenger, indexed from 0, unlike the 1-based groups of the room request.
     */
    private void shipSetBookingDeparture(String timeStamp) {
        String url = base_url() + "?action=set_ship_booking";
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);


        RequestParams params = new RequestParams();
        params.put("timestamp", generate_time_stamp(timeStamp));
        params.put("key", generate_key(timeStamp));

        // Route
        params.put("originPort", schedulesDepartureSelected.getOriginPort());
        params.put("originCall", schedulesDepartureSelected.getOriginCall());
        params.put("destinationPort", schedulesDepartureSelected.getDestinationPort());
        params.put("destinationCall", schedulesDepartureSelected.getDestCall());

        // Schedule data
        params.put("shipNumber", schedulesDepartureSelected.getShipNumber());
        params.put("departDate", getDateStringFromLong(DepartureDateSelected));
        params.put("numCode", bookingDeparture.getNumCode());
        params.put("accessToken", schedulesDepartureSelected.getAccessToken());

        for (int i = 0; i < bookingDeparture.getPaxModel().size(); i++) {
            // Names are split by getFirstName and getLastName; a one-word name is sent whole as
            // firstName with an empty lastName.
            params.put("paxDetails[" + i + "][firstName]", getFirstName(bookingDeparture.getPaxModel().get(i).getPaxName()));
            params.put("paxDetails[" + i + "][lastName]", getLastName(bookingDeparture.getPaxModel().get(i).getPaxName()));
            params.put("paxDetails[" + i + "][birthDate]", bookingDeparture.getPaxModel().get(i).getBirthDate());
            params.put("paxDetails[" + i + "][ID]", bookingDeparture.getPaxModel().get(i).getID());
            // Calling code digits followed by the local number, for example 62 and 800 give
            // "62800".
            params.put("paxDetails[" + i + "][phone]", bookingDeparture.getPaxModel().get(i).getPhonePerfix() + bookingDeparture.getPaxModel().get(i).getPhone());
            params.put("paxDetails[" + i + "][paxType]", bookingDeparture.getPaxModel().get(i).getPaxType());
            params.put("paxDetails[" + i + "][paxGender]", bookingDeparture.getPaxModel().get(i).getPaxGender());
        }

        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                JSONObject rootObject = null;
                JSONObject dataObject = null;
                String response = null;
                try {
                    response = new String(responseBody, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                try {
                    rootObject = new JSONObject(response);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, responseBody, t);
                    return;
                }

                String status = null;
                try {
                    if (rootObject.getString("status") != null) {
                        status = rootObject.getString("status");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if ("SUCCESS".equals(status)) {
                    try {
                        if (rootObject.getString("data") != null) {
                            dataObject = rootObject.getJSONObject("data");
                            String statusData = dataObject.getString("status");

                            // Inner status decides between storing the booking result and showing
                            // the sold-out dialog.
                            if (statusData.equals("SUCCESS")) {
                                String salesPrice = dataObject.getString("salesPrice");
                                String memberDiscount = dataObject.getString("memberDiscount");
                                String issuedDateTimeLimit = dataObject.getString("issuedDateTimeLimit");
                                String bookingDateTime = dataObject.getString("bookingDateTime");

                                // Saving received data to the booking model
                                bookingDeparture.setSalesPrice(salesPrice);
                                bookingDeparture.setMemberDiscount(memberDiscount);
                                bookingDeparture.setIssuedDateTimeLimit(issuedDateTimeLimit);
                                bookingDeparture.setBookingDateTime(bookingDateTime);

                                // paxBookingDetails is read as a string and parsed again as an
                                // array; org.json's getString returns the JSON text of an array
                                // value, so an array or an array encoded as a string both parse.
                                String paxBookingDetails = dataObject.getString("paxBookingDetails");
                                JSONArray paxBookingDetailsArray = null;
                                try {
                                    paxBookingDetailsArray = new JSONArray(paxBookingDetails);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                ArrayList<PaxModel> paxModels = new ArrayList<PaxModel>();
                                // Each element becomes a response PaxModel carrying deck, cabin,
                                // bed and fare; an element missing any field is logged and
                                // skipped, so the response list can be shorter than the passengers
                                // sent.
                                for (int i = 0; i < paxBookingDetailsArray.length(); i++) {
                                    JSONObject paxBookingDetailsObject = null;
                                    try {
                                        paxBookingDetailsObject = paxBookingDetailsArray.getJSONObject(i);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        String paxName = paxBookingDetailsObject.getString("paxName");
                                        String paxType = paxBookingDetailsObject.getString("paxType");
                                        String paxGender = paxBookingDetailsObject.getString("paxGender");
                                        String birthDate = paxBookingDetailsObject.getString("birthDate");
                                        String ID = paxBookingDetailsObject.getString("ID");
                                        String phone = paxBookingDetailsObject.getString("phone");
                                        String deck = paxBookingDetailsObject.getString("deck");
                                        String cabin = paxBookingDetailsObject.getString("cabin");
                                        String bed = paxBookingDetailsObject.getString("bed");
                                        String fare = paxBookingDetailsObject.getString("fare");

                                        PaxModel paxModel = new PaxModel();
                                        paxModel.setPaxName(paxName);
                                        paxModel.setPaxType(paxType);
                                        paxModel.setPaxGender(paxGender);
                                        paxModel.setBirthDate(birthDate);
                                        paxModel.setID(ID);
                                        paxModel.setPhone(phone);
                                        paxModel.setDeck(deck);
                                        paxModel.setCabin(cabin);
                                        paxModel.setBed(bed);
                                        paxModel.setFare(fare);
                                        // pax add to array
                                        paxModels.add(paxModel);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Log.d("Booking Pax D. Error", e.getMessage());
                                    }
                                }

                                // Return trips continue with the arrival booking; one-way trips
                                // open the result screen and end the spinner.
                                bookingDeparture.setPaxModelResponse(paxModels);
                                if(BackAgainSwitchChecked){
                                    preShipSetBookingArrival();
                                }else {
                                    goToShipBookingRespondActivity();
                                    loadingDialog.hide();
                                }
                            } else {
                                // EMPTY TICKET
                                // Set Dialog
                                View alert_view = View.inflate(getBaseContext(), R.layout.dialog_justify, null);
                                JustifyTextView description = alert_view.findViewById(R.id.description);
                                description.setText("Tiket yang dipesan sudah habis terjual, sehingga tidak bisa di lanjut booking tiket. Ganti Tanggal keberangkatan atau Ganti Kelas untuk mendapatkan Tiket yang masih ada.");
                                new MaterialStyledDialog.Builder(ShipGetRoomActivity.this)
                                        .setStyle(Style.HEADER_WITH_ICON)
                                        .setIcon(R.drawable.ic_error_outline_black_24dp)
                                        .setTitle("Maaf, pesanan Anda tidak dapat diproses")
                                        .setCustomView(alert_view)
                                        .setHeaderColor(R.color.yellow)
                                        .setCancelable(true)
                                        .setPositiveText("Kembali")
                                        .onPositive((dialog, which) -> {
                                            dialog.dismiss();
                                        })
                                        .build()
                                        .show();

                                // Sold-out at booking time ends the chain with the dialog and
                                // spinner hidden.
                                loadingDialog.hide();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("error", e.getMessage());
                    }
                } else {
                    onFailure(statusCode, headers, responseBody, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loadingDialog.hide();
                Toast.makeText(ShipGetRoomActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Time fetch before the return booking; reached only from a successful departure booking on a
     * return trip.
     */
    private void preShipSetBookingArrival() {
        String url = base_url() + "time.php";
        AsyncHttpClient timeClient = new AsyncHttpClient(false, 80, 443);
        RequestParams timeParams = new RequestParams();

        timeClient.get(url, timeParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseString = null;
                try {
                    responseString = new String(responseBody, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JSONObject timeObject = null;
                try {
                    timeObject = new JSONObject(responseString);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, responseBody, t);
                    return;
                }

                try {
                    String timeStamp = timeObject.getString("time");
                    // Continues the chain into the return booking with the fresh time.
                    shipSetBookingArrival(timeStamp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loadingDialog.hide();
                Toast.makeText(ShipGetRoomActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Books the return leg with bookingArrival's numCode and passengers; on success it is the
     * final step, opening the result screen with both bookings.
     */
    private void shipSetBookingArrival(String timeStamp) {
        String url = base_url() + "?action=set_ship_booking";
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);


        RequestParams params = new RequestParams();
        params.put("timestamp", generate_time_stamp(timeStamp));
        params.put("key", generate_key(timeStamp));

        // Route
        params.put("originPort", schedulesArrivalSelected.getOriginPort());
        params.put("originCall", schedulesArrivalSelected.getOriginCall());
        params.put("destinationPort", schedulesArrivalSelected.getDestinationPort());
        params.put("destinationCall", schedulesArrivalSelected.getDestCall());

        // Schedule data
        params.put("shipNumber", schedulesArrivalSelected.getShipNumber());
        params.put("departDate", getDateStringFromLong(ArrivalDateSelected));
        params.put("numCode", bookingArrival.getNumCode());
        params.put("accessToken", schedulesArrivalSelected.getAccessToken());

        // Same per-passenger fields and 0-based indexing as the departure booking.
        for (int i = 0; i < bookingArrival.getPaxModel().size(); i++) {
            params.put("paxDetails[" + i + "][firstName]", getFirstName(bookingArrival.getPaxModel().get(i).getPaxName()));
            params.put("paxDetails[" + i + "][lastName]", getLastName(bookingArrival.getPaxModel().get(i).getPaxName()));
            params.put("paxDetails[" + i + "][birthDate]", bookingArrival.getPaxModel().get(i).getBirthDate());
            params.put("paxDetails[" + i + "][ID]", bookingArrival.getPaxModel().get(i).getID());
            params.put("paxDetails[" + i + "][phone]", bookingArrival.getPaxModel().get(i).getPhonePerfix() + bookingArrival.getPaxModel().get(i).getPhone());
            params.put("paxDetails[" + i + "][paxType]", bookingArrival.getPaxModel().get(i).getPaxType());
            params.put("paxDetails[" + i + "][paxGender]", bookingArrival.getPaxModel().get(i).getPaxGender());
        }

        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                JSONObject rootObject = null;
                JSONObject dataObject = null;
                String response = null;
                try {
                    response = new String(responseBody, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                try {
                    rootObject = new JSONObject(response);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, responseBody, t);
                    return;
                }

                String status = null;
                try {
                    if (rootObject.getString("status") != null) {
                        status = rootObject.getString("status");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if ("SUCCESS".equals(status)) {
                    try {
                        if (rootObject.getString("data") != null) {
                            dataObject = rootObject.getJSONObject("data");
                            String statusData = dataObject.getString("status");

                            if (statusData.equals("SUCCESS")) {
                                String salesPrice = dataObject.getString("salesPrice");
                                String memberDiscount = dataObject.getString("memberDiscount");
                                String issuedDateTimeLimit = dataObject.getString("issuedDateTimeLimit");
                                String bookingDateTime = dataObject.getString("bookingDateTime");

                                // Saving received data to the booking model
                                bookingArrival.setSalesPrice(salesPrice);
                                bookingArrival.setMemberDiscount(memberDiscount);
                                bookingArrival.setIssuedDateTimeLimit(issuedDateTimeLimit);
                                bookingArrival.setBookingDateTime(bookingDateTime);

                                String paxBookingDetails = dataObject.getString("paxBookingDetails");
                                JSONArray paxBookingDetailsArray = null;
                                try {
                                    paxBookingDetailsArray = new JSONArray(paxBookingDetails);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                ArrayList<PaxModel> paxModels = new ArrayList<PaxModel>();
                                for (int i = 0; i < paxBookingDetailsArray.length(); i++) {
                                    JSONObject paxBookingDetailsObject = null;
                                    try {
                                        paxBookingDetailsObject = paxBookingDetailsArray.getJSONObject(i);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        String paxName = paxBookingDetailsObject.getString("paxName");
                                        String paxType = paxBookingDetailsObject.getString("paxType");
                                        String paxGender = paxBookingDetailsObject.getString("paxGender");
                                        String birthDate = paxBookingDetailsObject.getString("birthDate");
                                        String ID = paxBookingDetailsObject.getString("ID");
                                        String phone = paxBookingDetailsObject.getString("phone");
                                        String deck = paxBookingDetailsObject.getString("deck");
                                        String cabin = paxBookingDetailsObject.getString("cabin");
                                        String bed = paxBookingDetailsObject.getString("bed");
                                        String fare = paxBookingDetailsObject.getString("fare");

                                        PaxModel paxModel = new PaxModel();
                                        paxModel.setPaxName(paxName);
                                        paxModel.setPaxType(paxType);
                                        paxModel.setPaxGender(paxGender);
                                        paxModel.setBirthDate(birthDate);
                                        paxModel.setID(ID);
                                        paxModel.setPhone(phone);
                                        paxModel.setDeck(deck);
                                        paxModel.setCabin(cabin);
                                        paxModel.setBed(bed);
                                        paxModel.setFare(fare);
                                        // pax add to array
                                        paxModels.add(paxModel);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Log.d("Booking Pax D. Error", e.getMessage());
                                    }
                                }

                                bookingArrival.setPaxModelResponse(paxModels);
                                // Navigation comes before hiding the spinner; this activity is not
                                // finished, so it stays in the back stack behind the result
                                // screen.
                                goToShipBookingRespondActivity();
                                loadingDialog.hide();
                            } else {
                                // EMPTY TICKET
                                // Set Dialog
                                View alert_view = View.inflate(getBaseContext(), R.layout.dialog_justify, null);
                                JustifyTextView description = alert_view.findViewById(R.id.description);
                                description.setText("Tiket yang dipesan sudah habis terjual, sehingga tidak bisa di lanjut booking tiket. Ganti Tanggal keberangkatan atau Ganti Kelas untuk mendapatkan Tiket yang masih ada.");
                                new MaterialStyledDialog.Builder(ShipGetRoomActivity.this)
                                        .setStyle(Style.HEADER_WITH_ICON)
                                        .setIcon(R.drawable.ic_error_outline_black_24dp)
                                        .setTitle("Maaf, pesanan Anda tidak dapat diproses")
                                        .setCustomView(alert_view)
                                        .setHeaderColor(R.color.yellow)
                                        .setCancelable(true)
                                        .setPositiveText("Kembali")
                                        .onPositive((dialog, which) -> {
                                            dialog.dismiss();
                                        })
                                        .build()
                                        .show();
                                // Sold-out on the return booking stops the chain after the
                                // departure booking request had already succeeded.
                                loadingDialog.hide();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("error", e.getMessage());
                    }
                } else {
                    onFailure(statusCode, headers, responseBody, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loadingDialog.hide();
                Toast.makeText(ShipGetRoomActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shown after the order confirmation dialog is accepted; the booking itself starts from
     * next_to_booking.
     */
    private void payment_warning_information() {
        mBinding.warningPayment.setVisibility(View.VISIBLE);
        getSupportActionBar().setTitle("Informasi Booking");
    }

    /**
     * Sends the departure booking, the return booking only on a return trip, and the emergency
     * number to ShipBookingRespondActivity. Each selected schedule's non-empty fare class is set
     * onto the schedule stored in the matching booking.
     */
    private void goToShipBookingRespondActivity() {
        Intent intent = new Intent(this, ShipBookingRespondActivity.class);

        // put schedule departure
        if(!isEmptyString(schedulesDepartureSelected.getScheduleFaresModel().getClass_())){
            String classDeparture = schedulesDepartureSelected.getScheduleFaresModel().getClass_();
            bookingDeparture.getSchedulesModel().getScheduleFaresModel().setClass_(classDeparture);
        }

        intent.putExtra("BOOKING_DEPARTURE_SELECTED", bookingDeparture);
        // put schedule arrival
        if (BackAgainSwitchChecked) {
            if(!isEmptyString(schedulesArrivalSelected.getScheduleFaresModel().getClass_())) {
                String classArrival = schedulesArrivalSelected.getScheduleFaresModel().getClass_();
                bookingArrival.getSchedulesModel().getScheduleFaresModel().setClass_(classArrival);
            }
            intent.putExtra("BOOKING_ARRIVAL_SELECTED", bookingArrival);
        }
        // int plus String: code 62 and number 800 send "62800"; unlike the summary views, no plus
        // sign is added.
        intent.putExtra("EMERGENCY_CALL_NUMBER", ecnPhonePerfix + emergencyCallNumber);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Keeps a reference for the editors, which show the close item while an overlay is open; the
     * item starts hidden.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.close_menu, menu);
        this.menu = menu;
        menu.findItem(R.id.close).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home goes through onBackPressed so the arrow behaves like back; close hides both overlays
     * without saving. Every item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                break;
            case R.id.close:
                mBinding.travelerEditor.setVisibility(View.GONE);
                mBinding.buyerEditor.setVisibility(View.GONE);
                menu.findItem(R.id.close).setVisible(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle("Isi Data");
                // Toggle the soft keyboard
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the current keyboard state, so a keyboard left open by the
                // editor is closed, and one that was closed may be shown.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                break;
        }

        return true;
    }

    /**
     * First back press closes an open editor overlay without saving; otherwise it starts
     * ShipCheckScheduleActivity and finishes this screen instead of returning to whatever lay
     * below it.
     */
    @Override
    public void onBackPressed() {
        if (mBinding.travelerEditor.getVisibility() == View.VISIBLE || mBinding.buyerEditor.getVisibility() == View.VISIBLE) {
            mBinding.travelerEditor.setVisibility(View.GONE);
            mBinding.buyerEditor.setVisibility(View.GONE);
            menu.findItem(R.id.close).setVisible(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Isi Data");
            // Toggle the soft keyboard
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        } else {
            // Coming back to SHIP_SCHEDULE
            Intent myIntent = new Intent(getBaseContext(), ShipCheckScheduleActivity.class);
            startActivity(myIntent);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Inner, non-static task holding the activity reference, which is what the lint suppression
     * covers.
     */
    @SuppressLint("StaticFieldLeak")
    private class ProfileAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // Room database opened off the main thread; fallbackToDestructiveMigration drops and
            // recreates the tables when a schema change has no migration, losing stored rows.
            roomDatabases = Room.databaseBuilder(ShipGetRoomActivity.this, RoomDatabases.class, DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .build();

            // Either query may yield null, which onPostExecute treats as no signed-in user and no
            // earlier transaction.
            user = roomDatabases.userDao().fetchOneUserbyId();
            transaction = roomDatabases.transactionDao().getLastTransaction();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // How-to-pay help appears when the last transaction's payment flag is false or null; a
            // true flag or no transaction leaves those views' visibility unchanged.
            if (transaction != null) {
                if (transaction.getPaymentSuccess() != null) {
                    if (!transaction.getPaymentSuccess()) {
                        mBinding.showHotToPaymentLabel.setVisibility(View.VISIBLE);
                        mBinding.showHotToPaymentLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    mBinding.showHotToPaymentLabel.setVisibility(View.VISIBLE);
                    mBinding.showHotToPaymentLayout.setVisibility(View.VISIBLE);
                }
                // The help button's listener is set only when a transaction exists; it opens a
                // dialog with a link and two buttons that just dismiss it.
                mBinding.showHowToPaymentButton.setOnClickListener(v -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ShipGetRoomActivity.this,
                            R.style.AlertDialogCustom);
                    LayoutInflater inflater = getLayoutInflater();
                    View alertLayout = inflater.inflate(R.layout.layout_hot_to_payment, null);

                    builder.setView(alertLayout);
                    builder.setCancelable(true);
                    TextView youtubeLink = alertLayout.findViewById(R.id.youtube_link);
                    youtubeLink.setOnClickListener(v1 -> {
                        // Opens a fixed video through watchYoutubeVideo.
                        watchYoutubeVideo(ShipGetRoomActivity.this, "tBsy_JCFeFY");
                    });
                    builder.setPositiveButton("Ya", (dialog, which) -> {
                        dialog.dismiss();
                    });
                    builder.setNegativeButton("Tidak", (dialog, which) -> {
                        dialog.dismiss();
                    });
                    builder.show();
                });
            }

            // Runs before get_and_set_buyer_data_if_any so the account email takes precedence over
            // a saved buyer email.
            if (user != null) {
                ticketBuyerEmail = user.getEmail();
                mBinding.buyerEmailEdittext.setVisibility(View.GONE);
                mBinding.buyerEmailLayer.setVisibility(View.GONE);
            }

            // The form becomes visible only after stored buyer data and passenger phones have been
            // applied.
            get_and_set_buyer_data_if_any();
            mBinding.mainContentRelativeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tries the app's URI scheme first and opens the web page instead when startActivity throws
     * ActivityNotFoundException because no activity handles that scheme.
     */
    private static void watchYoutubeVideo(Context context, String id) {
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + id));
        try {
            context.startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            context.startActivity(webIntent);
        }
    }
}
