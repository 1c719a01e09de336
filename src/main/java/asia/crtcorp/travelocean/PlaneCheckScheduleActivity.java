/*
 * Searches flights for the route, dates and passenger counts saved in shared preferences, lists
 * the results, and hands the chosen departure to the summary screen, together with a chosen return
 * when a round trip was asked for. Each server call first fetches the server time from time.php
 * and signs the request with a key built from that time. The search reply is parsed into
 * LionScheduleModel lists, and itineraries whose legs have no open fare are dropped. Fares are
 * then fetched one row at a time in a chain: each reply updates its schedule, appends one list row
 * and requests the next index until the list ends. Picking a departure opens the summary, or on a
 * round trip shows a panel for it and runs the same chain over the return list.
 */
package asia.crtcorp.travelocean;

import android.content.Context;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import asia.crtcorp.travelocean.adapter.PlaneScheduleAdapter;
import asia.crtcorp.travelocean.models.LionFareModel;
import asia.crtcorp.travelocean.models.LionScheduleConntectionModel;
import asia.crtcorp.travelocean.models.LionScheduleModel;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.himanshurawat.hasher.HashType;
import com.himanshurawat.hasher.Hasher;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;
import com.wang.avi.AVLoadingIndicatorView;

import cz.msebera.android.httpclient.Header;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import github.nisrulz.recyclerviewhelper.RVHItemClickListener;

import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the change-departure button wired in onCreate. All
 * screen state lives in the fields below, which the asynchronous response handlers read and write,
 * so the order in which the callbacks fire decides what the lists hold when a row is tapped.
 */
public class PlaneCheckScheduleActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Row positions in this list match indices in schedulesDeparture, because the fare chain
     * appends rows in index order. The click listener relies on that match.
     */
    private RecyclerView departure_recycler_view;
    private LinearLayout departure_schedule_seleced_layout;
    /**
     * Text views inside the slide-up panel that summarises the chosen departure on a round trip.
     * The tap handler fills the route, dates, name and adult fare ones.
     */
    private TextView depature_selected_route, depature_selected_time, depature_selected_ship_name,
            depature_selected_adult_fare, depature_selected_child_fare, depature_selected_infant_fare,
            depature_change_selected_button;
    private TextView departure_info,arrival_info;
    private RelativeLayout no_found_departure_schedule;
    private Button findPlaneTicketButton;
    private PlaneScheduleAdapter planeScheduleAdapter;
    private AVLoadingIndicatorView loading;
    /**
     * The port codes go into the search request. The names only feed the action bar title and the
     * selected-departure panel.
     */
    private String OriginNameSelected, OriginPortSelected, DestinationPortSelected, DestinationNameSelected;
    private SlideUp slideup_departure_schedule_seleced_layout;
    /**
     * BackAgainSwitchChecked marks a round trip. It adds the return parameters to the search,
     * enables parsing of ret_flight and makes a departure tap lead to the second list. onCreate
     * sets both flags from preferences before any request is made.
     */
    private Boolean BackAgainSwitchChecked, PassengerIsFamily;
    /**
     * Men and women are summed into the adult count for the search. PeoplePassngerCount is the sum
     * of all four counts and is only shown in the subtitle.
     */
    private int ManPassengerCount, WomanPassengerCount, ChildPassengerCount, BabyPassengerCount, PeoplePassngerCount;
    /**
     * Shows how many rows of the current list have had their fares fetched. Its max is set to the
     * list size when a chain starts.
     */
    private RoundCornerProgressBar loading_progress;
    private RecyclerView arrival_recycler_view;
    private RelativeLayout no_found_arrival_schedule;
    /**
     * Itineraries that kept at least one open fare, in server order. Rebuilt on each search
     * response and then updated in place by the fare chain.
     */
    private ArrayList<LionScheduleModel> schedulesDeparture;
    /**
     * Filled only when a round trip is searched and at least one departure kept its fares.
     */
    private ArrayList<LionScheduleModel> schedulesArrival;
    /**
     * Holds the later legs of the itinerary being parsed. It is reassigned for every itinerary, so
     * each schedule keeps a list of only its own legs.
     */
    private ArrayList<LionScheduleConntectionModel> schedulesConnectionDeparture;
    private ArrayList<LionScheduleConntectionModel> schedulesConnectionArrival;
    /**
     * Open fares of the leg being parsed. A new list is assigned for every leg, so each schedule
     * holds the list object of its own leg.
     */
    private ArrayList<LionFareModel> scheduleDepatureFares;
    private ArrayList<LionFareModel> scheduleArrivalFares;
    /**
     * Search dates in epoch milliseconds. They default to local midnight of tomorrow and of three
     * days ahead.
     */
    private Long DepartureDateSelected, ArrivalDateSelected;
    private Boolean show_transit = true;
    /**
     * Set by the list click listeners and passed to the summary screen as intent extras.
     */
    private LionScheduleModel schedulesDepartureSelected;
    private LionScheduleModel schedulesArrivalSelected;
    /**
     * Guards set_plane_schadule_arrival_data so the return fare chain and the return click
     * listener are set up once per activity instance.
     */
    private boolean arrivalClickListenerAdded = false;

    /**
     * Endpoint paths are appended directly to this resource string, with no separator added
     * between them.
     */
    private String base_url() {
        return getResources().getString(R.string.base_url);
    }



    /**
     * Read from resources on each call. generate_key places it at the front of the outermost hash
     * input.
     */
    private String key_salt_security() {
        return getResources().getString(R.string.key_salt_security);
    }

    /**
     * Accepts the server's yyyy-MM-ddTHH:mm:ss form by turning the T into a space first, and reads
     * the result in the device's time zone. A value without the seconds part throws
     * ParseException.
     */
    private Long convertStringToTimeInMillis(String depart) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        depart = depart.replace("T", " ");
        Date date = format.parse(depart);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getTimeInMillis();
    }

    /**
     * Derives the request key from the plain server time t by nesting MD5. With h for MD5 the
     * result is h(salt + h(t + h(h(t) + t)) + h(h(t))). The key is computed from the plain time,
     * while the timestamp parameter carries the Base64 form of that time, so both must come from
     * the same string. Changing the nesting order or the salt changes every key.
     */
    private String generate_key(String timeStamp) {
        return Hasher.Companion.hash(key_salt_security()+Hasher.Companion.hash(timeStamp+Hasher.Companion.hash(Hasher.Companion.hash(timeStamp,HashType.MD5)+timeStamp,HashType.MD5),HashType.MD5)+Hasher.Companion.hash(Hasher.Companion.hash(timeStamp,HashType.MD5),HashType.MD5),HashType.MD5);
    }

    /**
     * Splits the gap between two server times into days, hours and minutes and joins the non-zero
     * parts, each followed by its label and a space. Example: 08:15:00 to 10:40:30 on the same day
     * is 8,730,000 ms, which gives 0 days, 2 hours, 25 minutes and 30 seconds. Seconds are
     * computed but not appended, so the text holds only the hour and minute parts. Equal times
     * give an empty string.
     */
    private String getDiffrentTwoTimes(String timeStampDepart, String timeStampArrival) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        timeStampDepart = timeStampDepart.replace("T", " ");
        timeStampArrival = timeStampArrival.replace("T", " ");
        Date date1 = format.parse(timeStampDepart);
        Date date2 = format.parse(timeStampArrival);
        //milliseconds
        long different = date2.getTime() - date1.getTime();
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;
        // Each division truncates toward zero and the remainder carries what is left to the next
        // smaller unit. If the arrival precedes the departure, the parts come out negative.
        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;
        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;
        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;
        long elapsedSeconds = different / secondsInMilli;
        String result = "";
        if (elapsedDays != 0) {
            result += elapsedDays + " hari ";
        }
        if (elapsedHours != 0) {
            result += elapsedHours + " jam ";
        }
        if (elapsedMinutes != 0) {
            result += elapsedMinutes + " menit ";
        }

        return result;
    }

    /**
     * Returns the text before the first T, for example the date part of a yyyy-MM-ddTHH:mm:ss
     * value. Input with no T comes back whole.
     */
    private String getDateFromTimeDateDarmawisataH2hApiData(String date) {
        String[] splite = date.split("T");
        return splite[0];
    }

    /**
     * Parses like convertStringToTimeInMillis, then formats the result as a two-digit day, a short
     * month name in the device locale, a four-digit year and a 24-hour time after a dash.
     */
    private String getDateFromTimeDateDarmawisataH2hApiDataToPretty(String depart) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        depart = depart.replace("T", " ");
        Date date = format.parse(depart);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return DateFormat.format("dd MMM yyyy - HH:mm", calendar).toString();
    }

    /**
     * Encodes the plain server time as Base64 for the timestamp parameter, using the platform
     * default charset. With the DEFAULT flag, Android's encoder ends its output with a line break,
     * and that break is sent as part of the value.
     */
    private String generate_time_stamp(String plainTimeStamp) {
        byte[] data = Base64.encode(plainTimeStamp.getBytes(), Base64.DEFAULT);
        String timeStamp = new String(data);
        return timeStamp;
    }

    /**
     * Local midnight at the start of tomorrow. onCreate uses it as the default departure date.
     */
    private long getTomorrowTimeInMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Local midnight of the day after the given instant, whatever that instant's time of day.
     */
    private long getTomorrowFromDate(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        calendar.add(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Local midnight three days from today. onCreate uses it as the default return date.
     */
    private long getTreeDayAfterTodayTimeInMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 3);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Adds 30 days rather than one calendar month, then truncates the result to local midnight.
     */
    private long getOneMonthFromDate(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        calendar.add(Calendar.DATE, 30);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Adds 14 days, then truncates the result to local midnight.
     */
    private long getTwoWeeksFromDate(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        calendar.add(Calendar.DATE, 14);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Formats the instant's local date as yyyy-MM-dd for the depart and ret_depart parameters. The
     * time fields are zeroed first, which leaves the date unchanged.
     */
    private String getDateStringFromLong(long timeInMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date date = cal.getTime();
        String formatedDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        return formatedDate;
    }

    /**
     * Long date used in the subtitle and the selected panel: two-digit day, full month name in the
     * device locale, four-digit year.
     */
    private String convertTimeInMillisToString(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return DateFormat.format("dd MMMM yyyy", calendar).toString();
    }

    /**
     * Gives the same text as convertTimeInMillisToString.
     */
    private String convertTimeInMillisToDateStringPretyFormat(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return DateFormat.format("dd MMMM yyyy", calendar).toString();
    }

    /**
     * Formats the local date as yyyy-MM-dd through the platform date formatter.
     */
    private String convertTimeInMillisToDateStringOtherFormat(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return DateFormat.format("yyyy-MM-dd", calendar).toString(); // 2002-10-15
    }

    /**
     * Posts the search and turns its reply into schedulesDeparture and, on a round trip,
     * schedulesArrival. The reply's flight value is an array of itineraries, each an array of
     * legs. Leg 0 fills the LionScheduleModel, and later legs become connection models attached to
     * it. An itinerary is kept only when leg 0 and each later leg that is read have a fare not
     * marked Sold Out. On success the departure list is shown and its fare chain starts. An empty
     * result, a non-SUCCESS status or a failed call ends in not_found_airplane.
     */
    private void get_plane_schadule(String timeStamp, String org, String des, long depart, long returns, String PromoCode) {

        String url = base_url() + "plane.php?action=get_plane_lion_airlines";

        // The arguments are the library's no-response-fix flag (off) and the HTTP and HTTPS ports.
        // The timeout is 60,000 ms.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(60000);

        RequestParams params = new RequestParams();

        // The server receives the Base64 time and a key hashed from the plain time. Both come from
        // the value that time.php returned just before this call.
        String timestamp = generate_time_stamp(timeStamp);
        String key = generate_key(timeStamp);
        params.put("timestamp", timestamp);
        params.put("key", key);

        // pre_get_plane_schadule passes null here.
        params.put("promo_code", PromoCode);

        params.put("org", org);

        params.put("des", des);

        String DepartDate = getDateStringFromLong(depart);
        params.put("depart", DepartDate);

        // Adults are men plus women. For example, 1 man and 2 women send adt=3, while children and
        // infants are sent separately.
        params.put("adt", ManPassengerCount + WomanPassengerCount);
        params.put("chd", ChildPassengerCount);
        params.put("inf", BabyPassengerCount);

        // The return parameters are added only for a round trip. Otherwise the returns date is not
        // sent.
        if (BackAgainSwitchChecked) {
            params.put("return", 1);
            String ReturnDate = getDateStringFromLong(returns);
            params.put("ret_depart", ReturnDate);
        }

        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // The body is decoded as UTF-8 before it is parsed.
                String Response = null;
                try {
                    Response = new String(response, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Log.d("response",Response);
                JSONObject json = null;

                try {
                    // A body that is not valid JSON is handed to onFailure and so ends in the
                    // not-found state.
                    json = new JSONObject(Response);
                } catch (JSONException e) {
                    System.out.println("Json parsing error: " + e.getMessage());
                    onFailure(statusCode, headers, response, e);
                    return;
                } catch (Throwable t) {

                }

                // A missing status leaves null here. That fails the SUCCESS check below and shows
                // the not-found state.
                String status = null;
                try {
                    if (json.getString("status") != null) {
                        status = json.getString("status");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if ("SUCCESS".equals(status)) {

                    try {
                        if (json.getString("data") != null) {

                            // cons, viewstate and char belong to the whole response. Each schedule
                            // gets a copy, and the fare request sends them back.
                            JSONObject dataObject = json.getJSONObject("data");

                            String departuress = dataObject.getString("flight");

                            String cons = dataObject.getString("cons");

                            String viewstate = dataObject.getString("viewstate");

                            String charss = dataObject.getString("char");

                            JSONArray departures = null;
                            try {
                                // The flight value is itself JSON text that holds the itinerary
                                // array.
                                departures = new JSONArray(departuress);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // An empty itinerary array leads to not_found_airplane in the else
                            // branch below.
                            if (departures.length() != 0) {
                                int counterDepartures = 0;
                                // A new list is made per response, so a later response replaces
                                // the results rather than adding to them.
                                schedulesDeparture = new ArrayList<>();

                                for (int departuresi = 0; departuresi < departures.length(); departuresi++) {

                                    JSONArray departureArray = null;
                                    try {
                                        departureArray = departures.getJSONArray(departuresi);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // The itinerary is serialised and parsed again, which yields
                                    // an equal array of leg objects.
                                    String departureObject = departureArray.toString();

                                    JSONArray departureObjectArray = null;
                                    try {
                                        departureObjectArray = new JSONArray(departureObject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }


                                    LionScheduleModel lionScheduleModel = new LionScheduleModel();
                                    // haveFares turns true only when leg 0 has an open fare, and
                                    // any later leg with none resets it to false. isConnection
                                    // marks itineraries that have more than one leg.
                                    Boolean haveFares = false;
                                    Boolean isConnection = false;
                                    // A fresh list per itinerary, so each schedule's connection
                                    // list holds only its own legs.
                                    schedulesConnectionDeparture = new ArrayList<>();
                                    for (int departureObjecti = 0; departureObjecti < departureObjectArray.length(); departureObjecti++) {
                                        JSONObject legObject = null;
                                        try {
                                            legObject = departureObjectArray.getJSONObject(departureObjecti);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            String flight_number = legObject.getString("flight_number");
                                            String airline = legObject.getString("airline");
                                            String org = legObject.getString("org");
                                            String des = legObject.getString("des");
                                            String time_org = legObject.getString("time_org");
                                            String time_des = legObject.getString("time_des");
                                            String transit = legObject.getString("transit");

                                            String normal_price = legObject.getString("normal_price");

                                            JSONArray normal_price_array = null;
                                            try {
                                                // normal_price is JSON text listing the fare classes
                                                // offered on this leg.
                                                normal_price_array = new JSONArray(normal_price);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            int normal_price_counter = 0;
                                            // A new list for every leg. The schedule built from
                                            // leg 0 keeps a reference to this exact list.
                                            scheduleDepatureFares = new ArrayList<>();

                                            for (int normal_price_arrayi = 0; normal_price_arrayi < normal_price_array.length(); normal_price_arrayi++) {

                                                JSONObject normal_price_arrayObject = null;
                                                try {
                                                    normal_price_arrayObject = normal_price_array.getJSONObject(normal_price_arrayi);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                                try {
                                                    String id_value = normal_price_arrayObject.getString("id_value");
                                                    String price = normal_price_arrayObject.getString("price");
                                                    String id = normal_price_arrayObject.getString("id");
                                                    String status_fare = normal_price_arrayObject.getString("status");
                                                    String seat = normal_price_arrayObject.getString("seat");
                                                    String classs = normal_price_arrayObject.getString("class");

                                                    LionFareModel lionFareModel = new LionFareModel();
                                                    lionFareModel.setClass_(classs);
                                                    lionFareModel.setSeat(seat);
                                                    lionFareModel.setId_(id);
                                                    lionFareModel.setPrice(price);
                                                    lionFareModel.setId_value(id_value);
                                                    // Only fares whose status is not exactly Sold Out
                                                    // are counted and kept, in server order, so index 0
                                                    // is the first bookable fare. Example: with the
                                                    // first of three entries marked Sold Out and the
                                                    // other two not, the count is 2 and the second entry
                                                    // becomes the default fare.
                                                    if (!status_fare.equals("Sold Out")){
                                                        normal_price_counter++;
                                                        scheduleDepatureFares.add(lionFareModel);
                                                    }

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    // A fare entry missing a field is skipped, and the
                                                    // leg's remaining fares are still read.
                                                    Log.d("Schedule F. D. Error", e.getMessage());
                                                }

                                            }

                                            LionScheduleConntectionModel lionScheduleConntectionModel = new LionScheduleConntectionModel();

                                            // The first leg defines the row shown in the list. Its
                                            // first open fare becomes normal_price, which the fare
                                            // request later sends as id and id_value.
                                            if (departureObjecti == 0) {
                                                lionScheduleModel.setFlight_number(flight_number);
                                                lionScheduleModel.setAirline(airline);
                                                lionScheduleModel.setOrg(org);
                                                lionScheduleModel.setDes(des);
                                                lionScheduleModel.setTime_org(time_org);
                                                lionScheduleModel.setTime_des(time_des);
                                                lionScheduleModel.setTransit(transit);
                                                lionScheduleModel.setCons(cons);
                                                lionScheduleModel.setViewstate(viewstate);
                                                lionScheduleModel.setChar_(charss);
                                                if (normal_price_counter > 0) {
                                                    lionScheduleModel.setNormal_price(scheduleDepatureFares.get(0));
                                                    lionScheduleModel.setNormal_prices(scheduleDepatureFares);
                                                    haveFares = true;
                                                }
                                            } else {
                                                // Later legs become connection segments. They are
                                                // added to the list even when their fares end up
                                                // dropping the itinerary.
                                                lionScheduleConntectionModel.setFlight_number(flight_number);
                                                lionScheduleConntectionModel.setAirline(airline);
                                                lionScheduleConntectionModel.setOrg(org);
                                                lionScheduleConntectionModel.setDes(des);
                                                lionScheduleConntectionModel.setTime_org(time_org);
                                                lionScheduleConntectionModel.setTime_des(time_des);
                                                lionScheduleConntectionModel.setTransit(transit);
                                                lionScheduleConntectionModel.setCons(cons);
                                                lionScheduleConntectionModel.setViewstate(viewstate);
                                                lionScheduleConntectionModel.setChar_(charss);
                                                schedulesConnectionDeparture.add(lionScheduleConntectionModel);
                                                isConnection = true;
                                                // A later leg's fares are checked only while the
                                                // itinerary still counts as fared. For example, a
                                                // two-leg trip whose second leg is entirely Sold Out
                                                // is dropped.
                                                if (haveFares) {
                                                    if (normal_price_counter > 0) {
                                                        lionScheduleConntectionModel.setNormal_price(scheduleDepatureFares.get(0));
                                                        lionScheduleConntectionModel.setNormal_prices(scheduleDepatureFares);
                                                    } else {
                                                        haveFares = false;
                                                    }
                                                }
                                            }


                                        } catch (JSONException e) {
                                            // A leg missing a field shows the not-found state, yet
                                            // the loop goes on with the next leg and itinerary.
                                            not_found_airplane();
                                        }


                                    }
                                    // Connections are attached only to multi-leg itineraries.
                                    // Single-leg ones get no connection list set.
                                    if (isConnection) {
                                        lionScheduleModel.setLionScheduleConntectionModels(schedulesConnectionDeparture);
                                    }
                                    lionScheduleModel.setIs_connection(isConnection);
                                    // Only itineraries with fares on every checked leg are listed,
                                    // so list positions count kept itineraries, not server
                                    // entries.
                                    if (haveFares) {
                                        schedulesDeparture.add(lionScheduleModel);
                                        counterDepartures += 1;
                                        Log.d("Pesawat" + departuresi, "" + counterDepartures);
                                    }
                                }
                                // Return flights are read only when some departure was kept.
                                // Otherwise the search ends in the not-found state.
                                if (counterDepartures != 0) {

                                    if (BackAgainSwitchChecked) {

                                        // ret_flight has the same shape as flight and is parsed by
                                        // the same rules. It shares this response's cons,
                                        // viewstate and char.
                                        String arrivals = dataObject.getString("ret_flight");

                                        JSONArray arrivalsArray = null;
                                        try {
                                            arrivalsArray = new JSONArray(arrivals);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        // Created before the emptiness check, so an empty return
                                        // result leaves an empty list, and the return screen later
                                        // shows its not-found view.
                                        schedulesArrival = new ArrayList<>();
                                        if (arrivalsArray.length() != 0) {
                                            int counterArrivals = 0;
                                            for (int arrivalsi = 0; arrivalsi < arrivalsArray.length(); arrivalsi++) {

                                                JSONArray arrivalArray = null;
                                                try {
                                                    arrivalArray = arrivalsArray.getJSONArray(arrivalsi);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                                String arrivalObject = arrivalArray.toString();

                                                JSONArray arrivalObjectArray = null;
                                                try {
                                                    arrivalObjectArray = new JSONArray(arrivalObject);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }


                                                LionScheduleModel lionScheduleModel = new LionScheduleModel();
                                                Boolean haveFares = false;
                                                Boolean isConnection = false;
                                                schedulesConnectionArrival = new ArrayList<>();
                                                for (int arrivalObjecti = 0; arrivalObjecti < arrivalObjectArray.length(); arrivalObjecti++) {
                                                    JSONObject legObject = null;
                                                    try {
                                                        legObject = arrivalObjectArray.getJSONObject(arrivalObjecti);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }

                                                    try {
                                                        String flight_number = legObject.getString("flight_number");
                                                        String airline = legObject.getString("airline");
                                                        String org = legObject.getString("org");
                                                        String des = legObject.getString("des");
                                                        String time_org = legObject.getString("time_org");
                                                        String time_des = legObject.getString("time_des");
                                                        String transit = legObject.getString("transit");

                                                        String normal_price = legObject.getString("normal_price");

                                                        JSONArray normal_price_array = null;
                                                        try {
                                                            normal_price_array = new JSONArray(normal_price);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        int normal_price_counter = 0;
                                                        scheduleArrivalFares = new ArrayList<>();

                                                        for (int normal_price_arrayi = 0; normal_price_arrayi < normal_price_array.length(); normal_price_arrayi++) {

                                                            JSONObject normal_price_arrayObject = null;
                                                            try {
                                                                normal_price_arrayObject = normal_price_array.getJSONObject(normal_price_arrayi);
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }

                                                            try {
                                                                String id_value = normal_price_arrayObject.getString("id_value");
                                                                String price = normal_price_arrayObject.getString("price");
                                                                String id = normal_price_arrayObject.getString("id");
                                                                String status_fare = normal_price_arrayObject.getString("status");
                                                                String seat = normal_price_arrayObject.getString("seat");
                                                                String classs = normal_price_arrayObject.getString("class");

                                                                LionFareModel lionFareModel = new LionFareModel();
                                                                lionFareModel.setClass_(classs);
                                                                lionFareModel.setSeat(seat);
                                                                lionFareModel.setId_(id);
                                                                lionFareModel.setPrice(price);
                                                                lionFareModel.setId_value(id_value);
                                                                if (!status_fare.equals("Sold Out")){
                                                                    normal_price_counter++;
                                                                    scheduleArrivalFares.add(lionFareModel);
                                                                }

                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                Log.d("Schedule F. D. Error", e.getMessage());
                                                            }

                                                        }

                                                        LionScheduleConntectionModel lionScheduleConntectionModel = new LionScheduleConntectionModel();

                                                        if (arrivalObjecti == 0) {
                                                            lionScheduleModel.setFlight_number(flight_number);
                                                            lionScheduleModel.setAirline(airline);
                                                            lionScheduleModel.setOrg(org);
                                                            lionScheduleModel.setDes(des);
                                                            lionScheduleModel.setTime_org(time_org);
                                                            lionScheduleModel.setTime_des(time_des);
                                                            lionScheduleModel.setTransit(transit);
                                                            lionScheduleModel.setCons(cons);
                                                            lionScheduleModel.setViewstate(viewstate);
                                                            lionScheduleModel.setChar_(charss);
                                                            if (normal_price_counter > 0) {
                                                                lionScheduleModel.setNormal_price(scheduleArrivalFares.get(0));
                                                                lionScheduleModel.setNormal_prices(scheduleArrivalFares);
                                                                haveFares = true;
                                                            }
                                                        } else {
                                                            lionScheduleConntectionModel.setFlight_number(flight_number);
                                                            lionScheduleConntectionModel.setAirline(airline);
                                                            lionScheduleConntectionModel.setOrg(org);
                                                            lionScheduleConntectionModel.setDes(des);
                                                            lionScheduleConntectionModel.setTime_org(time_org);
                                                            lionScheduleConntectionModel.setTime_des(time_des);
                                                            lionScheduleConntectionModel.setTransit(transit);
                                                            lionScheduleConntectionModel.setCons(cons);
                                                            lionScheduleConntectionModel.setViewstate(viewstate);
                                                            lionScheduleConntectionModel.setChar_(charss);
                                                            schedulesConnectionArrival.add(lionScheduleConntectionModel);
                                                            isConnection = true;
                                                            if (haveFares) {
                                                                if (normal_price_counter > 0) {
                                                                    lionScheduleConntectionModel.setNormal_price(scheduleArrivalFares.get(0));
                                                                    lionScheduleConntectionModel.setNormal_prices(scheduleArrivalFares);
                                                                } else {
                                                                    haveFares = false;
                                                                }
                                                            }
                                                        }


                                                    } catch (JSONException e) {
                                                        not_found_airplane();
                                                    }


                                                }
                                                if (isConnection) {
                                                    lionScheduleModel.setLionScheduleConntectionModels(schedulesConnectionArrival);
                                                }
                                                lionScheduleModel.setIs_connection(isConnection);
                                                if (haveFares) {
                                                    schedulesArrival.add(lionScheduleModel);
                                                    counterArrivals += 1;
                                                    Log.d("Pesawat" + arrivalsi, "" + counterArrivals);
                                                }
                                            }
                                        }
                                        // Departures are shown even when no return flights came back
                                        loading.hide();
                                        set_plane_schadule_departure_data();
                                    } else {
                                        // One-way search: only the departure list is shown.
                                        loading.hide();
                                        set_plane_schadule_departure_data();
                                    }
                                } else {
                                    // Every itinerary in the reply lacked open fares.
                                    not_found_airplane();
                                }
                            } else {
                                // The reply held no itineraries.
                                not_found_airplane();
                            }
                        }

                    } catch (JSONException e) {
                        // A missing data field or key is only logged here, and the loader shown by
                        // pre_get_plane_schadule stays visible.
                        e.printStackTrace();
                        Log.d("error", e.getMessage());
                    }

                } else {
                    // Any status other than SUCCESS, including a missing one, ends here.
                    not_found_airplane();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable t) {
                // The library calls this for network errors, timeouts and non-2xx replies. Each of
                // them ends in the not-found state.
                not_found_airplane();
            }
        });


    }

    /**
     * Fetches the priced fare for the schedule at index, writes it back to that schedule and adds
     * its row. It then asks pre_get_plane_fares_departure for index + 1. The chain ends when index
     * reaches the list size, because this method then does nothing. Rows therefore appear one at a
     * time in list order. The request sends the schedule's chosen fare id and id_value together
     * with the cons, viewstate and char copied from the search.
     */
    private void get_plane_fares_departure(String timeStamp, int index, List<IFlexible> items) {
        // A one-element array, because the anonymous handler can capture only effectively final
        // locals but still has to advance the index.
        int[] planeIndex = new int[1];
        planeIndex[0] = index;

        // Past the end the chain stops without a request. By then the last callback has already
        // hidden the loader and the progress bar.
        if (planeIndex[0] < schedulesDeparture.size()) {
            String url = base_url() + "plane.php?action=get_plane_lion_fare_airlines";

            AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
            client.setTimeout(60000);

            RequestParams params = new RequestParams();

            String timestamp = generate_time_stamp(timeStamp);
            String key = generate_key(timeStamp);
            params.put("timestamp", timestamp);
            params.put("key", key);

            // Fare requests are sent without a promo code and as one-way, with return 0 and empty
            // return ids.
            String promoCode = "";
            params.put("promo_code", promoCode);

            params.put("id", schedulesDeparture.get(planeIndex[0]).getNormal_price().getId_());

            params.put("id_value", schedulesDeparture.get(planeIndex[0]).getNormal_price().getId_value());

            params.put("return", "0");

            params.put("ret_id", "");
            params.put("ret_id_value", "");


            // These state values were copied from the search response onto every schedule.
            params.put("viewstate", schedulesDeparture.get(planeIndex[0]).getViewstate());

            params.put("cons", schedulesDeparture.get(planeIndex[0]).getCons());

            params.put("char", schedulesDeparture.get(planeIndex[0]).getChar_());


            client.post(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    String Response = null;
                    try {
                        Response = new String(response, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    JSONObject json = null;

                    try {
                        json = new JSONObject(Response);
                    } catch (JSONException e) {
                        System.out.println("Json parsing error: " + e.getMessage());
                        onFailure(statusCode, headers, response, e);
                        return;
                    } catch (Throwable t) {

                    }

                    String status = null;
                    try {
                        if (json.getString("status") != null) {
                            status = json.getString("status");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if ("SUCCESS".equals(status)) {

                        try {
                            if (json.getString("data") != null) {

                                JSONObject dataObject = json.getJSONObject("data");

                                // flight is JSON text of an array. Its first object describes the
                                // priced segment.
                                String flight = dataObject.getString("flight");

                                String cons = dataObject.getString("cons");

                                String viewstate = dataObject.getString("viewstate");

                                String charss = dataObject.getString("char");

                                String fare = dataObject.getString("fare");

                                String other = dataObject.getString("other");

                                String total = dataObject.getString("total");

                                String id_value = dataObject.getString("id_value");

                                JSONArray flightArray = null;
                                try {
                                    flightArray = new JSONArray(flight);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                JSONObject flightObject = null;
                                try {
                                    flightObject = flightArray.getJSONObject(0);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                                try {
                                    String airline = flightObject.getString("airline");

                                    String org = flightObject.getString("org");

                                    String des = flightObject.getString("des");

                                    String depart = flightObject.getString("depart");

                                    String flight_number = flightObject.getString("flight_number");

                                    String time_org = flightObject.getString("time_org");

                                    String time_des = flightObject.getString("time_des");

                                    String classs = flightObject.getString("class");

                                    // Builds a new fare holding depart, class, fare, other, total
                                    // and id_value. It replaces normal_price, so the adult fare in
                                    // the panel and the summary screen read total from this
                                    // object.
                                    LionFareModel lionFareModel = new LionFareModel();
                                    lionFareModel.setDepart(depart);
                                    lionFareModel.setClass_(classs);
                                    lionFareModel.setFare(fare);
                                    lionFareModel.setOther(other);
                                    lionFareModel.setTotal(total);
                                    lionFareModel.setId_value(id_value);


                                    // Writes the priced segment's route, flight number and times,
                                    // plus the fresh state values, back onto the same schedule
                                    // object the list holds.
                                    schedulesDeparture.get(planeIndex[0]).setOrg(org);
                                    schedulesDeparture.get(planeIndex[0]).setDes(des);
                                    schedulesDeparture.get(planeIndex[0]).setFlight_number(flight_number);
                                    schedulesDeparture.get(planeIndex[0]).setTime_org(time_org);
                                    schedulesDeparture.get(planeIndex[0]).setTime_des(time_des);
                                    schedulesDeparture.get(planeIndex[0]).setViewstate(viewstate);
                                    schedulesDeparture.get(planeIndex[0]).setCons(cons);
                                    schedulesDeparture.get(planeIndex[0]).setChar_(charss);
                                    schedulesDeparture.get(planeIndex[0]).setNormal_price(lionFareModel);

                                } catch (JSONException e) {
                                    // A missing field shows the not-found state, but the row is
                                    // still added below and the chain continues.
                                    not_found_airplane();
                                }


                                // items is the same list across the whole chain, so each step adds
                                // one row and sets a fresh FlexibleAdapter holding all rows so
                                // far. Example: after the third reply, items holds rows for
                                // indices 0 to 2.
                                items.add(new PlaneScheduleAdapter(schedulesDeparture.get(planeIndex[0])));
                                FlexibleAdapter adapter = new FlexibleAdapter<>(items);
                                departure_recycler_view.setAdapter(adapter);

                                try {
                                    // Waits 500 ms on the thread running this callback before the
                                    // next server-time request, which spaces the calls apart.
                                    TimeUnit.MILLISECONDS.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                // Advanced after the row is added, so the progress set below
                                // counts finished rows.
                                planeIndex[0]++;

                                // Each next step fetches a new server time first, so every fare
                                // request carries a fresh timestamp and key.
                                pre_get_plane_fares_departure(planeIndex[0], items);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("error", e.getMessage());
                        }

                    }

                    // Also reached after a non-SUCCESS reply. In that case the index was not
                    // advanced and no next request was made, so the chain stops at this row.
                    loading_progress.setProgress(planeIndex[0]);

                    // After the last row, for example index 5 of a 5-row list, the bar and the
                    // loader are hidden.
                    if (planeIndex[0] >= schedulesDeparture.size()) {
                        loading_progress.setVisibility(View.GONE);
                        loading.hide();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable t) {
                    // A failed fare call fills the bar to the list size and hides both indicators.
                    // No next step is requested, and rows already added stay.
                    loading_progress.setProgress(schedulesDeparture.size());
                    loading_progress.setVisibility(View.GONE);
                    loading.hide();
                }
            });
        }
    }

    /**
     * Runs the same chain as the departure one over schedulesArrival, filling
     * arrival_recycler_view and continuing through pre_get_plane_fares_arrival. Each return row is
     * also sent with return 0 and empty return ids, so it is priced as a single segment.
     */
    private void get_plane_fares_arrival(String timeStamp, int index, List<IFlexible> items) {
        // A single-element array, so the handler can advance the index it captured.
        int[] arrivalIndex = new int[1];
        arrivalIndex[0] = index;

        // Stops without a request once every return row is done.
        if (arrivalIndex[0] < schedulesArrival.size()) {
            String url = base_url() + "plane.php?action=get_plane_lion_fare_airlines";

            AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
            client.setTimeout(60000);

            RequestParams params = new RequestParams();

            String timestamp = generate_time_stamp(timeStamp);
            String key = generate_key(timeStamp);
            params.put("timestamp", timestamp);
            params.put("key", key);

            String promoCode = "";
            params.put("promo_code", promoCode);

            // Uses the default fare chosen during the search, which is the first one not marked
            // Sold Out.
            params.put("id", schedulesArrival.get(arrivalIndex[0]).getNormal_price().getId_());

            params.put("id_value", schedulesArrival.get(arrivalIndex[0]).getNormal_price().getId_value());

            params.put("return", "0");

            params.put("ret_id", "");
            params.put("ret_id_value", "");


            // Sends back the state values copied from the search response.
            params.put("viewstate", schedulesArrival.get(arrivalIndex[0]).getViewstate());

            params.put("cons", schedulesArrival.get(arrivalIndex[0]).getCons());

            params.put("char", schedulesArrival.get(arrivalIndex[0]).getChar_());


            client.post(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    String Response = null;
                    try {
                        Response = new String(response, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    JSONObject json = null;

                    try {
                        json = new JSONObject(Response);
                    } catch (JSONException e) {
                        System.out.println("Json parsing error: " + e.getMessage());
                        onFailure(statusCode, headers, response, e);
                        return;
                    } catch (Throwable t) {

                    }

                    String status = null;
                    try {
                        if (json.getString("status") != null) {
                            status = json.getString("status");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if ("SUCCESS".equals(status)) {

                        try {
                            if (json.getString("data") != null) {

                                JSONObject dataObject = json.getJSONObject("data");

                                String flight = dataObject.getString("flight");

                                String cons = dataObject.getString("cons");

                                String viewstate = dataObject.getString("viewstate");

                                String charss = dataObject.getString("char");

                                String fare = dataObject.getString("fare");

                                String other = dataObject.getString("other");

                                String total = dataObject.getString("total");

                                String id_value = dataObject.getString("id_value");

                                JSONArray flightArray = null;
                                try {
                                    flightArray = new JSONArray(flight);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                JSONObject flightObject = null;
                                try {
                                    flightObject = flightArray.getJSONObject(0);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                                try {
                                    String airline = flightObject.getString("airline");

                                    String org = flightObject.getString("org");

                                    String des = flightObject.getString("des");

                                    String depart = flightObject.getString("depart");

                                    String flight_number = flightObject.getString("flight_number");

                                    String time_org = flightObject.getString("time_org");

                                    String time_des = flightObject.getString("time_des");

                                    String classs = flightObject.getString("class");

                                    LionFareModel lionFareModel = new LionFareModel();
                                    lionFareModel.setDepart(depart);
                                    lionFareModel.setClass_(classs);
                                    lionFareModel.setFare(fare);
                                    lionFareModel.setOther(other);
                                    lionFareModel.setTotal(total);
                                    lionFareModel.setId_value(id_value);


                                    // Updates the return schedule in place. The arrival click
                                    // listener later reads this same object.
                                    schedulesArrival.get(arrivalIndex[0]).setOrg(org);
                                    schedulesArrival.get(arrivalIndex[0]).setDes(des);
                                    schedulesArrival.get(arrivalIndex[0]).setFlight_number(flight_number);
                                    schedulesArrival.get(arrivalIndex[0]).setTime_org(time_org);
                                    schedulesArrival.get(arrivalIndex[0]).setTime_des(time_des);
                                    schedulesArrival.get(arrivalIndex[0]).setViewstate(viewstate);
                                    schedulesArrival.get(arrivalIndex[0]).setCons(cons);
                                    schedulesArrival.get(arrivalIndex[0]).setChar_(charss);
                                    schedulesArrival.get(arrivalIndex[0]).setNormal_price(lionFareModel);

                                } catch (JSONException e) {
                                    // The row is still added after this.
                                    not_found_airplane();
                                }


                                // Appends one row and rebuilds the adapter over all rows so far,
                                // so position i matches schedulesArrival index i.
                                items.add(new PlaneScheduleAdapter(schedulesArrival.get(arrivalIndex[0])));
                                FlexibleAdapter adapter = new FlexibleAdapter<>(items);
                                arrival_recycler_view.setAdapter(adapter);

                                try {
                                    // The same 500 ms pause as in the departure chain.
                                    TimeUnit.MILLISECONDS.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                arrivalIndex[0]++;

                                // Fetches a new server time before pricing the next row.
                                pre_get_plane_fares_arrival(arrivalIndex[0], items);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("error", e.getMessage());
                        }

                    }
                    // Also reached after a non-SUCCESS reply, which leaves the index unchanged and
                    // ends the chain.
                    loading_progress.setProgress(arrivalIndex[0]);
                    if (arrivalIndex[0] >= schedulesArrival.size()) {
                        loading_progress.setVisibility(View.GONE);
                        loading.hide();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable t) {
                    // A failure fills the bar and hides the indicators, and the chain ends.
                    loading_progress.setProgress(schedulesArrival.size());
                    loading_progress.setVisibility(View.GONE);
                    loading.hide();
                }
            });
        }
    }

    /**
     * Starts a search. It shows the loader, fetches the server time and hands that time to
     * get_plane_schadule with the saved route, the saved dates and no promo code. A reply without
     * a time field is only logged, and the loader keeps showing.
     */
    private void pre_get_plane_schadule() {
        String url = base_url() + "time.php";

        // No timeout is set on this client, so the library default applies.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

        RequestParams params = new RequestParams();

        loading.show();
        client.get(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String Response = null;
                try {
                    Response = new String(response, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JSONObject json = null;

                // Any parse error, not only JSONException, is routed to onFailure.
                try {
                    json = new JSONObject(Response);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, response, t);
                    return;
                }

                try {
                    String timeStamp = json.getString("time");
                    // Origin and destination are the port codes. The dates are the stored
                    // millisecond values.
                    get_plane_schadule(timeStamp, OriginPortSelected, DestinationPortSelected, DepartureDateSelected, ArrivalDateSelected, null);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable t) {
                // A failure ends the search with the not-found state and its connection message.
                not_found_airplane();
            }
        });
    }

    /**
     * One step of the departure fare chain: it fetches a fresh server time, then prices the row at
     * index. A reply without a time field stops the chain with the bar full. A failed call hides
     * the bar and the loader without changing the progress value.
     */
    private void pre_get_plane_fares_departure(int index, List<IFlexible> items) {
        String url = base_url() + "time.php";

        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

        RequestParams params = new RequestParams();

        // Shown again before every step. The fare callback hides it once the last row is done or a
        // call fails.
        loading.show();
        client.get(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String Response = null;
                try {
                    Response = new String(response, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JSONObject json = null;

                // Any parse failure of the time reply takes the onFailure path below.
                try {
                    json = new JSONObject(Response);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, response, t);
                    return;
                }

                try {
                    String timeStamp = json.getString("time");
                    // index and items are passed on unchanged.
                    get_plane_fares_departure(timeStamp, index, items);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Fills the bar so the screen ends in a finished state.
                    loading_progress.setProgress(schedulesDeparture.size());
                    loading_progress.setVisibility(View.GONE);
                    loading.hide();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable t) {
                // Unlike the fare call's own failure handler, this leaves the progress value as it
                // was.
                loading_progress.setVisibility(View.GONE);
                loading.hide();
            }
        });

    }

    /**
     * The arrival counterpart of pre_get_plane_fares_departure. It feeds get_plane_fares_arrival
     * with a fresh server time for each return row.
     */
    private void pre_get_plane_fares_arrival(int index, List<IFlexible> items) {
        String url = base_url() + "time.php";

        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

        RequestParams params = new RequestParams();

        loading.show();
        client.get(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String Response = null;
                try {
                    Response = new String(response, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JSONObject json = null;

                try {
                    json = new JSONObject(Response);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, response, t);
                    return;
                }

                try {
                    String timeStamp = json.getString("time");
                    get_plane_fares_arrival(timeStamp, index, items);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Fills the bar so the return list ends in a finished state.
                    loading_progress.setProgress(schedulesArrival.size());
                    loading_progress.setVisibility(View.GONE);
                    loading.hide();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable t) {
                loading_progress.setVisibility(View.GONE);
                loading.hide();
            }
        });

    }

    /**
     * Shows the departure list, starts its fare chain at index 0 and then registers the tap
     * handler. Rows arrive later, one per fare reply, and a tap maps its position straight to
     * schedulesDeparture. On a round trip a tap switches to the return list; on a one-way search
     * it opens the summary screen.
     */
    private void set_plane_schadule_departure_data() {

        departure_recycler_view.hasFixedSize();
        departure_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        departure_recycler_view.setVisibility(View.VISIBLE);

        // Shared by every step of this chain; each reply appends one row to it.
        List<IFlexible> items = new ArrayList<>();


        // Example: 7 schedules set the max to 7 and the secondary mark to 2, by integer division.
        loading_progress.setMax(schedulesDeparture.size());
        loading_progress.setSecondaryProgress(schedulesDeparture.size() / 3);
        loading_progress.setVisibility(View.VISIBLE);

        // Asynchronous: it returns at once, and rows appear as the replies come in.
        pre_get_plane_fares_departure(0, items);

        // Registered each time this method runs, which happens once per successful search
        // response.
        departure_recycler_view.addOnItemTouchListener(
                new RVHItemClickListener(this, new RVHItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {

                        // position indexes the list directly. That holds because rows are added in
                        // list order.
                        schedulesDepartureSelected = schedulesDeparture.get(position);


                        SharedPreferences sharedPreferences = getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        // Stores the searched departure date in preferences, not the flight's own
                        // time.
                        editor.putLong("departureFlightDateSelected", DepartureDateSelected);

                        editor.apply();
                        // Round trip: stays on this screen, shows the panel for the chosen
                        // departure and moves to the return list.
                        if (BackAgainSwitchChecked) {
                            departure_info.setVisibility(View.GONE);
                            arrival_info.setVisibility(View.VISIBLE);
                            departure_recycler_view.setVisibility(View.GONE);
                            slideup_departure_schedule_seleced_layout.show();

                            // The title and subtitle switch to the return direction and the return
                            // date.
                            getSupportActionBar().setTitle(Html.fromHtml("<small>" + DestinationNameSelected + " → " + OriginNameSelected + "</small>"));
                            getSupportActionBar().setSubtitle(Html.fromHtml("<font color='#ffffff'><small>" + convertTimeInMillisToString(ArrivalDateSelected) + " - " + PeoplePassngerCount + " orang</small></font>"));

                            String departure_pretty = convertTimeInMillisToString(DepartureDateSelected);
                            String arrival_pretty = convertTimeInMillisToString(ArrivalDateSelected);
                            depature_selected_route.setText(OriginNameSelected + " - " + DestinationNameSelected);
                            // Shows the searched departure and return dates, not the flight's own
                            // times.
                            depature_selected_time.setText(departure_pretty + " → " + arrival_pretty);
                            depature_selected_ship_name.setText(schedulesDepartureSelected.getAirline());

                            Locale localeID = new Locale("in", "ID");
                            // total comes from the fare reply written by get_plane_fares_departure
                            // and must parse as an int. Example: 1250000 is shown as Rp 1.250.000
                            // with the Indonesian grouping separator.
                            int adultfarenumber = Integer.parseInt(schedulesDepartureSelected.getNormal_price().getTotal());
                            String adultFareString = "Rp " + NumberFormat.getNumberInstance(localeID).format(adultfarenumber);
                            depature_selected_adult_fare.setText(adultFareString);
                            set_plane_schadule_arrival_data();
                        } else {
                            // One-way: hides the list and shows the loader while the summary
                            // screen opens.
                            departure_info.setVisibility(View.GONE);
                            departure_recycler_view.setVisibility(View.GONE);
                            loading.smoothToShow();
                            Intent intent = new Intent(PlaneCheckScheduleActivity.this, PlaneSelectedScheduleSummaryActivity.class);
                            // The schedule travels as an intent extra, so LionScheduleModel has to
                            // be Parcelable or Serializable for this call to compile.
                            intent.putExtra("FLIGHT_SCHEDULES_DEPARTURE_SELECTED", schedulesDepartureSelected);
                            startActivity(intent);
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }

                    }
                })
        );
    }

    /**
     * Shows the return list. The first departure pick starts its fare chain at index 0; a later
     * pick shows the rows already priced. With no return flights the not-found state shows.
     */
    private void set_plane_schadule_arrival_data() {

        arrival_recycler_view.hasFixedSize();
        arrival_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        arrival_recycler_view.setVisibility(View.VISIBLE);

        List<IFlexible> items = new ArrayList<>();

        // Checked before the guard, so an empty return list shows its not-found view on every
        // pick.
        if (schedulesArrival.isEmpty()) {
            no_found_arrival_schedule.setVisibility(View.VISIBLE);
            return;
        }
        // The chain runs and the listener is added on the first departure pick only; the listener
        // reads the current lists.
        if (arrivalClickListenerAdded) {
            return;
        }
        arrivalClickListenerAdded = true;

        // From here the progress bar counts return rows.
        loading_progress.setMax(schedulesArrival.size());
        loading_progress.setSecondaryProgress(schedulesArrival.size() / 3);
        loading_progress.setVisibility(View.VISIBLE);

        // Starts the return chain at index 0 with this call's items list.
        pre_get_plane_fares_arrival(0, items);

        arrival_recycler_view.addOnItemTouchListener(
                new RVHItemClickListener(this, new RVHItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {

                        // position maps to a schedulesArrival index, since rows were appended in
                        // order.
                        schedulesArrivalSelected = schedulesArrival.get(position);


                        SharedPreferences sharedPreferences = getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        // Stores the searched return date in preferences.
                        editor.putLong("arrivalFlightDateSelected", ArrivalDateSelected);

                        editor.apply();

                        departure_info.setVisibility(View.GONE);
                        arrival_recycler_view.setVisibility(View.GONE);
                        loading.smoothToShow();
                        Intent intent = new Intent(PlaneCheckScheduleActivity.this, PlaneSelectedScheduleSummaryActivity.class);
                        // Sends both the departure picked earlier and this return to the summary
                        // screen.
                        intent.putExtra("FLIGHT_SCHEDULES_DEPARTURE_SELECTED", schedulesDepartureSelected);
                        intent.putExtra("FLIGHT_SCHEDULES_ARRIVAL_SELECTED", schedulesArrivalSelected);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);


                    }
                })
        );
    }

    /**
     * Hides the loader and shows the departure empty state and a connection message. It is also
     * used when the server time or the search fails, when parsing return flights, and when no
     * schedule has fares.
     */
    public void not_found_airplane() {
        loading.hide();
        departure_info.setVisibility(View.GONE);
        no_found_departure_schedule.setVisibility(View.VISIBLE);
        // The same server-connection message appears whatever the cause, including a search that
        // found flights but no open fares.
        Toast.makeText(this, "Opps, mohon maaf saat ini kami tidak dapat terhubung ke server maskapai penerbangan.", Toast.LENGTH_LONG).show();
    }

    /**
     * Starts a new PlaneMainFormActivity and finishes this one instead of popping the back stack,
     * so the search form is opened as a new instance.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getBaseContext(), PlaneMainFormActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Only the change button is handled. Any other id falls through with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Returns to the departure list: hides the return views and the panel and restores the
            // outbound title. The priced return rows and the selected departure are kept, and the
            // next departure pick replaces the selection.
            case R.id.depature_change_selected_button:
                arrival_info.setVisibility(View.GONE);
                departure_info.setVisibility(View.VISIBLE);
                departure_recycler_view.setVisibility(View.VISIBLE);
                no_found_arrival_schedule.setVisibility(View.GONE);
                arrival_recycler_view.setVisibility(View.GONE);
                loading.hide();
                slideup_departure_schedule_seleced_layout.hide();

                getSupportActionBar().setTitle(Html.fromHtml("<small>" + OriginNameSelected + " → " + DestinationNameSelected + "</small>"));
                getSupportActionBar().setSubtitle(Html.fromHtml("<font color='#ffffff'><small>" + convertTimeInMillisToString(DepartureDateSelected) + " - " + PeoplePassngerCount + " orang</small></font>"));
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plane_check_schedule);

        // Reads the search settings from preferences. Each key falls back to the default given
        // when it is absent.
        SharedPreferences sharedPreferences = getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE);

        OriginNameSelected = sharedPreferences.getString("originNameSelectedPlane", "Jakarta (CGK)");
        OriginPortSelected = sharedPreferences.getString("originPortSelectedPlane", "CGK");
        DestinationNameSelected = sharedPreferences.getString("destinationNameSelectedPlane", "Surabaya (SUB)");
        DestinationPortSelected = sharedPreferences.getString("destinationPortSelectedPlane", "SUB");
        // Defaults to a one-way search.
        BackAgainSwitchChecked = sharedPreferences.getBoolean("backAgainSwitchCheckedPlane", false);
        // The defaults are local midnight of tomorrow and of three days ahead.
        DepartureDateSelected = sharedPreferences.getLong("departureDateSelectedPlane", getTomorrowTimeInMillis());
        ArrivalDateSelected = sharedPreferences.getLong("arrivalDateSelectedPlane", getTreeDayAfterTodayTimeInMillis());
        ManPassengerCount = sharedPreferences.getInt("manPassengerCountPlane", 1);
        WomanPassengerCount = sharedPreferences.getInt("womanPassengerCountPlane", 0);
        ChildPassengerCount = sharedPreferences.getInt("childPassengerCountPlane", 0);
        BabyPassengerCount = sharedPreferences.getInt("babyPassengerCountPlane", 0);
        PassengerIsFamily = sharedPreferences.getBoolean("passengerIsFamilyPlane", false);
        // Example: 1 man, 1 woman, 1 child and 1 infant give 4 in the subtitle and adt=2 in the
        // search.
        PeoplePassngerCount = ManPassengerCount + WomanPassengerCount + ChildPassengerCount + BabyPassengerCount;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<small>" + OriginNameSelected + " → " + DestinationNameSelected + "</small>"));
        getSupportActionBar().setSubtitle(Html.fromHtml("<font color='#ffffff'><small>" + convertTimeInMillisToString(DepartureDateSelected) + " - " + PeoplePassngerCount + " orang</small></font>"));
        getSupportActionBar().setElevation(0);

        departure_recycler_view = findViewById(R.id.departure_recycler_view);
        arrival_recycler_view = findViewById(R.id.arrival_recycler_view);
        departure_schedule_seleced_layout = findViewById(R.id.departure_schedule_seleced_layout);
        // The panel starts hidden at the bottom. A round-trip departure pick shows it, and the
        // change button hides it.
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
        // The activity itself handles this button through onClick.
        depature_change_selected_button.setOnClickListener(PlaneCheckScheduleActivity.this);

        loading_progress = findViewById(R.id.loading_progress);
        // Starts the search last, after every view that the callbacks touch has been found.
        pre_get_plane_schadule();
    }



    /**
     * The inflater is fetched but nothing is inflated into the menu, so no options items are
     * added. Returning true still lets the empty menu be displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();
        return true;
    }

    /**
     * The up arrow behaves like back, going to the search form. true is returned for every item,
     * which marks each one as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }


}
