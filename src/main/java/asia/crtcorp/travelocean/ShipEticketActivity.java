/*
 * Shows a ship e-ticket for the transaction number passed in the launching intent, loading its
 * details from the server and letting the user open the ticket PDF or request a booking code.
 * Every server call runs in two steps: a GET to time.php returns a server timestamp, and that same
 * timestamp is Base64-encoded into the "timestamp" param and hashed with the salt resource into
 * the "key" param of a POST to an action endpoint. onCreate reads the extras and calls init, which
 * wires both buttons and starts the detail load. The detail response fills numcode and
 * booking_date, which the later booking-number request sends; until then both are null.
 */
package asia.crtcorp.travelocean;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import asia.crtcorp.travelocean.adapter.PassengerAdapter;
import asia.crtcorp.travelocean.databinding.ActivityShipEticketBinding;
import asia.crtcorp.travelocean.models.PaxModel;

import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.himanshurawat.hasher.HashType;
import com.himanshurawat.hasher.Hasher;
import com.livechatinc.inappchat.ChatWindowActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import me.biubiubiu.justifytext.library.JustifyTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the download and booking-code buttons itself, because init registers this
 * activity as their listener.
 */
public class ShipEticketActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * trans_id comes from the intent. The other three fields are set only when the detail response
     * is applied: eticket_link_pdf is appended to the download URL, and numcode and booking_date
     * are sent with the booking-number request.
     */
    private String trans_id, eticket_link_pdf, numcode, booking_date;
    /**
     * Copied from the intent extras. When both are true, departure wins in getDataFromServer. When
     * neither is true, the detail request carries no eticket_request param.
     */
    private Boolean is_departure = false, is_arrival = false;

    private ActivityShipEticketBinding mBinding;
    private PassengerAdapter passengerAdapter;

    /**
     * Root that every endpoint is appended to, either as the file "time.php" or as an
     * "?action=..." query, so the resource must end where those suffixes can follow it.
     */
    private String base_url() {
        return getResources().getString(R.string.base_url);
    }

    /**
     * Given a timestamp ts and salt s, builds A = MD5(ts + MD5(MD5(ts) + ts)) and B =
     * MD5(MD5(ts)), then returns MD5(s + A + B). The key and the Base64 timestamp are always built
     * from the same time.php reply, so the two params sent together describe one timestamp.
     */
    private String generate_key(String time_stamp_server) {
        return Hasher.Companion.hash(
                key_salt_security() +
                        Hasher.Companion.hash(
                                time_stamp_server +
                                        Hasher.Companion.hash(
                                                Hasher.Companion.hash(
                                                        time_stamp_server, HashType.MD5
                                                )
                                                        + time_stamp_server, HashType.MD5
                                        )
                                , HashType.MD5
                        )
                                +
                                Hasher.Companion.hash(
                                        Hasher.Companion.hash(
                                                time_stamp_server, HashType.MD5
                                        )
                                        , HashType.MD5
                                )
                , HashType.MD5
        );
    }

    /**
     * Base64.DEFAULT adds line breaks, so the result ends with a newline. For example, "abc"
     * becomes "YWJj\n", and that newline is sent as part of the "timestamp" param.
     */
    private String generate_time_stamp(String time_stamp_server) {
        byte[] data = Base64.encode(time_stamp_server.getBytes(), Base64.DEFAULT);
        return new String(data);
    }


    /**
     * Passes trans_id on and finishes this screen, so going back from the next screen does not
     * return here. The transition is set after startActivity and finish so that it applies to this
     * switch.
     */
    private void goToPaymentIsComplateAvtivity() {
        Intent intent = new Intent(this, PaymentIsCompleteActivity.class);
        intent.putExtra("TRANS_ID", trans_id);
        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Must run after mBinding is assigned in onCreate, because it reaches the buttons through the
     * binding and starts the first network round trip.
     */
    private void init() {
        // set listner to button
        mBinding.downloadEticketButton.setOnClickListener(this);
        mBinding.requestShipBookingNumberButton.setOnClickListener(this);

        // prefetch data
        preSetShipEticketLayout();
    }

    /**
     * Treats null, whitespace-only text and the literal text "null" (after trimming) as empty. For
     * example, "  null " trims to "null", its length is forced to 0, and the method returns true.
     * Server fields are checked this way before they are used.
     */
    private boolean isEmptyString(String value) {

        // define len of string
        int length;

        // set to empty if value is null
        if (value == null) {
            // Turns null into "" so that the trim and length steps below cannot throw.
            value = "";
        }

        // trim white space
        value = value.trim();

        // set value length
        length = value.length();

        // check if string is null
        String nullString = "null";
        if (value.equals(nullString)) {
            length = 0;
        }

        // check length of string
        if (length <= 0) {
            return true;
        } else if (value.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Salt resource that is mixed only into generate_key; the server-side check depends on this
     * exact value.
     */
    private String key_salt_security() {
        return getResources().getString(R.string.key_salt_security);
    }

    /**
     * First half of the booking-code request. It fetches a fresh server time and then calls
     * getShipBookingNumber with it. AsyncHttpClient(false, 80, 443) keeps the library's default
     * handling and uses the standard HTTP and HTTPS ports.
     */
    private void preGetShipBookingNumber() {
        String url = base_url() + "time.php";
        // Each call builds a new client, so two quick taps send two independent requests.
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient(false, 80, 443);
        RequestParams requestParams = new RequestParams();
        asyncHttpClient.get(url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {

                // define response
                JSONObject jsonResponse = null;
                String response = null;

                // get response to json object
                try {
                    response = new String(bytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    // A body that is not a JSON object is routed to onFailure, which restores the
                    // button label and shows the unreachable-server toast.
                    jsonResponse = new JSONObject(response);
                } catch (Throwable t) {
                    onFailure(i, headers, bytes, t);
                    return;
                }

                // get time stamp from time.php
                String time_stamp_from_server;
                try {
                    // If the reply has no "time" key, the exception is only printed,
                    // getShipBookingNumber is never called, and the button keeps its "requesting"
                    // label.
                    time_stamp_from_server = jsonResponse.getString("time");

                    /*
                     * -----------------------------------------------------------------------------
                     *
                     * Call Get Ship Booking Number
                     *
                     * -----------------------------------------------------------------------------
                     * */
                    getShipBookingNumber(time_stamp_from_server);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                /*
                 * -----------------------------------------------------------------------------
                 *
                 * Stop requesting and tell the user
                 *
                 * -----------------------------------------------------------------------------
                 * */
                mBinding.requestShipBookingNumberButton.setText("Minta Kode Booking");
                // Restores the label that onClick changed before the request, so the user can tap
                // again.
                Toast.makeText(ShipEticketActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * First half of the detail load, started from init. It gets the server time, then calls
     * getDataFromServer, which in the end fills the layout.
     */
    private void preSetShipEticketLayout() {
        String url = base_url() + "time.php";
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient(false, 80, 443);
        RequestParams requestParams = new RequestParams();
        asyncHttpClient.get(url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {

                // define response
                JSONObject jsonResponse = null;
                String response = null;

                // get response to json object
                try {
                    response = new String(bytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    jsonResponse = new JSONObject(response);
                } catch (Throwable t) {
                    // Parse failures end in the same place as network failures: the loading
                    // indicator is hidden and a toast is shown.
                    onFailure(i, headers, bytes, t);
                    return;
                }

                // get time stamp from time.php
                String time_stamp_from_server;
                try {
                    // A missing "time" key is only printed here, so the loading indicator keeps
                    // showing.
                    time_stamp_from_server = jsonResponse.getString("time");

                    /*
                     * -----------------------------------------------------------------------------
                     *
                     * Call Get Data From Server
                     *
                     * -----------------------------------------------------------------------------
                     * */
                    getDataFromServer(time_stamp_from_server);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                /*
                 * -----------------------------------------------------------------------------
                 *
                 * Stop loading and tell the user
                 *
                 * -----------------------------------------------------------------------------
                 * */
                mBinding.loading.smoothToHide();
                // The content scroll view is not made visible on this path, so after a failure
                // only the toast tells the user anything.
                Toast.makeText(ShipEticketActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Applies the booking-number response. An empty or "null" number opens a dialog whose negative
     * button opens live chat. A real number replaces the request tools with the number. The button
     * label is reset on every path, including a missing key.
     */
    private void setBookingNumber(JSONObject jsonObjectData) {
        Log.d("data", jsonObjectData.toString());

        String booking_number = null;
        try {
            booking_number = jsonObjectData.getString("booking_number");
            // An empty value means the code is not ready yet, so the request tools stay visible
            // for another try.
            if (isEmptyString(booking_number)) {
                // new layout justifytext
                View viewInflated = View.inflate(getBaseContext(), R.layout.dialog_justify, null);
                JustifyTextView textDescription = viewInflated.findViewById(R.id.description);

                // set description
                textDescription.setText("Kode booking Anda masih dalam proses, Anda dapat mencoba kembali untuk melakukan permintaan kode booking sesaat lagi. Anda dapat menghubungi Live Chat Bahari Tour jika Anda telah mencoba berkali-kali dan belum mendapatkan Kode Booking.");

                // show info dialog
                new MaterialStyledDialog.Builder(ShipEticketActivity.this)
                        .setStyle(Style.HEADER_WITH_ICON)
                        .setIcon(R.drawable.ic_info_outline_black_24dp)
                        .setCustomView(viewInflated)
                        .setHeaderColor(R.color.yellow)
                        .setCancelable(true)
                        .setPositiveText("Oke, Saya mengerti")
                        .onPositive((dialog, which) -> dialog.dismiss())
                        .setNegativeText("Hubungi Live Chat Bahari Tour")
                        .onNegative((dialog, which) -> startChatActivity())
                        .build()
                        .show();
            } else {
                // Hiding the request tools once the number is shown keeps the user from asking for
                // a code that already arrived.
                mBinding.bookingNumber.setText(booking_number);
                mBinding.noBookingNumberTools.setVisibility(View.GONE);
                mBinding.bookingNumber.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // set text button
        mBinding.requestShipBookingNumberButton.setText("Minta Kode Booking");
    }

    /**
     * Fills the ticket layout from the detail "data" object. The top-level keys are read in order,
     * so a missing key throws and skips every field after it. The passenger list is then set up as
     * well. Whatever happens, the scroll view is shown and the loading indicator hidden at the
     * end.
     */
    private void setPaymentIsCompleteLayout(JSONObject jsonObjectData) {
        try {
            Log.d("data", jsonObjectData.toString());

            // get eticket_link_pdf from json
            eticket_link_pdf = jsonObjectData.getString("eticket_link_pdf");

            // get numbcode from json
            numcode = jsonObjectData.getString("numcode");

            // get booking_date from json
            booking_date = jsonObjectData.getString("booking_date");

            // get booking_number from json
            String booking_number = jsonObjectData.getString("boking_number");
            // The booking number is read under the key "boking_number". When it is blank, the
            // request tools stay visible and the user can ask for the number with the button.
            if (!isEmptyString(booking_number)) {
                mBinding.bookingNumber.setText(jsonObjectData.getString("boking_number"));

                mBinding.noBookingNumberTools.setVisibility(View.GONE);
                mBinding.bookingNumber.setVisibility(View.VISIBLE);
            }

            // get ship_name from json
            mBinding.shipName.setText(jsonObjectData.getString("ship_name"));

            // get departure_time from json
            mBinding.departureTime.setText(jsonObjectData.getString("departure_time"));

            // get departure_date from json
            mBinding.departureDate.setText(jsonObjectData.getString("departure_date"));

            // get duration from json
            mBinding.durationTime.setText(jsonObjectData.getString("duration"));

            // get arrival_time from json
            mBinding.arrivalTime.setText(jsonObjectData.getString("arrival_time"));

            // get arrival_date from json
            mBinding.arrivalDate.setText(jsonObjectData.getString("arrival_date"));

            // get origin_name from json
            mBinding.infoOrigin.setText(jsonObjectData.getString("origin_name"));

            // get destination_name from json
            mBinding.infoDestination.setText(jsonObjectData.getString("destination_name"));

            // set title and subtitle
            assert getSupportActionBar() != null;
            // Replaces the default "E-tiket" title with origin → destination. The transaction
            // subtitle set in onCreate stays.
            getSupportActionBar().setTitle(Html.fromHtml("<small>" + jsonObjectData.getString("origin_name") + " \u2192 " + jsonObjectData.getString("destination_name") + "</small>"));

            /*
             * ----------------------------------------------------------------------------------
             *  PASSENGER
             * ----------------------------------------------------------------------------------
             * */
            String passenger = jsonObjectData.getString("passenger");
            // The "passenger" value is read as a string and then parsed again as an array, so this
            // works when the server sends the list as a JSON string.
            JSONArray passengerArray = null;
            try {
                passengerArray = new JSONArray(passenger);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // init pax model list
            ArrayList<PaxModel> paxModelArrayList = new ArrayList<>();

            // Each passenger is parsed on its own. One missing a key is logged and skipped while
            // the rest are still added. For example, with three passengers where the second lacks
            // "cabin", the adapter gets two rows.
            for (int i = 0; i < passengerArray.length(); i++) {
                JSONObject jsonObjectPassenger = null;
                try {
                    jsonObjectPassenger = passengerArray.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // full_name
                    String full_name = jsonObjectPassenger.getString("full_name");

                    // pax_type
                    String pax_type = jsonObjectPassenger.getString("pax_type");

                    // pax_gender
                    String pax_gender = jsonObjectPassenger.getString("pax_gender");

                    // deck
                    String deck = jsonObjectPassenger.getString("deck");

                    // cabin
                    String cabin = jsonObjectPassenger.getString("cabin");

                    // bed
                    String bed = jsonObjectPassenger.getString("bed");

                    // fare
                    String fare = jsonObjectPassenger.getString("class");

                    //init variable
                    PaxModel paxModel = new PaxModel();

                    // set data passenger to pax model
                    paxModel.setPaxName(full_name);
                    paxModel.setPaxType(pax_type);
                    paxModel.setPaxGender(pax_gender);
                    paxModel.setDeck(deck);
                    paxModel.setCabin(cabin);
                    paxModel.setBed(bed);
                    // The passenger's "class" value is what the model stores as its fare.
                    paxModel.setFare(fare);

                    paxModelArrayList.add(paxModel);
                } catch (JSONException e) {
                    e.printStackTrace();

                    Log.d("Eticket Passenger Error", e.getMessage());
                }
            }
            // A new adapter is built on each call, so a repeated detail load replaces the list
            // instead of appending to it.
            passengerAdapter = new PassengerAdapter(paxModelArrayList);

            // Attach the adapter to the recyclerview to populate items
            mBinding.passengerDetails.setHasFixedSize(true);
            // Nested scrolling is off so the passenger list scrolls together with the surrounding
            // scroll view and does not scroll on its own.
            mBinding.passengerDetails.setNestedScrollingEnabled(false);
            // Set layout manager to position the items
            mBinding.passengerDetails.setLayoutManager(new LinearLayoutManager(this));
            mBinding.passengerDetails.setAdapter(passengerAdapter);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after the try block, so the content appears and loading stops even when parsing
        // stopped partway.
        mBinding.mainContentNestedScrollView.setVisibility(View.VISIBLE);
        mBinding.loading.smoothToHide();
    }

    /**
     * Opens the live chat screen with fixed group, licence, visitor name and device extras. The
     * dialog shown for a missing booking code calls this.
     */
    private void startChatActivity() {
        Intent intent = new Intent(ShipEticketActivity.this, ChatWindowActivity.class);
        intent.putExtra("KEY_GROUP_ID", "0");
        intent.putExtra("KEY_LICENCE_NUMBER", "YOUR_LIVECHAT_LICENCE_NUMBER");
        intent.putExtra("KEY_VISITOR_NAME", "Guest");
        intent.putExtra("Device", "Android");
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Second half of the detail load. It signs the request with the server time, sends the
     * transaction number and, when set, which leg's e-ticket to fetch, then hands the "data"
     * object to setPaymentIsCompleteLayout.
     */
    public void getDataFromServer(String time_stamp_from_server) {
        // create url
        String url = base_url() + "?action=get_ship_booking_detail";

        // init async
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient(false, 80, 443);

        // init request params
        RequestParams requestParams = new RequestParams();

        // set request params
        requestParams.put("timestamp", generate_time_stamp(time_stamp_from_server));
        requestParams.put("key", generate_key(time_stamp_from_server));
        requestParams.put("transaction_number", trans_id);
        // Departure is checked first, so an intent with both flags true asks for DEPARTURE.
        if (is_departure) {
            requestParams.put("eticket_request", "DEPARTURE");
        } else if (is_arrival) {
            requestParams.put("eticket_request", "ARRIVAL");
        }
        asyncHttpClient.post(url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // respond when success

                // define response
                JSONObject jsonObject = null;
                String response = null;

                // get response to json object
                try {
                    response = new String(responseBody, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // Logs the raw body before parsing, so replies that are not JSON can still be seen
                // in the log.
                Log.d("respond", response);

                try {
                    jsonObject = new JSONObject(response);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, responseBody, t);
                    return;
                }

                // START DETAIL API

                // init status and data
                String status = null;
                JSONObject jsonObjectData;

                // get status from json object
                try {
                    // status stays null when the field is missing, blank or "null", so the SUCCESS
                    // check below fails and the failure path runs.
                    if (!isEmptyString(jsonObject.getString("status"))) {
                        status = jsonObject.getString("status");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // check status if equal with success
                if ("SUCCESS".equals(status)) {
                    // get detail from json object we make if status success

                    try {
                        // "data" is checked as a string and then read as an object. If it is
                        // present but not an object, the exception is only logged and the loading
                        // indicator stays visible.
                        if (!isEmptyString(jsonObject.getString("data"))) {
                            // set data
                            jsonObjectData = jsonObject.getJSONObject("data");

                            setPaymentIsCompleteLayout(jsonObjectData);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                        Log.d("error", e.getMessage());
                    }
                } else {
                    // stop if status is not success
                    onFailure(statusCode, headers, responseBody, null);
                }
            }

            // Also reached with a null error when the reply parsed but its status was not SUCCESS,
            // so the code here must not use the error.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // respond when failed

                /*-----------------------------------------------------------------------------*
                 * Stop loading and tell the user
                 *******************************************************************************/
                mBinding.loading.smoothToHide();
                // A toast for a rejected status looks the same as one for a network failure.
                Toast.makeText(ShipEticketActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Second half of the booking-code request. It sends the signed timestamp with numcode and
     * bookingDate taken from the detail response, then passes "data" to setBookingNumber.
     */
    public void getShipBookingNumber(String time_stamp_from_server) {
        // create url
        String url = base_url() + "?action=get_ship_booking_number";

        // init async
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient(false, 80, 443);

        // init request params
        RequestParams requestParams = new RequestParams();

        // set request params
        requestParams.put("timestamp", generate_time_stamp(time_stamp_from_server));
        requestParams.put("key", generate_key(time_stamp_from_server));
        // Before a successful detail load, both values are still null when this request is sent.
        requestParams.put("numCode", numcode);
        requestParams.put("bookingDate", booking_date);

        asyncHttpClient.post(url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // respond when success

                // define response
                JSONObject jsonObject = null;
                String response = null;

                // get response to json object
                try {
                    response = new String(responseBody, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                Log.d("respond", response);

                try {
                    jsonObject = new JSONObject(response);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, responseBody, t);
                    return;
                }

                // START DETAIL API

                // init status and data
                String status = null;
                JSONObject jsonObjectData;

                // get status from json object
                try {
                    if (!isEmptyString(jsonObject.getString("status"))) {
                        status = jsonObject.getString("status");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // check status if equal with success
                if ("SUCCESS".equals(status)) {
                    // get detail from json object we make if status success

                    try {
                        if (!isEmptyString(jsonObject.getString("data"))) {
                            // set data
                            jsonObjectData = jsonObject.getJSONObject("data");

                            // On success, only setBookingNumber resets the button label. When the
                            // "data" check fails, the exception path leaves the "requesting" label
                            // in place.
                            setBookingNumber(jsonObjectData);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                        Log.d("error", e.getMessage());
                    }
                } else {
                    // stop if status is not success
                    onFailure(statusCode, headers, responseBody, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // respond when failed

                /*-----------------------------------------------------------------------------*
                 * Stop requesting and tell the user
                 *******************************************************************************/
                mBinding.requestShipBookingNumberButton.setText("Minta Kode Booking");
                // Restores the button label so the request can be tried again.
                Toast.makeText(ShipEticketActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }

    /*
     * ---------- ---------- ---------- ----------
     * OverrideFunction
     * ---------- ---------- ---------- ----------
     * */
    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen in the stack. It always goes on to the
        // payment-complete screen with this transaction and finishes this one.
        goToPaymentIsComplateAvtivity();
    }

    /**
     * Both listeners are set in init. Any other view id falls through to the empty default.
     */
    @Override
    public void onClick(View v) {
        // get id from view clicked
        // and make it as int
        int id = v.getId();

        /*
         * using switch to handling what is clicked
         * */
        switch (id) {
            case R.id.download_eticket_button:
                // open eticket pdf
                final Intent open_pdf = new Intent();
                // The ticket address is a fixed base plus the file name from the detail response.
                // If the details have not loaded yet, the name part is null.
                open_pdf.setDataAndType(Uri.parse("http://api.bahari-tour.example/tools/file/eticket/" + eticket_link_pdf), "application/pdf");
                // The chooser lets the user pick any app that can show the PDF, and shows it even
                // when a default app exists.
                startActivity(Intent.createChooser(open_pdf, "Open Report"));
                break;
            case R.id.request_ship_booking_number_button:
                // get booking date and numcode
                mBinding.requestShipBookingNumberButton.setText("Sedang Meminta Kode Booking...");
                // Always fetches a fresh server time first, so each request is signed with its own
                // key.
                preGetShipBookingNumber();
                break;
            default:
        }
    }

    /*
     * ---------- ---------- ---------- ----------
     * Override Function
     * ---------- ---------- ---------- ----------
     * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, the network callbacks or the action bar setup use
        // it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ship_eticket);

        // get view and data from bundle intent
        Bundle bundle = getIntent().getExtras();
        // Reads extras without a null check, so this activity expects TRANS_ID to be passed in
        // every launch intent.
        trans_id = bundle.getString("TRANS_ID");

        Bundle extras = getIntent().getExtras();
        // The flags keep their false defaults when the extras are missing.
        if (extras == null) {
        } else {
            // get departure from bundle intent
            if (getIntent().hasExtra("IS_DEPARTURE")) {
                // boolean available
                is_departure = extras.getBoolean("IS_DEPARTURE");
            }
            // get arrival from bundle intent
            if (getIntent().hasExtra("IS_ARRIVAL")) {
                // boolean arrival
                is_arrival = extras.getBoolean("IS_ARRIVAL");
            }
        }

        /*
         * set back button to actionbar and also we set default title
         */
        assert getSupportActionBar() != null;
        // The up arrow is routed through onOptionsItemSelected to onBackPressed, so it also leads
        // to the payment-complete screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<small>E-tiket</small>"));
        // Shows the transaction number as a white subtitle. The detail load later changes only the
        // title.
        getSupportActionBar().setSubtitle(Html.fromHtml("<font color='#ffffff'><small>No. Transaksi " + trans_id + "</small></font>"));
        getSupportActionBar().setElevation(0);

        // call init function
        init();
    }

    /**
     * Returns true for every item, so any menu item counts as handled even when it is not the home
     * button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // when some one selected one of item in menu
        // get item id from item
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        // return item
        return true;
    }
}
