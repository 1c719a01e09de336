/*
 * Shows the receipt for a completed transaction whose id arrives as the "TRANS_ID" extra. onCreate
 * reads the id and calls init, which wires the buttons and starts a two-step load. First the
 * server time is fetched. That time then becomes a Base64 timestamp and a hashed key, which are
 * posted with the transaction number to request the details. A "SUCCESS" reply fills the price,
 * date and route views and reveals the content; other outcomes hide the loader and show a toast.
 * The PDF name taken from the details is used later by the receipt button, and back always leads
 * to the main screen.
 */
package asia.crtcorp.travelocean;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import asia.crtcorp.travelocean.databinding.ActivityPaymentIsCompleteBinding;

import com.himanshurawat.hasher.HashType;
import com.himanshurawat.hasher.Hasher;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentIsCompleteActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * eticket_link_pdf is set only inside setPaymentIsCompleteLayout; until that runs it is null,
     * and the receipt URL then ends in "null".
     */
    private String trans_id, eticket_link_pdf;
    private ActivityPaymentIsCompleteBinding mBinding;

    private String base_url() {
        return getResources().getString(R.string.base_url);
    }

    /**
     * This resource string is mixed into every key built by generate_key, so the key changes
     * whenever the resource changes.
     */
    private String key_salt_security() {
        return getResources().getString(R.string.key_salt_security);
    }

    /**
     * With t as the server time: first = MD5(t), second = MD5(first + t), third = MD5(t + second),
     * and the result is MD5(salt + third + MD5(MD5(t))). Every "+" is string concatenation of hex
     * digests, so the same t must also go into the timestamp parameter sent with this key.
     */
    private String generate_key(String time) {
        String key_salt = key_salt_security();
        String first = Hasher.Companion.hash(time, HashType.MD5);
        String second = Hasher.Companion.hash(first + time, HashType.MD5);
        String third = Hasher.Companion.hash(time + second, HashType.MD5);
        return Hasher.Companion.hash(key_salt + third + Hasher.Companion.hash(Hasher.Companion.hash(time, HashType.MD5), HashType.MD5), HashType.MD5);
    }

    /**
     * Base64.DEFAULT adds a trailing newline and wraps long output; for example "12345" becomes
     * "MTIzNDU=\n". getBytes uses the platform default charset.
     */
    private String generate_time_stamp(String time) {
        byte[] data = time.getBytes();
        byte[] timestamp_encode = android.util.Base64.encode(data, android.util.Base64.DEFAULT);
        return new String(timestamp_encode);
    }

    private void goToMainAvtivity() {
        Intent mainActivity = new Intent(getBaseContext(), MainActivity.class);
        // The main screen is opened with HISTORY set to true; the book-new-ticket button in
        // onClick opens it without this extra.
        mainActivity.putExtra("HISTORY", true);
        startActivity(mainActivity);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The click listeners are registered before the load starts. The buttons then work even while
     * the details are loading, and the receipt button uses whatever eticket_link_pdf holds at that
     * moment.
     */
    private void init() {
        mBinding.downloadReciptButton.setOnClickListener(this);
        mBinding.departureInfo.setOnClickListener(this);
        mBinding.arrivalInfo.setOnClickListener(this);
        mBinding.bookNewTicket.setOnClickListener(this);

        preSetPaymentIsCompleteLayout();
    }

    private boolean isEmptyString(String text) {
        return (text == null
                || text.trim().equals("null")
                || text.trim().length() <= 0
                || text.isEmpty());
    }

    /**
     * The time comes from the server rather than the device clock, and the timestamp and key in
     * getDataFromServer are both derived from it.
     */
    private void preGetDataFromServer() {
        String url = base_url() + "time.php";
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        RequestParams rp = new RequestParams();
        client.get(url, rp, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String respond = null;
                try {
                    respond = new String(responseBody, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JSONObject obj = null;
                try {
                    obj = new JSONObject(respond);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, responseBody, t);
                    return;
                }
                // A reply without a "time" key is only logged: no details request is sent, the
                // loader stays visible and no toast appears.
                try {
                    String time = obj.getString("time");
                    getDataFromServer(time);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                mBinding.loading.smoothToHide();
                Toast.makeText(PaymentIsCompleteActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void preSetPaymentIsCompleteLayout() {
        // The content stays hidden until setPaymentIsCompleteLayout makes it visible after a
        // successful load.
        mBinding.mainNestedScrollView.setVisibility(View.GONE);
        preGetDataFromServer();
    }

    private void setPaymentIsCompleteLayout(JSONObject data) {
        try {
            eticket_link_pdf = data.getString("eticket_link_pdf");
            Locale localeID = new Locale("in", "ID");
            // The Indonesian locale groups thousands with dots, so "150000" is shown as "Rp
            // 150.000"; the price must be an integer string for parseInt.
            mBinding.transactionPrice.setText("Rp " + NumberFormat.getNumberInstance(localeID).format(Integer.parseInt(data.getString("transaction_total_price"))));
            mBinding.transactionTime.setText(data.getString("transaction_date"));
            // When the server's date string equals this exact literal, the whole time row is
            // hidden instead of showing that value.
            if (data.getString("transaction_date").equals("Kam, 01 Jan 1970")) {
                mBinding.transactionTimeLayout.setVisibility(View.GONE);
            }
            mBinding.departureInfoLabel.setText(data.getString("origin_name") + " " + "\u2192" + " " + data.getString("destination_name"));
            // Boolean.valueOf is true only for "true" in any letter case; values such as "1" or
            // "yes" leave the return-leg button hidden.
            if (Boolean.valueOf(data.getString("backagain"))) {
                mBinding.arrivalInfo.setVisibility(View.VISIBLE);
                mBinding.arrivalInfoLabel.setText(data.getString("destination_name") + " " + "\u2192" + " " + data.getString("origin_name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mBinding.mainNestedScrollView.setVisibility(View.VISIBLE);
        mBinding.loading.smoothToHide();
    }

    public void getDataFromServer(final String server_time) {
        // The action is chosen by a query parameter on the base URL, and the other values go in
        // the POST body.
        String url = base_url() + "?action=get_ship_transaction_detail";
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        RequestParams rp = new RequestParams();
        rp.put("timestamp", generate_time_stamp(server_time));
        rp.put("key", generate_key(server_time));
        rp.put("transaction_number", trans_id);
        client.post(url, rp, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String respond = null;
                try {
                    respond = new String(responseBody, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Log.d("respond", respond);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(respond);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, responseBody, t);
                    return;
                }
                String response = null;
                try {
                    // A "status" that is missing, empty or "null" leaves response null, which
                    // reaches the failure branch below.
                    if (!isEmptyString(obj.getString("status"))) {
                        response = obj.getString("status");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("SUCCESS".equals(response)) {
                    try {
                        // getString returns the string form of a nested object, so this check
                        // passes for an object; if "data" holds plain text instead, getJSONObject
                        // throws, the error is logged and the content stays hidden.
                        if (!isEmptyString(obj.getString("data"))) {
                            JSONObject data = obj.getJSONObject("data");
                            setPaymentIsCompleteLayout(data);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("error", e.getMessage());
                    }
                } else {
                    // A null throwable is passed here; onFailure does not read it, so the user
                    // gets the usual unreachable-server toast.
                    onFailure(statusCode, headers, responseBody, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                mBinding.loading.smoothToHide();
                Toast.makeText(PaymentIsCompleteActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never returns to the previous screen; it always replaces this one with the main
        // screen opened on its history view.
        goToMainAvtivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_payment_is_complete);

        // The launching intent must carry extras; getExtras() returns null otherwise, and this
        // call would then throw.
        trans_id = getIntent().getExtras().getString("TRANS_ID");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<small>Transaksi Berhasil</small>"));
        getSupportActionBar().setSubtitle(Html.fromHtml("<font color='#ffffff'><small>No. Transaksi " + trans_id + "</small></font>"));
        getSupportActionBar().setElevation(0);

        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returning true marks every menu selection as handled.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download_recipt_button:
                Intent intent = new Intent();
                // The PDF is opened through an app chooser, using a fixed address followed by
                // eticket_link_pdf.
                intent.setDataAndType(Uri.parse("http://api.ship-booking.example/tools/file/receipt/" + eticket_link_pdf), "application/pdf");
                startActivity(Intent.createChooser(intent, "Open Report"));
                break;
            case R.id.departure_info:
                // The departure and arrival buttons both open the e-ticket screen with the same id
                // and differ only in whether IS_DEPARTURE or IS_ARRIVAL is set; each one finishes
                // this screen.
                Intent eticketActivity = new Intent(this, ShipEticketActivity.class);
                eticketActivity.putExtra("TRANS_ID", trans_id);
                eticketActivity.putExtra("IS_DEPARTURE", true);
                startActivity(eticketActivity);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.arrival_info:
                Intent eticketActivityArrival = new Intent(this, ShipEticketActivity.class);
                eticketActivityArrival.putExtra("TRANS_ID", trans_id);
                eticketActivityArrival.putExtra("IS_ARRIVAL", true);
                startActivity(eticketActivityArrival);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.book_new_ticket:
                // Unlike back, this path opens the main screen without the HISTORY extra.
                Intent mainActivity = new Intent(getBaseContext(), MainActivity.class);
                startActivity(mainActivity);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }
}
