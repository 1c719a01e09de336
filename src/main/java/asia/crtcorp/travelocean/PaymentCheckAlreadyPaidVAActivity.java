/*
 * Checks whether the virtual-account payment for the transaction in the "TRANS_ID" extra has been
 * completed, and once the server reports success it records that locally and opens the completion
 * screen. onCreate reads the id, opens the Room database and runs a status check by POST right
 * away. The confirm button runs a second check by GET against another endpoint. Both checks handle
 * the result the same way: "SUCCESS" hands off to successPayment, any other value reveals the main
 * content, and network or parse failures hide the loader and show a toast. successPayment writes
 * to the database and closes it on a worker thread, then navigates.
 */
package asia.crtcorp.travelocean;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.room.Room;

import asia.crtcorp.travelocean.database.RoomDatabases;
import asia.crtcorp.travelocean.databinding.ActivityPaymentCheckAlreadyPaidVaBinding;

import com.instacart.library.truetime.TrueTime;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentCheckAlreadyPaidVAActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Room database file name; the credit-card payment screen opens the same name, so both screens
     * read and write the same stored transactions.
     */
    private static final String DATABASE_NAME = "room_db";
    private ActivityPaymentCheckAlreadyPaidVaBinding mBinding;
    private String trans_id;
    /**
     * Built in onCreate and closed by successPayment; nothing in this class reopens it after that.
     */
    private RoomDatabases roomDatabases;

    /**
     * Each endpoint URL here is this resource string followed by a relative path.
     */
    private String base_url() {
        return getResources().getString(R.string.base_url);
    }

    private void check_payment_status() {
        String url = base_url() + "payment/payment_virtual_account_check.php";
        // The first argument keeps the library's normal certificate handling; 80 and 443 are the
        // standard HTTP and HTTPS ports.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        RequestParams rp = new RequestParams();
        rp.put("trans_id", trans_id);
        // The handler is created on the main thread, so the library delivers onSuccess and
        // onFailure there, which lets them touch the views directly.
        client.post(url, rp, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String respond = null;
                try {
                    respond = new String(responseBody, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Log.d("check_payment_response", respond);
                JSONObject obj = null;
                try {
                    // A body that is not a JSON object goes to onFailure, so the user sees the
                    // same toast as for a network error.
                    obj = new JSONObject(respond);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, responseBody, t);
                    return;
                }
                String response = null;
                // If the "payment_status" key is missing, getString throws; the exception is only
                // logged and response stays null, which leads to the not-yet-paid branch below.
                try {
                    if (obj.getString("payment_status") != null) {
                        response = obj.getString("payment_status");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only the exact, case-sensitive "SUCCESS" counts as paid; a value such as
                // "success" or "PENDING" keeps the user here with the content visible so they can
                // confirm again.
                if ("SUCCESS".equals(response)) {
                    successPayment();
                } else {
                    mBinding.loading.smoothToHide();
                    mBinding.mainContentNestedScrollView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Only the loader is hidden here; the visibility of the main content is left as it
                // was.
                mBinding.loading.smoothToHide();
                Toast.makeText(PaymentCheckAlreadyPaidVAActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void confirm_again() {
        // The content is hidden and the loader shown until the response decides which of the two
        // to reveal.
        mBinding.mainContentNestedScrollView.setVisibility(View.GONE);
        mBinding.loading.smoothToShow();
        String url = base_url() + "payment/notify/check.php";
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        RequestParams rp = new RequestParams();
        rp.put("trans_id", trans_id);
        // Unlike the first check, this one is a GET and reads the "status" key rather than
        // "payment_status".
        client.get(url, rp, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String respond = null;
                try {
                    respond = new String(responseBody, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Log.d("confirm_again_response", respond);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(respond);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, responseBody, t);
                    return;
                }
                String response = null;
                try {
                    if (obj.getString("status") != null) {
                        response = obj.getString("status");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("SUCCESS".equals(response)) {
                    successPayment();
                } else {
                    mBinding.loading.smoothToHide();
                    mBinding.mainContentNestedScrollView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                mBinding.loading.smoothToHide();
                Toast.makeText(PaymentCheckAlreadyPaidVAActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * This screen is finished right after the start, so it is removed from the back stack once
     * payment succeeds.
     */
    private void goToPaymentIsCompleteActivity() {
        Intent paymentIsCompleteActivity = new Intent(getBaseContext(), PaymentIsCompleteActivity.class);
        paymentIsCompleteActivity.putExtra("TRANS_ID", trans_id);
        startActivity(paymentIsCompleteActivity);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Returns true for null, "", whitespace-only text and the literal text "null" after trimming;
     * for example " null " gives true and " 0 " gives false.
     */
    private boolean isEmptyString(String text) {
        return (text == null
                || text.trim().equals("null")
                || text.trim().length() <= 0
                || text.isEmpty());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.confirm_again:
                confirm_again();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_payment_check_already_paid_va);

        // When there are no extras or no "TRANS_ID", trans_id stays null, and the subtitle below
        // then reads "No. Transaksi null" because of string concatenation.
        final Bundle extras = getIntent().getExtras();
        if (extras == null) {
        } else {
            if (getIntent().hasExtra("TRANS_ID")) {
                trans_id = extras.getString("TRANS_ID");
            }
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<small>Konfirmasi Pembayaran</small>"));
        // The subtitle is parsed as HTML so the font colour and small tags apply; trans_id is
        // inserted into that markup without escaping.
        getSupportActionBar().setSubtitle(Html.fromHtml("<font color='#ffffff'><small>No. Transaksi " + trans_id + "</small></font>"));
        getSupportActionBar().setElevation(0);

        // If the schema version changes and no migration is defined, Room drops and recreates the
        // tables, which loses the stored transactions.
        roomDatabases = Room.databaseBuilder(this, RoomDatabases.class, DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .build();

        //set onclick when button pressed
        mBinding.confirmAgain.setOnClickListener(this);
        mBinding.back.setOnClickListener(this);

        // onCreate runs again on a configuration change such as rotation, so the status check is
        // sent again each time.
        check_payment_status();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returning true for every item marks all menu selections as handled.
        return true;
    }

    /**
     * Room does not allow queries on the main thread unless that is enabled, so the write runs on
     * a new thread. It uses TrueTime's clock when it has been initialized and falls back to the
     * device clock otherwise, storing the epoch milliseconds together with the success mark.
     */
    public void successPayment() {
        new Thread(() -> {
            Date currentTime = TrueTime.isInitialized() ? TrueTime.now() : new Date();
            roomDatabases.transactionDao().setSuccessTransactionByTranscationNumber(trans_id, currentTime.getTime());
            roomDatabases.close();
            goToPaymentIsCompleteActivity();
        }).start();
    }
}
