/*
 * Runs a credit-card payment in a web view for the transaction id, amount and remaining minutes
 * passed as extras. onCreate blocks screen capture and opens the Room database. It then records on
 * a worker thread that card payment was chosen and loads the payment form with those values in its
 * query string. The page reports its outcome by calling successPayment, failPayment or
 * reloadPayment through the JavaScript bridge named "Android". Success and failure update the
 * stored transaction and leave for the completion screen or the main screen. Page callbacks switch
 * between loader, web view and error view, and back asks for confirmation before marking the
 * payment failed.
 */
package asia.crtcorp.travelocean;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.room.Room;

import asia.crtcorp.travelocean.database.RoomDatabases;
import asia.crtcorp.travelocean.databinding.ActivityPaymentWithCcBinding;

import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.instacart.library.truetime.TrueTime;

import im.delight.android.webview.AdvancedWebView;

import java.io.IOException;
import java.util.Date;

import me.biubiubiu.justifytext.library.JustifyTextView;

public class PaymentWithCCActivity extends AppCompatActivity implements AdvancedWebView.Listener, View.OnClickListener {
    private static final String DATABASE_NAME = "room_db";
    /**
     * Both values keep their default of 0 when the matching extra is absent, and they go into the
     * form URL as they are.
     */
    private int amount, remaining_minutes;
    private String trans_id;
    private RoomDatabases roomDatabases;
    private ActivityPaymentWithCcBinding mBinding;

    private void goToMainAvtivity() {
        Intent mainActivity = new Intent(getBaseContext(), MainActivity.class);
        startActivity(mainActivity);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void goToPaymentIsCompleteActivity() {
        Intent paymentIsCompleteActivity = new Intent(getBaseContext(), PaymentIsCompleteActivity.class);
        paymentIsCompleteActivity.putExtra("TRANS_ID", trans_id);
        startActivity(paymentIsCompleteActivity);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * TrueTime initialization does network I/O and is blocking, so it runs on a new thread. Its
     * shared-preferences cache lets later success handlers here and on the virtual-account screen
     * use TrueTime.now() once initialized. If initialization fails, only a log line is written and
     * the device clock is used instead.
     */
    private void setPaymentTypeSelected() {
        new Thread(() -> {
            try {
                TrueTime.build()
                        .withNtpHost("time.google.com")
                        .withLoggingEnabled(false)
                        .withSharedPreferencesCache(this)
                        .withConnectionTimeout(31_428)
                        .initialize();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("ErrorInitializeTrueTime", String.valueOf(e));
            }
            Date currentTime = TrueTime.isInitialized() ? TrueTime.now() : new Date();
            // The row for this transaction number gets the type "CC" and the chosen time in epoch
            // milliseconds.
            roomDatabases.transactionDao().setTransactionTypeSelectedByTranscationNumber(trans_id, "CC", currentTime.getTime());
        }).start();
    }

    @SuppressLint("AddJavascriptInterface")
    private void setWebView() {
        mBinding.webview.setListener(this, this);
        // ".00" is appended to the integer amount, so 250000 becomes "amount=250000.00"; the
        // values are concatenated without URL encoding.
        String url = "https://api.ship-booking.example/payment/payment_credit_card_form.php?trans_id=" + trans_id + "&amount=" + amount + ".00&remaining_minutes=" + remaining_minutes;
        Log.d("url", url);
        mBinding.webview.loadUrl(url);
        mBinding.warning.setOnClickListener(this);
        // Only methods annotated with @JavascriptInterface are callable from page scripts, through
        // the global object named "Android".
        mBinding.webview.addJavascriptInterface(this, "Android");
    }

    @JavascriptInterface
    public void failPayment() {
        new Thread(() -> {
            roomDatabases.transactionDao().setFailTransactionByTranscationNumber(trans_id);
            roomDatabases.close();
            goToMainAvtivity();
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwarding the result lets the web view handle file-chooser results started from the
        // page.
        mBinding.webview.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // The dialog content is a justified text view inflated from its own layout.
        View view = View.inflate(getBaseContext(), R.layout.dialog_justify, null);
        JustifyTextView dialog_justify = view.findViewById(R.id.description);
        dialog_justify.setText("Tinggal sedikit lagi, Anda tidak akan bisa melakukan pembayaran ini lagi jika Anda keluar.");
        new MaterialStyledDialog.Builder(this)
                .setStyle(Style.HEADER_WITH_ICON)
                .setIcon(R.drawable.ic_info_outline_black_24dp)
                .setTitle("Anda yakin ingin keluar?")
                .setCustomView(view)
                .setHeaderColor(R.color.yellow)
                .setCancelable(true)
                .setPositiveText("Selesaikan Pembayaran")
                .onPositive((dialog, which) -> dialog.dismiss())
                .setNegativeText("Keluar")
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    // Choosing to leave marks the transaction failed on a worker thread before
                    // going to the main screen; the database is not closed on this path, unlike in
                    // failPayment.
                    new Thread(() -> {
                        roomDatabases.transactionDao().setFailTransactionByTranscationNumber(trans_id);
                        goToMainAvtivity();
                    }).start();
                }).build().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.warning:
                // Tapping the warning view reloads the payment form, which is the way to retry
                // after a page error.
                mBinding.webview.reload();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and hides this window in the recent-apps preview while
        // card details are on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_payment_with_cc);

        final Bundle extras = getIntent().getExtras();
        if (extras == null) {
        } else {
            if (getIntent().hasExtra("TRANS_ID")) {
                trans_id = extras.getString("TRANS_ID");
            }
            if (getIntent().hasExtra("AMOUNT")) {
                amount = extras.getInt("AMOUNT");
            }
            if (getIntent().hasExtra("REMAINING_MINUTES")) {
                remaining_minutes = extras.getInt("REMAINING_MINUTES");
            }
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<small>Pembayaran Kartu Kredit</small>"));
        getSupportActionBar().setSubtitle(Html.fromHtml("<font color='#ffffff'><small>No. Transaksi " + trans_id + "</small></font>"));
        getSupportActionBar().setElevation(0);

        // Same file name and destructive-migration setting as the virtual-account screen, so both
        // work on the same stored transactions.
        roomDatabases = Room.databaseBuilder(this, RoomDatabases.class, DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .build();

        // The type is recorded before the form loads, and the order of these two calls does not
        // depend on whether the time lookup has finished.
        setPaymentTypeSelected();
        setWebView();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy while the binding is still in place.
        mBinding.webview.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        mBinding.loading.smoothToHide();
        mBinding.webview.setVisibility(View.GONE);
        mBinding.error.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(String url) {
        mBinding.loading.smoothToHide();
        mBinding.error.setVisibility(View.GONE);
        mBinding.webview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        mBinding.error.setVisibility(View.GONE);
        mBinding.webview.setVisibility(View.GONE);
        mBinding.loading.smoothToShow();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onPause() {
        // Pause and resume are passed on to the web view so it follows the activity's lifecycle.
        mBinding.webview.onPause();
        super.onPause();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        super.onResume();
        mBinding.webview.onResume();
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @JavascriptInterface
    public void reloadPayment() {
        // Bridge calls arrive off the UI thread, so the reload is posted to the UI thread before
        // it touches the web view.
        runOnUiThread(() -> mBinding.webview.reload());
    }

    @JavascriptInterface
    public void successPayment() {
        new Thread(() -> {
            Date currentTime = TrueTime.isInitialized() ? TrueTime.now() : new Date();
            roomDatabases.transactionDao().setSuccessTransactionByTranscationNumber(trans_id, currentTime.getTime());
            roomDatabases.close();
            goToPaymentIsCompleteActivity();
        }).start();
    }
}
