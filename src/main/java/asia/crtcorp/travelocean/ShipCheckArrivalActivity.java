/*
 * Shows the ship schedules that arrive on a chosen day for a chosen origin and destination.
 * onCreate reads the route and date from the shared preferences file that ShipCheckArrivalFragment
 * fills, titles the toolbar, and starts a two-step request. pre_get_ship_schadule_arrival fetches
 * a server time string, and only then does get_ship_schadule_arrival post the route, the day and a
 * key derived from that time. Schedules whose arrival date matches the chosen day become
 * SchedulesModel rows in schedulesArrival, which set_ship_schadule_arrival_data hands to the
 * RecyclerView. No match shows the empty view, and request or status errors show a toast.
 */
package asia.crtcorp.travelocean;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import asia.crtcorp.travelocean.adapter.ShipArrivalAdapter;
import asia.crtcorp.travelocean.models.SchedulesModel;

import com.himanshurawat.hasher.HashType;
import com.himanshurawat.hasher.Hasher;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.wang.avi.AVLoadingIndicatorView;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShipCheckArrivalActivity extends AppCompatActivity {

    /**
     * Holds only schedules whose arrival day matches ArrivalDateSelected; it is rebuilt on each
     * successful response and read by set_ship_schadule_arrival_data.
     */
    private ArrayList<SchedulesModel> schedulesArrival;
    private RecyclerView arrival_recycler_view;
    private AVLoadingIndicatorView loading;
    private RelativeLayout no_found_arrival_schedule;
    /**
     * Route and date chosen on the search screen, loaded once in onCreate from shared preferences;
     * the names are for display and the ports are sent to the server.
     */
    private String OriginNameSelected;
    private String OriginPortSelected;
    private String DestinationNameSelected;
    private String DestinationPortSelected;
    /**
     * Epoch milliseconds; falls back to local midnight three days ahead when no date was stored.
     */
    private Long ArrivalDateSelected;

    /**
     * Formats a day for the toolbar subtitle with a short month name, in the device's time zone.
     */
    private String convertTimeInMillisToString(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return DateFormat.format("dd MMM yyyy", calendar).toString();
    }


    /**
     * Gives the local yyyy-MM-dd day of a time. The schedule loop compares this with the date part
     * of each arrivalDateTime by plain string equality, so both sides must use this same pattern.
     */
    private String convertTimeInMillisToDateStringOtherFormat(long dateInMilis) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateInMilis);
        return DateFormat.format("yyyy-MM-dd", calendar).toString();
    }
    /**
     * Zeroing the time of day before formatting yields the same yyyy-MM-dd string as the method
     * above for the same input; this is the value sent as departEndDate.
     */
    private String getDateStringFromLong(long timeInLong){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInLong);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateString =simpleDateFormat.format(date);
        return dateString;
    }

    /**
     * Local midnight three days after today, used as the default arrival date; Calendar.add
     * carries DAY_OF_YEAR into the next month or year as needed.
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

    /**
     * Keeps the text before the first 'T' of a date-time value, so "aaaaTbbbb" gives "aaaa"; a
     * value without 'T' is returned whole.
     */
    private String getDateFromTimeDateDarmawisataH2hApiData(String timeDate){
        return timeDate.split("T")[0];
    }

    /**
     * Base64-encodes the server time for the timestamp parameter, using the platform default
     * charset; the DEFAULT flag also appends a line terminator to the output.
     */
    private String generate_time_stamp(String time_stamp) {
        byte[] ts = Base64.encode(time_stamp.getBytes(), Base64.DEFAULT);
        time_stamp = new String(ts);
        return time_stamp;
    }

    /**
     * Salt read from string resources and mixed into generate_key.
     */
    private String key_salt_security() {
        String key_salt_security_from_res = getResources().getString(R.string.key_salt_security);
        return key_salt_security_from_res;
    }

    /**
     * Server root; each request appends its own path or query to it.
     */
    private String base_url() {
        String base_url_from_res = getResources().getString(R.string.base_url);
        return base_url_from_res;
    }

    /**
     * Derives the key from the raw time string t in four MD5 steps: a = MD5(t)+t, b =
     * MD5(t+MD5(a)), c = salt+b+MD5(MD5(t)), key = MD5(c). The same t must reach both this method
     * and generate_time_stamp, so the two parameters describe one time value.
     */
    private String generate_key(String time_stamp) {
        String auth_key = Hasher.Companion.hash(time_stamp, HashType.MD5) + time_stamp;
        auth_key = Hasher.Companion.hash(time_stamp + Hasher.Companion.hash(auth_key, HashType.MD5), HashType.MD5);
        auth_key = key_salt_security() + auth_key + Hasher.Companion.hash(Hasher.Companion.hash(time_stamp, HashType.MD5), HashType.MD5);
        auth_key = Hasher.Companion.hash(auth_key, HashType.MD5);
        return auth_key;
    }

    /**
     * First step of the load: shows the spinner and GETs time.php. The schedule request is sent
     * only from this success handler, seeded with the JSON "time" field.
     */
    private void pre_get_ship_schadule_arrival() {
        String URL = base_url() + "time.php";
        // Loopj client with the no-response exception fix turned off and the standard HTTP and
        // HTTPS ports.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        RequestParams params = new RequestParams();
        loading.smoothToShow();
        client.get(URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String string_response = null;
                try {
                    string_response = new String(response, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JSONObject response_body = null;
                // Any parse error, not only JSONException, is caught and routed to onFailure so
                // the spinner is hidden and a toast is shown.
                try {
                    response_body = new JSONObject(string_response);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, response, t);
                    return;
                }
                try {
                    String time_stamp = response_body.getString("time");
                    get_ship_schadule_arrival(time_stamp, OriginPortSelected, DestinationPortSelected, ArrivalDateSelected);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // Shared exit for transport errors and for parse errors forwarded from onSuccess.
                loading.hide();
                Toast.makeText(ShipCheckArrivalActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Second step: posts the route and day with the auth parameters and a 60-second timeout, then
     * filters and shows the result. The last argument is ArrivalDateSelected, passed in by
     * pre_get_ship_schadule_arrival and sent as departEndDate.
     */
    private void get_ship_schadule_arrival(String time_stamp, String origin_port, String destination_port, long depart_end_date_inMilis) {
        String URL = base_url() + "?action=get_ship_arrival_schedule";
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(60000);
        RequestParams params = new RequestParams();
        // timestamp carries the Base64 form while key is built from the raw string; both come from
        // the same server time.
        params.put("timestamp", generate_time_stamp(time_stamp));
        params.put("key", generate_key(time_stamp));
        params.put("originPort", origin_port);
        params.put("destinationPort", destination_port);
        params.put("departEndDate", getDateStringFromLong(depart_end_date_inMilis));
        client.post(URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String string_response = null;
                try {
                    string_response = new String(response, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JSONObject response_body = null;
                try {
                    response_body = new JSONObject(string_response);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, response, t);
                    return;
                }
                // Only a status of exactly "SUCCESS" continues. A missing status leaves null,
                // which, like any other value, goes to onFailure.
                String status = null;
                try {
                    status = response_body.getString("status") != null ? response_body.getString("status") : null;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("SUCCESS".equals(status)) {
                    try {
                        // data.schedules is read as text and re-parsed as an array; the single
                        // data.accessToken is copied into every row.
                        if (response_body.getString("data") != null) {
                            JSONObject data = response_body.getJSONObject("data");
                            String schedules = data.getString("schedules");
                            String accessToken = data.getString("accessToken");
                            JSONArray schedule_response_body = null;
                            try {
                                schedule_response_body = new JSONArray(schedules);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // An empty array shows the empty view without building the list.
                            if (schedule_response_body.length() == 0) {
                                loading.hide();
                                no_found_arrival_schedule.setVisibility(View.VISIBLE);
                            } else {
                                // A fresh list each time, so rows from an earlier response are
                                // never mixed in.
                                schedulesArrival = new ArrayList<>();
                                int count_item_show = 0;
                                for (int i = 0; i < schedule_response_body.length(); i++) {
                                    JSONObject jsonObject = null;
                                    try {
                                        jsonObject = schedule_response_body.getJSONObject(i);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // A missing field in one item is logged and only that item is
                                    // dropped; the loop goes on.
                                    try {
                                        String shipNumber = jsonObject.getString("shipNumber");
                                        String shipName = jsonObject.getString("shipName");
                                        String departDateTime = jsonObject.getString("departDateTime");
                                        String arrivalDateTime = jsonObject.getString("arrivalDateTime");
                                        String originCall = jsonObject.getString("originCall");
                                        String destCall = jsonObject.getString("destCall");
                                        String routeInfo = jsonObject.getString("routeInfo");

                                        // Keeps only schedules arriving on the chosen day. With
                                        // three items and one arrivalDateTime whose date part
                                        // equals the yyyy-MM-dd of ArrivalDateSelected, the list
                                        // holds one row and count_item_show ends at 1.
                                        String date_arrival = getDateFromTimeDateDarmawisataH2hApiData(arrivalDateTime);
                                        String date_arrival_selected = convertTimeInMillisToDateStringOtherFormat(ArrivalDateSelected);
                                        if (date_arrival.equals(date_arrival_selected)){
                                            SchedulesModel schedulesModel = new SchedulesModel();
                                            // Ports come from the request arguments and names from
                                            // the stored selection, not from the response.
                                            schedulesModel.setOriginPort(origin_port);
                                            schedulesModel.setOriginName(OriginNameSelected);

                                            schedulesModel.setDestinationPort(destination_port);
                                            schedulesModel.setDestinationName(DestinationNameSelected);

                                            schedulesModel.setShipName(shipName);
                                            schedulesModel.setShipNumber(shipNumber);
                                            schedulesModel.setDepartDateTime(departDateTime);
                                            schedulesModel.setArrivalDateTime(arrivalDateTime);
                                            schedulesModel.setOriginCall(originCall);
                                            schedulesModel.setDestCall(destCall);
                                            schedulesModel.setRouteInfo(routeInfo);
                                            schedulesModel.setAccessToken(accessToken);

                                            schedulesArrival.add(schedulesModel);
                                            count_item_show++;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Log.d("Schedule D. Error", e.getMessage());
                                    }

                                }
                                // A non-empty response with no item on the chosen day still ends
                                // in the empty view.
                                if(count_item_show == 0){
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
                    // Any other status is handled like a network failure: spinner hidden, toast
                    // shown.
                    onFailure(statusCode, headers, response, null);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                loading.hide();
                Toast.makeText(ShipCheckArrivalActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Binds schedulesArrival to the list and reveals it; called only when at least one row
     * matched.
     */
    private void set_ship_schadule_arrival_data() {
        ShipArrivalAdapter shipAdapter = new ShipArrivalAdapter(schedulesArrival);
        arrival_recycler_view.hasFixedSize();
        arrival_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        arrival_recycler_view.setAdapter(shipAdapter);
        arrival_recycler_view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ship_check_arrival);
        // Same preference file and keys that ShipCheckArrivalFragment writes. A missing route
        // leaves names and ports null, and a null name is printed as "null" in the subtitle.
        SharedPreferences prefs = getSharedPreferences("TIKET24JAM_PREFS", MODE_PRIVATE);
        OriginNameSelected = prefs.getString("originNameSelectedArrivalCheck", null);
        OriginPortSelected = prefs.getString("originPortSelectedArrivalCheck", null);
        DestinationNameSelected = prefs.getString("destinationNameSelectedArrivalCheck", null);
        DestinationPortSelected = prefs.getString("destinationPortSelectedArrivalCheck", null);
        ArrivalDateSelected = prefs.getLong("arrivalDateSelectedArrivalCheck", getTreeDayAfterTodayTimeInMillis());

        /*Start Toolbar Customize */
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<small>Cek Jadwal Kedatangan</small>"));
        getSupportActionBar().setSubtitle(
                Html.fromHtml("<font color='#ffffff'><small>" +
                        "Tgl " + convertTimeInMillisToString(ArrivalDateSelected) + " \u2022 " + OriginNameSelected + " \u2192 " + DestinationNameSelected + "</small></font>")
        );
        getSupportActionBar().setElevation(0);
        /*End Toolbar Customize */

        arrival_recycler_view = findViewById(R.id.arrival_recycler_view);
        // Views must be bound before the request starts, because pre_get_ship_schadule_arrival
        // shows the spinner at once and its callbacks use these fields.
        loading = findViewById(R.id.loading);
        no_found_arrival_schedule = findViewById(R.id.no_found_arrival_schedule);
        pre_get_ship_schadule_arrival();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts like Back; every item is reported as handled by returning
        // true.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
