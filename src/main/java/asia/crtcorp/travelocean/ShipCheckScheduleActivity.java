/*
 * Searches ship schedules for a chosen route and lets the user pick an outbound trip and, on a
 * round trip, a return trip before the booking summary opens. onCreate loads the search inputs
 * from shared preferences. Each search first fetches a server time, then posts a keyed,
 * time-stamped request covering a 30-day window. The JSON reply becomes SchedulesModel lists that
 * are bound to two RecyclerViews. An outbound pick either opens the summary at once or starts the
 * return search with the ports swapped, while the selected models, date fields and transit flag
 * are shared by the callbacks and tap handlers.
 */
package asia.crtcorp.travelocean;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import asia.crtcorp.travelocean.adapter.ShipScheduleAdapter;
import asia.crtcorp.travelocean.models.ScheduleFaresModel;
import asia.crtcorp.travelocean.models.SchedulesModel;

import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.himanshurawat.hasher.HashType;
import com.himanshurawat.hasher.Hasher;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;
import com.wang.avi.AVLoadingIndicatorView;

import github.nisrulz.recyclerviewhelper.RVHItemClickListener;

import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.biubiubiu.justifytext.library.JustifyTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener only for the change button, which leads from the return view back to
 * the outbound list. The two schedule lists react to taps through touch listeners added in the
 * set_..._data methods instead.
 */
public class ShipCheckScheduleActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Outbound schedules from the latest departure reply, replaced on every fetch. The outbound
     * tap handler indexes this list by adapter position, so it must be the list the adapter shows.
     */
    private ArrayList<SchedulesModel> schedulesDeparture;
    /**
     * Return schedules from the latest return reply. Indexed the same way by the return tap
     * handler.
     */
    private ArrayList<SchedulesModel> schedulesArrival;

    /**
     * Rebuilt once per schedule inside the parse loops, and each model keeps a reference to its
     * own list. After a parse, these fields hold only the fares of the last schedule that was
     * processed.
     */
    private ArrayList<ScheduleFaresModel> scheduleDepatureFares;
    private ArrayList<ScheduleFaresModel> scheduleArrivalFares;

    /**
     * Shared by both lists. It points at whichever adapter set_ship_schadule_departure_data or
     * set_ship_schadule_arrival_data created last.
     */
    private ShipScheduleAdapter shipScheduleAdapter;

    private RecyclerView departure_recycler_view;
    private RecyclerView arrival_recycler_view;
    private LinearLayout departure_schedule_seleced_layout;
    /**
     * Drives the outbound-summary panel, which starts hidden at the bottom of the screen. It is
     * shown only after an outbound pick on a round trip.
     */
    private SlideUp slideup_departure_schedule_seleced_layout;

    private AVLoadingIndicatorView loading;
    private TextView departure_info;
    private TextView arrival_info;
    private RelativeLayout no_found_departure_schedule;
    private RelativeLayout no_found_arrival_schedule;

    // departure_schedule_seleced_layout
    private TextView depature_selected_route;
    private TextView depature_selected_time;
    private TextView depature_selected_ship_name;
    private TextView depature_selected_adult_fare;
    private TextView depature_selected_child_fare;
    private TextView depature_selected_infant_fare;
    private TextView depature_change_selected_button;

    /**
     * Set by the list taps and passed to the summary activity. The return tap also sends the
     * outbound pick, so the outbound tap must have run first.
     */
    private SchedulesModel schedulesDepartureSelected;
    private SchedulesModel schedulesArrivalSelected;

    /**
     * Search inputs loaded once in onCreate. The return search reuses them with origin and
     * destination swapped.
     */
    private String OriginNameSelected;
    private String OriginPortSelected;
    private String DestinationNameSelected;
    private String DestinationPortSelected;
    /**
     * True means a round trip, and it defaults to true when nothing is stored. On a round trip, an
     * outbound tap leads to the return search instead of the summary.
     */
    private Boolean BackAgainSwitchChecked;
    /**
     * Both dates are epoch milliseconds. ArrivalDateSelected is the return date, and the
     * date-change dialog can move it forward.
     */
    private Long DepartureDateSelected;
    private Long ArrivalDateSelected;
    private int ManPassengerCount;
    private int WomanPassengerCount;
    private int ChildPassengerCount;
    private int BabyPassengerCount;
    private Boolean PassengerIsFamily;

    private Button findShipTicketButton;

    /**
     * Sum of the four passenger counts. It is shown in the action bar subtitle as the number of
     * people.
     */
    private int PeoplePassngerCount;

    /**
     * Read only while parsing outbound results. The return parse keeps every schedule that has
     * fares, whatever this flag says.
     */
    private Boolean show_transit = true;

    /**
     * Server root read from a string resource. The time and schedule endpoints are built by
     * appending to it.
     */
    private String base_url() {
        return getResources().getString(R.string.base_url);
    }
    /**
     * Salt read from resources and prepended to the outer hash input in generate_key.
     */
    private String key_salt_security() {
        return getResources().getString(R.string.key_salt_security);
    }

    /**
     * Turns the ISO 'T' into a space and parses the text with the default time zone. For example,
     * 'yyyy-MM-ddTHH:mm:ss' text becomes epoch milliseconds. SimpleDateFormat.parse ignores
     * trailing text such as fractional seconds, but text with no seconds field throws
     * ParseException.
     */
    private Long convertStringToTimeInMillis(String date) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateDate = formatter.parse(date.replace("T", " "));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateDate);

        Long timeInMillis = calendar.getTimeInMillis();
        return timeInMillis;
    }

    /**
     * Gives the day, the full month name and the year in the device locale. The date-change dialog
     * message uses it.
     */
    private String convertTimeInMillisToDateStringPretyFormat(long TimeInMillis) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeInMillis);
        String date_selected = DateFormat.format("dd MMMM yyyy", calendar).toString();
        return date_selected;
    }

    /**
     * Same pattern as the method above; the action bar subtitles use this one.
     */
    private String convertTimeInMillisToString(long TimeInMillis) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeInMillis);
        String date_selected = DateFormat.format("dd MMMM yyyy", calendar).toString();
        return date_selected;
    }

    /**
     * Gives a yyyy-MM-dd date in the default time zone.
     */
    private String convertTimeInMillisToDateStringOtherFormat(long TimeInMillis) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeInMillis);
        String date_selected = DateFormat.format("yyyy-MM-dd", calendar).toString();
        return date_selected;
    }

    /**
     * Midnight at the start of tomorrow, local time. onCreate uses it as the default outbound date
     * when none is stored.
     */
    private long getTomorrowTimeInMillis() {

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long TomorrowTimeInMillis = calendar.getTimeInMillis();

        return TomorrowTimeInMillis;
    }

    /**
     * Adds one day, then clears the time. Any moment on a day therefore maps to the midnight that
     * opens the next day; for example, an arrival at 22:40 gives 00:00 of the following day.
     */
    private long getTomorrowFromDate(long timeInmillis) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInmillis);
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long TomorrowTimeInMillis = calendar.getTimeInMillis();

        return TomorrowTimeInMillis;
    }

    /**
     * Adds exactly 30 days, not a calendar month, and truncates to midnight. For example, a value
     * at 14:25 becomes 00:00 thirty days later. The result is the end date of each search window.
     */
    private long getOneMonthFromDate(long timeInmillis) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInmillis);
        calendar.add(Calendar.DAY_OF_YEAR, 30);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long OneMonthFromDate = calendar.getTimeInMillis();

        return OneMonthFromDate;
    }

    /**
     * Adds 14 days and truncates to local midnight.
     */
    private long getTwoWeeksFromDate(long timeInmillis) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInmillis);
        calendar.add(Calendar.DAY_OF_YEAR, 14);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long twoWeeksFromDate = calendar.getTimeInMillis();

        return twoWeeksFromDate;
    }

    /**
     * Midnight three days from today. onCreate uses it as the default return date when none is
     * stored.
     */
    private long getTreeDayAfterTodayTimeInMillis() {

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 3);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long treeDayAfterTodayTimeInMillis = calendar.getTimeInMillis();

        return treeDayAfterTodayTimeInMillis;
    }

    /**
     * Builds the request key by nesting MD5 hashes of the server time t. With h = MD5, the result
     * is h(salt + h(t + h(h(t) + t)) + h(h(t))). Changing the time, the salt or the order of any
     * term gives a different key.
     */
    private String generate_key(String enc){

        String Response = Hasher.Companion.hash(
                key_salt_security() +
                Hasher.Companion.hash(
                        enc +
                        Hasher.Companion.hash(
                                Hasher.Companion.hash(enc, HashType.MD5) + enc,
                                HashType.MD5
                        ),
                        HashType.MD5
                ) +
                        Hasher.Companion.hash(
                                Hasher.Companion.hash(enc, HashType.MD5),
                                HashType.MD5
                        ),
                HashType.MD5
        );
        return Response;

    }

    /**
     * Base64-encodes the bytes of the server time in the platform charset. With Base64.DEFAULT,
     * the output ends with a newline, and that newline is part of the posted value.
     */
    private String generate_time_stamp(String enc){
        byte[] data = enc.getBytes();
        String base64 = new String(Base64.encode(data, Base64.DEFAULT));
        return base64;

    }

    /**
     * Keeps the part before the first 'T', so a 'yyyy-MM-ddTHH:mm:ss' value yields its date half.
     * Text without a 'T' is returned whole.
     */
    private String getDateFromTimeDateDarmawisataH2hApiData(String timedate){

        String[] date = timedate.split("T");

        return date[0];
    }

    /**
     * Parses the same way as convertStringToTimeInMillis. The result is formatted with a short
     * month name and 24-hour time for the outbound summary panel.
     */
    private String getDateFromTimeDateDarmawisataH2hApiDataToPretty(String timedate) throws ParseException {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateDate = formatter.parse(timedate.replace("T", " "));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateDate);

        return String.valueOf(android.text.format.DateFormat.format("dd MMM yyyy - HH:mm", calendar));
    }

    /**
     * Truncates to local midnight and formats as yyyy-MM-dd, the form sent as departStartDate and
     * departEndDate.
     */
    private String getDateStringFromLong(long date) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date d = cal.getTime();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String s = formatter.format(d);
        return s;
    }

    /**
     * Splits d2 - d1 into days, hours and minutes, each taken modulo the next larger unit, and
     * appends only the nonzero parts with their labels. For example, a gap of 26 h 30 min gives
     * diffDays 1, diffHours 2 and diffMinutes 30, so the result is '1 hari 2 jam 30 menit ' with a
     * trailing space. Seconds are computed but never appended, so a gap under one minute returns
     * an empty string.
     */
    private String getDiffrentTwoTimes(String date1, String date2) throws ParseException {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = formatter.parse(date1.replace("T", " "));
        Date d2 = formatter.parse(date2.replace("T", " "));

        //in milliseconds
        long diff = d2.getTime() - d1.getTime();

        long diffSeconds = diff / 1000 % 60;
        long diffMinutes = diff / (60 * 1000) % 60;
        long diffHours = diff / (60 * 60 * 1000) % 24;
        long diffDays = diff / (24 * 60 * 60 * 1000);

        String now = "";
        if(diffDays!=0) {
            now = now + "" + diffDays + " hari ";
        }
        if(diffHours!=0) {
            now = now + "" + diffHours + " jam ";
        }
        if(diffMinutes!=0) {
            now = now + "" + diffMinutes + " menit ";
        }
        return now;
    }

    /**
     * First step of the outbound search: fetches the server time from time.php and passes it on
     * with the stored ports and departure date. The spinner shown here is hidden by the failure
     * handler or later by the schedule callback.
     */
    private void pre_get_ship_schadule_departure() {

        String url_time_stamp = base_url()+"time.php";
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

        RequestParams params = new RequestParams();

        loading.show();
        client.get(url_time_stamp, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] response) {

                String responseStr = null;
                try {
                    // If decoding fails, responseStr stays null. The JSONObject constructor then
                    // throws, and that routes to onFailure below.
                    responseStr = new String(response, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JSONObject object = null;
                try {
                    object = new JSONObject(responseStr);
                } catch (Throwable t) {
                    // Calling onFailure directly reuses its spinner hide and toast for a malformed
                    // reply. The return stops the rest of this handler.
                    onFailure(statusCode, headers, response, t);
                    return;
                }

                try {
                    // The raw time string is passed on unchanged; get_ship_schadule_derparture
                    // hashes and encodes it.
                    String time_stamp = object.getString("time");
                    get_ship_schadule_derparture(time_stamp, OriginPortSelected, DestinationPortSelected, DepartureDateSelected);
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            // Every network error or unparsable time reply ends here. The spinner hides and a
            // server-unreachable toast appears, with no retry.
            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] errorResponse, Throwable e) {
                loading.hide();
                Toast.makeText(ShipCheckScheduleActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }

        });


    }

    /**
     * Posts the outbound search with the Base64 time, the derived key, the port pair and a date
     * window. A SUCCESS reply becomes schedulesDeparture, which set_ship_schadule_departure_data
     * then binds. Any other status goes to onFailure.
     */
    private void get_ship_schadule_derparture(String time_stamp, String originPort, String destinationPort, long departureDate) {

        String url = base_url()+"?action=get_ship_schedule";
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(60 * 1000);
        RequestParams params = new RequestParams();

        //  key stamp
        String key_stamp_generate = generate_key(time_stamp);

        String timestamp_crypt = generate_time_stamp(time_stamp);

        params.put("timestamp", timestamp_crypt);
        params.put("key", key_stamp_generate);
        params.put("originPort", originPort);
        params.put("destinationPort", destinationPort);
        // The window runs from the departure day to 30 days later, both at midnight. For example,
        // a departure at 09:00 posts its own date and the date thirty days on.
        params.put("departStartDate", getDateStringFromLong(departureDate));
        params.put("departEndDate", getDateStringFromLong(getOneMonthFromDate(departureDate)));

        client.post(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] response) {

                String responseStr = null;
                try {
                    responseStr = new String(response, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JSONObject object = null;
                try {
                    object = new JSONObject(responseStr);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, response, t);
                    return;
                }

                String status = null;

                try {
                    // getString throws when status is absent. In that case status stays null, and
                    // the check below treats the reply as a failure.
                    if (object.getString("status") != null) {
                        status = object.getString("status");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Only the exact string SUCCESS is accepted. Any other status calls onFailure with
                // a null Throwable.
                if ("SUCCESS".equals(status)) {
                    try {

                        if (object.getString("data") != null) {

                            JSONObject data = object.getJSONObject("data");

                            // schedules is read as text and parsed separately, so both an embedded
                            // array and a JSON-encoded array string work. The single accessToken
                            // is copied into every schedule built from this reply.
                            String schedules = data.getString("schedules");
                            String accessToken = data.getString("accessToken");

                            JSONArray jsonArrayschedules = null;


                            try {
                                jsonArrayschedules = new JSONArray(schedules);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // An empty array shows the not-found view in place of the outbound
                            // info.
                            if (jsonArrayschedules.length() == 0) {
                                departure_info.setVisibility(View.GONE);
                                no_found_departure_schedule.setVisibility(View.VISIBLE);
                            } else {

                                // Replaced rather than cleared. The new list reaches the adapter
                                // and the tap handler through the next
                                // set_ship_schadule_departure_data call.
                                schedulesDeparture = new ArrayList<SchedulesModel>();

                                // Counts the schedules that pass the fare and transit filters, so
                                // it can be smaller than the array length.
                                int countSchedules = 0;

                                for (int i = 0; i < jsonArrayschedules.length(); i++) {

                                    JSONObject jsonSchedukes = null;
                                    try {
                                        jsonSchedukes = jsonArrayschedules.getJSONObject(i);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // A missing field in one schedule skips only that schedule,
                                    // and the loop continues with the next one.
                                    try {

                                        String shipNumber = jsonSchedukes.getString("shipNumber");
                                        String shipName = jsonSchedukes.getString("shipName");
                                        String departDateTime = jsonSchedukes.getString("departDateTime");
                                        String arrivalDateTime = jsonSchedukes.getString("arrivalDateTime");
                                        String originCall = jsonSchedukes.getString("originCall");
                                        String destCall = jsonSchedukes.getString("destCall");
                                        String routeInfo = jsonSchedukes.getString("routeInfo");

                                        SchedulesModel schedulesModel = new SchedulesModel();
                                        schedulesModel.setOriginPort(originPort);
                                        schedulesModel.setOriginName(OriginNameSelected);
                                        schedulesModel.setDestinationPort(destinationPort);
                                        schedulesModel.setDestinationName(DestinationNameSelected);
                                        schedulesModel.setShipName(shipName);
                                        schedulesModel.setShipNumber(shipNumber);
                                        schedulesModel.setDepartDateTime(departDateTime);
                                        schedulesModel.setArrivalDateTime(arrivalDateTime);
                                        schedulesModel.setOriginCall(originCall);
                                        schedulesModel.setDestCall(destCall);

                                        // Counts the '-' characters in routeInfo by comparing its
                                        // length before and after removing them. For example,
                                        // 'A-B' gives 1 and 'A-B-C' gives 2.
                                        int routeTimes = routeInfo.length() - routeInfo.replace("-", "").length();
                                        schedulesModel.setRouteInfo(routeInfo);
                                        schedulesModel.setAccessToken(accessToken);

                                        String scheduleFares = jsonSchedukes.getString("scheduleFares");

                                        JSONArray jsonArrayScheduleFares = null;

                                        try {
                                            jsonArrayScheduleFares = new JSONArray(scheduleFares);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        // A new list for each schedule, so every model keeps its
                                        // own fares.
                                        scheduleDepatureFares = new ArrayList<ScheduleFaresModel>();
                                        for (int x = 0; x < jsonArrayScheduleFares.length(); x++) {

                                            JSONObject jsonScheduleFares = null;
                                            try {
                                                jsonScheduleFares = jsonArrayScheduleFares.getJSONObject(x);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            try {

                                                // An entry missing any of these keys is dropped on
                                                // its own; the schedule keeps its other fares.
                                                String classTicket = jsonScheduleFares.getString("class");
                                                String subClass = jsonScheduleFares.getString("subClass");
                                                String adultFare = jsonScheduleFares.getString("adultFare");
                                                String childFare = jsonScheduleFares.getString("childFare");
                                                String infantFare = jsonScheduleFares.getString("infantFare");

                                                ScheduleFaresModel scheduleFaresModel = new ScheduleFaresModel();
                                                scheduleFaresModel.setClass_(classTicket);
                                                scheduleFaresModel.setSubClass(subClass);
                                                scheduleFaresModel.setAdultFare(adultFare);
                                                scheduleFaresModel.setChildFare(childFare);
                                                scheduleFaresModel.setInfantFare(infantFare);

                                                scheduleDepatureFares.add(scheduleFaresModel);

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Log.d("Schedule F. D. Error", e.getMessage());
                                            }

                                        }

                                        // a schedule without fares can be neither shown nor booked
                                        if (scheduleDepatureFares.isEmpty()) continue;
                                        // The last fare entry becomes the default fare that is
                                        // displayed. For example, with three fare entries, index 2
                                        // is chosen.
                                        schedulesModel.setScheduleFaresModel(scheduleDepatureFares.get(scheduleDepatureFares.size() - 1));
                                        schedulesModel.setScheduleFaresModels(scheduleDepatureFares);

                                        // without transit, only direct routes (a single "-") are listed
                                        if (show_transit) {
                                            schedulesDeparture.add(schedulesModel);
                                            countSchedules++;
                                        } else {
                                            if (routeTimes == 1) {
                                                schedulesDeparture.add(schedulesModel);
                                                countSchedules++;
                                            }
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Log.d("Schedule D. Error", e.getMessage());
                                    }

                                }

                                // A reply in which every schedule was filtered out is handled the
                                // same as an empty reply.
                                if (countSchedules==0) {
                                    departure_info.setVisibility(View.GONE);
                                    no_found_departure_schedule.setVisibility(View.VISIBLE);
                                } else {
                                    loading.hide();
                                    set_ship_schadule_departure_data();
                                }

                            }

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("error", e.getMessage());
                    }
                } else {
                    onFailure(statusCode, headers, response, null);
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] errorResponse, Throwable e) {
                loading.hide();
                Toast.makeText(ShipCheckScheduleActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }

        });

    }

    /**
     * Binds schedulesDeparture to the outbound list with a fresh adapter each time. A non-null
     * adapter before binding means this method ran earlier and the touch listener is already
     * attached. Adding the listener only once keeps a transit-filter refetch from stacking
     * listeners that would each handle the same tap. The listener reads the field at tap time, so
     * it always indexes the current list.
     */
    private void set_ship_schadule_departure_data() {
        boolean listenerAdded = departure_recycler_view.getAdapter() != null;
        shipScheduleAdapter = new ShipScheduleAdapter(schedulesDeparture);
        departure_recycler_view.hasFixedSize();
        departure_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        departure_recycler_view.setAdapter(shipScheduleAdapter);

        departure_recycler_view.setVisibility(View.VISIBLE);

        if (!listenerAdded) departure_recycler_view.addOnItemTouchListener(new RVHItemClickListener(this, (view, position) -> {
            // When the detailInfo flag is set, this tap does nothing. The lines after this if
            // always clear the flag, so exactly one tap is skipped each time it is set.
            if(!getSharedPreferences("TIKET24JAM_PREFS", MODE_PRIVATE).getBoolean("detailInfo", false)) {

                schedulesDepartureSelected = schedulesDeparture.get(position);

                SharedPreferences.Editor editor = getSharedPreferences("TIKET24JAM_PREFS", MODE_PRIVATE).edit();

                Long departureTimeInMillis = null;
                Long arrivalTimeInMillis = null;
                try {
                    // The arrival time of the picked outbound trip is needed below to compare it
                    // with the chosen return date.
                    departureTimeInMillis = convertStringToTimeInMillis(schedulesDepartureSelected.getDepartDateTime());
                    arrivalTimeInMillis = convertStringToTimeInMillis(schedulesDepartureSelected.getArrivalDateTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Stores the exact departure moment of the picked trip, overwriting the searched
                // date kept under this key.
                editor.putLong("departureDateSelected", departureTimeInMillis);
                editor.apply();

                // Round trip: this screen stays open. It shows the outbound summary panel and
                // switches the title to the reverse route and the return date before searching for
                // returns.
                if(BackAgainSwitchChecked) {
                    departure_info.setVisibility(View.GONE);
                    arrival_info.setVisibility(View.VISIBLE);
                    departure_recycler_view.setVisibility(View.GONE);
                    slideup_departure_schedule_seleced_layout.show();

                    getSupportActionBar().setTitle(Html.fromHtml("<small>" + DestinationNameSelected + " \u2192 " + OriginNameSelected + "</small>"));
                    getSupportActionBar().setSubtitle(Html.fromHtml("<font color='#ffffff'><small>" + convertTimeInMillisToString(ArrivalDateSelected) + " - "+PeoplePassngerCount+" orang</small></font>"));

                    // The panel shows the outbound route in its original direction, while the
                    // title now shows the return.
                    depature_selected_route.setText(OriginNameSelected + " - " + DestinationNameSelected);

                    String departure_date_time_pretty = null;
                    String arrival_date_time_pretty = null;
                    try {
                        departure_date_time_pretty = getDateFromTimeDateDarmawisataH2hApiDataToPretty(schedulesDepartureSelected.getDepartDateTime());
                        arrival_date_time_pretty = getDateFromTimeDateDarmawisataH2hApiDataToPretty(schedulesDepartureSelected.getArrivalDateTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    depature_selected_time.setText(departure_date_time_pretty + " \u2192 " + arrival_date_time_pretty);
                    depature_selected_ship_name.setText(schedulesDepartureSelected.getShipName());

                    Locale indonesia = new Locale("in","ID");

                    // Uses the default fare chosen in the parse loop, which is the last entry. The
                    // values are parsed as ints and formatted with Indonesian grouping, so 150000
                    // shows as 'Rp 150.000'.
                    int infantFare = Integer.parseInt(schedulesDepartureSelected.getScheduleFaresModel().getInfantFare());
                    int childFare = Integer.parseInt(schedulesDepartureSelected.getScheduleFaresModel().getChildFare());
                    int adultFare = Integer.parseInt(schedulesDepartureSelected.getScheduleFaresModel().getAdultFare());
                    depature_selected_adult_fare.setText("Rp "+ NumberFormat.getNumberInstance(indonesia).format(adultFare));
                    depature_selected_child_fare.setText("Rp "+ NumberFormat.getNumberInstance(indonesia).format(childFare));
                    depature_selected_infant_fare.setText("Rp "+ NumberFormat.getNumberInstance(indonesia).format(infantFare));

                    // The return search runs at once only if the outbound arrival is strictly
                    // before the chosen return date. For example, with a return date at 00:00 of a
                    // day and an arrival at 18:00 that same day, the arrival is later, so the
                    // date-change dialog opens instead.
                    if(arrivalTimeInMillis<ArrivalDateSelected) {
                        pre_get_ship_schadule_arrival();
                    } else {
                        // The message states the outbound arrival date, the return date the user
                        // chose, and the new return date, which is the day after arrival.
                        String description = "Perjalanan pergi Anda akan tiba pada "+convertTimeInMillisToDateStringPretyFormat(arrivalTimeInMillis)+", sedangkan Anda memilih perjalan pulang pada tanggal "+convertTimeInMillisToDateStringPretyFormat(ArrivalDateSelected)+". Sehingga sistem secara otomatis akan mengubah perjalan pulang Anda pada tanggal "+convertTimeInMillisToDateStringPretyFormat(getTomorrowFromDate(arrivalTimeInMillis))+".";

                        // Inflated with a null parent because the dialog supplies its own
                        // container. The lint warning for that is suppressed.
                        @SuppressLint("InflateParams") View dialogView = View.inflate(this.getBaseContext(), R.layout.dialog_justify, null);

                        JustifyTextView descriptionText = dialogView.findViewById(R.id.description);
                        descriptionText.setText(description);

                        // arrivalTimeInMillis is assigned inside a try, so it is not effectively
                        // final. The lambda below needs this copy.
                        Long arrivalTime = arrivalTimeInMillis;
                        // The dialog is not cancelable, so the only way forward is accepting the
                        // new return date.
                        new MaterialStyledDialog.Builder(this)
                                .setStyle(Style.HEADER_WITH_ICON)
                                .setIcon(R.drawable.ic_check_circle_black_24dp)
                                .setTitle("Perubahan Tanggal Pada Perjalanan Pulang")
                                .setCustomView(dialogView)
                                .setHeaderColor(R.color.colorPrimary)
                                .setCancelable(false)
                                .setPositiveText("Saya Mengerti, Lanjutkan")
                                .onPositive((dialog, which) -> {
                                    // Moves the return date to midnight after the outbound
                                    // arrival, saves it and refreshes the subtitle before the
                                    // return search reads it. For example, an arrival at 22:40
                                    // gives 00:00 of the following day.
                                    ArrivalDateSelected = getTomorrowFromDate(arrivalTime);
                                    editor.putLong("arrivalDateSelected", ArrivalDateSelected);
                                    editor.apply();

                                    getSupportActionBar().setSubtitle(Html.fromHtml("<font color='#ffffff'><small>" + convertTimeInMillisToString(ArrivalDateSelected) + " - "+ PeoplePassngerCount +" orang</small></font>"));

                                    dialog.dismiss();

                                    pre_get_ship_schadule_arrival();
                                })
                                .build()
                                .show();
                    }

                } else {
                    // One-way trip: hides the list, shows the spinner and opens the summary with
                    // only the outbound schedule.
                    departure_info.setVisibility(View.GONE);
                    departure_recycler_view.setVisibility(View.GONE);
                    loading.smoothToShow();

                    Intent intent = new Intent(ShipCheckScheduleActivity.this, ShipSelectedScheduleSummaryActivity.class);
                    // Passing the model as an Intent extra requires SchedulesModel to be
                    // Serializable or Parcelable.
                    intent.putExtra("SCHEDULES_DEPARTURE_SELECTED", schedulesDepartureSelected);

                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }


            }
            // Runs on every tap, whether the tap was handled or skipped.
            SharedPreferences.Editor editor = view.getContext().getSharedPreferences("TIKET24JAM_PREFS", MODE_PRIVATE).edit();
            editor.putBoolean("detailInfo", false);
            editor.apply();
        }));
    }

    /**
     * First step of the return search. It fetches the time the same way as the outbound search,
     * but passes destination as origin, origin as destination and the return date, so the results
     * run the other way.
     */
    private void pre_get_ship_schadule_arrival() {

        String url_time_stamp = base_url()+"time.php";
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

        RequestParams params = new RequestParams();

        loading.smoothToShow();
        client.get(url_time_stamp, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] response) {

                String responseStr = null;
                try {
                    responseStr = new String(response, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JSONObject object = null;
                try {
                    object = new JSONObject(responseStr);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, response, t);
                    return;
                }

                try {
                    String time_stamp = object.getString("time");
                    get_ship_schadule_arrival(time_stamp, DestinationPortSelected, OriginPortSelected, ArrivalDateSelected);
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] errorResponse, Throwable e) {
                loading.hide();
                Toast.makeText(ShipCheckScheduleActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }

        });


    }

    /**
     * Same request and parsing as the outbound search. The caller has already swapped the ports,
     * and this method swaps the names when filling each model; departureDate here is the return
     * date. On an empty result it also hides the outbound panel and info, leaving only the
     * not-found view.
     */
    private void get_ship_schadule_arrival(String time_stamp, String originPort, String destinationPort, long departureDate) {

        String url = base_url()+"?action=get_ship_schedule";
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(60 * 1000);
        RequestParams params = new RequestParams();

        //  key stamp
        String key_stamp_generate = generate_key(time_stamp);

        String timestamp_crypt = generate_time_stamp(time_stamp);

        params.put("timestamp", timestamp_crypt);
        params.put("key", key_stamp_generate);
        params.put("originPort", originPort);
        params.put("destinationPort", destinationPort);
        params.put("departStartDate", getDateStringFromLong(departureDate));
        params.put("departEndDate", getDateStringFromLong(getOneMonthFromDate(departureDate)));

        client.post(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] response) {

                String responseStr = null;
                try {
                    responseStr = new String(response, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JSONObject object = null;
                try {
                    object = new JSONObject(responseStr);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, response, t);
                    return;
                }

                String status = null;

                try {
                    if (object.getString("status") != null) {
                        status = object.getString("status");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if ("SUCCESS".equals(status)) {
                    try {

                        if (object.getString("data") != null) {

                            JSONObject data = object.getJSONObject("data");

                            String schedules = data.getString("schedules");
                            String accessToken = data.getString("accessToken");

                            JSONArray jsonArrayschedules = null;


                            try {
                                jsonArrayschedules = new JSONArray(schedules);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (jsonArrayschedules.length() == 0) {
                                departure_info.setVisibility(View.GONE);
                                slideup_departure_schedule_seleced_layout.hide();
                                arrival_info.setVisibility(View.GONE);
                                loading.hide();
                                no_found_arrival_schedule.setVisibility(View.VISIBLE);
                            } else {

                                schedulesArrival = new ArrayList<SchedulesModel>();

                                int countSchedules = 0;

                                for (int i = 0; i < jsonArrayschedules.length(); i++) {

                                    JSONObject jsonSchedukes = null;
                                    try {
                                        jsonSchedukes = jsonArrayschedules.getJSONObject(i);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    try {

                                        String shipNumber = jsonSchedukes.getString("shipNumber");
                                        String shipName = jsonSchedukes.getString("shipName");
                                        String departDateTime = jsonSchedukes.getString("departDateTime");
                                        String arrivalDateTime = jsonSchedukes.getString("arrivalDateTime");
                                        String originCall = jsonSchedukes.getString("originCall");
                                        String destCall = jsonSchedukes.getString("destCall");
                                        String routeInfo = jsonSchedukes.getString("routeInfo");

                                        SchedulesModel schedulesModel = new SchedulesModel();
                                        schedulesModel.setOriginPort(originPort);
                                        // The names are swapped to match the swapped ports passed
                                        // in.
                                        schedulesModel.setOriginName(DestinationNameSelected);
                                        schedulesModel.setDestinationPort(destinationPort);
                                        schedulesModel.setDestinationName(OriginNameSelected);
                                        schedulesModel.setShipName(shipName);
                                        schedulesModel.setShipNumber(shipNumber);
                                        schedulesModel.setDepartDateTime(departDateTime);
                                        schedulesModel.setArrivalDateTime(arrivalDateTime);
                                        schedulesModel.setOriginCall(originCall);
                                        schedulesModel.setDestCall(destCall);

                                        schedulesModel.setRouteInfo(routeInfo);
                                        schedulesModel.setAccessToken(accessToken);

                                        String scheduleFares = jsonSchedukes.getString("scheduleFares");

                                        JSONArray jsonArrayScheduleFares = null;

                                        try {
                                            jsonArrayScheduleFares = new JSONArray(scheduleFares);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        scheduleArrivalFares = new ArrayList<ScheduleFaresModel>();

                                        for (int x = 0; x < jsonArrayScheduleFares.length(); x++) {

                                            JSONObject jsonScheduleFares = null;
                                            try {
                                                jsonScheduleFares = jsonArrayScheduleFares.getJSONObject(x);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            try {

                                                String classTicket = jsonScheduleFares.getString("class");
                                                String subClass = jsonScheduleFares.getString("subClass");
                                                String adultFare = jsonScheduleFares.getString("adultFare");
                                                String childFare = jsonScheduleFares.getString("childFare");
                                                String infantFare = jsonScheduleFares.getString("infantFare");

                                                ScheduleFaresModel scheduleFaresModel = new ScheduleFaresModel();
                                                scheduleFaresModel.setClass_(classTicket);
                                                scheduleFaresModel.setSubClass(subClass);
                                                scheduleFaresModel.setAdultFare(adultFare);
                                                scheduleFaresModel.setChildFare(childFare);
                                                scheduleFaresModel.setInfantFare(infantFare);

                                                scheduleArrivalFares.add(scheduleFaresModel);

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Log.d("Schedule F. D. Error", e.getMessage());
                                            }

                                        }

                                        // a schedule without fares can be neither shown nor booked
                                        if (scheduleArrivalFares.isEmpty()) continue;
                                        // Same default as the outbound search: the last fare
                                        // entry.
                                        schedulesModel.setScheduleFaresModel(scheduleArrivalFares.get(scheduleArrivalFares.size() - 1));
                                        schedulesModel.setScheduleFaresModels(scheduleArrivalFares);

                                        // Keeps every schedule that has at least one fare;
                                        // show_transit is not checked here.
                                        schedulesArrival.add(schedulesModel);
                                        countSchedules++;

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Log.d("Schedule D. Error", e.getMessage());
                                    }

                                }

                                if (countSchedules==0) {
                                    departure_info.setVisibility(View.GONE);
                                    slideup_departure_schedule_seleced_layout.hide();
                                    arrival_info.setVisibility(View.GONE);
                                    loading.hide();
                                    no_found_arrival_schedule.setVisibility(View.VISIBLE);
                                } else {
                                    loading.hide();
                                    set_ship_schadule_arrival_data();
                                }

                            }

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("error", e.getMessage());
                    }
                } else {
                    onFailure(statusCode, headers, response, null);
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] errorResponse, Throwable e) {
                loading.hide();
                Toast.makeText(ShipCheckScheduleActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }

        });

    }

    /**
     * Mirror of the outbound binder for schedulesArrival, with the same one-time listener guard
     * and the same detailInfo skip rule.
     */
    private void set_ship_schadule_arrival_data() {
        boolean listenerAdded = arrival_recycler_view.getAdapter() != null;
        shipScheduleAdapter = new ShipScheduleAdapter(schedulesArrival);
        arrival_recycler_view.hasFixedSize();
        arrival_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        arrival_recycler_view.setAdapter(shipScheduleAdapter);

        arrival_recycler_view.setVisibility(View.VISIBLE);

        if (!listenerAdded) arrival_recycler_view.addOnItemTouchListener(new RVHItemClickListener(this, (view, position) -> {
            if(!getSharedPreferences("TIKET24JAM_PREFS", MODE_PRIVATE).getBoolean("detailInfo", false)) {

                schedulesArrivalSelected = schedulesArrival.get(position);

                SharedPreferences.Editor editor = getSharedPreferences("TIKET24JAM_PREFS", MODE_PRIVATE).edit();

                Long arrivalTimeInMillis = null;
                try {
                    // Saves the departure moment of the return trip under arrivalDateSelected.
                    // That key therefore holds the time the return leaves.
                    arrivalTimeInMillis = convertStringToTimeInMillis(schedulesArrivalSelected.getDepartDateTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                editor.putLong("arrivalDateSelected", arrivalTimeInMillis);
                editor.apply();

                departure_info.setVisibility(View.GONE);
                arrival_recycler_view.setVisibility(View.GONE);
                loading.smoothToShow();

                Intent intent = new Intent(ShipCheckScheduleActivity.this, ShipSelectedScheduleSummaryActivity.class);
                // Sends both picks. schedulesDepartureSelected was set by the outbound tap that
                // started this return search.
                intent.putExtra("SCHEDULES_DEPARTURE_SELECTED", schedulesDepartureSelected);
                intent.putExtra("SCHEDULES_ARRIVAL_SELECTED", schedulesArrivalSelected);

                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
            SharedPreferences.Editor editor = view.getContext().getSharedPreferences("TIKET24JAM_PREFS", MODE_PRIVATE).edit();
            editor.putBoolean("detailInfo", false);
            editor.apply();
        }));
    }

    /**
     * Back always starts a new search form and finishes this screen, instead of returning to
     * whatever activity came before.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this.getBaseContext(), ShipMainFormActivity.class));
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Reads the search from shared preferences with defaults: departure tomorrow, return in three
     * days, a round trip and a single man passenger. It then binds the views and starts the
     * outbound search.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ship_check_schedule);

        SharedPreferences shipSearchData = getSharedPreferences("TIKET24JAM_PREFS", MODE_PRIVATE);

        OriginNameSelected = shipSearchData.getString("originNameSelected", null);
        OriginPortSelected = shipSearchData.getString("originPortSelected", null);

        DestinationNameSelected = shipSearchData.getString("destinationNameSelected", null);
        DestinationPortSelected = shipSearchData.getString("destinationPortSelected", null);

        // The default of true means that, with nothing stored, an outbound pick leads to the
        // return search.
        BackAgainSwitchChecked = shipSearchData.getBoolean("backAgainSwitchChecked", true);

        DepartureDateSelected = shipSearchData.getLong("departureDateSelected", getTomorrowTimeInMillis());
        ArrivalDateSelected = shipSearchData.getLong("arrivalDateSelected", getTreeDayAfterTodayTimeInMillis());

        ManPassengerCount = shipSearchData.getInt("manPassengerCount", 1);
        WomanPassengerCount = shipSearchData.getInt("womanPassengerCount", 0);
        ChildPassengerCount = shipSearchData.getInt("childPassengerCount", 0);
        BabyPassengerCount = shipSearchData.getInt("babyPassengerCount", 0);
        PassengerIsFamily = shipSearchData.getBoolean("passengerIsFamily", false);

        // For example, counts of 1, 1, 1 and 0 give a total of 3, shown as '3 orang' in the
        // subtitle.
        PeoplePassngerCount = (ManPassengerCount + WomanPassengerCount + ChildPassengerCount + BabyPassengerCount);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<small>"+OriginNameSelected + " \u2192 " + DestinationNameSelected+"</small>"));
        getSupportActionBar().setSubtitle(Html.fromHtml("<font color='#ffffff'><small>" + convertTimeInMillisToString(DepartureDateSelected) + " - "+PeoplePassngerCount+" orang</small></font>"));
        getSupportActionBar().setElevation(0f);

        departure_recycler_view = findViewById(R.id.departure_recycler_view);
        arrival_recycler_view = findViewById(R.id.arrival_recycler_view);
        departure_schedule_seleced_layout = findViewById(R.id.departure_schedule_seleced_layout);
        // Starts hidden at the bottom of the screen. It is shown on a round-trip outbound pick and
        // hidden by the change button or by an empty return search.
        slideup_departure_schedule_seleced_layout = new SlideUpBuilder(departure_schedule_seleced_layout)
                .withStartState(SlideUp.State.HIDDEN)
                .withStartGravity(Gravity.BOTTOM)
                .build();
        loading = findViewById(R.id.loading);
        departure_info = findViewById(R.id.departure_info);
        arrival_info = findViewById(R.id.arrival_info);
        no_found_departure_schedule = findViewById(R.id.no_found_departure_schedule);
        no_found_arrival_schedule = findViewById(R.id.no_found_arrival_schedule);

        depature_selected_route = findViewById(R.id.depature_selected_route);
        depature_selected_time = findViewById(R.id.depature_selected_time);
        depature_selected_ship_name = findViewById(R.id.depature_selected_ship_name);
        depature_selected_adult_fare = findViewById(R.id.depature_selected_adult_fare);
        depature_selected_child_fare = findViewById(R.id.depature_selected_child_fare);
        depature_selected_infant_fare = findViewById(R.id.depature_selected_infant_fare);
        depature_change_selected_button = findViewById(R.id.depature_change_selected_button);
        depature_change_selected_button.setOnClickListener(this);

        // Must come after the findViewById calls: it shows the loading view at once, and its
        // callbacks use the lists and info views.
        pre_get_ship_schadule_departure();
    }

    /**
     * Handles only the change button. It returns to the outbound list, still filled from the last
     * search, and restores the outbound title. Earlier picks stay in their fields until the next
     * tap overwrites them.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.depature_change_selected_button) {
            arrival_info.setVisibility(View.GONE);
            departure_info.setVisibility(View.VISIBLE);
            departure_recycler_view.setVisibility(View.VISIBLE);
            no_found_arrival_schedule.setVisibility(View.GONE);
            arrival_recycler_view.setVisibility(View.GONE);
            loading.hide();
            slideup_departure_schedule_seleced_layout.hide();

            getSupportActionBar().setTitle(Html.fromHtml("<small>"+OriginNameSelected + " \u2192 " + DestinationNameSelected+"</small>"));
            getSupportActionBar().setSubtitle(Html.fromHtml("<font color='#ffffff'><small>" + convertTimeInMillisToString(DepartureDateSelected) + " - "+PeoplePassngerCount+" orang</small></font>"));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu, this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.filter_menu, menu);
        return true;
    }

    /**
     * Toggling transit flips the flag, relabels the item for the next toggle and reruns the
     * outbound search from the time fetch; the return list is not touched. Every item, known or
     * not, is reported as handled by returning true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar menu items
        switch (item.getItemId()) {
            case R.id.action_transit:
                if(show_transit) {
                    item.setTitle("Tampilkan rute transit");
                    show_transit = false;
                } else {
                    item.setTitle("Sembunyikan rute transit");
                    show_transit = true;
                }
                loading.smoothToShow();
                departure_recycler_view.setVisibility(View.GONE);
                pre_get_ship_schadule_departure();
                return true;
            // The Up arrow follows the same path as Back.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return true;
        }
    }

}
