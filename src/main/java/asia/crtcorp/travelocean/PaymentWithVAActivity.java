/*
 * Shows the bank virtual-account payment screen for one transaction. It reads the buyer and
 * transaction details from the launching intent, marks the stored transaction's payment type, and
 * posts the details to the server to get the account number. On a successful response it fills in
 * the account number and amount, loads the stored transaction on a background task, and then
 * starts a once-per-second main-thread timer that redraws the time left before the transaction
 * expires. The handler and runnable fields are shared by that timer, by the expiry branch that
 * cancels it and schedules a return home, and by onDestroy, which cancels anything still pending.
 * The copy buttons put the raw values on the clipboard, and the back and up actions ask for
 * confirmation before leaving for the main screen.
 */
package asia.crtcorp.travelocean;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.room.Room;

import asia.crtcorp.travelocean.database.RoomDatabases;
import asia.crtcorp.travelocean.database.Transaction;
import asia.crtcorp.travelocean.databinding.ActivityPaymentWithVaBinding;

import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.instacart.library.truetime.TrueTime;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import me.biubiubiu.justifytext.library.JustifyTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentWithVAActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityPaymentWithVaBinding mBinding;

    private RoomDatabases roomDatabases;
    /**
     * Null until TimeAsyncTask loads it. setTimer and every timer tick read its expiry string, so
     * the timer is started only after that load finishes.
     */
    private Transaction transaction;
    private static final String DATABASE_NAME = "room_db";
    /**
     * The timer creates this handler, and autoGoToHome replaces it with a new one. onDestroy
     * clears whichever handler is current, so leaving the screen also cancels a pending automatic
     * return home.
     */
    private Handler handler;
    private Runnable task;

    private String trans_id;
    private int amount;
    private String buyer_name;
    private String buyer_phone;
    private String buyer_email;
    private String buyer_address;
    /**
     * Only forwarded to the server in the payment request; the countdown itself uses the expiry
     * stored on the transaction.
     */
    private int remaining_minutes;

    /**
     * The bank prefix followed by the pay code from the server, without spaces. It stays null
     * until a SUCCESS response arrives, so copying before then passes null to the clipboard.
     */
    private String virtual_account_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_payment_with_va);

        // Intent extras are read on every creation, as the intent survives recreation. Any extra
        // that is missing leaves its field at null or 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (getIntent().hasExtra("TRANS_ID")) {
                trans_id = extras.getString("TRANS_ID");
            }
            if (getIntent().hasExtra("AMOUNT")) {
                amount = extras.getInt("AMOUNT");
            }
            if (getIntent().hasExtra("NAME")) {
                buyer_name = extras.getString("NAME");
            }
            if (getIntent().hasExtra("DATA_PHONE")) {
                buyer_phone = extras.getString("DATA_PHONE");
            }
            if (getIntent().hasExtra("DATA_EMAIL")) {
                buyer_email = extras.getString("DATA_EMAIL");
            }
            if (getIntent().hasExtra("DATA_ADDRESS")) {
                buyer_address = extras.getString("DATA_ADDRESS");
            }
            if (getIntent().hasExtra("REMAINING_MINUTES")) {
                remaining_minutes = extras.getInt("REMAINING_MINUTES");
            }
        }


        // The subtitle embeds trans_id, so it shows the text "null" when the extra is absent.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<small>Pembayaran ATM</small>"));
        getSupportActionBar().setSubtitle(Html.fromHtml("<font color='#ffffff'><small>No. Transaksi " + trans_id + "</small></font>"));
        getSupportActionBar().setElevation(0);

        // The same database name is used across the app's screens; destructive fallback drops the
        // stored data instead of failing when the schema version changes.
        roomDatabases = Room.databaseBuilder(this, RoomDatabases.class, DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .build();


        mBinding.virtualAccountNumberCopyButton.setOnClickListener(this);
        mBinding.amountCopyButton.setOnClickListener(this);
        mBinding.alreadyPaidButton.setOnClickListener(this);


        setPaymentTypeSelected();

        getPaymentCodeFromServer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending callbacks stops further timer ticks and the delayed navigation,
        // which would otherwise touch this destroyed screen's views or start MainActivity after
        // the user has left.
        roomDatabases.close();
        if (handler != null) {
            handler.removeCallbacks(task);
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the toolbar up arrow end here, so leaving always needs a
        // confirmation; "Ya" goes home, and "Batal" or cancelling keeps the screen.
        View view = View.inflate(getBaseContext(), R.layout.dialog_justify, null);

        JustifyTextView description = view.findViewById(R.id.description);
        description.setText("Anda akan diarahkan ke halaman depan. Anda masih dapat menemukan halaman pembayaran ini di halaman depan pada tab menu \"Perjalanan Saya\" selama waktu pembayaran masih tersedia.");

        new MaterialStyledDialog.Builder(this)
                .setStyle(Style.HEADER_WITH_ICON)
                .setIcon(R.drawable.ic_info_outline_black_24dp)
                .setTitle("Anda yakin ingin meninggalkan halaman ini?")
                .setCustomView(view)
                .setHeaderColor(R.color.yellow)
                .setCancelable(true)
                .setPositiveText("Ya")
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    goToMainAvtivity();
                })
                .setNegativeText("Batal")
                .onNegative((dialog, which) -> dialog.dismiss())
                .build().show();
    }

    private void getPaymentCodeFromServer() {

        final String url = base_url() + "payment/payment_virtual_account.php";
        // The arguments are the library's flag for working around missing-response errors, here
        // left off, plus the HTTP and HTTPS ports.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        RequestParams params = new RequestParams();
        params.put("trans_id", trans_id);
        // The amount is sent as a decimal string, for example 150000 becomes "150000.00".
        params.put("amount", amount + ".00");
        params.put("name", buyer_name);
        params.put("data_phone", buyer_phone);
        params.put("data_email", buyer_email);
        params.put("data_address", buyer_address);
        params.put("remaining_minutes", remaining_minutes);

        // A response whose status is SUCCESS fills in the payment details and starts loading the
        // transaction. Any other status, or a failed request, hides the loader and tells the user
        // the server cannot be reached.
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String rawJson = null;
                try {
                    rawJson = new String(responseBody, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JSONObject obj = null;
                try {
                    obj = new JSONObject(rawJson);
                } catch (Throwable t) {
                    // Any parse failure, including a null body or a body that failed to decode, is
                    // routed to the same failure path as a network error.
                    onFailure(statusCode, headers, responseBody, t);
                    return;
                }

                String status = null;

                try {
                    // getString throws when "status" is absent, which leaves status null and sends
                    // the response to onFailure below.
                    if(obj.getString("status") != null) {
                        status = obj.getString("status");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if ("SUCCESS".equals(status)) {
                    try {

                        // A missing "data", nested object or key throws a JSONException that is
                        // only logged, so none of the fields below are filled in.
                        if (obj.getString("data") != null) {

                            JSONObject data = obj.getJSONObject("data");
                            JSONObject dokuResponse = data.getJSONObject("doku_response");
                            JSONObject bankInfo = data.getJSONObject("bank_info");

                            String res_pay_code = dokuResponse.getString("res_pay_code");
                            String virtual_account_perfix = bankInfo.getString("virtual_account_perfix");

                            virtual_account_number = virtual_account_perfix + res_pay_code;

                            // The grouped form is only for display; the copy button uses the
                            // unspaced field.
                            mBinding.virtualAccountNumber.setText(addPadding(" ", virtual_account_number, 4));
                            mBinding.virtualAccountUsername.setText(buyer_name);

                            Locale id = new Locale("in", "ID");
                            // The Indonesian locale groups thousands with dots, so 150000 is shown
                            // as "Rp 150.000".
                            mBinding.amount.setText("Rp " + NumberFormat.getNumberInstance(id).format(amount));

                            // The timer depends on the stored transaction, so it is started from
                            // this task's completion and only after a successful response.
                            new TimeAsyncTask().execute();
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
                mBinding.loading.smoothToHide();
                Toast.makeText(PaymentWithVAActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Inserts the separator every noOfDigitsParam characters counted from the end, including after
     * the last character. With "123456789012" and 4, insertions at 12, 8 and 4 give "1234 5678
     * 9012 "; with "12345" they give "1 2345 ". A string no longer than the group size comes back
     * unchanged, and a null string or a group size of zero or less throws.
     */
    private String addPadding(String paddingParam, String string, int noOfDigitsParam) {

        if( string == null || noOfDigitsParam <= 0 ) {
            throw new IllegalArgumentException("Don't be silly");
        }

        if( string.length() <= noOfDigitsParam ) {
            return string;
        }

        StringBuilder stringBuilder = new StringBuilder( string );

        for( int i = stringBuilder.length(); i > 0; i-=noOfDigitsParam ) {
            stringBuilder.insert( i, paddingParam );
        }

        return stringBuilder.toString();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so no menu item reaches the superclass handling.
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.virtual_account_number_copy_button:
                copyToClipboard(virtual_account_number);
                break;
            case R.id.amount_copy_button:
                // Copies the plain integer, for example "150000", not the formatted "Rp 150.000"
                // shown on screen.
                copyToClipboard(String.valueOf(amount));
                break;
            case R.id.already_paid_button:
                goToCheckAlreadyPaidTransactionActivity();
                break;
        }
    }

    private void autoGoToHome() {
        // Replaces the timer's handler, so onDestroy cancels this delayed navigation rather than
        // the already-stopped timer.
        handler = new Handler();
        handler.postDelayed(() -> goToMainAvtivity(), 10000);
    }

    /**
     * Splits the time left into whole days, hours, minutes and seconds by successive division and
     * remainder. For example, 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second, shown as "1h
     * 1j 1mnt "; seconds are never shown. The expiry string is read as Asia/Jakarta time and
     * compared with the given epoch milliseconds. Besides returning the text, this method changes
     * view visibility and, once expired, stops the timer.
     */
    private String getDiffrentTwoTimes(Long nowDateTimeInMilis, String exipredDateTimeFromServer) throws ParseException {


        final String OLD_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
        final String TIME_ZONE = "Asia/Jakarta";

        SimpleDateFormat sdf1 = new SimpleDateFormat(OLD_FORMAT);
        sdf1.setTimeZone(TimeZone.getTimeZone(TIME_ZONE));
        Date dateTimeAPI = sdf1.parse(exipredDateTimeFromServer);
        long expiredDateInMilis = dateTimeAPI.getTime();

        //milliseconds
        long different = expiredDateInMilis - nowDateTimeInMilis;


        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;


        String remaining = "";
        if (nowDateTimeInMilis < expiredDateInMilis) {
            if (elapsedDays != 0) {
                remaining = remaining + elapsedDays + "h ";
            }
            if (elapsedHours != 0) {
                remaining = remaining + elapsedHours + "j ";
            }
            if (elapsedMinutes != 0) {
                remaining = remaining + elapsedMinutes + "mnt ";
                // With one to three minutes left, each tick flips the counter and its label
                // between visible and invisible, so they blink once per second.
                if(elapsedDays == 0 && elapsedHours == 0 && elapsedMinutes <= 3 && elapsedMinutes >= 1) {
                    mBinding.expiredCounter.setVisibility((mBinding.expiredCounter.getVisibility() == View.VISIBLE) ? View.INVISIBLE : View.VISIBLE);
                    mBinding.expiredCounterLabel.setVisibility((mBinding.expiredCounterLabel.getVisibility() == View.VISIBLE) ? View.INVISIBLE : View.VISIBLE);
                }
            } else if (elapsedDays == 0 && elapsedHours == 0) {
                remaining = "Waktu pembayaran akan segara habis";
                mBinding.expiredCounter.setVisibility(View.GONE);
                mBinding.expiredCounterLabel.setVisibility(View.VISIBLE);
                mBinding.expiredCounterLabel.setText("Waktu pembayaran akan segara habis");

            }
        } else {
            remaining = "Pembelian telah dibatalkan otomatis oleh sistem Pelni";
            mBinding.expiredCounter.setVisibility(View.GONE);
            mBinding.expiredCounterLabel.setVisibility(View.VISIBLE);
            mBinding.expiredCounterLabel.setText("Pembelian telah dibatalkan otomatis oleh sistem Pelni");
            // The tick that called this has already re-posted itself before calling setDuration,
            // so this removal cancels that next tick and the countdown stops here.
            handler.removeCallbacks(task);
            handler.removeCallbacksAndMessages(null);

            autoGoToHome();
        }

        return remaining;
    }

    /**
     * The "T" separator is replaced with a space so the pattern can parse the string in the
     * device's default time zone; only the day, the full month name and the year are kept.
     */
    private String getDateFromTimeDateDarmawisataH2hApiDataToPretty(String dateFromServer) throws ParseException {

        dateFromServer = dateFromServer.replace("T", " ");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = sdf1.parse(dateFromServer);
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(date);
        String getPrettyDate = DateFormat.format("dd MMMM yyyy", mCalendar).toString();

        return getPrettyDate;
    }


    /**
     * Chooses the format by comparing the parsed instant with the device's current calendar. A
     * different year gives the full month, day, year and time; a different month gives month, day
     * and time. Within the same month, "Besok", "Hari ini" or "Kemarin" is added after the time
     * when the day of the month is one more than, equal to, or one less than today's, and any
     * other day gives month, day and time.
     */
    public static String getMyPrettyDate(String myDate) throws ParseException {

        final String OLD_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
        final String TIME_ZONE = "Asia/Jakarta";

        SimpleDateFormat sdf = new SimpleDateFormat(OLD_FORMAT);
        sdf.setTimeZone(TimeZone.getTimeZone(TIME_ZONE));
        Date d = sdf.parse(myDate);

        long time = d.getTime();

        Calendar now = Calendar.getInstance();
        Calendar input = Calendar.getInstance();
        input.setTimeInMillis(time);

        int differenceDays = input.get(Calendar.DAY_OF_MONTH) - now.get(Calendar.DAY_OF_MONTH);

        if (now.get(Calendar.YEAR) != input.get(Calendar.YEAR)) {
            return DateFormat.format("MMMM dd yyyy, hh:mm aa", input).toString();
        } else {
            if (now.get(Calendar.MONTH) != input.get(Calendar.MONTH)) {
                return DateFormat.format("MMMM d, hh:mm aa", input).toString();
            } else {
                if (differenceDays == 1) {
                    // Where the input date is the day after now
                    return DateFormat.format("hh:mm aa", input) + " Besok";
                } else {
                    if (now.get(Calendar.DAY_OF_MONTH) == input.get(Calendar.DAY_OF_MONTH)) {
                        return DateFormat.format("hh:mm aa", input) + " Hari ini";
                    } else if (now.get(Calendar.DAY_OF_MONTH) - input.get(Calendar.DAY_OF_MONTH) == 1) {
                        return DateFormat.format("hh:mm aa", input) + " Kemarin";
                    } else {
                        return DateFormat.format("MMMM d, hh:mm aa", input).toString();
                    }
                }
            }
        }
    }

    private void goToCheckAlreadyPaidTransactionActivity() {
        // This screen is not finished, so going back from the check screen returns to the same
        // payment details and timer.
        Intent intent = new Intent(getBaseContext(), PaymentCheckAlreadyPaidVAActivity.class);
        intent.putExtra("TRANS_ID", trans_id);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void goToMainAvtivity() {
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        // The HISTORY flag is passed to MainActivity, and finish removes this screen from the back
        // stack.
        intent.putExtra("HISTORY", true);
        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private String key_salt_security() {
        return getResources().getString(R.string.key_salt_security);
    }

    private String base_url() {
        return getResources().getString(R.string.base_url);
    }

    private boolean isEmptyString(String text) {
        // Treats null, blank input and the literal text "null" (ignoring surrounding spaces) as
        // empty.
        return (text == null || text.trim().equals("null") || text.trim().length() <= 0 || text.isEmpty());
    }

    private void setPaymentTypeSelected() {

        // TrueTime.initialize does network I/O and Room does not allow queries on the main thread,
        // so both run on this worker thread. This thread is started before the payment request,
        // and the database is closed only when this screen is destroyed.
        new Thread(() -> {
            try {
                TrueTime.build()
                        .withNtpHost("time.google.com")
                        .withLoggingEnabled(false)
                        .withSharedPreferencesCache(PaymentWithVAActivity.this)
                        .withConnectionTimeout(31428)
                        .initialize();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("ErrorInitializeTrueTime", String.valueOf(e));

            }

            // Falls back to the device clock when the network time could not be initialised, so
            // the update still runs offline.
            Date now = TrueTime.isInitialized() ? TrueTime.now() : new Date();

            roomDatabases.transactionDao().setTransactionTypeSelectedByTranscationNumber(trans_id, "VA", now.getTime());
        }).start();
    }

    private void setTimer() {
        final Date startTime = TrueTime.isInitialized() ? TrueTime.now() : new Date();
        // The single-element array lets the anonymous Runnable increase a count declared in this
        // method, which it could not reassign directly.
        final int[] counter = { 0 };
        handler = new Handler();

        final int delay = 1000; //milliseconds
        task = new Runnable() {
            public void run() {
                // Re-posting before doing the work keeps the one-second cadence and lets the
                // expiry branch cancel the next tick from inside setDuration.
                handler.postDelayed(this, delay);
                setDuration(startTime, counter[0]);
                counter[0]++;
            }
        };
        // post runs the first tick right away rather than after one second, so the countdown
        // appears as soon as the content is revealed.
        handler.post(task);

        try {
            mBinding.expiredTime.setText(getMyPrettyDate(transaction.getPayment_date_time_expired()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        mBinding.virtualAccountMainContent.setVisibility(View.VISIBLE);
        mBinding.loading.smoothToHide();
    }

    private void setDuration(Date startHandlerTime, int counter) {

        // The current time here comes from the device clock, while the expiry is read from the
        // stored transaction on every tick.
        Calendar calendar = Calendar.getInstance();
        String finalTime = null;

        TrueTime.isInitialized();

        try {
            // A ParseException is only logged, which leaves finalTime null for the setText call
            // below.
            finalTime = getDiffrentTwoTimes(calendar.getTimeInMillis(), transaction.getPayment_date_time_expired());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        mBinding.expiredCounter.setText(finalTime);

    }

    /**
     * Created and run from the network response callback, so onPostExecute runs on the main
     * thread, where setTimer can touch the views and create its Handler.
     */
    @SuppressLint("StaticFieldLeak")
    private class TimeAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            // Runs in the background because Room does not allow queries on the main thread. The
            // database stays open for the payment-type update and is closed in onDestroy.
            transaction = roomDatabases.transactionDao().fetchOneTransactionbyNummber(trans_id);

            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            setTimer();
        }
    }

    public void copyToClipboard(String string) {
        // Devices below Honeycomb only have the older text-only clipboard service; newer ones
        // store the text as a plain-text ClipData under the given label. The toast is shown in
        // both cases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setText(string);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Your OTP", string);
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(getApplicationContext(), "Berhasil tersalin!", Toast.LENGTH_SHORT).show();
    }
}
