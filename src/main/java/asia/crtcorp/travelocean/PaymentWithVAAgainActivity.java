/*
 * Shows the payment instructions for one existing transaction by virtual account (VA) and counts
 * down to its payment deadline. onCreate reads TRANS_ID, builds the Room database, starts TrueTime
 * setup on its own thread, then posts the id to the server. A SUCCESS reply fills in the VA
 * number, buyer name and amount, then starts TimeAsyncTask. That task loads the local Transaction
 * row whose expiry string drives setTimer and the countdown that runs each second. The back and up
 * buttons both ask for confirmation before returning to MainActivity, and the buttons on the page
 * copy values or open the already-paid check.
 */
package asia.crtcorp.travelocean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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

public class PaymentWithVAAgainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * View binding for activity_payment_with_va; all screen updates go through it, including those
     * from the HTTP callback and the timer.
     */
    private ActivityPaymentWithVaBinding mBinding;

    /**
     * Built in onCreate and closed by TimeAsyncTask after its single lookup, so any later query
     * would need a new instance.
     */
    private RoomDatabases rd;
    /**
     * Stays null until TimeAsyncTask finishes; setTimer and setDuration read its expiry string, so
     * they may only run after that task.
     */
    private Transaction transaction;
    /**
     * trans_id comes from the TRANS_ID extra and stays null without it; virtual_account_number is
     * null until the server replies, and the copy button reads it as is.
     */
    private String trans_id, virtual_account_number, buyer_name;
    /**
     * Parsed from the server's "amount" string; it is 0 until a SUCCESS reply arrives.
     */
    private int amount;
    private static final String DATABASE_NAME = "room_db";

    /**
     * Prefix for the endpoint used in getPaymentCodeFromServer, read from the base_url string
     * resource.
     */
    private String base_url() {
        Resources res = getResources();
        String base_url = res.getString(R.string.base_url);
        return base_url;
    }

    private String key_salt_security() {
        Resources res = getResources();
        String trustedKey = res.getString(R.string.key_salt_security);
        return trustedKey;
    }

    @Override
    public void onBackPressed() {
        // The message is shown in a JustifyTextView inside the dialog's custom view so the long
        // text is justified.
        View dialog_plan = View.inflate(getBaseContext(), R.layout.dialog_justify, null);

        JustifyTextView dialog_plan_content = dialog_plan.findViewById(R.id.description);
        dialog_plan_content.setText("Anda akan diarahkan ke halaman depan. Anda masih dapat menemukan halaman pembayaran ini di halaman depan pada tab menu \"Perjalanan Saya\" selama waktu pembayaran masih tersedia.");


        // "Ya" leaves for MainActivity; "Batal" and tapping outside (cancelable) only close the
        // dialog and keep the countdown running.
        new MaterialStyledDialog.Builder(this)
                .setStyle(Style.HEADER_WITH_ICON)
                .setIcon(R.drawable.ic_info_outline_black_24dp)
                .setTitle("Anda yakin ingin meninggalkan halaman ini?")
                .setCustomView(dialog_plan)
                .setHeaderColor(R.color.yellow)
                .setCancelable(true)
                .setPositiveText("Ya")
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    goToMainAvtivity();
                })
                .setNegativeText("Batal")
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                })
                .build().show();
    }

    /**
     * Room rejects queries on the main thread unless told otherwise, and the builder here does
     * not, so the lookup runs in doInBackground and setTimer runs on the main thread afterwards.
     */
    @SuppressLint("StaticFieldLeak")
    private class TimeAsyncTask extends AsyncTask<Void, Void, Void> {

        private TimeAsyncTask() {
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Writes straight to the outer field, which onPostExecute relies on being set before
            // setTimer reads it.
            transaction = rd.transactionDao().fetchOneTransactionbyNummber(trans_id);

            rd.close();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread, after the transaction is loaded.
            setTimer();
        }
    }

    /**
     * Inserts s after every group of ns characters, counting groups from the right and also adding
     * s at the very end. For example, "1234567890" with ns 4 gets inserts at 10, 6 and 2, giving
     * "12 3456 7890 ". Walking backwards means earlier inserts never shift later positions.
     */
    private String addPadding(String s, String toPad, int ns) {
        // A non-positive ns would keep index from ever falling, so the loop would never end.
        if (toPad == null || ns <= 0) {
            throw new IllegalArgumentException("Don't be silly");
        }

        if (toPad.length() <= ns) {
            // Nothing to be padded
            return toPad;
        }

        StringBuilder sb = new StringBuilder(toPad);

        // Insert the separator at the end and then every ns characters going backwards
        int index = sb.length();
        while (index > 0) {
            sb.insert(index, s);
            index -= ns;
        }

        return sb.toString();
    }

    /**
     * Swaps the ISO 'T' for a space and parses in the device time zone, then formats as "dd MMMM
     * yyyy" with month names in the device locale; malformed input throws ParseException.
     */
    private String getDateFromTimeDateDarmawisataH2hApiDataToPretty(String travel_date) throws ParseException {
        travel_date = travel_date.replace("T", " ");

        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date oneWayTripDate = input.parse(travel_date);                 // parse input

        Calendar cal = Calendar.getInstance();
        cal.setTime(oneWayTripDate);

        CharSequence s = DateFormat.format("dd MMMM yyyy", cal.getTime());

        return s.toString();

    }

    /**
     * Parses endDateTime as Asia/Jakarta time and subtracts startDateTime in epoch milliseconds.
     * It builds days, hours and minutes with the suffixes "h", "j" and "mnt", leaving out zero
     * parts. For example, 90,061,000 ms gives "1h 1j 1mnt ", and exactly two hours gives "2j ".
     */
    private String getDiffrentTwoTimes(Long startDateTime, String endDateTime) throws ParseException {
        long difference = 0;
        String timeRemaining = "";

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));

        Date endDate = simpleDateFormat.parse(endDateTime);
        Log.d("endate",endDate.toString());

        difference = endDate.getTime() - startDateTime;

        long days = difference / (24 * 60 * 60 * 1000);
        long hours = (difference / (60 * 60 * 1000)) % 24;
        long minutes = (difference / (60 * 1000)) % 60;
        long seconds = (difference / 1000) % 60;

        if (startDateTime < endDate.getTime()) {
            if (days != 0) {
                timeRemaining = timeRemaining + days + "h ";
            }

            if (hours != 0) {
                timeRemaining = timeRemaining + hours + "j ";
            }

            if (minutes != 0) {
                timeRemaining = timeRemaining + minutes + "mnt ";
            }

            // Blink the counter during the last minutes
            if (difference / (60 * 1000) <= 3 && difference / (60 * 1000) >= 1) {
                // Applies when 1 to 3 whole minutes remain (for example 150,000 ms gives 2); each
                // one-second call flips both views, which makes them blink.
                mBinding.expiredCounter.setVisibility(mBinding.expiredCounter.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                mBinding.expiredCounterLabel.setVisibility(mBinding.expiredCounterLabel.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            }

        } else {

            // Reached once the deadline has passed. The counter is hidden and the label shows the
            // cancellation text, so the returned string written to the counter is not seen.
            handler.removeCallbacks(task);

            timeRemaining = "Pembelian telah dibatalkan otomatis oleh sistem Pelni";

            mBinding.expiredCounter.setVisibility(View.GONE);
            mBinding.expiredCounterLabel.setVisibility(View.VISIBLE);
            mBinding.expiredCounterLabel.setText("Pembelian telah dibatalkan otomatis oleh sistem Pelni");
        }

        if (startDateTime < endDate.getTime()) {
            // Under one whole minute but still before the deadline, the text changes to a warning
            // and the counter is hidden. This range falls outside the blink branch, which needs at
            // least one minute.
            if (difference / (60 * 1000) < 1) {
                timeRemaining = "Waktu pembayaran akan segara habis";

                mBinding.expiredCounter.setVisibility(View.GONE);
                mBinding.expiredCounterLabel.setVisibility(View.VISIBLE);
                mBinding.expiredCounterLabel.setText("Waktu pembayaran akan segara habis");
            }
        }

        return timeRemaining;


    }

    /**
     * Parses the input as Asia/Jakarta time but compares it with a Calendar in the device time
     * zone. In the same month, a day difference of +1 gives "Besok", 0 gives "Hari ini" and -1
     * gives "Kemarin", each after a 12-hour time. Other days in the same year get "MMMM d, hh:mm
     * aa", and other years add the year. "Tomorrow" across a month boundary falls into the
     * month-and-day format.
     */
    public static String getMyPrettyDate(String dtFormat) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));

        Date date;

        date = sdf.parse(dtFormat);

        long ms = date.getTime();

        Calendar now = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ms);

        String dateOFM = null;

        if (cal.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            if (cal.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
                if (cal.get(Calendar.DAY_OF_MONTH) - now.get(Calendar.DAY_OF_MONTH) == 1) {
                    CharSequence time = DateFormat.format("hh:mm aa", cal);
                    dateOFM = time + " Besok";
                } else {
                    if (now.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH)) {
                        CharSequence time = DateFormat.format("hh:mm aa", cal);
                        dateOFM = time + " Hari ini";
                    } else if (now.get(Calendar.DAY_OF_MONTH) - cal.get(Calendar.DAY_OF_MONTH) == 1) {
                        CharSequence time = DateFormat.format("hh:mm aa", cal);
                        dateOFM = time + " Kemarin";
                    } else {
                        CharSequence s = DateFormat.format("MMMM d, hh:mm aa", cal.getTime());
                        dateOFM = s.toString();
                    }
                }
            } else {
                CharSequence s = DateFormat.format("MMMM d, hh:mm aa", cal.getTime());
                dateOFM = s.toString();
            }
        } else {
            CharSequence s = DateFormat.format("MMMM dd yyyy, hh:mm aa", cal.getTime());
            dateOFM = s.toString();
        }

        return dateOFM;

    }

//-------------------------------------------------------------------------------

    private Handler handler;
    /**
     * Created in setTimer; the task posts itself again each second, and getDiffrentTwoTimes and
     * onDestroy remove it from the handler.
     */
    private Runnable task;

//-------------------------------------------------------------------------------

    private void setTimer() {
        // 2) Get the start time
        final Date now = TrueTime.isInitialized() ? TrueTime.now() : new Date();

        // The start time comes from TrueTime when it is ready and from the device clock otherwise.
        // The tick count lives in a one-element array because the anonymous Runnable can only
        // capture effectively final locals yet must change it.
        final int[] ticks = {0};

        // 3) Initialise the handler
        handler = new Handler();

        // 4) Define a runnable task to be run by the handler
        task = new Runnable() {
            // Each run refreshes the countdown, then posts itself again after 1000 ms, then counts
            // the tick.
            @Override
            public void run() {

                // 6) Compare the time
                setDuration(now, ticks[0]);

                // 7) Reschedule the task to be run by itself or another handler after 1 second
                handler.postDelayed(this, 1000);

                // ticks[0] counts the number of runs
                ticks[0]++;
            }
        };

        // 5) Run it
        handler.post(task);

        try {
            // Shows the absolute deadline once. A malformed expiry string is only logged, and the
            // label keeps its previous text.
            mBinding.expiredTime.setText(getMyPrettyDate(transaction.getPayment_date_time_expired()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The content is shown and the loader hidden only here, so the page appears only after the
        // server reply and the local transaction have both arrived.
        mBinding.virtualAccountMainContent.setVisibility(View.VISIBLE);
        mBinding.loading.smoothToHide();

    }

    /**
     * Remaining time is measured against the device clock from Calendar, not against the TrueTime
     * start. If the expiry fails to parse, time stays null and that is what the counter gets.
     */
    private void setDuration(Date now, int ticks) {
        // 6 a) Get the current time using calender
        Calendar calendar = Calendar.getInstance();

// 6 b) Get the difference between both times and format it to display it
        String time = null;

        TrueTime.isInitialized();

        try {
            time = getDiffrentTwoTimes(calendar.getTimeInMillis(), transaction.getPayment_date_time_expired());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Log.d("Starttime", calendar.getTime().toString());

        // 8) Update the UI with the duration
        mBinding.expiredCounter.setText(time);
    }

    /**
     * TrueTime.initialize performs a blocking NTP request with a 31428 ms timeout, so it runs on
     * its own thread with results cached in SharedPreferences. A failure is only logged, and
     * setTimer then falls back to the device clock. Whether it is ready by then depends on timing.
     */
    private void setPaymentTypeSelected() {

        new Thread(() -> {
            try {
                TrueTime.build().withNtpHost("time.google.com").withLoggingEnabled(false).withSharedPreferencesCache(PaymentWithVAAgainActivity.this).withConnectionTimeout(31428).initialize();

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("ErrorInitializeTrueTime", String.valueOf(e));
            }
        }).start();
    }

    private void getPaymentCodeFromServer() {
        // The trans_id is posted as a form parameter to this endpoint.
        String url = base_url() + "payment/payment_virtual_account_again.php";

        // The arguments leave SSL checking as the library's default and use port 80 for HTTP and
        // port 443 for HTTPS.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        RequestParams params = new RequestParams();

        params.put("trans_id", trans_id);

        client.post(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                String response = null;
                try {
                    // If decoding fails, response stays null, so the JSONObject constructor below
                    // throws and the catch routes it to onFailure.
                    response = new String(responseBody, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JSONObject json = null;
                try {
                    json = new JSONObject(response);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, responseBody, t);
                    return;
                }

                String status = null;
                // A missing "status" is only logged; status then stays null and falls to the
                // non-SUCCESS branch.
                try {
                    if (null != json.getString("status")) {
                        status = json.getString("status");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                if ("SUCCESS".equals(status)) {
                    try {
                        if (null != json.getString("data")) {
                            // getString throws when "data" is absent, and getJSONObject requires
                            // it to be an object, so either problem lands in the catch below.
                            JSONObject data = json.getJSONObject("data");

                            // The fields are set before TimeAsyncTask starts, so the copy buttons
                            // work before the countdown appears.
                            amount = Integer.parseInt(data.getString("amount"));
                            buyer_name = data.getString("buyer_name");
                            virtual_account_number = data.getString("virtual_account_number");

                            // The number is split into groups of four from the right for reading,
                            // for example "12 3456 7890 "; the copy button still copies the raw
                            // value.
                            String formated_virtual_account_number = addPadding(" ", virtual_account_number, 4);

                            mBinding.virtualAccountNumber.setText(formated_virtual_account_number);
                            mBinding.virtualAccountUsername.setText(buyer_name);

                            // The Indonesian locale groups thousands with dots, so 150000 shows as
                            // "Rp 150.000".
                            Locale localeID = new Locale("in", "ID");
                            mBinding.amount.setText("Rp " + NumberFormat.getNumberInstance(localeID).format(amount));

                            // Execute the async task
                            new TimeAsyncTask().execute();
                        }

                    } catch (JSONException e) {
                        // A malformed data block is only logged; the loader stays visible because
                        // neither setTimer nor onFailure runs.
                        e.printStackTrace();
                        Log.d("error", e.getMessage());

                    }
                } else {
                    // Any status other than SUCCESS is handled as a failed request.
                    onFailure(statusCode, headers, responseBody, null);
                }

            }

            // Also called by hand for unparsable bodies (with the Throwable) and for non-SUCCESS
            // statuses (with null), so all of these show the same toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable t) {
                // A transport or HTTP failure hides the loader and tells the user the server
                // cannot be reached.
                mBinding.loading.smoothToHide();
                Toast.makeText(PaymentWithVAAgainActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }

        });
    }

    /**
     * Below Honeycomb it uses the legacy text-only clipboard; otherwise it stores a plain-text
     * ClipData labelled "Your OTP". Both paths end with the same confirmation toast.
     */
    public void copyToClipboard(String value) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(value);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Your OTP", value);
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(getApplicationContext(), "Berhasil tersalin!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Treats null, blank text and the literal "null", after trimming, as empty.
     */
    private boolean isEmptyString(String text) {
        return (text == null || text.trim().equals("null") || text.trim().length() <= 0 || text.isEmpty());
    }

    /**
     * Opens the already-paid check for the same transaction without finishing this activity, so
     * going back returns here.
     */
    private void goToCheckAlreadyPaidTransactionActivity() {
        Intent intent = new Intent(getBaseContext(), PaymentCheckAlreadyPaidVAActivity.class);
        intent.putExtra("TRANS_ID", trans_id);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Passes HISTORY=true to MainActivity and finishes this activity, so back does not return to
     * the countdown.
     */
    private void goToMainAvtivity() {
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        intent.putExtra("HISTORY", true);
        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Removing the pending tick keeps the runnable from touching the binding after destruction.
     * The handler is null if the timer never started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            handler.removeCallbacks(task);
        }
    }

    /**
     * The up arrow goes through the same confirmation as the back button, and every item is
     * reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Copies the raw VA number without group spaces and the amount as plain digits, for example
     * "150000".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.virtual_account_number_copy_button:
                copyToClipboard(virtual_account_number);
                break;
            case R.id.amount_copy_button:
                copyToClipboard(String.valueOf(amount));
                break;
            case R.id.already_paid_button:
                goToCheckAlreadyPaidTransactionActivity();
                break;
        }
    }

    /**
     * The database must be built before the request starts because the SUCCESS path queries it.
     * The TrueTime setup is started first to give it a head start before setTimer reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_payment_with_va);

        Bundle extras = getIntent().getExtras();
        if (extras != null && getIntent().hasExtra("TRANS_ID")) {
            trans_id = extras.getString("TRANS_ID");
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<small>Pembayaran ATM</small>"));
        // Without a TRANS_ID extra, trans_id is null and the subtitle shows the text "null".
        getSupportActionBar().setSubtitle(Html.fromHtml("<font color='#ffffff'><small>No. Transaksi " + trans_id + "</small></font>"));
        getSupportActionBar().setElevation(0);

        rd = Room.databaseBuilder(this, RoomDatabases.class, DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .build();

        mBinding.virtualAccountNumberCopyButton.setOnClickListener(this);
        mBinding.amountCopyButton.setOnClickListener(this);
        mBinding.alreadyPaidButton.setOnClickListener(this);


        setPaymentTypeSelected();

        getPaymentCodeFromServer();
    }
}
