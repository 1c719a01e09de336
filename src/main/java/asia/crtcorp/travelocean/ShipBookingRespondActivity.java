/*
 * Shows the outcome of a ship booking and records it. The search choices come from shared
 * preferences, and the departure and optional return bookings come from the intent; these fill the
 * summary layout, and on first creation the bookings are posted to the server. The send runs in
 * two steps: preSendDataToServer fetches the server's time, then sendDataToServer derives a
 * timestamp and key from that time and posts both bookings as JSON. On a SUCCESS reply the
 * transaction number goes into the action bar subtitle. setDaoDatabase then stores the bookings
 * and a Transaction row with its payment deadline in Room on a background thread, and the Expired
 * service is started with that number. The saved subtitle lets a recreated activity show the
 * result without posting again.
 */
package asia.crtcorp.travelocean;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.room.Room;

import asia.crtcorp.travelocean.adapter.PaxBookingDetailsAdapter;
import asia.crtcorp.travelocean.database.Booking;
import asia.crtcorp.travelocean.database.RoomDatabases;
import asia.crtcorp.travelocean.database.Transaction;
import asia.crtcorp.travelocean.databinding.ActivityShipBookingRespondBinding;
import asia.crtcorp.travelocean.models.BookingModel;
import asia.crtcorp.travelocean.models.SchedulesModel;
import asia.crtcorp.travelocean.service.Expired;

import com.google.gson.Gson;
import com.himanshurawat.hasher.HashType;
import com.himanshurawat.hasher.Hasher;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The only click it handles is the button that opens PaymentActivity; every other screen action
 * comes from the action bar or the back key.
 */
public class ShipBookingRespondActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * File name of the Room database opened in setDaoDatabase; with
     * fallbackToDestructiveMigration, a schema change without a migration drops the stored rows.
     */
    private static final String DATABASE_NAME = "room_db";
    private ActivityShipBookingRespondBinding mBinding;
    /**
     * Read from the intent extra and required by setLayoutBinding and sendDataToServer, which both
     * dereference it without a null check.
     */
    private BookingModel bookingDeparture;
    /**
     * Used only when BackAgainSwitchChecked is true, so the return extra must be present whenever
     * that preference is on.
     */
    private BookingModel bookingArrival;
    private String OriginNameSelected;
    private String OriginPortSelected;
    private String DestinationNameSelected;
    private String DestinationPortSelected;
    private int PeoplePassngerCount;
    private PaxBookingDetailsAdapter departurePaxBookingDetailsAdapter;
    private PaxBookingDetailsAdapter arrivalPaxBookingDetailsAdapter;
    /**
     * Set to an empty string when extras exist but the entry is missing or empty; it stays null
     * only when the intent carries no extras at all.
     */
    private String emergencyCallNumber;
    private String departureClass;
    private String arrivalClass;
    /**
     * Defaults to true when the preference is absent; it decides whether the return leg is shown,
     * posted and stored.
     */
    private Boolean BackAgainSwitchChecked;
    private Boolean PassengerIsFamily;
    private int ManPassengerCount;
    private int WomanPassengerCount;
    private int ChildPassengerCount;
    private int BabyPassengerCount;
    private RoomDatabases roomDatabases;

    private Long DepartureDateSelected;
    private Long ArrivalDateSelected;
    private SchedulesModel schedulesDepartureSelected;
    private SchedulesModel schedulesArrivalSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ship_booking_respond);

        // Each getter supplies a default when its key is absent, so a missing preference never
        // yields a null primitive.
        SharedPreferences settings = getSharedPreferences("TIKET24JAM_PREFS", MODE_PRIVATE);
        OriginNameSelected = settings.getString("originNameSelected", null);
        OriginPortSelected = settings.getString("originPortSelected", null);
        DestinationNameSelected = settings.getString("destinationNameSelected", null);
        DestinationPortSelected = settings.getString("destinationPortSelected", null);
        BackAgainSwitchChecked = settings.getBoolean("backAgainSwitchChecked", true);
        // Defaults are local midnight tomorrow and local midnight three days from today, from the
        // helper methods below.
        DepartureDateSelected = settings.getLong("departureDateSelected", getTomorrowTimeInMillis());
        ArrivalDateSelected = settings.getLong("arrivalDateSelected", getTreeDayAfterTodayTimeInMillis());
        ManPassengerCount = settings.getInt("manPassengerCount", 1);
        WomanPassengerCount = settings.getInt("womanPassengerCount", 0);
        ChildPassengerCount = settings.getInt("childPassengerCount", 0);
        BabyPassengerCount = settings.getInt("babyPassengerCount", 0);
        PassengerIsFamily = settings.getBoolean("passengerIsFamily", false);

        // For example, 1 man, 1 woman, 1 child and 0 babies give 3.
        PeoplePassngerCount = ManPassengerCount + WomanPassengerCount + ChildPassengerCount + BabyPassengerCount;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Rincian Transaksi");
        getSupportActionBar().setElevation(0);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The fare class is copied out here because sendDataToServer posts it as its own
            // parameter next to the booking JSON.
            if (getIntent().getParcelableExtra("BOOKING_DEPARTURE_SELECTED") != null) {
                bookingDeparture = getIntent().getParcelableExtra("BOOKING_DEPARTURE_SELECTED");
                departureClass = bookingDeparture.getSchedulesModel().getScheduleFaresModel().getClass_();
            }
            if (getIntent().getParcelableExtra("BOOKING_ARRIVAL_SELECTED") != null) {
                bookingArrival = getIntent().getParcelableExtra("BOOKING_ARRIVAL_SELECTED");
                arrivalClass = bookingArrival.getSchedulesModel().getScheduleFaresModel().getClass_();
            }
            if (!TextUtils.isEmpty(extras.getString("EMERGENCY_CALL_NUMBER"))) {
                emergencyCallNumber = extras.getString("EMERGENCY_CALL_NUMBER");
            } else {
                emergencyCallNumber = "";
            }
        }

        // Only a fresh start posts to the server; a recreated activity rebuilds the view from the
        // saved subtitle instead.
        if (savedInstanceState == null) {
            preSendDataToServer();
        } else {
            // Recreated: the booking was sent once already; show what it gave rather than send it again
            CharSequence subtitle = savedInstanceState.getCharSequence("TRANSACTION_SUBTITLE");
            getSupportActionBar().setSubtitle(subtitle);
            mBinding.loading.hide();
            // The subtitle is set only in the SUCCESS branch of sendDataToServer, so a null
            // subtitle means no transaction was confirmed and the details stay hidden.
            mBinding.contentNestedScrollView.setVisibility(subtitle != null ? View.VISIBLE : View.GONE);
        }

        // Runs on both the fresh and the recreated path, so the summary is filled while the
        // network request is still in flight.
        setLayoutBinding();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores null when no SUCCESS reply has arrived yet, which onCreate reads as "keep content
        // hidden".
        outState.putCharSequence("TRANSACTION_SUBTITLE", getSupportActionBar().getSubtitle());
    }

    @Override
    public void onBackPressed() {
        // Back goes to MainActivity with the HISTORY flag, not to the previous screen; finish()
        // removes this screen so it cannot be returned to.
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        intent.putExtra("HISTORY", true);
        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so all menu selections are consumed here even when only the
        // home button acts.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.find_ship_availability_arrival) {
            goToPaymentActivity();
        }
    }

    /**
     * Prefix for both requests: "time.php" for the clock and "?action=save_ship_transaction" for
     * the post.
     */
    private String base_url() {
        return getResources().getString(R.string.base_url);
    }

    /**
     * Salt placed in front of the hash chain in generate_key.
     */
    private String key_salt_security() {
        return getResources().getString(R.string.key_salt_security);
    }

    private void goToPaymentActivity() {
        startActivity(new Intent(ShipBookingRespondActivity.this, PaymentActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Fills both legs of the summary and the grand total; the return card and price row become
     * visible only when the return switch is on.
     */
    private void setLayoutBinding() {
        mBinding.findShipAvailabilityArrival.setOnClickListener(this);

        mBinding.departureNumCode.setText(bookingDeparture.getNumCode());

        // The Indonesian locale groups thousands with dots, so 150000 is shown as "Rp 150.000".
        Locale locale = new Locale("in", "ID");

        // getTicketPrice must hold a plain integer string; Integer.parseInt throws
        // NumberFormatException for anything else.
        int totalPriceDeparture = Integer.parseInt(bookingDeparture.getTicketPrice());
        mBinding.departureTicketPrice.setText("Rp " + NumberFormat.getNumberInstance(locale).format(totalPriceDeparture));
        mBinding.departureTicketPrice2.setText("Rp " + NumberFormat.getNumberInstance(locale).format(totalPriceDeparture));

        // The return leg below swaps the two names, so the same pair reads in the opposite
        // direction.
        mBinding.departureOriginDestination.setText(OriginNameSelected + " \u2192 " + DestinationNameSelected);
        mBinding.departureOriginDestination2.setText(OriginNameSelected + " \u2192 " + DestinationNameSelected);

        mBinding.departureShipName.setText(bookingDeparture.getSchedulesModel().getShipName());

        departurePaxBookingDetailsAdapter = new PaxBookingDetailsAdapter(bookingDeparture.getPaxModelResponse());
        mBinding.departurePassengerRecyclerView.setHasFixedSize(true);
        mBinding.departurePassengerRecyclerView.setNestedScrollingEnabled(false);
        mBinding.departurePassengerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.departurePassengerRecyclerView.setAdapter(departurePaxBookingDetailsAdapter);

        // When the departure time cannot be parsed, the date view is left as the layout set it and
        // the rest of the summary still fills.
        try {
            mBinding.departureDateAndTime.setText(getDateFromTimeDateDarmawisataH2hApiDataToPretty(bookingDeparture.getSchedulesModel().getDepartDateTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        mBinding.departureClass.setText("Kelas " + bookingDeparture.getSchedulesModel().getScheduleFaresModel().getClass_());

        // For example, 150000 out plus 175000 back gives 325000, shown as "Rp 325.000"; a one-way
        // trip shows the departure price alone.
        int totalTicket = totalPriceDeparture;

        if (BackAgainSwitchChecked) {
            mBinding.arrivalNumCode.setText(bookingArrival.getNumCode());

            int totalPriceArrival = Integer.parseInt(bookingArrival.getTicketPrice());
            mBinding.arrivalTicketPrice.setText("Rp " + NumberFormat.getNumberInstance(locale).format(totalPriceArrival));
            mBinding.arrivalTicketPrice2.setText("Rp " + NumberFormat.getNumberInstance(locale).format(totalPriceArrival));

            mBinding.arrivalOriginDestination.setText(DestinationNameSelected + " \u2192 " + OriginNameSelected);
            mBinding.arrivalOriginDestination2.setText(DestinationNameSelected + " \u2192 " + OriginNameSelected);

            mBinding.arrivalShipName.setText(bookingArrival.getSchedulesModel().getShipName());

            arrivalPaxBookingDetailsAdapter = new PaxBookingDetailsAdapter(bookingArrival.getPaxModelResponse());
            mBinding.arrivalPassengerRecyclerView.setHasFixedSize(true);
            mBinding.arrivalPassengerRecyclerView.setNestedScrollingEnabled(false);
            mBinding.arrivalPassengerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mBinding.arrivalPassengerRecyclerView.setAdapter(arrivalPaxBookingDetailsAdapter);

            totalTicket += totalPriceArrival;

            // These views appear only here, so their hidden state for one-way trips depends on the
            // layout's default visibility.
            mBinding.arrivalCardview.setVisibility(View.VISIBLE);
            mBinding.arrivalPriceLayout.setVisibility(View.VISIBLE);


        }

        mBinding.totalTicketPrice.setText("Rp " + NumberFormat.getNumberInstance(locale).format(totalTicket));

    }


    /**
     * Midnight at the start of tomorrow in the device's time zone, used as the departure date
     * default.
     */
    private long getTomorrowTimeInMillis() {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, 1);
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        return date.getTimeInMillis();
    }

    /**
     * Midnight three days after today, used as the return date default.
     */
    private long getTreeDayAfterTodayTimeInMillis() {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, 3);
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        return date.getTimeInMillis();
    }

    /**
     * Returns whole minutes from dateStart to dateStop, with seconds dropped. The difference is
     * split into days, hours mod 24 and minutes mod 60, then summed back. For example, 08:00:00 to
     * 10:30:45 the next day gives 1 day, 2 hours and 30 minutes, which is 1440 + 120 + 30 = 1590.
     * Both strings are read in the same default time zone, and a "T" separator is accepted by
     * turning it into a space.
     */
    private int getMinutesTwoTimes(String dateStart, String dateStop) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = format.parse(dateStart.replace("T", " "));
        Date d2 = format.parse(dateStop.replace("T", " "));
        long diff = d2.getTime() - d1.getTime();

        long diffMinutes = diff / (60 * 1000) % 60;
        long diffHours = diff / (60 * 60 * 1000) % 24;
        long diffDays = diff / (24 * 60 * 60 * 1000);

        int totalMinutes = 0;

        if (diffDays != 00) {
            totalMinutes += diffDays * 24 * 60;
        }
        if (diffHours != 00) {
            totalMinutes += diffHours * 60;
        }
        if (diffMinutes != 00) {
            totalMinutes += diffMinutes;
        }
        return Math.round(totalMinutes);
    }

    /**
     * Parses the same "T" or space form and returns the result with a "T" separator; for example,
     * 10:00:00 plus 90 minutes becomes 11:30:00 on the same day.
     */
    private String addMinuteToDateString(String dateStart, int minuteToAdd) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = formatter.parse(dateStart.replace("T", " "));
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date.getTime());
        cal.add(Calendar.MINUTE, minuteToAdd);
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(cal.getTime());
    }

    /**
     * The pattern gives weekday, day, abbreviated month, year and 24-hour time, with names in the
     * device locale. Trailing text after the seconds, such as a fraction, is ignored by
     * SimpleDateFormat.parse.
     */
    private String getDateFromTimeDateDarmawisataH2hApiDataToPretty(String dateStart) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = format.parse(dateStart.replace("T", " "));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d1);
        return DateFormat.format("EEE, dd MMM yyyy, HH:mm", calendar).toString();
    }

    /**
     * First step of the send. The server's own clock is fetched so that the timestamp and key
     * posted next come from the server's time rather than the device's.
     */
    private void preSendDataToServer() {
        final String url = base_url() + "time.php";
        // Plain HTTP on port 80 and HTTPS on port 443.
        AsyncHttpClient client = new AsyncHttpClient(80, 443);
        client.get(url, new RequestParams(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                JSONObject jsonObject = null;
                String responseString = null;
                try {
                    responseString = new String(response, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    // A null or non-JSON body goes to onFailure, which hides the loader and shows
                    // the unreachable message.
                    jsonObject = new JSONObject(responseString);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, response, t);
                    return;
                }
                try {
                    // A reply without a "time" key is only logged here, so no post follows from
                    // it.
                    String serverTime = jsonObject.getString("time");
                    sendDataToServer(serverTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // Shared error path for network errors and for unparseable replies routed here
                // from onSuccess.
                mBinding.loading.smoothToHide();
                Toast.makeText(ShipBookingRespondActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Copies each BookingModel and its schedule into flat Booking entities, posts them, and on
     * SUCCESS hands the same entities to setDaoDatabase.
     */
    private void sendDataToServer(String serverTime) {
        Booking departure = new Booking();
        departure.setBid(0);
        departure.setNumCode(bookingDeparture.getNumCode());
        departure.setBookingDateTime(bookingDeparture.getBookingDateTime());
        departure.setBokingNumber(bookingDeparture.getBokingNumber());
        departure.setTotalTicket(bookingDeparture.getTotalTicket());
        departure.setTicketStatus(bookingDeparture.getTicketStatus());
        departure.setIssuedDateTime(bookingDeparture.getIssuedDateTime());
        departure.setIssuedDateTimeLimit(bookingDeparture.getIssuedDateTimeLimit());
        departure.setSalesPrice(bookingDeparture.getSalesPrice());
        departure.setTicketPrice(bookingDeparture.getTicketPrice());
        departure.setMemberDiscount(bookingDeparture.getMemberDiscount());
        departure.setTicketBuyerName(bookingDeparture.getTicketBuyerName());
        departure.setTicketBuyerEmail(bookingDeparture.getTicketBuyerEmail());
        departure.setTicketBuyerAddress(bookingDeparture.getTicketBuyerAddress());
        departure.setTicketBuyerPhone(bookingDeparture.getTicketBuyerPhone());
        departure.setBookTimeLimit(bookingDeparture.getBookTimeLimit());
        departure.setOriginName(bookingDeparture.getSchedulesModel().getOriginName());
        departure.setOriginPort(bookingDeparture.getSchedulesModel().getOriginPort());
        departure.setDestinationName(bookingDeparture.getSchedulesModel().getDestinationName());
        departure.setDestinationPort(bookingDeparture.getSchedulesModel().getDestinationPort());
        departure.setShipNumber(bookingDeparture.getSchedulesModel().getShipNumber());
        departure.setShipName(bookingDeparture.getSchedulesModel().getShipName());
        departure.setDepartDateTime(bookingDeparture.getSchedulesModel().getDepartDateTime());
        departure.setArrivalDateTime(bookingDeparture.getSchedulesModel().getArrivalDateTime());
        departure.setOriginCall(bookingDeparture.getSchedulesModel().getOriginCall());
        departure.setDestCall(bookingDeparture.getSchedulesModel().getDestCall());
        departure.setRouteInfo(bookingDeparture.getSchedulesModel().getRouteInfo());
        departure.setPaxModelList(bookingDeparture.getPaxModelResponse());

        // Stays null for a one-way trip; Gson then turns it into the text "null", but that text is
        // posted only when the return switch is on.
        Booking arrival = null;

        if (BackAgainSwitchChecked) {
            arrival = new Booking();
            arrival.setBid(0);
            arrival.setNumCode(bookingArrival.getNumCode());
            arrival.setBookingDateTime(bookingArrival.getBookingDateTime());
            arrival.setBokingNumber(bookingArrival.getBokingNumber());
            arrival.setTotalTicket(bookingArrival.getTotalTicket());
            arrival.setTicketStatus(bookingArrival.getTicketStatus());
            arrival.setIssuedDateTime(bookingArrival.getIssuedDateTime());
            arrival.setIssuedDateTimeLimit(bookingArrival.getIssuedDateTimeLimit());
            arrival.setSalesPrice(bookingArrival.getSalesPrice());
            arrival.setTicketPrice(bookingArrival.getTicketPrice());
            arrival.setMemberDiscount(bookingArrival.getMemberDiscount());
            arrival.setTicketBuyerName(bookingArrival.getTicketBuyerName());
            arrival.setTicketBuyerEmail(bookingArrival.getTicketBuyerEmail());
            arrival.setTicketBuyerAddress(bookingArrival.getTicketBuyerAddress());
            arrival.setTicketBuyerPhone(bookingArrival.getTicketBuyerPhone());
            arrival.setBookTimeLimit(bookingArrival.getBookTimeLimit());
            arrival.setOriginName(bookingArrival.getSchedulesModel().getOriginName());
            arrival.setOriginPort(bookingArrival.getSchedulesModel().getOriginPort());
            arrival.setDestinationName(bookingArrival.getSchedulesModel().getDestinationName());
            arrival.setDestinationPort(bookingArrival.getSchedulesModel().getDestinationPort());
            arrival.setShipNumber(bookingArrival.getSchedulesModel().getShipNumber());
            arrival.setShipName(bookingArrival.getSchedulesModel().getShipName());
            arrival.setDepartDateTime(bookingArrival.getSchedulesModel().getDepartDateTime());
            arrival.setArrivalDateTime(bookingArrival.getSchedulesModel().getArrivalDateTime());
            arrival.setOriginCall(bookingArrival.getSchedulesModel().getOriginCall());
            arrival.setDestCall(bookingArrival.getSchedulesModel().getDestCall());
            arrival.setRouteInfo(bookingArrival.getSchedulesModel().getRouteInfo());
            arrival.setPaxModelList(bookingArrival.getPaxModelResponse());
        }

        Gson gson = new Gson();
        String mDeparture = gson.toJson(departure);
        String mArrival = gson.toJson(arrival);

        final String url = base_url() + "?action=save_ship_transaction";
        AsyncHttpClient client = new AsyncHttpClient(80, 443);
        RequestParams params = new RequestParams();
        // The timestamp is the Base64 form of serverTime and the key is hashed from the same
        // string, so both must come from one serverTime value.
        params.put("timestamp", generate_time_stamp(serverTime));
        params.put("key", generate_key(serverTime));
        params.put("departure_json", mDeparture);
        params.put("departure_class", departureClass);
        // Copied into an effectively final local so the anonymous response handler can capture it.
        Booking finalArrival = arrival;
        if (BackAgainSwitchChecked) {
            params.put("arrival_json", mArrival);
            params.put("arrival_class", arrivalClass);
        }
        params.put("emergency_call_number", emergencyCallNumber);
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                JSONObject jsonObject = null;
                String responseString = null;
                try {
                    responseString = new String(response, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    jsonObject = new JSONObject(responseString);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, response, t);
                    return;
                }
                String status = null;
                try {
                    // getString throws JSONException when "status" is missing, leaving status null
                    // so the reply falls through to onFailure.
                    if (jsonObject.getString("status") != null) {
                        status = jsonObject.getString("status");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("SUCCESS".equals(status)) {
                    try {
                        if ((jsonObject.getString("data") != null)) {
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            String TransactionNumber = dataObj.getString("transactionNumber");
                            getSupportActionBar().setTitle(TransactionNumber);
                            getSupportActionBar().setTitle(Html.fromHtml("<small>Rincian Transaksi</small>"));
                            // This subtitle is what onSaveInstanceState keeps, so it marks the
                            // transaction as confirmed across recreation.
                            getSupportActionBar().setSubtitle(Html.fromHtml("<font color='#ffffff'><small>No. Transaksi " + TransactionNumber + "</small></font>"));
                            // The bookings are stored and the service started before the content
                            // is revealed, and all of them use the server's transaction number.
                            setDaoDatabase(TransactionNumber, departure, finalArrival);
                            startService(TransactionNumber);
                            mBinding.loading.smoothToHide();
                            mBinding.contentNestedScrollView.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("error", e.getMessage());
                    }
                } else {
                    // Any status other than SUCCESS reuses the error path, with a null throwable.
                    onFailure(statusCode, headers, response, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                mBinding.loading.smoothToHide();
                Toast.makeText(ShipBookingRespondActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Base64.DEFAULT adds a trailing newline, which is part of the posted value; getBytes uses the
     * platform default charset.
     */
    private String generate_time_stamp(String timestamp) {
        byte[] data = timestamp.getBytes();
        byte[] encoded = Base64.encode(data, Base64.DEFAULT);
        return new String(encoded);
    }

    /**
     * Nested MD5 chain over the timestamp. A = md5(timestamp + md5(md5(timestamp) + timestamp))
     * and B = md5(md5(timestamp)), and the key is md5(salt + A + B). The receiving side must
     * rebuild the same chain, so changing the order or the hash type changes every key.
     */
    private String generate_key(String timestamp) {
        return Hasher.Companion.hash(key_salt_security() + Hasher.Companion.hash(timestamp + Hasher.Companion.hash(Hasher.Companion.hash(timestamp, HashType.MD5) + timestamp, HashType.MD5), HashType.MD5) + Hasher.Companion.hash(Hasher.Companion.hash(timestamp, HashType.MD5), HashType.MD5), HashType.MD5);
    }

    private void setDaoDatabase(String transactionNumber, Booking departure, Booking arrival) {
        // A new database instance is built on each call and closed by the worker thread once its
        // inserts finish.
        roomDatabases = Room.databaseBuilder(this, RoomDatabases.class, DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .build();


        // split takes a regex, so the dot is escaped to drop a fractional-second suffix; for
        // example, "…T09:15:00.123" becomes "…T09:15:00", and a string without a dot is kept
        // whole.
        String res[] = departure.getBookingDateTime().split("\\.");
        String booking_date_time = res[0];

        // Both stay 0 when a parse fails, which makes the payment limit 0 minutes and the expiry
        // equal to the booking time.
        int till_departure_minutes = 0;
        int till_payment_minutes_limit = 0;

        try {
            // Minutes from booking to the issue limit and to departure, both measured from the
            // same trimmed booking time.
            till_payment_minutes_limit = getMinutesTwoTimes(booking_date_time, departure.getIssuedDateTimeLimit());
            till_departure_minutes = getMinutesTwoTimes(booking_date_time, departure.getDepartDateTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // For example, a limit 480 minutes away and a departure 300 minutes away give 300. A limit
        // 900 minutes away and a departure 1500 minutes away give 900, which the cap below reduces
        // to 360.
        int payment_minutes_limit;
        if (till_payment_minutes_limit > till_departure_minutes) { // Jika batas pembayaran setelah keberangkatan
            payment_minutes_limit = till_departure_minutes; // Batas = waktu keberangkatan
        } else {
            payment_minutes_limit = till_payment_minutes_limit; // Batas = issued date time limit
        }

        if (payment_minutes_limit > 360) { // Maksimal 360 menit
            payment_minutes_limit = 360; // Pakai 360 menit = 6 Jam
        }

        String payment_date_time_expired = null;

        try {
            // The expiry is the booking time plus the chosen limit, written in the "T" form; it
            // stays null if the booking time cannot be parsed.
            payment_date_time_expired = addMinuteToDateString(booking_date_time, payment_minutes_limit);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Log.d("DepartTime", departure.getDepartDateTime());
        Log.d("LimitTime", departure.getIssuedDateTimeLimit());
        Log.d("DepartMinutes", String.valueOf(till_departure_minutes));
        Log.d("LimitMinutes", String.valueOf(till_payment_minutes_limit));
        Log.d("BookingDate", booking_date_time);
        Log.d("PaymentDate", payment_date_time_expired);

        // Final copies let the lambda below capture values that were reassigned above.
        final int final_payment_minutes_limit = payment_minutes_limit;
        final String final_payment_date_time_expired = payment_date_time_expired;

        // Room rejects queries on the main thread by default, so the inserts run on a plain worker
        // thread. The departure is stored first, then the return leg if any, then the Transaction
        // that refers to them by num code.
        new Thread(() -> {
            roomDatabases.bookingDao().insertOnlySingleBooking(departure);

            Transaction transaction = new Transaction();
            transaction.setId(0);
            transaction.setTransactionNumber(transactionNumber);
            transaction.setPayment_minutes_limit(final_payment_minutes_limit);
            transaction.setBooking_date_time(booking_date_time);
            transaction.setPayment_date_time_expired(final_payment_date_time_expired);
            // The Transaction links its bookings only through num codes, and the arrival code is
            // set only for a round trip.
            transaction.setDepartureNumCode(bookingDeparture.getNumCode());
            if (BackAgainSwitchChecked) {
                roomDatabases.bookingDao().insertOnlySingleBooking(arrival);

                transaction.setArrivalNumCode(bookingArrival.getNumCode());
            }

            roomDatabases.transactionDao().insertOnlySingleTransaction(transaction);
            roomDatabases.close();
        }).start();
    }

    /**
     * From API 26 the service is started with startForegroundService, which obliges the service to
     * call startForeground soon after starting; older versions use a plain start. The transaction
     * number travels as an extra.
     */
    private void startService(String transactionNumber) {
        Intent serviceIntent = new Intent(this, Expired.class);
        serviceIntent.putExtra("TRANSACTION_NUMBER", transactionNumber);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent);
        } else {
            startService(serviceIntent);
        }
    }
}
