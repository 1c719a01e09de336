/*
 * Shows a booking summary for one ship schedule, or for two when a round trip is set, and checks
 * seat availability with a remote API before moving on to room selection. onCreate reads trip and
 * passenger settings from shared preferences and the chosen schedules from the launching intent.
 * The settingLayout methods then fill each leg's card and build a fare-class menu, and the
 * settingFare methods recompute prices whenever a class is picked. A check button first fetches a
 * time token, then posts a signed availability request. On a round trip the outgoing leg must be
 * confirmed before the return leg's section and check button appear.
 */
package asia.crtcorp.travelocean;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import asia.crtcorp.travelocean.databinding.ActivityShipSelectedScheduleSummaryBinding;
import asia.crtcorp.travelocean.models.SchedulesModel;

import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.himanshurawat.hasher.HashType;
import com.himanshurawat.hasher.Hasher;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.biubiubiu.justifytext.library.JustifyTextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves the class-change and availability buttons of both legs; each button is
 * registered with this activity in settingLayoutDeparture or settingLayoutArrival.
 */
public class ShipSelectedScheduleSummaryActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate before any layout method runs; every view read or write in this class goes
     * through it.
     */
    private ActivityShipSelectedScheduleSummaryBinding mBinding;

    private String OriginNameSelected;
    private String OriginPortSelected;
    private String DestinationNameSelected;
    private String DestinationPortSelected;

    /**
     * True when a return trip was requested. It decides whether the return leg is laid out, what
     * happens after the departure leg is confirmed, and whether the return schedule is forwarded
     * to room selection.
     */
    private Boolean BackAgainSwitchChecked;

    /**
     * Epoch milliseconds of the chosen travel days. Only their local calendar day reaches the API,
     * as departDate: the departure leg sends DepartureDateSelected and the return leg sends
     * ArrivalDateSelected.
     */
    private Long DepartureDateSelected;
    private Long ArrivalDateSelected;

    /**
     * Passenger counts by kind. Men and women are billed together at the adult fare, children at
     * the child fare and babies at the infant fare. Each non-zero count becomes its own pax group
     * in the availability requests.
     */
    private int ManPassengerCount;
    private int WomanPassengerCount;
    private int ChildPassengerCount;
    private int BabyPassengerCount;
    private Boolean PassengerIsFamily;
    /**
     * Sum of all four counts, shown as the head count on both legs' cards.
     */
    private int PeoplePassngerCount;

    /**
     * Filled from intent extras. The class menus store the chosen fare back into these models, so
     * later price rendering, availability requests and the hand-off to room selection all see the
     * latest choice.
     */
    private SchedulesModel schedulesDepartureSelected;
    private SchedulesModel schedulesArrivalSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ship_selected_schedule_summary);
        // Missing keys fall back to a round trip, one adult man and no other passengers, departure
        // at midnight tomorrow and return at midnight three days from today.
        SharedPreferences sharedPref = getSharedPreferences("TIKET24JAM_PREFS", MODE_PRIVATE);

        OriginNameSelected = sharedPref.getString("originNameSelected", null);
        OriginPortSelected = sharedPref.getString("originPortSelected", null);
        DestinationNameSelected = sharedPref.getString("destinationNameSelected", null);
        DestinationPortSelected = sharedPref.getString("destinationPortSelected", null);

        BackAgainSwitchChecked = sharedPref.getBoolean("backAgainSwitchChecked", true);

        DepartureDateSelected = sharedPref.getLong("departureDateSelected", getTomorrowTimeInMillis());
        ArrivalDateSelected = sharedPref.getLong("arrivalDateSelected", getTreeDayAfterTodayTimeInMillis());

        ManPassengerCount = sharedPref.getInt("manPassengerCount", 1);
        WomanPassengerCount = sharedPref.getInt("womanPassengerCount", 0);
        ChildPassengerCount = sharedPref.getInt("childPassengerCount", 0);
        BabyPassengerCount = sharedPref.getInt("babyPassengerCount", 0);
        PassengerIsFamily = sharedPref.getBoolean("passengerIsFamily", false);

        // For example, 1 man, 1 woman, 1 child and 0 babies gives 3.
        PeoplePassngerCount = ManPassengerCount + WomanPassengerCount + ChildPassengerCount + BabyPassengerCount;

        // init action bar support
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Ringkasan Pesanan");
        getSupportActionBar().setElevation(0);

        // Each schedule is assigned only when its extra is present, otherwise the field stays
        // null. settingLayoutDeparture reads the departure schedule directly, so the launching
        // intent must carry it. It must also carry the arrival schedule whenever the round-trip
        // flag is set.
        if (getIntent().getExtras() != null) {
            if (getIntent().getParcelableExtra("SCHEDULES_DEPARTURE_SELECTED") != null){
                schedulesDepartureSelected = getIntent().getParcelableExtra("SCHEDULES_DEPARTURE_SELECTED");
            }

            if (getIntent().getParcelableExtra("SCHEDULES_ARRIVAL_SELECTED") != null) {
                schedulesArrivalSelected = getIntent().getParcelableExtra("SCHEDULES_ARRIVAL_SELECTED");
            }
        }

        // This also builds powerMenuClassDeparture, which onClick needs. The return leg's card,
        // menu and button listeners are set up only for round trips, so the arrival cases in
        // onClick can only fire then.
        settingLayoutDeparture();

        if (BackAgainSwitchChecked) { settingLayoutArrival(); }
    }

    /**
     * Derives the request key from the server token: inner = MD5(token + MD5(MD5(token) + token)),
     * tail = MD5(MD5(token)), and the result is MD5(salt + inner + tail), with the salt taken from
     * key_salt_security. Changing any nesting or concatenation order changes every key sent.
     */
    private String generate_key(String strToken) {
        return Hasher.Companion.hash(key_salt_security() +
                Hasher.Companion.hash(
                        strToken +
                        Hasher.Companion.hash(
                                Hasher.Companion.hash(strToken, HashType.MD5) + strToken, HashType.MD5)
                , HashType.MD5) + Hasher.Companion.hash(Hasher.Companion.hash(strToken, HashType.MD5), HashType.MD5), HashType.MD5);
    }

    /**
     * Base64 of the token's bytes in the platform default charset. With Base64.DEFAULT the encoded
     * text ends in a line break, and that break is part of the value sent as timestamp.
     */
    private String generate_time_stamp(String strToken) {
        byte[] data = strToken.getBytes();
        byte[] base64 = Base64.encode(data, Base64.DEFAULT);

        return new String(base64);
    }

    /**
     * API timestamps carry a T between date and time. Replacing it with a space lets the
     * space-separated pattern parse, and the result is a two-digit day, abbreviated month and
     * four-digit year. Strings that do not start with this pattern throw ParseException, which the
     * callers catch.
     */
    private static String getDateFromTimeDateDarmawisataH2hApiDataToPretty(String darmawisataH2hApiDate) throws ParseException {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = fmt.parse(darmawisataH2hApiDate.replace("T", " "));

        Calendar cal= Calendar.getInstance();
        cal.setTime(date);

        return DateFormat.format("dd MMM yyyy", cal).toString();
    }

    /**
     * Same parsing as the date helper, but keeps only the 24-hour clock time; a time part of
     * 13:05:00 becomes "13:05".
     */
    private static String getTimeFromTimeDateDarmawisataH2hApiDataToPretty(String darmawisataH2hApiDate) throws ParseException {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = fmt.parse(darmawisataH2hApiDate.replace("T", " "));

        Calendar cal= Calendar.getInstance();
        cal.setTime(date);

        return DateFormat.format("HH:mm", cal).toString();
    }

    /**
     * Built by the settingLayout methods. onClick shows them as drop-downs anchored to the tapped
     * change button, so they must exist before those buttons can be used.
     */
    private PowerMenu powerMenuClassArrival;
    private PowerMenu powerMenuClassDeparture;

    /**
     * Fills the departure card with route, ship, times and duration. It works out the transit
     * count, builds the fare-class menu and finally renders prices for the current fare.
     */
    private void settingLayoutDeparture() {
        mBinding.infoOriginDeparture.setText(schedulesDepartureSelected.getOriginName());
        mBinding.infoDestinationDeparture.setText(schedulesDepartureSelected.getDestinationName());
        mBinding.shipNameDeparture.setText(schedulesDepartureSelected.getShipName());

        // All five time fields share one try block. If one parse fails, the fields after it keep
        // their old text, while the rest of the method still runs.
        try {
            mBinding.departureTimeDeparture.setText(getTimeFromTimeDateDarmawisataH2hApiDataToPretty(
                    schedulesDepartureSelected.getDepartDateTime()));
            mBinding.departureDateDeparture.setText(getDateFromTimeDateDarmawisataH2hApiDataToPretty(
                    schedulesDepartureSelected.getDepartDateTime()));

            mBinding.arrivalTimeDeparture.setText(getTimeFromTimeDateDarmawisataH2hApiDataToPretty(
                    schedulesDepartureSelected.getArrivalDateTime()));
            mBinding.arrivalDateDeparture.setText(getDateFromTimeDateDarmawisataH2hApiDataToPretty(
                    schedulesDepartureSelected.getArrivalDateTime()));

            mBinding.durationTimeDeparture.setText(getDiffrentTwoTimes(
                    schedulesDepartureSelected.getDepartDateTime(), schedulesDepartureSelected.getArrivalDateTime()));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Route info is a dash-separated list of stops with the endpoints first and last, and
        // every stop in between counts as a transit. For example, "A-B-C-D" splits into 4 parts
        // and shows "2x transit", and the dialog lists each stop on its own bullet line. Two or
        // fewer parts show "Langsung" and hide the route link.
        String[] partsRoute = schedulesDepartureSelected.getRouteInfo().split("-");
        if (partsRoute.length > 2) {
            mBinding.infoRuteDeparture.setText((partsRoute.length - 2) + "x transit");
            mBinding.showRuteDeparture.setOnClickListener(view -> {
                AlertDialog.Builder alertDialogBuilder =
                        new AlertDialog.Builder(this)
                                .setTitle("Rute Perjalanan Pergi Anda")
                                .setMessage("\u2022" + schedulesDepartureSelected.getRouteInfo().replace("-", "\n\u2022"));

                alertDialogBuilder.show();
            });
        } else {
            mBinding.infoRuteDeparture.setText("Langsung");
            mBinding.separateRuteDeparture.setVisibility(View.GONE);
            mBinding.showRuteDeparture.setVisibility(View.GONE);
        }

        // The change and availability buttons are told apart by view id in onClick.
        mBinding.classInfoChangeButtonDeparture.setOnClickListener(this);
        mBinding.infoTotalPeopleDeparture.setText(String.valueOf(PeoplePassngerCount));

        mBinding.findShipAvailabilityDeparture.setOnClickListener(this);

        // One menu entry per fare model, added at index i so menu positions match fare-model
        // indexes; the click callback depends on this through get(position). Only the last entry
        // is created as selected, so the menu first highlights the final class in the list.
        List<PowerMenuItem> powerMenuList = new ArrayList<>();
        for (int i = 0; i < schedulesDepartureSelected.getScheduleFaresModels().size(); i++) {
            if (i == schedulesDepartureSelected.getScheduleFaresModels().size() - 1) {
                powerMenuList.add(i, new PowerMenuItem(schedulesDepartureSelected
                        .getScheduleFaresModels().get(i).getClass_(), true));
            } else {
                powerMenuList.add(i, new PowerMenuItem(schedulesDepartureSelected
                        .getScheduleFaresModels().get(i).getClass_(), false));
            }
        }
        powerMenuClassDeparture = new PowerMenu.Builder(this)
                .addItemList(powerMenuList)
                .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
                .setMenuRadius(10f)
                .setMenuShadow(10f)
                .setTextColor(getResources().getColor(R.color.black))
                .setSelectedTextColor(Color.WHITE)
                .setMenuColor(Color.WHITE)
                .setSelectedMenuColor(getResources().getColor(R.color.colorPrimary))
                .setOnMenuItemClickListener((position, item) -> {
                    // Marks the picked entry, stores that fare model as the leg's current fare,
                    // closes the menu and re-renders the class description and prices from the new
                    // fare.
                    powerMenuClassDeparture.setSelectedPosition(position);

                    schedulesDepartureSelected.setScheduleFaresModel(
                            schedulesDepartureSelected.getScheduleFaresModels().get(position));
                    powerMenuClassDeparture.dismiss();

                    settingFareDeparture();
                }).build();

        // Renders prices once from the fare model the schedule already holds, so the card shows
        // totals before any class is picked.
        settingFareDeparture();
    }

    /**
     * Return-leg counterpart of settingLayoutDeparture with the same rules, filling the arrival
     * views and titling the route dialog for the trip home; called only for round trips.
     */
    private void settingLayoutArrival() {
        mBinding.infoOriginArrival.setText(schedulesArrivalSelected.getOriginName());
        mBinding.infoDestinationArrival.setText(schedulesArrivalSelected.getDestinationName());
        mBinding.shipNameArrival.setText(schedulesArrivalSelected.getShipName());

        try {
            mBinding.departureTimeArrival.setText(getTimeFromTimeDateDarmawisataH2hApiDataToPretty(
                    schedulesArrivalSelected.getDepartDateTime()));
            mBinding.departureDateArrival.setText(getDateFromTimeDateDarmawisataH2hApiDataToPretty(
                    schedulesArrivalSelected.getDepartDateTime()));

            mBinding.arrivalTimeArrival.setText(getTimeFromTimeDateDarmawisataH2hApiDataToPretty(
                    schedulesArrivalSelected.getArrivalDateTime()));
            mBinding.arrivalDateArrival.setText(getDateFromTimeDateDarmawisataH2hApiDataToPretty(
                    schedulesArrivalSelected.getArrivalDateTime()));

            mBinding.durationTimeArrival.setText(getDiffrentTwoTimes(
                    schedulesArrivalSelected.getDepartDateTime(),
                    schedulesArrivalSelected.getArrivalDateTime()));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Same transit counting as the departure leg: parts minus the two endpoints, with
        // "Langsung" when there are no middle stops.
        String[] partsRoute = schedulesArrivalSelected.getRouteInfo().split("-");
        if (partsRoute.length > 2) {
            mBinding.infoRuteArrival.setText((partsRoute.length - 2) + "x transit");
            mBinding.showRuteArrival.setOnClickListener(view -> {
                AlertDialog.Builder alertDialogBuilder =
                        new AlertDialog.Builder(this)
                                .setTitle("Rute Perjalanan Pulang Anda")
                                .setMessage("\u2022" + schedulesArrivalSelected.getRouteInfo().replace("-", "\n\u2022"));

                alertDialogBuilder.show();
            });
        } else {
            mBinding.infoRuteArrival.setText("Langsung");
            mBinding.separateRuteArrival.setVisibility(View.GONE);
            mBinding.showRuteArrival.setVisibility(View.GONE);
        }

        mBinding.classInfoChangeButtonArrival.setOnClickListener(this);
        mBinding.infoTotalPeopleArrival.setText(String.valueOf(PeoplePassngerCount));

        mBinding.findShipAvailabilityArrival.setOnClickListener(this);

        // Menu positions again mirror fare-model indexes, and the last class starts highlighted.
        List<PowerMenuItem> powerMenuList = new ArrayList<>();
        for (int i = 0; i < schedulesArrivalSelected.getScheduleFaresModels().size(); i++) {
            if (i == schedulesArrivalSelected.getScheduleFaresModels().size() - 1) {
                powerMenuList.add(i, new PowerMenuItem(schedulesArrivalSelected
                        .getScheduleFaresModels().get(i).getClass_(), true));
            } else {
                powerMenuList.add(i, new PowerMenuItem(schedulesArrivalSelected
                        .getScheduleFaresModels().get(i).getClass_(), false));
            }
        }
        powerMenuClassArrival = new PowerMenu.Builder(this)
                .addItemList(powerMenuList)
                .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
                .setMenuRadius(10f)
                .setMenuShadow(10f)
                .setTextColor(getResources().getColor(R.color.black))
                .setSelectedTextColor(Color.WHITE)
                .setMenuColor(Color.WHITE)
                .setSelectedMenuColor(getResources().getColor(R.color.colorPrimary))
                .setOnMenuItemClickListener((position, item) -> {
                    // Stores the picked fare on the return schedule, so checkAvailabilityArrival
                    // sends its sub-class and room selection receives it.
                    powerMenuClassArrival.setSelectedPosition(position);

                    schedulesArrivalSelected.setScheduleFaresModel(
                            schedulesArrivalSelected.getScheduleFaresModels().get(position));
                    powerMenuClassArrival.dismiss();

                    settingFareArrival();
                }).build();

        settingFareArrival();
    }

    /**
     * Shows the departure class code, a description and the fare breakdown from the schedule's
     * current fare model. It runs on layout and after every class choice.
     */
    private void settingFareDeparture() {
        mBinding.classInfoDeparture.setText(schedulesDepartureSelected.getScheduleFaresModel().getClass_());

        mBinding.classDescriptionDeparture.setVisibility(View.VISIBLE);

        // Known class codes get a fixed explanation. Any other code falls back to "Kelas "
        // followed by the code itself.
        if (schedulesDepartureSelected.getScheduleFaresModel().getClass_().equals("1A")) {
            mBinding.classDescriptionDeparture.setText("Kelas 1A adalah Kelas 1 dengan 1 kamar untuk 2 orang");
        } else if (schedulesDepartureSelected.getScheduleFaresModel().getClass_().equals("1B")) {
            mBinding.classDescriptionDeparture.setText("Kelas 1B adalah Kelas 2 dengan 1 kamar untuk 4 orang");
        } else if (schedulesDepartureSelected.getScheduleFaresModel().getClass_().equals("2A")) {
            mBinding.classDescriptionDeparture.setText("Kelas 2A adalah Kelas 3 dengan 1 kamar untuk 6 orang");
        } else if (schedulesDepartureSelected.getScheduleFaresModel().getClass_().equals("2B")) {
            mBinding.classDescriptionDeparture.setText("Kelas 2B adalah Kelas 4 dengan 1 kamar untuk 8 orang");
        } else if (schedulesDepartureSelected.getScheduleFaresModel().getClass_().equals("EKO")) {
            mBinding.classDescriptionDeparture.setText("Kelas EKO adalah Kelas Ekonomi");
        } else if (schedulesDepartureSelected.getScheduleFaresModel().getClass_().equals("EK1")) {
            mBinding.classDescriptionDeparture.setText("Kelas EK1 adalah Eks Kelas 1, harga ekonomi dengan fasilitas kelas 1");
        } else if (schedulesDepartureSelected.getScheduleFaresModel().getClass_().equals("EK2")) {
            mBinding.classDescriptionDeparture.setText("Kelas EK2 adalah Eks Kelas 2, harga ekonomi dengan fasilitas kelas 2");
        } else if (schedulesDepartureSelected.getScheduleFaresModel().getClass_().equals("EKW")) {
            mBinding.classDescriptionDeparture.setText("Kelas EKW adalah Kelas Ekonomi Wisata");
        } else {
            mBinding.classDescriptionDeparture.setText("Kelas " + schedulesDepartureSelected.getScheduleFaresModel().getClass_());
        }

        // The Indonesian locale groups thousands with dots, so 300000 is shown as "Rp 300.000".
        Locale locale = new Locale("in", "ID");
        // Fare strings must be plain integers. parseInt throws NumberFormatException on anything
        // else, such as decimals or grouping marks. Totals are int products, so values past
        // Integer.MAX_VALUE would wrap.
        int infantFare = Integer.parseInt(schedulesDepartureSelected.getScheduleFaresModel().getInfantFare());
        int childFare = Integer.parseInt(schedulesDepartureSelected.getScheduleFaresModel().getChildFare());
        int adultFare = Integer.parseInt(schedulesDepartureSelected.getScheduleFaresModel().getAdultFare());
        int infantTotal = 0;
        int childTotal = 0;
        int adultTotal = 0;

        // Adult count is men plus women. For example, an adult fare of 150000 with 1 man and 1
        // woman gives 300000, shown as "Rp 300.000".
        mBinding.adultFareInfoLabelDeparture.setText(String.valueOf(ManPassengerCount + WomanPassengerCount));
        adultTotal = adultFare * (ManPassengerCount + WomanPassengerCount);
        mBinding.adultFareTotalDeparture.setText("Rp "+NumberFormat.getNumberInstance(locale).format(adultTotal));

        // The child and infant rows are made visible only when their count is positive; otherwise
        // their totals stay 0 and drop out of the grand total. Nothing here hides a row again, and
        // the counts stay fixed while this screen is open.
        if (ChildPassengerCount > 0) {
            mBinding.childFareLayoutDeparture.setVisibility(View.VISIBLE);
            mBinding.childFareInfoLabelDeparture.setText(String.valueOf(ChildPassengerCount));
            childTotal = childFare * ChildPassengerCount;
            mBinding.childFareTotalDeparture.setText("Rp " + NumberFormat.getNumberInstance(locale).format(childTotal));
        }

        if (BabyPassengerCount > 0) {
            mBinding.infantFareLayoutDeparture.setVisibility(View.VISIBLE);
            mBinding.infantFareInfoLabelDeparture.setText(String.valueOf(BabyPassengerCount));
            infantTotal = infantFare * BabyPassengerCount;
            mBinding.infantFareTotalDeparture.setText("Rp "+NumberFormat.getNumberInstance(locale).format(infantTotal));
        }
        // Grand total of the three parts; for example 300000 for adults plus 1 child at 100000 and
        // no infants gives "Rp 400.000".
        mBinding.totalFareInfoDeparture.setText("Rp "+NumberFormat.getNumberInstance(locale).format(adultTotal + childTotal + infantTotal));
    }

    /**
     * Return-leg counterpart of settingFareDeparture, reading the return schedule's current fare
     * and writing the arrival views, with the same class texts and totals.
     */
    private void settingFareArrival() {
        mBinding.classInfoArrival.setText(schedulesArrivalSelected.getScheduleFaresModel().getClass_());

        mBinding.classDescriptionArrival.setVisibility(View.VISIBLE);

        if (schedulesArrivalSelected.getScheduleFaresModel().getClass_().equals("1A")) {
            mBinding.classDescriptionArrival.setText("Kelas 1A adalah Kelas 1 dengan 1 kamar untuk 2 orang");
        } else if (schedulesArrivalSelected.getScheduleFaresModel().getClass_().equals("1B")) {
            mBinding.classDescriptionArrival.setText("Kelas 1B adalah Kelas 2 dengan 1 kamar untuk 4 orang");
        } else if (schedulesArrivalSelected.getScheduleFaresModel().getClass_().equals("2A")) {
            mBinding.classDescriptionArrival.setText("Kelas 2A adalah Kelas 3 dengan 1 kamar untuk 6 orang");
        } else if (schedulesArrivalSelected.getScheduleFaresModel().getClass_().equals("2B")) {
            mBinding.classDescriptionArrival.setText("Kelas 2B adalah Kelas 4 dengan 1 kamar untuk 8 orang");
        } else if (schedulesArrivalSelected.getScheduleFaresModel().getClass_().equals("EKO")) {
            mBinding.classDescriptionArrival.setText("Kelas EKO adalah Kelas Ekonomi");
        } else if (schedulesArrivalSelected.getScheduleFaresModel().getClass_().equals("EK1")) {
            mBinding.classDescriptionArrival.setText("Kelas EK1 adalah Eks Kelas 1, harga ekonomi dengan fasilitas kelas 1");
        } else if (schedulesArrivalSelected.getScheduleFaresModel().getClass_().equals("EK2")) {
            mBinding.classDescriptionArrival.setText("Kelas EK2 adalah Eks Kelas 2, harga ekonomi dengan fasilitas kelas 2");
        } else if (schedulesArrivalSelected.getScheduleFaresModel().getClass_().equals("EKW")) {
            mBinding.classDescriptionArrival.setText("Kelas EKW adalah Kelas Ekonomi Wisata");
        } else {
            mBinding.classDescriptionArrival.setText("Kelas " + schedulesArrivalSelected.getScheduleFaresModel().getClass_());
        }

        Locale locale = new Locale("in", "ID");
        int infantFare = Integer.parseInt(schedulesArrivalSelected.getScheduleFaresModel().getInfantFare());
        int childFare = Integer.parseInt(schedulesArrivalSelected.getScheduleFaresModel().getChildFare());
        int adultFare = Integer.parseInt(schedulesArrivalSelected.getScheduleFaresModel().getAdultFare());
        int infantTotal = 0;
        int childTotal = 0;
        int adultTotal = 0;

        mBinding.adultFareInfoLabelArrival.setText(String.valueOf(ManPassengerCount + WomanPassengerCount));

        adultTotal = adultFare * (ManPassengerCount + WomanPassengerCount);
        mBinding.adultFareTotalArrival.setText("Rp "+NumberFormat.getNumberInstance(locale).format(adultTotal));

        if (ChildPassengerCount > 0) {
            mBinding.childFareLayoutArrival.setVisibility(View.VISIBLE);
            mBinding.childFareInfoLabelArrival.setText(String.valueOf(ChildPassengerCount));
            childTotal = childFare * ChildPassengerCount;
            mBinding.childFareTotalArrival.setText("Rp "+NumberFormat.getNumberInstance(locale).format(childTotal));
        }

        if (BabyPassengerCount > 0) {
            mBinding.infantFareLayoutArrival.setVisibility(View.VISIBLE);
            mBinding.infantFareInfoLabelArrival.setText(String.valueOf(BabyPassengerCount));
            infantTotal = infantFare  * BabyPassengerCount;
            mBinding.infantFareTotalArrival.setText("Rp "+NumberFormat.getNumberInstance(locale).format(infantTotal));
        }
        mBinding.totalFareInfoArrival.setText("Rp "+NumberFormat.getNumberInstance(locale).format(adultTotal + childTotal + infantTotal));
    }

    /**
     * Runs when a round-trip departure is confirmed. It hides the departure details, totals and
     * check button and shows the loading indicator. After a one-second delay on the current
     * thread's looper, it hides the indicator and reveals the return leg's sections and check
     * button.
     */
    private void swapCheckAvailabilityLayout() {
        mBinding.infoLabelDeparture.setVisibility(View.GONE);
        mBinding.cardViewDetailsDeparture.setVisibility(View.GONE);
        mBinding.infoTotalFareDeparture.setVisibility(View.GONE);
        mBinding.cardViewTotalFareDeparture.setVisibility(View.GONE);

        mBinding.findShipAvailabilityDeparture.setVisibility(View.GONE);

        mBinding.loading.smoothToShow();
        new Handler().postDelayed(() -> {
            mBinding.loading.smoothToHide();

            mBinding.infoLabelArrival.setVisibility(View.VISIBLE);
            mBinding.cardViewDetailsArrival.setVisibility(View.VISIBLE);
            mBinding.infoTotalFareArrival.setVisibility(View.VISIBLE);
            mBinding.cardViewTotalFareArrival.setVisibility(View.VISIBLE);

            mBinding.findShipAvailabilityArrival.setVisibility(View.VISIBLE);

        }, 1000);
    }

    /**
     * Zeroes the clock fields in the default time zone and formats the day as yyyy-MM-dd, the
     * departDate form used in the availability requests.
     */
    private String getDateStringFromLong(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        Date date=cal.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return  sdf.format(date);
    }

    /**
     * Endpoint paths such as time.php and ?action=... are appended directly to this resource
     * string, so its ending must suit both.
     */
    private String base_url() {
        return getResources().getString(R.string.base_url);
    }

    /**
     * First step of the departure check. It shows the loading indicator, scrolls to the bottom and
     * sends a parameterless GET to time.php. The JSON "time" value becomes the token for
     * checkAvailabilityDeparture. The indicator stays on into that second request, and a later
     * callback hides it.
     */
    private void preCheckAvailabilityDeparture() {
        String url = base_url() + "time.php";

        mBinding.loading.smoothToShow();
        scrollDown(mBinding.contentScrollView);

        // The first argument turns off the no-response workaround; 80 and 443 are the HTTP and
        // HTTPS ports.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        RequestParams params = new RequestParams();
        client.get(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseString = null;
                // If decoding fails, the string stays null and the JSON parse below fails too. Any
                // Throwable there is reported through onFailure.
                try {
                    responseString = new String(responseBody, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JSONObject jsonObject = null;
                // A body that is not JSON takes the same toast path as a network error.
                try { jsonObject = new JSONObject(responseString); } catch (Throwable t) {
                    onFailure(statusCode, headers, responseBody, t);
                    return;
                }

                // If the time key is missing, the exception is only printed and no availability
                // request is sent.
                try {
                    String token = jsonObject.getString("time");
                    checkAvailabilityDeparture(token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                mBinding.loading.smoothToHide();
                Toast.makeText(ShipSelectedScheduleSummaryActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Posting defers the scroll until after pending layout, then scrolls to the view's bottom
     * coordinate.
     */
    private void scrollDown(View mScrollView){
        mScrollView.post(() -> mScrollView.scrollTo(0, mScrollView.getBottom()));
    }

    /**
     * Second step of the departure check. It posts the key and timestamp derived from the token,
     * the schedule's port, call and ship identifiers, the chosen day and the current fare's
     * sub-class. It also sends the schedule's access token and the grouped passengers.
     */
    private void checkAvailabilityDeparture(String strToken) {
        String url = base_url() + "?action=get_ship_availability";

        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        RequestParams params = new RequestParams();
        params.put("timestamp", generate_time_stamp(strToken));
        params.put("key", generate_key(strToken));

        params.put("originPort", schedulesDepartureSelected.getOriginPort());
        params.put("originCall", schedulesDepartureSelected.getOriginCall());
        params.put("destinationPort", schedulesDepartureSelected.getDestinationPort());
        params.put("destinationCall", schedulesDepartureSelected.getDestCall());
        params.put("shipNumber", schedulesDepartureSelected.getShipNumber());
        params.put("departDate", getDateStringFromLong(DepartureDateSelected));
        params.put("subClass", schedulesDepartureSelected.getScheduleFaresModel().getSubClass());
        params.put("accessToken", schedulesDepartureSelected.getAccessToken());

        // Pax groups are numbered from 1 with no gaps, and only non-zero categories are sent. For
        // example, 0 men, 2 women, 1 child and 1 baby give pax[1] Adult F 2, pax[2] Child M 1 and
        // pax[3] Infant M 1. Children and infants are always sent as M.
        int counterNumber = 0;
        if (ManPassengerCount > 0) {
            params.put("pax["+ (counterNumber + 1) +"][paxType]", "Adult");
            params.put("pax["+ (counterNumber + 1) +"][paxGender]", "M");
            params.put("pax["+ (counterNumber + 1) +"][paxTotal]", String.valueOf(ManPassengerCount));
            counterNumber++;
        }

        if (WomanPassengerCount > 0) {
            params.put("pax["+ (counterNumber + 1) +"][paxType]", "Adult");
            params.put("pax["+ (counterNumber + 1) +"][paxGender]", "F");
            params.put("pax["+ (counterNumber + 1) +"][paxTotal]", String.valueOf(WomanPassengerCount));
            counterNumber++;
        }

        if (ChildPassengerCount > 0) {
            params.put("pax["+ (counterNumber+1) +"][paxType]", "Child");
            params.put("pax["+ (counterNumber+1) +"][paxGender]", "M");
            params.put("pax["+ (counterNumber+1) +"][paxTotal]", String.valueOf(ChildPassengerCount));
            counterNumber++;
        }

        if (BabyPassengerCount > 0) {
            params.put("pax["+ (counterNumber + 1) +"][paxType]", "Infant");
            params.put("pax["+ (counterNumber + 1) +"][paxGender]", "M");
            params.put("pax["+ (counterNumber + 1) +"][paxTotal]", String.valueOf(BabyPassengerCount));
        }

        // The outer status must be SUCCESS, or the same toast as a network failure appears. After
        // that, the status inside the data object chooses between the confirmation dialog and the
        // error dialog.
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                String responseString = null;
                try {
                    responseString = new String(responseBody, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JSONObject jsonObj = null;
                try { jsonObj = new JSONObject(responseString); } catch (Throwable t) {
                    onFailure(statusCode, headers, responseBody, t);
                    return;
                }

                String responseStatusMessage = null;
                try {
                    // getString throws when status is absent, which leaves the status null. That
                    // sends the response to the failure branch below.
                    if (jsonObj.getString("status") != null) {
                        responseStatusMessage = jsonObj.getString("status");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if ("SUCCESS".equals(responseStatusMessage)) {

                    try {
                        if (jsonObj.getString("data") != null) {

                            JSONObject jsonAPIResponse = jsonObj.getJSONObject("data");

                            if (jsonAPIResponse.getString("status").equals("SUCCESS")) {
                                // The leg phrase is appended to the server text, and every "kamar"
                                // becomes "kamar/seat" before display.
                                String availabilityInfo = jsonAPIResponse.getString("availabilityInfo") + " untuk perjalanan pergi Anda.";

                                // The dialog_justify layout supplies the JustifyTextView with id
                                // description that holds the message.
                                View viewInflated = View.inflate(getBaseContext(), R.layout.dialog_justify, null);
                                JustifyTextView text = viewInflated.findViewById(R.id.description);
                                text.setText(availabilityInfo.replace("kamar", "kamar/seat"));

                                new MaterialStyledDialog.Builder(ShipSelectedScheduleSummaryActivity.this)
                                        .setStyle(Style.HEADER_WITH_ICON)
                                        .setIcon(R.drawable.ic_check_circle_black_24dp)
                                        .setCustomView(viewInflated)
                                        .setHeaderColor(R.color.colorPrimary)
                                        .setCancelable(true)
                                        .setPositiveText("Lanjutkan")
                                        .onPositive((dialog, which) -> {
                                            // On a round trip, confirming reveals the return leg
                                            // for its own check. A one-way trip goes straight to
                                            // room selection.
                                            if (BackAgainSwitchChecked) {
                                                swapCheckAvailabilityLayout();
                                            } else {
                                                goToShipGetRoomActivity();
                                            }

                                            dialog.dismiss();
                                        })
                                        .setNegativeText("Tinjau Kembali")
                                        .onNegative((dialog, which) -> dialog.dismiss())
                                        .build().show();
                            } else {
                                // Both sides are lowercased, so the match ignores case. If
                                // respMessage contains the child-pax phrase, the user is asked to
                                // book the child as an adult with a parent's ID number. Otherwise
                                // the dialog says no room was found.
                                String msgResponse = jsonAPIResponse.getString("respMessage").toLowerCase();
                                String messageAvailable = "booking child pax type in not available";
                                String bahasaMsg = "Kami tidak menemukan ruangan yang tersedia, Anda dapat memilih kelas yang lainnya.";
                                if (msgResponse.contains(messageAvailable.toLowerCase())) {
                                    bahasaMsg = "Saat ini tiket untuk anak tidak tersedia, silahkan ganti penumpang anak menjadi penumpang dewasa dan isi nomor KTP anak dengan nomor KTP orang tua.";
                                }

                                View viewInflated = View.inflate(getBaseContext(), R.layout.dialog_justify, null);
                                JustifyTextView text = viewInflated.findViewById(R.id.description);
                                text.setText(bahasaMsg);

                                new MaterialStyledDialog.Builder(ShipSelectedScheduleSummaryActivity.this)
                                        .setStyle(Style.HEADER_WITH_ICON)
                                        .setIcon(R.drawable.ic_error_outline_black_24dp)
                                        .setCustomView(viewInflated)
                                        .setHeaderColor(R.color.yellow)
                                        .setCancelable(true)
                                        .setPositiveText("Kembali")
                                        .onPositive((dialog, which) -> dialog.dismiss())
                                        .build().show();
                            }
                            // The indicator is hidden here only after one of the two dialogs has
                            // been built.
                            mBinding.loading.smoothToHide();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // JSON errors inside the data handling are only logged, and no dialog is
                        // shown.
                        Log.d("error", e.getMessage());
                    }
                } else {
                    onFailure(statusCode, headers, responseBody, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                mBinding.loading.smoothToHide();
                Toast.makeText(ShipSelectedScheduleSummaryActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Return-leg counterpart of preCheckAvailabilityDeparture; fetches the same time token and
     * hands it to checkAvailabilityArrival.
     */
    private void preCheckAvailabilityArrival() {
        String url = base_url() + "time.php";

        mBinding.loading.smoothToShow();
        scrollDown(mBinding.contentScrollView);

        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        RequestParams params = new RequestParams();
        client.get(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseString = null;
                try {
                    responseString = new String(responseBody, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JSONObject jsonObject = null;
                try { jsonObject = new JSONObject(responseString); } catch (Throwable t) {
                    onFailure(statusCode, headers, responseBody, t);
                    return;
                }

                try {
                    String token = jsonObject.getString("time");
                    checkAvailabilityArrival(token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                mBinding.loading.smoothToHide();
                Toast.makeText(ShipSelectedScheduleSummaryActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same request as the departure check, but built from the return schedule, with
     * ArrivalDateSelected sent as departDate and the same pax numbering.
     */
    private void checkAvailabilityArrival(String strToken) {
        String url = base_url() + "?action=get_ship_availability";

        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        RequestParams params = new RequestParams();

        params.put("timestamp", generate_time_stamp(strToken));
        params.put("key", generate_key(strToken));

        params.put("originPort", schedulesArrivalSelected.getOriginPort());
        params.put("originCall", schedulesArrivalSelected.getOriginCall());
        params.put("destinationPort", schedulesArrivalSelected.getDestinationPort());
        params.put("destinationCall", schedulesArrivalSelected.getDestCall());
        params.put("shipNumber", schedulesArrivalSelected.getShipNumber());
        params.put("departDate", getDateStringFromLong(ArrivalDateSelected));
        params.put("subClass", schedulesArrivalSelected.getScheduleFaresModel().getSubClass());
        params.put("accessToken", schedulesArrivalSelected.getAccessToken());

        int counterNumber = 0;
        if (ManPassengerCount > 0) {
            params.put("pax["+ (counterNumber + 1) +"][paxType]", "Adult");
            params.put("pax["+ (counterNumber + 1) +"][paxGender]", "M");
            params.put("pax["+ (counterNumber + 1) +"][paxTotal]", String.valueOf(ManPassengerCount));
            counterNumber++;
        }

        if (WomanPassengerCount > 0) {
            params.put("pax["+ (counterNumber + 1) +"][paxType]", "Adult");
            params.put("pax["+ (counterNumber + 1) +"][paxGender]", "F");
            params.put("pax["+ (counterNumber + 1) +"][paxTotal]", String.valueOf(WomanPassengerCount));
            counterNumber++;
        }

        if (ChildPassengerCount > 0) {
            params.put("pax["+ (counterNumber+1) +"][paxType]", "Child");
            params.put("pax["+ (counterNumber+1) +"][paxGender]", "M");
            params.put("pax["+ (counterNumber+1) +"][paxTotal]", String.valueOf(ChildPassengerCount));
            counterNumber++;
        }

        if (BabyPassengerCount > 0) {
            params.put("pax["+ (counterNumber + 1) +"][paxType]", "Infant");
            params.put("pax["+ (counterNumber + 1) +"][paxGender]", "M");
            params.put("pax["+ (counterNumber + 1) +"][paxTotal]", String.valueOf(BabyPassengerCount));
        }

        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                String responseString = null;
                try {
                    responseString = new String(responseBody, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JSONObject jsonObj = null;
                try { jsonObj = new JSONObject(responseString); } catch (Throwable t) {
                    onFailure(statusCode, headers, responseBody, t);
                    return;
                }

                String responseStatusMessage = null;
                try {
                    if (jsonObj.getString("status") != null) {
                        responseStatusMessage = jsonObj.getString("status");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if ("SUCCESS".equals(responseStatusMessage)) {

                    try {
                        if (jsonObj.getString("data") != null) {

                            JSONObject jsonAPIResponse = jsonObj.getJSONObject("data");

                            if (jsonAPIResponse.getString("status").equals("SUCCESS")) {
                                String availabilityInfo = jsonAPIResponse.getString("availabilityInfo") + " untuk perjalanan pulang Anda.";

                                View viewInflated = View.inflate(getBaseContext(), R.layout.dialog_justify, null);
                                JustifyTextView text = viewInflated.findViewById(R.id.description);
                                text.setText(availabilityInfo.replace("kamar", "kamar/seat"));

                                new MaterialStyledDialog.Builder(ShipSelectedScheduleSummaryActivity.this)
                                        .setStyle(Style.HEADER_WITH_ICON)
                                        .setIcon(R.drawable.ic_check_circle_black_24dp)
                                        .setCustomView(viewInflated)
                                        .setHeaderColor(R.color.colorPrimary)
                                        .setCancelable(true)
                                        .setPositiveText("Lanjutkan")
                                        .onPositive((dialog, which) -> {
                                            // The departure leg was confirmed before this section
                                            // became visible, so confirming here always proceeds
                                            // to room selection.
                                            goToShipGetRoomActivity();
                                            dialog.dismiss();
                                        })
                                        .setNegativeText("Tinjau Kembali")
                                        .onNegative((dialog, which) -> dialog.dismiss())
                                        .build().show();
                            } else {
                                String msgResponse = jsonAPIResponse.getString("respMessage").toLowerCase();
                                String messageAvailable = "booking child pax type in not available";
                                String bahasaMsg = "Kami tidak menemukan ruangan yang tersedia, Anda dapat memilih kelas yang lainnya.";
                                if (msgResponse.contains(messageAvailable.toLowerCase())) {
                                    bahasaMsg = "Saat ini tiket untuk anak tidak tersedia, silahkan ganti penumpang anak menjadi penumpang dewasa dan isi nomor KTP anak dengan nomor KTP orang tua.";
                                }

                                View viewInflated = View.inflate(getBaseContext(), R.layout.dialog_justify, null);
                                JustifyTextView text = viewInflated.findViewById(R.id.description);
                                text.setText(bahasaMsg);

                                new MaterialStyledDialog.Builder(ShipSelectedScheduleSummaryActivity.this)
                                        .setStyle(Style.HEADER_WITH_ICON)
                                        .setIcon(R.drawable.ic_error_outline_black_24dp)
                                        .setCustomView(viewInflated)
                                        .setHeaderColor(R.color.yellow)
                                        .setCancelable(true)
                                        .setPositiveText("Kembali")
                                        .onPositive((dialog, which) -> dialog.dismiss())
                                        .build().show();
                            }
                            mBinding.loading.smoothToHide();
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
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                mBinding.loading.smoothToHide();
                Toast.makeText(ShipSelectedScheduleSummaryActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Midnight at the start of tomorrow in local time. Calendar.add rolls the month and year, so
     * the last day of a month moves to the first of the next.
     */
    private long getTomorrowTimeInMillis() {
        Calendar calComp = Calendar.getInstance();
        calComp.add(Calendar.DATE, 1);
        calComp.set(Calendar.HOUR_OF_DAY, 0);
        calComp.set(Calendar.MINUTE, 0);
        calComp.set(Calendar.SECOND, 0);
        calComp.set(Calendar.MILLISECOND, 0);
        return calComp.getTimeInMillis();
    }

    /**
     * Midnight three days from today, used as the default return date.
     */
    private long getTreeDayAfterTodayTimeInMillis() {
        Calendar calComp = Calendar.getInstance();
        calComp.add(Calendar.DATE, 3);
        calComp.set(Calendar.HOUR_OF_DAY, 0);
        calComp.set(Calendar.MINUTE, 0);
        calComp.set(Calendar.SECOND, 0);
        calComp.set(Calendar.MILLISECOND, 0);
        return calComp.getTimeInMillis();
    }

    /**
     * Back opens the schedule search screen and finishes this one, with a fade transition.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getBaseContext(), ShipCheckScheduleActivity.class));

        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Dispatches by view id. A class-change case needs its menu built first, which the layout
     * methods do before registering the listeners.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.class_info_change_button_departure:
                powerMenuClassDeparture.showAsDropDown(view);
                break;
            case R.id.class_info_change_button_arrival:
                powerMenuClassArrival.showAsDropDown(view);
                break;
            case R.id.find_ship_availability_departure:
                preCheckAvailabilityDeparture();
                break;
            case R.id.find_ship_availability_arrival:
                preCheckAvailabilityArrival();
                break;
        }
    }

    /**
     * The up arrow behaves like back. Every item returns true, so all menu selections are consumed
     * here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * First part of the outer hash input in generate_key.
     */
    private String key_salt_security() {
        return getResources().getString(R.string.key_salt_security);
    }

    /**
     * Returns the travel time in days and hours only, with "h" and "jam" suffixes. For example, a
     * gap of 26 hours 30 minutes gives days 1 and hours 2, so "1h 2jam ". Zero units are left out,
     * so a gap under one hour yields an empty string. Each part ends with a space.
     */
    private String getDiffrentTwoTimes(String depart, String arrive) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date d1 = format.parse(depart.replace("T", " "));
        Date d2 = format.parse(arrive.replace("T", " "));

        long diff = d2.getTime() - d1.getTime();
        long seconds = diff / 1000 % 60;
        long minutes = diff / (60 * 1000) % 60;
        long hours = diff / (60 * 60 * 1000) % 24;
        long days = diff / (24 * 60 * 60 * 1000);

        String returnString = "";
        if (days != 0) { returnString += days + "h "; }
        if (hours != 0) { returnString += hours + "jam "; }

        return returnString;
    }

    /**
     * Passes the schedules, with the fares chosen in the class menus, to ShipGetRoomActivity. The
     * return schedule is added only for round trips. This activity is not finished, so it stays on
     * the back stack.
     */
    private void goToShipGetRoomActivity() {
        Intent intent = new Intent(this, ShipGetRoomActivity.class);

        intent.putExtra("SCHEDULES_DEPARTURE_SELECTED", schedulesDepartureSelected);
        if (BackAgainSwitchChecked) {
            intent.putExtra("SCHEDULES_ARRIVAL_SELECTED", schedulesArrivalSelected);
        }

        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

}
