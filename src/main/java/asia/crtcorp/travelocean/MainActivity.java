/*
 * Runs the app's main screen: a bottom navigation bar switches between four sections (home,
 * history, help, account), and only one is visible at a time. Opening history runs
 * HistoryAsyncTask, which reads the stored user from Room. With no user it lists local
 * transactions. With a user it chains server time, the transaction list, server time again and the
 * booking list, then HistoryFromServerAsyncTask merges both lists into the database and builds the
 * list. Facebook and Google sign-in both end in login_provider, which stores the returned user and
 * refreshes the account section through account(). The fields user, roomDatabases, historyModels
 * and the two response strings are written by background tasks and HTTP callbacks and read later
 * on the main thread, so the order of those calls matters.
 */
package asia.crtcorp.travelocean;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.viewpager.widget.ViewPager;

import asia.crtcorp.travelocean.adapter.TransactionListAdapter;
import asia.crtcorp.travelocean.database.Booking;
import asia.crtcorp.travelocean.database.RoomDatabases;
import asia.crtcorp.travelocean.database.Transaction;
import asia.crtcorp.travelocean.database.User;
import asia.crtcorp.travelocean.models.HistoryModel;
import asia.crtcorp.travelocean.models.PaxModel;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.himanshurawat.hasher.HashType;
import com.himanshurawat.hasher.Hasher;
import com.livechatinc.inappchat.ChatWindowActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.smarteist.autoimageslider.SliderLayout;
import com.smarteist.autoimageslider.SliderView;
import com.wang.avi.AVLoadingIndicatorView;

import cz.msebera.android.httpclient.Header;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity serves as the pager's tab listener, the click listener for several buttons (onClick
 * tells them apart by object identity), and the connection-failure listener that enableAutoManage
 * in loginGoogle requires.
 */
public class MainActivity extends AppCompatActivity implements MaterialTabListener, View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
    //Livechat API
    public static final String LIVECHAT_SUPPORT_LICENCE_NR = "YOUR_LIVECHAT_LICENCE_NUMBER";

    /**
     * The four section containers toggled by the navigation listener and by the HISTORY intent
     * extra in onCreate; each path sets exactly one VISIBLE and the other three GONE.
     */
    private RelativeLayout layoutHome;
    private RelativeLayout layoutHistory;
    private RelativeLayout layoutHelp;
    private RelativeLayout layoutAccount;

    private GoogleSignInOptions gso;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code for the Google sign-in intent; onActivityResult compares against this value to
     * route the result to handleSignInResult.
     */
    private int RC_SIGN_IN = 100;

    /**
     * Receives every activity result in onActivityResult so the Facebook LoginButton callback
     * registered in loginFacebook can fire.
     */
    private CallbackManager callbackManager;
    private LoginButton loginButtonFacebook;
    private TextView info;

    private Button fbButton, gButton;

    private SliderLayout promoSlider;

    /**
     * Rebuilt from scratch on a background thread by each history task and read in that task's
     * onPostExecute on the main thread.
     */
    private ArrayList<HistoryModel> historyModels;
    private TransactionListAdapter transactionListAdapter;

    /**
     * Each AsyncTask builds its own instance with the same name and assigns it here;
     * fallbackToDestructiveMigration makes Room drop and recreate the tables on a schema version
     * change instead of throwing.
     */
    private RoomDatabases roomDatabases;
    private static final String DATABASE_NAME = "room_db";
    /**
     * Null means no signed-in user. HistoryAsyncTask and AccountAsyncTask set it from the
     * database, and the two list requests read its uid, so it must be loaded before
     * preGetTransactionFromServer runs.
     */
    private User user;

    /**
     * Raw bodies of the two list requests, kept in fields because HistoryFromServerAsyncTask
     * parses both at once; the transaction body is stored first and the booking body last, right
     * before that task starts.
     */
    private String responseBookingList, responseTransactionList;

    private MaterialTabHost tabHost;
    private ViewPager pager;

    private Button help_chat;
    private ImageView open_other_help_option, close_other_help_option;
    private CardView help_email, help_phone;

    private TextView profile_name, profile_email;
    private Button profile_signout;

    private RelativeLayout ship_button, plane_button;

    private RecyclerView history_recycler_view;
    private AVLoadingIndicatorView loading_history;
    private TextView not_available_history;

    private NestedScrollView account_layout;
    private NestedScrollView profile_layout;

    /**
     * Each case shows its section and hides the other three. History and account reload their
     * content on every selection, not just the first one. Returning true marks the item as
     * selected; an unknown id returns false and the bar keeps its current item.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    layoutHome.setVisibility(View.VISIBLE);
                    layoutHistory.setVisibility(View.GONE);
                    layoutHelp.setVisibility(View.GONE);
                    layoutAccount.setVisibility(View.GONE);
                    return true;
                case R.id.navigation_history:
                    layoutHistory.setVisibility(View.VISIBLE);
                    layoutHome.setVisibility(View.GONE);
                    layoutHelp.setVisibility(View.GONE);
                    layoutAccount.setVisibility(View.GONE);

                    // Reloads every time the tab is chosen, so the list reflects anything stored
                    // since the last visit.
                    setHistory();

                    return true;
                case R.id.navigation_help:
                    layoutHelp.setVisibility(View.VISIBLE);
                    layoutHome.setVisibility(View.GONE);
                    layoutHistory.setVisibility(View.GONE);
                    layoutAccount.setVisibility(View.GONE);
                    return true;
                case R.id.navigation_account:
                    layoutAccount.setVisibility(View.VISIBLE);
                    layoutHome.setVisibility(View.GONE);
                    layoutHelp.setVisibility(View.GONE);
                    layoutHistory.setVisibility(View.GONE);

                    // Re-reads the stored user so the section switches between the sign-in buttons
                    // and the profile after login or logout.
                    account();

                    return true;
            }
            return false;
        }
    };

    /**
     * Loads the stored user in the background; AccountAsyncTask.onPostExecute then chooses between
     * the sign-in layout and the profile layout.
     */
    private void account() {
        new AccountAsyncTask().execute();
    }

    /**
     * Endpoints are appended with no separator, some as a query ("?action=...") and some as a path
     * ("time.php"), so any separator they need has to be part of this resource value.
     */
    private String base_url() {
        return getResources().getString(R.string.base_url);
    }

    /**
     * Secret prefix fed into generate_key; it is read from resources on every call.
     */
    private String key_salt_security() {
        return getResources().getString(R.string.key_salt_security);
    }

    /**
     * With t the raw timestamp, a = md5(t), b = md5(a + t), c = md5(t + b) and d = md5(a), the
     * result is md5(salt + c + d). The key is sent together with generate_time_stamp(t), so both
     * must be computed from the same t.
     */
    private String generate_key(String timestamp){
        return Hasher.Companion.hash(key_salt_security() + Hasher.Companion.hash(timestamp + Hasher.Companion.hash(Hasher.Companion.hash(timestamp, HashType.MD5) + timestamp, HashType.MD5), HashType.MD5) + Hasher.Companion.hash(Hasher.Companion.hash(timestamp, HashType.MD5), HashType.MD5), HashType.MD5);
    }

    /**
     * Base64.DEFAULT adds a line terminator, so "12345" becomes "MTIzNDU=" followed by a newline;
     * that trailing newline is part of the posted "timestamp" value. getBytes() uses the platform
     * default charset.
     */
    private String generate_time_stamp(String timestamp){
        byte[] data = Base64.encode(timestamp.getBytes(), Base64.DEFAULT);
        String base64 = new String(data);
        return base64;
    }

    /**
     * Posts the encoded timestamp, key and user uid to the booking-list action. On success it
     * stores the body and starts HistoryFromServerAsyncTask; this is the last network step of the
     * history chain, so responseTransactionList is already set by then. Requires user to be
     * non-null.
     */
    public void getBookingFromServer(final String timestamp) {
        String url = base_url() + "?action=get_ship_booking_list";
        // Arguments are the no-HTTP-response workaround flag (off) and the ports used for HTTP
        // (80) and HTTPS (443).
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        RequestParams params = new RequestParams();
        params.put("timestamp", generate_time_stamp(timestamp));
        params.put("key", generate_key(timestamp));
        params.put("user_id", user.getUid());
        // The response handler is created on the main thread, so its callbacks run there and may
        // touch views and show toasts.
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = null;
                try {
                    response = new String(responseBody, "UTF-8");
                    // Must be assigned before the task starts, because doInBackground reads this
                    // field rather than receiving the body as an argument.
                    responseBookingList = response;

                    new HistoryFromServerAsyncTask().execute();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Any failed step in the chain ends here or in a matching handler: it hides the
                // spinner and shows a toast, while the list and the empty message stay hidden as
                // setHistory left them.
                loading_history.smoothToHide();
                Toast.makeText(MainActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * First data request in the signed-in history chain. On success it keeps the body and asks for
     * a fresh server time before the booking request, so each request gets its own timestamp and
     * key.
     */
    public void getTransactionFromServer(final String timestamp) {
        String url = base_url() + "?action=get_ship_transaction_list";
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        RequestParams params = new RequestParams();
        params.put("timestamp", generate_time_stamp(timestamp));
        params.put("key", generate_key(timestamp));
        params.put("user_id", user.getUid());
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = null;
                try {
                    response = new String(responseBody, "UTF-8");
                    // Kept for HistoryFromServerAsyncTask; nothing parses it until the booking
                    // response has also arrived.
                    responseTransactionList = response;
                    preGetBookingFromServer();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loading_history.smoothToHide();
                Toast.makeText(MainActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches server time with GET and expects JSON with a string field "time". That value is used
     * unchanged as the raw timestamp for getBookingFromServer, so the key is built from the server
     * clock rather than the device clock.
     */
    private void preGetBookingFromServer() {
        String url = base_url() + "time.php";
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        RequestParams params = new RequestParams();
        client.get(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                JSONObject object = null;
                String response = null;
                try {
                    // If decoding failed, response stays null; new JSONObject(null) then throws,
                    // and the Throwable catch below routes that into onFailure.
                    response = new String(responseBody, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    object = new JSONObject(response);
                } catch (Throwable t) {
                    // Calls the handler's own onFailure so bad JSON gets the same
                    // spinner-and-toast handling as a network error; the return keeps execution
                    // from reaching the null object below.
                    onFailure(statusCode, headers, responseBody, t);
                    return;
                }
                try {
                    String timestamp = object.getString("time");
                    getBookingFromServer(timestamp);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Also covers valid JSON that has no "time" key.
                    onFailure(statusCode, headers, responseBody, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loading_history.smoothToHide();
                Toast.makeText(MainActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Entry point of the signed-in history chain, started from HistoryAsyncTask.onPostExecute.
     * Same server-time step as preGetBookingFromServer, but it continues with the transaction
     * request.
     */
    private void preGetTransactionFromServer() {
        String url = base_url() + "time.php";
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        RequestParams params = new RequestParams();
        client.get(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                JSONObject object = null;
                String response = null;
                try {
                    response = new String(responseBody, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    object = new JSONObject(response);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, responseBody, t);
                    return;
                }
                try {
                    String timestamp = object.getString("time");
                    getTransactionFromServer(timestamp);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseBody, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loading_history.smoothToHide();
                Toast.makeText(MainActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Merges the two server lists into the local tables, adding only rows that are not stored yet,
     * then builds the history list from every stored transaction. The transaction and booking
     * sections are parsed independently, so bad transaction JSON does not stop bookings from being
     * stored.
     */
    @SuppressLint("StaticFieldLeak")
    private class HistoryFromServerAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // A new instance opened for this task and closed at the end of doInBackground.
            roomDatabases = Room.databaseBuilder(MainActivity.this, RoomDatabases.class, DATABASE_NAME).fallbackToDestructiveMigration().build();

            String status = null;
            JSONObject comObj = null;
            try {
                // Unparsable JSON is ignored here: comObj stays null, status stays null, and the
                // whole transaction section is skipped.
                comObj = new JSONObject(responseTransactionList);
            } catch (Throwable t) {
            }
            try {
                // getString throws when "status" is missing, which leaves status null through the
                // catch below.
                if (comObj != null && comObj.getString("status") != null) {
                    status = comObj.getString("status");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Any status other than the exact string "SUCCESS", including a lowercase variant,
            // skips inserting transactions.
            if (status != null && status.equals("SUCCESS")) {
                try {
                    // getString succeeds on an array too (it returns its text form), so this only
                    // checks that the key exists; a JSONException anywhere in the loop below ends
                    // it, and later entries in the array are not inserted.
                    if (comObj.getString("data") != null) {
                        JSONArray data = comObj.getJSONArray("data");

                        for (int i = 0; i < data.length(); i++) {
                            JSONObject transactionObject = null;
                            try {
                                transactionObject = data.getJSONObject(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            final String transactionNumber = transactionObject.getString("transactionNumber");
                            final String departureNumCode = transactionObject.getString("departureNumCode");
                            final String arrivalNumCode = transactionObject.getString("arrivalNumCode");
                            final String booking_date_time = transactionObject.getString("booking_date_time");
                            // Sent as a string and parsed into an int.
                            final int payment_minutes_limit = Integer.parseInt(transactionObject.getString("payment_minutes_limit"));
                            final String payment_date_time_expired = transactionObject.getString("payment_date_time_expired");
                            // Boolean.valueOf(String) is true only for "true" in any letter case;
                            // "1", "yes" or "null" all become false.
                            final Boolean is_PaymentTypeSelected = Boolean.valueOf(transactionObject.getString("is_PaymentTypeSelected"));
                            final String paymentTypeSelected = transactionObject.getString("paymentTypeSelected");
                            final Long paymentTypeSelectedTime;
                            // org.json returns the text "null" for a JSON null, so a null
                            // selection time is stored as 0L; any other value must be a whole
                            // number of type long.
                            if (transactionObject.getString("paymentTypeSelectedTime").equals("null")) {
                                paymentTypeSelectedTime = 0L;
                            } else {
                                paymentTypeSelectedTime = Long.valueOf(transactionObject.getString("paymentTypeSelectedTime"));
                            }
                            final Boolean isPayment = Boolean.valueOf(transactionObject.getString("isPayment"));
                            final Long paymentTime;
                            if (transactionObject.getString("paymentTime").equals("null")) {
                                paymentTime = 0L;
                            } else {
                                paymentTime = Long.valueOf(transactionObject.getString("paymentTime"));
                            }
                            final Boolean isPaymentFail = Boolean.valueOf(transactionObject.getString("isPaymentFail"));
                            final Boolean isPaymentSuccess = Boolean.valueOf(transactionObject.getString("isPaymentSuccess"));

                            final Transaction transaction = new Transaction();
                            transaction.setId(0);
                            transaction.setTransactionNumber(transactionNumber);
                            transaction.setDepartureNumCode(departureNumCode);
                            transaction.setArrivalNumCode(arrivalNumCode);
                            transaction.setBooking_date_time(booking_date_time);
                            transaction.setPayment_minutes_limit(payment_minutes_limit);
                            transaction.setPayment_date_time_expired(payment_date_time_expired);
                            transaction.setIs_PaymentTypeSelected(is_PaymentTypeSelected);
                            transaction.setPaymentTypeSelected(paymentTypeSelected);
                            transaction.setPaymentTypeSelectedTime(paymentTypeSelectedTime);
                            transaction.setPayment(isPayment);
                            transaction.setPaymentTime(paymentTime);
                            transaction.setPaymentFail(isPaymentFail);
                            transaction.setPaymentSuccess(isPaymentSuccess);

                            // Deduplicates by transaction number: one already stored is kept as it
                            // is, and newer server values for it (such as payment flags) are not
                            // written.
                            Transaction tr = roomDatabases.transactionDao().fetchOneTransactionbyNummber(transactionNumber);
                            if (tr == null) {
                                roomDatabases.transactionDao().insertOnlySingleTransaction(transaction);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("error", e.getMessage());
                }
            }

            // Same flow as above, applied to the booking list: an unparsable body or a status
            // other than "SUCCESS" skips this section.
            String status_booking = null;
            JSONObject comObj2 = null;
            try {
                comObj2 = new JSONObject(responseBookingList);
            } catch (Throwable t) {
            }
            try {
                if (comObj2 != null && comObj2.getString("status") != null) {
                    status_booking = comObj2.getString("status");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (status_booking != null && status_booking.equals("SUCCESS")) {
                try {
                    if (comObj2.getString("data") != null) {
                        JSONArray data = comObj2.getJSONArray("data");

                        for (int i = 0; i < data.length(); i++) {
                            JSONObject bookingObject = null;
                            try {
                                bookingObject = data.getJSONObject(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Each key below is looked up verbatim; a missing key throws
                            // JSONException and stops the remaining bookings in this response.
                            final String numCode = bookingObject.getString("numCode");
                            final String bookingDateTime = bookingObject.getString("bookingDateTime");
                            final String bokingNumber = bookingObject.getString("bokingNumber");
                            final String totalTicket = bookingObject.getString("totalTicket");
                            final String ticketStatus = bookingObject.getString("ticketStatus");
                            final String issuedDateTime = bookingObject.getString("issuedDateTime");
                            final String issuedDateTimeLimit = bookingObject.getString("issuedDateTimeLimit");
                            final String salesPrice = bookingObject.getString("salesPrice");
                            final String ticketPrice = bookingObject.getString("ticketPrice");
                            final String memberDiscount = bookingObject.getString("memberDiscount");
                            final String ticketBuyerName = bookingObject.getString("ticketBuyerName");
                            final String ticketBuyerEmail = bookingObject.getString("ticketBuyerEmail");
                            final String ticketBuyerAddress = bookingObject.getString("ticketBuyerAddress");
                            final String ticketBuyerPhone = bookingObject.getString("ticketBuyerPhone");
                            final String bookTimeLimit = bookingObject.getString("bookTimeLimit");
                            final String originName = bookingObject.getString("originName");
                            final String originPort = bookingObject.getString("originPort");
                            final String destinationName = bookingObject.getString("destinationName");
                            final String destinationPort = bookingObject.getString("destinationPort");
                            final String shipNumber = bookingObject.getString("shipNumber");
                            final String shipName = bookingObject.getString("shipName");
                            final String departDateTime = bookingObject.getString("departDateTime");
                            final String arrivalDateTime = bookingObject.getString("arrivalDateTime");
                            final String originCall = bookingObject.getString("originCall");
                            final String destCall = bookingObject.getString("destCall");
                            final String routeInfo = bookingObject.getString("routeInfo");

                            JSONArray pax = null;
                            try {
                                // "pax" is optional: if it is missing the exception is logged, pax
                                // stays null, and the booking is stored with an empty passenger
                                // list.
                                if (bookingObject.getString("pax") != null) {
                                    pax = bookingObject.getJSONArray("pax");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.d("error", e.getMessage());
                            }

                            // Passenger entries keep the server's order.
                            List<PaxModel> paxModels = new ArrayList<>();
                            if (pax != null) {
                                for (int j = 0; j < pax.length(); j++) {
                                    JSONObject paxObject = null;
                                    try {
                                        paxObject = pax.getJSONObject(j);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    final String paxName = paxObject.getString("paxName");
                                    final String paxType = paxObject.getString("paxType");
                                    final String paxGender = paxObject.getString("paxGender");
                                    final String birthDate = paxObject.getString("birthDate");
                                    // The passenger key is the uppercase "ID", stored through
                                    // setID.
                                    final String paxId = paxObject.getString("ID");
                                    final String phone = paxObject.getString("phone");
                                    final String deck = paxObject.getString("deck");
                                    final String cabin = paxObject.getString("cabin");
                                    final String bed = paxObject.getString("bed");
                                    final String fare = paxObject.getString("fare");

                                    PaxModel paxModel = new PaxModel();
                                    paxModel.setPaxName(paxName);
                                    paxModel.setPaxType(paxType);
                                    paxModel.setPaxGender(paxGender);
                                    paxModel.setBirthDate(birthDate);
                                    paxModel.setID(paxId);
                                    paxModel.setPhone(phone);
                                    paxModel.setDeck(deck);
                                    paxModel.setCabin(cabin);
                                    paxModel.setBed(bed);
                                    paxModel.setFare(fare);


                                    paxModels.add(paxModel);
                                }
                            }


                            Booking booking = new Booking();
                            booking.setBid(0);
                            booking.setNumCode(numCode);
                            booking.setBookingDateTime(bookingDateTime);
                            booking.setBokingNumber(bokingNumber);
                            booking.setTotalTicket(totalTicket);
                            booking.setTicketStatus(ticketStatus);
                            booking.setIssuedDateTime(issuedDateTime);
                            booking.setIssuedDateTimeLimit(issuedDateTimeLimit);
                            booking.setSalesPrice(salesPrice);
                            booking.setTicketPrice(ticketPrice);
                            booking.setMemberDiscount(memberDiscount);
                            booking.setTicketBuyerName(ticketBuyerName);
                            booking.setTicketBuyerEmail(ticketBuyerEmail);
                            booking.setTicketBuyerAddress(ticketBuyerAddress);
                            booking.setTicketBuyerPhone(ticketBuyerPhone);
                            booking.setBookTimeLimit(bookTimeLimit);
                            booking.setOriginName(originName);
                            booking.setOriginPort(originPort);
                            booking.setDestinationName(destinationName);
                            booking.setDestinationPort(destinationPort);
                            booking.setShipNumber(shipNumber);
                            booking.setShipName(shipName);
                            booking.setDepartDateTime(departDateTime);
                            booking.setArrivalDateTime(arrivalDateTime);
                            booking.setOriginCall(originCall);
                            booking.setDestCall(destCall);
                            booking.setRouteInfo(routeInfo);
                            booking.setPaxModelList(paxModels);

                            // Deduplicates bookings by numCode, the same code a transaction uses
                            // to refer to its departure or return booking.
                            Booking bk = roomDatabases.bookingDao().fetchOneBookingbyNumCode(numCode);
                            if (bk == null) {
                                roomDatabases.bookingDao().insertOnlySingleBooking(booking);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("error", e.getMessage());
                }
            }

            // Builds the list from the whole local table, so transactions stored in earlier
            // sessions appear alongside the ones just fetched.
            List<Transaction> tr = roomDatabases.transactionDao().getAllTransaction();

            historyModels = new ArrayList<>();

            // Walks backwards, so the adapter gets rows in the reverse of the order the DAO
            // returns them.
            for (int i = tr.size() - 1; i >= 0; i--) {
                String transactionNumber = tr.get(i).getTransactionNumber();
                String departureNumCode = tr.get(i).getDepartureNumCode();
                String arrivalNumCode = tr.get(i).getArrivalNumCode();
                String booking_date_time = tr.get(i).getBooking_date_time();
                int payment_minutes_limit = tr.get(i).getPayment_minutes_limit();
                String payment_date_time_expired = tr.get(i).getPayment_date_time_expired();
                Boolean is_PaymentTypeSelected = tr.get(i).getIs_PaymentTypeSelected();
                String paymentTypeSelected = tr.get(i).getPaymentTypeSelected();
                Long paymentTypeSelectedTime = tr.get(i).getPaymentTypeSelectedTime();
                Boolean payment = tr.get(i).getPayment();
                Long paymentTime = tr.get(i).getPaymentTime();
                Boolean paymentFail = tr.get(i).getPaymentFail();
                Boolean paymentSuccess = tr.get(i).getPaymentSuccess();

                // A transaction is listed only if its departure booking is stored; without it the
                // row is skipped, because price and route come from that booking.
                Booking book = roomDatabases.bookingDao().fetchOneBookingbyNumCode(departureNumCode);
                if (book == null) {
                    continue;
                }
                // ticketPrice must be an integer string. Example: 150000 for departure plus 120000
                // for return gives a price of 270000; a value like "150000.00" would throw
                // NumberFormatException.
                int price = Integer.parseInt(book.getTicketPrice());
                // An empty, blank or "null" arrival code marks a one-way trip. A return code whose
                // booking is not stored drops the whole transaction, not only the return price.
                if (!isEmptyString(arrivalNumCode)) {
                    Booking book2 = roomDatabases.bookingDao().fetchOneBookingbyNumCode(arrivalNumCode);
                    if (book2 == null) {
                        continue;
                    }
                    price = price + Integer.parseInt(book2.getTicketPrice());
                }
                // Route names come from the departure booking only, even for round trips.
                String origin = book.getOriginName();
                String destination = book.getDestinationName();

                HistoryModel model = new HistoryModel();
                model.setTransactionNumber(transactionNumber);
                model.setDepartureNumCode(departureNumCode);
                model.setArrivalNumCode(arrivalNumCode);
                model.setBooking_date_time(booking_date_time);
                model.setPayment_minutes_limit(payment_minutes_limit);
                model.setPayment_date_time_expired(payment_date_time_expired);
                model.setIs_PaymentTypeSelected(is_PaymentTypeSelected);
                model.setPaymentTypeSelected(paymentTypeSelected);
                model.setPaymentTypeSelectedTime(paymentTypeSelectedTime);
                model.setPayment(payment);
                model.setPaymentTime(paymentTime);
                model.setPaymentFail(paymentFail);
                model.setPaymentSuccess(paymentSuccess);
                model.setPrice(price);
                model.setOrigin(origin);
                model.setDestination(destination);

                // Visibility rules: a failed payment is shown only if it is also flagged
                // successful. Otherwise, once the payment deadline has passed, the row is shown
                // only when paid or when the payment type is "VA". Rows still inside their
                // deadline are always shown.
                if (model.getPaymentFail() != null && model.getPaymentFail()) {
                    if (model.getPaymentSuccess() != null && model.getPaymentSuccess()) {
                        historyModels.add(model);
                    }
                } else {
                    Calendar now = Calendar.getInstance();
                    Boolean expired = false;
                    try {
                        // If the deadline cannot be parsed, expired stays false and the row is
                        // treated as still open, so it is shown.
                        expired = getDiffrentTwoTimes(now.getTimeInMillis(), model.getPayment_date_time_expired());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (expired) {
                        if (model.getPaymentSuccess() != null && model.getPaymentSuccess()) {
                            historyModels.add(model);
                        } else if (model.getPaymentTypeSelected() != null && model.getPaymentTypeSelected().equals("VA")) {
                            historyModels.add(model);
                        }
                    } else {
                        historyModels.add(model);
                    }
                }
            }
            // Closed before onPostExecute; the next task opens its own instance.
            roomDatabases.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread. A new adapter is built on each load instead of updating the
            // old one, and the spinner is hidden in both branches.
            if (historyModels.size() > 0) {
                transactionListAdapter = new TransactionListAdapter(historyModels);
                history_recycler_view.setHasFixedSize(true);
                history_recycler_view.setNestedScrollingEnabled(false);
                history_recycler_view.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                history_recycler_view.setAdapter(transactionListAdapter);
                loading_history.smoothToHide();
                history_recycler_view.setVisibility(View.VISIBLE);
            } else {
                loading_history.smoothToHide();
                not_available_history.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Decides where history comes from. It loads the stored user into the shared field; with no
     * user it builds the list from local tables here, and with a user it leaves the list unbuilt
     * and starts the server chain in onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    private class HistoryAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            roomDatabases = Room.databaseBuilder(MainActivity.this, RoomDatabases.class, DATABASE_NAME).fallbackToDestructiveMigration().build();
            // login_provider always stores the user with id 1, and logout deletes it, so this
            // returns that single row or null.
            user = roomDatabases.userDao().fetchOneUserbyId();

            // Same list building and visibility rules as in HistoryFromServerAsyncTask, run only
            // when no one is signed in.
            if (user == null) {
                List<Transaction> tr = roomDatabases.transactionDao().getAllTransaction();

                historyModels = new ArrayList<>();

                for (int i = tr.size() - 1; i >= 0; i--) {
                    String transactionNumber = tr.get(i).getTransactionNumber();
                    String departureNumCode = tr.get(i).getDepartureNumCode();
                    String arrivalNumCode = tr.get(i).getArrivalNumCode();
                    String booking_date_time = tr.get(i).getBooking_date_time();
                    int payment_minutes_limit = tr.get(i).getPayment_minutes_limit();
                    String payment_date_time_expired = tr.get(i).getPayment_date_time_expired();
                    Boolean is_PaymentTypeSelected = tr.get(i).getIs_PaymentTypeSelected();
                    String paymentTypeSelected = tr.get(i).getPaymentTypeSelected();
                    Long paymentTypeSelectedTime = tr.get(i).getPaymentTypeSelectedTime();
                    Boolean payment = tr.get(i).getPayment();
                    Long paymentTime = tr.get(i).getPaymentTime();
                    Boolean paymentFail = tr.get(i).getPaymentFail();
                    Boolean paymentSuccess = tr.get(i).getPaymentSuccess();

                    Booking book = roomDatabases.bookingDao().fetchOneBookingbyNumCode(departureNumCode);
                    if (book == null) {
                        continue;
                    }
                    int price = Integer.parseInt(book.getTicketPrice());
                    if (!isEmptyString(arrivalNumCode)) {
                        Booking book2 = roomDatabases.bookingDao().fetchOneBookingbyNumCode(arrivalNumCode);
                        if (book2 == null) {
                            continue;
                        }
                        price = price + Integer.parseInt(book2.getTicketPrice());
                    }
                    String origin = book.getOriginName();
                    String destination = book.getDestinationName();

                    HistoryModel model = new HistoryModel();
                    model.setTransactionNumber(transactionNumber);
                    model.setDepartureNumCode(departureNumCode);
                    model.setArrivalNumCode(arrivalNumCode);
                    model.setBooking_date_time(booking_date_time);
                    model.setPayment_minutes_limit(payment_minutes_limit);
                    model.setPayment_date_time_expired(payment_date_time_expired);
                    model.setIs_PaymentTypeSelected(is_PaymentTypeSelected);
                    model.setPaymentTypeSelected(paymentTypeSelected);
                    model.setPaymentTypeSelectedTime(paymentTypeSelectedTime);
                    model.setPayment(payment);
                    model.setPaymentTime(paymentTime);
                    model.setPaymentFail(paymentFail);
                    model.setPaymentSuccess(paymentSuccess);
                    model.setPrice(price);
                    model.setOrigin(origin);
                    model.setDestination(destination);

                    if (model.getPaymentFail() != null && model.getPaymentFail()) {
                        if (model.getPaymentSuccess() != null && model.getPaymentSuccess()) {
                            historyModels.add(model);
                        }
                    } else {
                        Calendar now = Calendar.getInstance();
                        Boolean expired = false;
                        try {
                            expired = getDiffrentTwoTimes(now.getTimeInMillis(), model.getPayment_date_time_expired());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (expired) {
                            if (model.getPaymentSuccess() != null && model.getPaymentSuccess()) {
                                historyModels.add(model);
                            } else if (model.getPaymentTypeSelected() != null && model.getPaymentTypeSelected().equals("VA")) {
                                historyModels.add(model);
                            }
                        } else {
                            historyModels.add(model);
                        }
                    }
                }
            }
            // Closed in both branches; when signed in, HistoryFromServerAsyncTask later opens a
            // new instance for the merge.
            roomDatabases.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Reads the user field set in doInBackground; onPostExecute runs after doInBackground,
            // so the value is already set here.
            if (user == null) {
                if (historyModels.size() > 0) {
                    transactionListAdapter = new TransactionListAdapter(historyModels);
                    history_recycler_view.setHasFixedSize(true);
                    history_recycler_view.setNestedScrollingEnabled(false);
                    history_recycler_view.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                    history_recycler_view.setAdapter(transactionListAdapter);
                    loading_history.smoothToHide();
                    history_recycler_view.setVisibility(View.VISIBLE);
                } else {
                    loading_history.smoothToHide();
                    not_available_history.setVisibility(View.VISIBLE);
                }
            } else {
                // Starts the chain time, transactions, time, bookings, then
                // HistoryFromServerAsyncTask. The spinner stays visible until that task or a
                // failure handler hides it.
                preGetTransactionFromServer();
            }
        }
    }

    /**
     * Returns true once now has reached the given deadline. The deadline text is read in
     * Asia/Jakarta time (UTC+7), so a value at 14:00:00 is read as 07:00:00 UTC whatever the
     * device time zone is. parse(String) ignores text after the pattern, so a trailing zone suffix
     * would not change the zone used.
     */
    private Boolean getDiffrentTwoTimes(Long now, String future) throws ParseException {
        SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"); //Set the format to be used when loading into a Date Object

        dates.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));

        Date enteredDate = dates.parse(future); //Generate the Entered Date => Date Object

        Long timeStamp = enteredDate.getTime();

        Boolean result = false;
        if (now >= timeStamp) //true once the given time has been reached
        {
            result = true;
        }
        return result;
    }

    /**
     * Treats null, whitespace-only text and the literal "null" as empty; for example " null " and
     * "   " both return true, while "0" returns false.
     */
    private boolean isEmptyString(String string) {
        return string == null || string.trim().equals("null") || string.trim().length() <= 0 || string.isEmpty();
    }

    /**
     * Resets the section to its loading state before the task runs. Whichever path ends the load
     * must hide the spinner and show either the list or the empty message.
     */
    private void setHistory() {
        history_recycler_view.setVisibility(View.GONE);
        not_available_history.setVisibility(View.GONE);
        loading_history.smoothToShow();
        new HistoryAsyncTask().execute();
    }

    /**
     * Loads the stored user into the shared field and, on the main thread, shows the profile when
     * one exists or the sign-in layout when it does not.
     */
    @SuppressLint("StaticFieldLeak")
    private class AccountAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            roomDatabases = Room.databaseBuilder(MainActivity.this, RoomDatabases.class, DATABASE_NAME).fallbackToDestructiveMigration().build();
            user = roomDatabases.userDao().fetchOneUserbyId();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (user == null) {
                profile_layout.setVisibility(View.GONE);
                account_layout.setVisibility(View.VISIBLE);
            } else {
                account_layout.setVisibility(View.GONE);
                profile_layout.setVisibility(View.VISIBLE);

                // The exclamation mark is appended to the stored name for display only.
                profile_name.setText(user.getName()+"!");
                profile_email.setText(user.getEmail());
            }
        }
    }

    /**
     * Writes the user built by login_provider, always with id 1, then calls account() so the
     * profile replaces the sign-in buttons.
     */
    @SuppressLint("StaticFieldLeak")
    private class UserProfileFromServerAsyncTask extends AsyncTask<User, Void, Void> {

        @Override
        protected Void doInBackground(User... user) {
            roomDatabases = Room.databaseBuilder(MainActivity.this, RoomDatabases.class, DATABASE_NAME).fallbackToDestructiveMigration().build();
            User usr = user[0];
            roomDatabases.userDao().insertOnlySingleUser(usr);
            roomDatabases.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            account();
        }
    }

    /**
     * Deletes the stored user through the user DAO only, then calls account() so the sign-in
     * layout returns; later history loads then take the local-only path.
     */
    @SuppressLint("StaticFieldLeak")
    private class UserProfileLogoutAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            roomDatabases = Room.databaseBuilder(MainActivity.this, RoomDatabases.class, DATABASE_NAME).fallbackToDestructiveMigration().build();
            roomDatabases.userDao().deleteUser();
            roomDatabases.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            account();
        }
    }

    /**
     * Asks Facebook for public_profile and email. On success a Graph "me" request for id, name and
     * email feeds login_provider with provider "Facebook". The registered callback fires only
     * because onActivityResult forwards results to callbackManager.
     */
    private void loginFacebook() {
        loginButtonFacebook = findViewById(R.id.login_button_facebook);

        loginButtonFacebook.setReadPermissions(Arrays.asList(
                "public_profile",
                "email"
        ));

        loginButtonFacebook.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                Log.d("Respond", response.toString());
                                String email = null;
                                String name = null;
                                try {
                                    // If email was not granted, getString throws, the exception is
                                    // only printed, and login_provider is not called, so the user
                                    // sees no message.
                                    email = object.getString("email");
                                    name = object.getString("name");
                                    Log.d("Facebook Id", loginResult.getAccessToken().getUserId());
                                    Log.d("Facebook Name", name);
                                    Log.d("Facebook Email", email);
                                    // The Facebook user id is sent as provider_id.
                                    login_provider(loginResult.getAccessToken().getUserId(), name, email, "Facebook");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email");
                request.setParameters(parameters);
                // The request carries the token it was created with, so the SDK session can be
                // cleared straight after; signed-in state is kept in the local user row instead.
                request.executeAsync();
                LoginManager.getInstance().logOut();
                AccessToken.setCurrentAccessToken(null);
            }

            @Override
            public void onCancel() {
                // These two messages go to the info TextView, not to a toast.
                info.setText("Login attempt canceled.");
            }

            @Override
            public void onError(FacebookException e) {
                info.setText("Login attempt failed.");
            }
        });
    }

    /**
     * Posts provider, provider_id, name and email to the provider-login endpoint. Expects JSON
     * with "status" and, on "SUCCESS", a "data" object holding uid, name and email; that becomes
     * the single stored user. Any other status is routed to onFailure and shows the toast.
     */
    private void login_provider(final String provider_id, final String name, final String email, final String provider) {
        String url = base_url() + "login/login_provider.php";
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        RequestParams params = new RequestParams();
        params.put("provider", provider);
        params.put("provider_id", provider_id);
        params.put("name", name);
        params.put("email", email);
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = null;
                try {
                    response = new String(responseBody, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Log.d("respond", response);

                JSONObject obj = null;
                try {
                    obj = new JSONObject(response);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, responseBody, t);
                    return;
                }


                String status = null;
                try {
                    // isEmptyString also rejects a JSON null, which getString returns as the text
                    // "null".
                    if (!isEmptyString(obj.getString("status"))) {
                        status = obj.getString("status");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if ("SUCCESS".equals(status)) {
                    try {
                        // The same check also accepts a data object, because getString returns its
                        // text form; getJSONObject then throws if data is not an object.
                        if (!isEmptyString(obj.getString("data"))) {
                            JSONObject data = obj.getJSONObject("data");
                            Log.d("profile_data", data.toString());

                            String uid = data.getString("uid");
                            String profile_name = data.getString("name");
                            String profile_email = data.getString("email");

                            User user = new User();
                            user.setId(1); //constant id, so only a single user is stored
                            // uid comes back as a string and must be a decimal integer, or
                            // parseInt throws NumberFormatException.
                            user.setUid(Integer.parseInt(uid));
                            user.setName(profile_name);
                            user.setEmail(profile_email);

                            // The database write runs off the main thread; the account section
                            // refreshes only after it finishes.
                            new UserProfileFromServerAsyncTask().execute(user);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("error", e.getMessage());
                    }
                } else {
                    // A null Throwable is passed because no exception occurred; onFailure only
                    // shows the toast and does not read it.
                    onFailure(statusCode, headers, responseBody, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(MainActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds the Google client with email scope. enableAutoManage ties its connection to this
     * activity's lifecycle and reports unresolved connection errors to onConnectionFailed.
     */
    private void loginGoogle() {
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * The result comes back through onActivityResult with RC_SIGN_IN.
     */
    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * The result callback is empty, so a failed sign-out is ignored.
     */
    private void signOut() {
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {

                    }
                }
        );
    }

    /**
     * Like signOut, the result is not checked.
     */
    private void revokeAccess() {
        Auth.GoogleSignInApi.revokeAccess(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                    }
                }
        );
    }

    /**
     * On success the profile goes to login_provider, then the Google session is signed out and
     * access revoked, so the Google client keeps no session and the app relies on the stored user
     * row. A failed or cancelled result does nothing and shows no message.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            String personName = acct.getDisplayName();
            String personEmail = acct.getEmail();
            // The Google account id is sent as provider_id, in the same role as the Facebook user
            // id.
            String Id = acct.getId();

            Log.d("Google UserId", Id);
            Log.d("Google Name", personName);
            Log.d("Google Email", personEmail);

            login_provider(Id, personName, personEmail, "Google");

            signOut();
            revokeAccess();
        }
    }

    /**
     * Every result goes to the Facebook callbackManager first, whatever the request code, because
     * the LoginButton uses its own codes; only RC_SIGN_IN is decoded as a Google result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }


    /**
     * Adds three slides in index order 0, 1, 2, each with a fixed remote image center-cropped to
     * fill the view; the click listener is empty, so tapping a slide does nothing.
     */
    private void setPromoSliderViews() {
        for (int i = 0; i <= 2; i++) {
            SliderView sliderView = new SliderView(this);
            switch (i) {
                case 0:
                    sliderView.setImageUrl("https://promo.example/images/revo-slider/promo-1.png");
                    break;
                case 1:
                    sliderView.setImageUrl("https://promo.example/images/revo-slider/promo-2.png");
                    break;
                case 2:
                    sliderView.setImageUrl("https://promo.example/images/revo-slider/promo-4.png");
                    break;
            }

            sliderView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            sliderView.setOnSliderClickListener(new SliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(SliderView sliderView) {
                }
            });

            //at last add this view in your layout :
            promoSlider.addSliderView(sliderView);
        }
    }

    /**
     * Keeps the tab host and the pager in step both ways: swiping calls onPageSelected, which
     * selects the tab, and tapping a tab calls onTabSelected, which moves the pager. One tab is
     * created per adapter page, in page order.
     */
    private void setViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is also saved to shared preferences so setViewPager can restore it
                // on the next launch.
                tabHost.setSelectedNavigationItem(position);

                // remembering last pager position
                SharedPreferences sharedPreferences = getSharedPreferences("TIKET24JAM_PREFS", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("pagerPosition", position);
                // apply() writes to disk in the background and does not block the swipe.
                editor.apply();
            }
        });

        // Two tabs, titled by getPageTitle for positions 0 and 1.
        for (int i = 0; i < adapter.getCount(); i++) {
            tabHost.addTab(
                    tabHost.newTab()
                            .setText(adapter.getPageTitle(i))
                            .setTabListener(this)
            );
        }

        //restore the last pager position after a delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 1000 ms after setup. A missing value defaults to 0, the first tab;
                // setCurrentItem then fires onPageSelected, which saves the same position again.
                SharedPreferences sharedPreferences = getSharedPreferences("TIKET24JAM_PREFS", MODE_PRIVATE);
                int lastPosition = sharedPreferences.getInt("pagerPosition", 0);
                tabHost.setSelectedNavigationItem(lastPosition);
                pager.setCurrentItem(lastPosition);
            }
        }, 1000);
    }

    /**
     * Wiring order matters: views are bound before listeners that use them, callbackManager exists
     * before loginFacebook registers on it, and the Google client is built before any sign-in
     * click. The HISTORY extra is checked last, once every history view is bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The action bar is hidden because the layout provides its own navigation.
        getSupportActionBar().hide();


        layoutHome = findViewById(R.id.layout_home);
        layoutHistory = findViewById(R.id.layout_history);
        layoutHelp = findViewById(R.id.layout_help);
        layoutAccount = findViewById(R.id.layout_account);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        //Promo Slider
        promoSlider = findViewById(R.id.promo_slider);
        promoSlider.setIndicatorAnimation(SliderLayout.Animations.FILL);
        // Slides advance every second.
        promoSlider.setScrollTimeInSec(1);
        setPromoSliderViews();

        //Tab layout
        tabHost = findViewById(R.id.tabHost);
        pager = findViewById(R.id.pager);
        setViewPager();

        //Database
        roomDatabases = Room.databaseBuilder(MainActivity.this, RoomDatabases.class, DATABASE_NAME).fallbackToDestructiveMigration().build();

        ship_button = findViewById(R.id.ship_button);
        plane_button = findViewById(R.id.plane_button);

        ship_button.setOnClickListener(this);
        plane_button.setOnClickListener(this);


        history_recycler_view = findViewById(R.id.history_recycler_view);
        loading_history = findViewById(R.id.loading_history);
        not_available_history = findViewById(R.id.not_available_history);


        help_email = findViewById(R.id.help_email);
        help_phone = findViewById(R.id.help_phone);
        help_chat = findViewById(R.id.help_chat);
        open_other_help_option = findViewById(R.id.open_other_help_option);
        close_other_help_option = findViewById(R.id.close_other_help_option);

        account_layout = findViewById(R.id.account_layout);

        profile_layout = findViewById(R.id.profile_layout);
        profile_name = findViewById(R.id.profile_name);
        profile_email = findViewById(R.id.profile_email);
        profile_signout = findViewById(R.id.profile_signout);
        profile_signout.setOnClickListener(this);


        //OAuth
        FacebookSdk.sdkInitialize(getApplicationContext());
        // Must exist before loginFacebook registers its callback and before onActivityResult
        // forwards results to it.
        callbackManager = CallbackManager.Factory.create();

        info = findViewById(R.id.info);

        // Binds the SDK LoginButton that fbButton later clicks through performClick.
        loginFacebook();
        loginGoogle();

        fbButton = findViewById(R.id.facebook);
        gButton = findViewById(R.id.google);
        fbButton.setOnClickListener(this);
        gButton.setOnClickListener(this);

        setHelp();

        // Runs only on a fresh start, not on recreation. A true HISTORY extra opens the history
        // section directly, checking its menu item and toggling the layouts the same way the
        // navigation handler does.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (getIntent().hasExtra("HISTORY")) {
                    boolean history = extras.getBoolean("HISTORY");
                    if (history) {
                        navigation.getMenu().findItem(R.id.navigation_history).setChecked(true);

                        layoutHistory.setVisibility(View.VISIBLE);
                        layoutHome.setVisibility(View.GONE);
                        layoutHelp.setVisibility(View.GONE);
                        layoutAccount.setVisibility(View.GONE);

                        setHistory();
                    }
                }
            }
        }
    }

    /**
     * Chat opens the chat activity. Email opens a mailto link with a fixed subject and empty body.
     * Phone opens the dialer only when some app can handle it. The two arrow icons swap places and
     * show or hide the email and phone cards together.
     */
    private void setHelp() {
        help_chat.setOnClickListener(this::startOwnActivityExample);
        help_email.setOnClickListener(view -> {
            Intent emailIntent = new Intent(Intent.ACTION_VIEW);
            emailIntent.setData(Uri.parse("mailto:support@helpdesk.example?subject=" + "Bantuan Pelanggan" + "&body=" + ""));

            startActivity(emailIntent);
        });
        help_phone.setOnClickListener(view -> {
            Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
            phoneIntent.setData(Uri.parse("tel:+620000000000"));

            if (phoneIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(phoneIntent);
            }
        });
        open_other_help_option.setOnClickListener(view -> {
            open_other_help_option.setVisibility(View.GONE);
            close_other_help_option.setVisibility(View.VISIBLE);

            help_email.setVisibility(View.VISIBLE);
            help_phone.setVisibility(View.VISIBLE);

        });
        close_other_help_option.setOnClickListener(view -> {
            close_other_help_option.setVisibility(View.GONE);
            open_other_help_option.setVisibility(View.VISIBLE);

            help_email.setVisibility(View.GONE);
            help_phone.setVisibility(View.GONE);
        });
    }

    /**
     * Takes a View so it matches the click-listener signature used as a method reference in
     * setHelp.
     */
    public void startOwnActivityExample(View view) {
        startChatActivity();
    }

    /**
     * Opens the chat window with group "0", the licence constant and a visitor named "Guest",
     * using a fade in place of the default transition.
     */
    private void startChatActivity() {
        Intent intent = new Intent(this, ChatWindowActivity.class);
        intent.putExtra("KEY_GROUP_ID", "0");
        intent.putExtra("KEY_LICENCE_NUMBER", LIVECHAT_SUPPORT_LICENCE_NR);
        intent.putExtra("KEY_VISITOR_NAME", "Guest");
        intent.putExtra("Device", "Android");
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Moving the pager here also fires onPageSelected, which saves the position.
     */
    @Override
    public void onTabSelected(MaterialTab tab) {
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(MaterialTab tab) {

    }

    @Override
    public void onTabUnselected(MaterialTab tab) {

    }

    /**
     * finishAffinity closes this activity and any activities below it in the same task, so back
     * leaves the app instead of returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public interface OnBackPressedListener {
        boolean onBackPressed();
    }

    /**
     * Two pages: index 0 is ship booking and index 1 is arrival schedule, matching getPageTitle.
     * FragmentStatePagerAdapter creates each fragment on demand and can destroy an off-screen one,
     * keeping only its saved state.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        @Override
        public Fragment getItem(int num) {
            if (num == 0) {
                return new ShipBookingFragment();
            } else if (num == 1) {
                return new ShipCheckArrivalFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            // Bounds the positions to 0 and 1, and sets how many tabs setViewPager creates.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title;
            if (position == 0) {
                title = "Kapal";
            } else if (position == 1) {
                title = "Jadwal Kedatangan";
            } else {
                title = null;
            }
            return title;
        }

        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }
    }

    /**
     * Required by enableAutoManage; connection failures are not acted on.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Clicks are matched by object identity against the stored views, and each view matches at
     * most one branch.
     */
    @Override
    public void onClick(View v) {
        if (v == gButton) {
            signIn();
        }

        if (v == fbButton) {
            // performClick on the SDK LoginButton starts the same Facebook login flow as tapping
            // it directly.
            loginButtonFacebook.performClick();
        }

        if (v == profile_signout) {
            // Deletes the stored user in the background; the task's onPostExecute refreshes the
            // account section.
            new UserProfileLogoutAsyncTask().execute();
        }

        if (v==ship_button){
            Intent intent = new Intent(MainActivity.this, ShipMainFormActivity.class);
            startActivity(intent);
            // The new screen slides up over this one, which uses the "stay" animation so it
            // appears not to move.
            overridePendingTransition(R.anim.slide_up, R.anim.stay);
        }

        if (v==plane_button){
            Intent intent = new Intent(MainActivity.this, PlaneMainFormActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_up, R.anim.stay);
        }
    }
}
