/*
 * Shows the payment-method choice for one stored transaction and hands off to a card screen or a
 * virtual-account screen. onCreate reads an optional transaction number, starts InitAsyncTask and
 * sets up the card form. The task loads the transaction and its one or two bookings from Room off
 * the main thread; then onPostExecute fills in prices and fees, attaches the click listeners and
 * calls setTimer. The timer's Runnable refreshes a countdown to the transaction's expiry once a
 * minute, and it shares handler and task with getDiffrentTwoTimes and onDestroy. Back navigation
 * first closes an open payment section, then leaves for MainActivity.
 */
package asia.crtcorp.travelocean;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.room.Room;

import asia.crtcorp.travelocean.database.Booking;
import asia.crtcorp.travelocean.database.RoomDatabases;
import asia.crtcorp.travelocean.database.Transaction;
import asia.crtcorp.travelocean.databinding.ActivityPaymentBinding;

import com.braintreepayments.cardform.OnCardFormSubmitListener;
import com.braintreepayments.cardform.utils.CardType;
import com.braintreepayments.cardform.view.CardEditText;
import com.braintreepayments.cardform.view.CardForm;
import com.himanshurawat.hasher.HashType;
import com.himanshurawat.hasher.Hasher;
import com.instacart.library.truetime.TrueTime;

import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Acts as its own listener for the four payment buttons, for the card form's submit action and for
 * card-type detection.
 */
public class PaymentActivity extends AppCompatActivity implements View.OnClickListener, OnCardFormSubmitListener,
        CardEditText.OnCardTypeChangedListener{

    private ActivityPaymentBinding mBinding;
    /**
     * These are the card brands shown in the icon row; the row is reset to them when the typed
     * number no longer matches a brand.
     */
    private static final CardType[] SUPPORTED_CARD_TYPES = { CardType.VISA, CardType.MASTERCARD };


    /**
     * Set from the TRANSACTION_NUMBER extra, or filled by InitAsyncTask from the latest stored
     * transaction when the extra is absent or blank.
     */
    private String transactionNumber;

    //ROOM DATABASE
    private static final String DATABASE_NAME = "room_db";
    /**
     * Opened and closed inside InitAsyncTask.doInBackground; the entities loaded through it stay
     * usable after it is closed.
     */
    private RoomDatabases roomDatabases;
    /**
     * arrivalBooking stays null for a one-way transaction, which is one whose arrival num code is
     * empty.
     */
    private Booking departureBooking, arrivalBooking;
    /**
     * Holds the expiry date-time that drives both the countdown and the remaining minutes passed
     * to the next screen.
     */
    private Transaction transaction;

    private String base_url(){return getResources().getString(R.string.base_url);}
    private String key_salt_security(){return getResources().getString(R.string.key_salt_security);}

    /**
     * Created in setTimer and shared with getDiffrentTwoTimes and onDestroy, so any of them can
     * remove the pending run of task.
     */
    private Handler handler;
    private Runnable task;

    /**
     * An MD5 over the salt resource, then an MD5 of the timestamp joined with the MD5 of the timestamp's
     * MD5, then the MD5 of the timestamp's MD5. The same timestamp always yields the same key.
     */
    private String generate_key(String timestamp){
        // Read from the innermost call outward: MD5(timestamp)+timestamp is hashed, that digest is
        // appended to timestamp and hashed again, and the result is placed after the salt and
        // before MD5(MD5(timestamp)) for the final MD5.
        String key = Hasher.Companion.hash(key_salt_security()+
                Hasher.Companion.hash(timestamp+Hasher.Companion.hash(Hasher.Companion.hash(timestamp, HashType.MD5)+timestamp, HashType.MD5)
                        , HashType.MD5)+
                Hasher.Companion.hash(Hasher.Companion.hash(timestamp, HashType.MD5), HashType.MD5), HashType.MD5);
        return key;
    }

    private String generate_time_stamp(String timestamp){
        // Base64.DEFAULT wraps long output and ends it with a newline, so the returned text
        // carries a trailing line break. The bytes come from the platform default charset.
        byte[] data = Base64.encode(timestamp.getBytes(), Base64.DEFAULT);
        String text = new String(data);
        return text;
    }

    /**
     * Turns an API date-time into a string of day, full month name and four-digit year, formatted
     * in the device locale.
     */
    private String getDateFromTimeDateDarmawisataH2hApiDataToPretty(String dateTime) throws ParseException{
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        // Swapping the T for a space lets the space-separated pattern accept the ISO-style value.
        // parse reads from the start of the text and ignores anything after the seconds.
        Date datetime = format.parse(dateTime.replace("T"," "));

        Calendar datetime_calendar = Calendar.getInstance();
        datetime_calendar.setTime(datetime);

        String date_pretty = DateFormat.format("dd MMMM yyyy", datetime_calendar).toString();
        return date_pretty;
    }

    /**
     * Returns the whole minutes from start (epoch millis) until endDateTime, or 0 once the end has
     * passed; leftover seconds are dropped.
     */
    private int getDiffrentTwoMinutes(Long start, String endDateTime) throws ParseException {
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // The end value carries no zone, so it is read as Jakarta local time whatever the device
        // zone; start is already an absolute instant.
        myFormat.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));
        Date enDate = myFormat.parse(endDateTime);

        Log.d("endate", enDate.toString());

        // This gap is negative when endDateTime has already passed; the parts below then come out
        // zero or negative, and the start check ignores them.
        long different = enDate.getTime() - start;

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        // Splits the gap into days, hours and minutes by repeated division and remainder. Example:
        // 93,930,000 ms gives 1 day with 7,530,000 left, then 2 hours with 330,000 left, then 5
        // minutes with 30 seconds left over.
        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        // Recombines the parts into minutes; the example above gives 1440 + 120 + 5 = 1565.
        int minutes = 0;
        // An end at or before start yields 0, which the payment screens receive as
        // REMAINING_MINUTES.
        if (start < enDate.getTime()) {
            if (elapsedDays != 0) {
                minutes += ((int)elapsedDays)*24*60;
            }
            if (elapsedHours != 0) {
                minutes += ((int)elapsedHours)*60;

            }
            if (elapsedMinutes != 0) {
                minutes += ((int)elapsedMinutes);
            }
        }
        return minutes;
    }

    /**
     * Uses the same split as getDiffrentTwoMinutes but builds a label for the countdown views. For
     * the example gap there it gives 1h 2j 5mnt, with a trailing space.
     */
    private String getDiffrentTwoTimes(Long start, String endDateTime) throws ParseException {
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        myFormat.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));
        Date enDate = myFormat.parse(endDateTime);

        Log.d("endate", enDate.toString());

        long different = enDate.getTime() - start;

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

        String wait_time = "";
        // A positive gap under one minute produces an empty string, since every part is zero; a
        // zero or negative gap takes the else branch.
        if (start < enDate.getTime()) {
            if (elapsedDays != 0) {
                wait_time += elapsedDays +"h ";
            }
            if (elapsedHours != 0) {
                wait_time += elapsedHours +"j ";

            }
            if (elapsedMinutes != 0) {
                wait_time += elapsedMinutes+"mnt ";
            }

        } else {
            // payment time has run out: stop the countdown
            handler.removeCallbacks(task);
            wait_time = "Waktu habis";
        }
        return wait_time;
    }

    /**
     * Uses the device clock, not TrueTime. If the expiry fails to parse, the error is printed and
     * 0 minutes is reported.
     */
    private int get_remaining_minutes(){

        Calendar calendar = Calendar.getInstance();
        long startTime = calendar.getTimeInMillis();


        int remaining_minutes = 0;
        try {
            // transaction is only non-null after InitAsyncTask finishes, which is also when the
            // buttons that call this method get their listeners.
            remaining_minutes = getDiffrentTwoMinutes(startTime, transaction.getPayment_date_time_expired());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return remaining_minutes;
    }

    /**
     * The ticket total plus the card fee, computed in onPostExecute and sent as the AMOUNT extra.
     */
    private int total_ticket_with_credit_card;
    /**
     * Passes the transaction number, the card total and the minutes left, then finishes, so
     * pressing back on the card screen does not return here.
     */
    private void goToCreditCardAcitivty() {

        int remaining_minutes = get_remaining_minutes();

        Intent payment_with_credit_card = new Intent(PaymentActivity.this, PaymentWithCCActivity.class);
        payment_with_credit_card.putExtra("TRANS_ID", transactionNumber);
        payment_with_credit_card.putExtra("AMOUNT", total_ticket_with_credit_card);
        payment_with_credit_card.putExtra("REMAINING_MINUTES", remaining_minutes);
        startActivity(payment_with_credit_card);

        finish();
        // Called after startActivity and finish, this replaces the default screen animation with a
        // fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The ticket total plus the flat virtual-account fee, computed in onPostExecute.
     */
    private int total_ticket_with_virtual_account;
    private void goToVirtualAccountActivity() {

        int remaining_minutes = get_remaining_minutes();

        Intent payment_with_virtual_account = new Intent(PaymentActivity.this, PaymentWithVAActivity.class);
        payment_with_virtual_account.putExtra("TRANS_ID", transactionNumber);
        payment_with_virtual_account.putExtra("AMOUNT", total_ticket_with_virtual_account);
        // The buyer details come only from the departure booking; the return booking's buyer
        // fields are not read.
        payment_with_virtual_account.putExtra("NAME", departureBooking.getTicketBuyerName());
        payment_with_virtual_account.putExtra("DATA_PHONE", departureBooking.getTicketBuyerPhone());
        payment_with_virtual_account.putExtra("DATA_EMAIL", departureBooking.getTicketBuyerEmail());
        payment_with_virtual_account.putExtra("DATA_ADDRESS", departureBooking.getTicketBuyerAddress());
        payment_with_virtual_account.putExtra("REMAINING_MINUTES", remaining_minutes);
        startActivity(payment_with_virtual_account);

        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and exposes its views as mBinding fields, which the
        // rest of the class uses.
        mBinding = DataBindingUtil.setContentView(PaymentActivity.this, R.layout.activity_payment);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<small>Pilih Pembayaran</small>"));
        getSupportActionBar().setElevation(0);

        // Extras are read on every creation, as the intent survives recreation; without one the
        // last stored transaction is loaded instead.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (getIntent().hasExtra("TRANSACTION_NUMBER")){
                transactionNumber = extras.getString("TRANSACTION_NUMBER");

                // The subtitle is set early when the number is known; onPostExecute sets it again
                // so it also shows a number loaded from the database.
                getSupportActionBar().setSubtitle(Html.fromHtml("<font color='#ffffff'><small>No. Transaksi "
                        +transactionNumber+"</small></font>"));
            }
        }

        // init starts loading in the background while the card form is configured straight away,
        // since the form needs none of the loaded data.
        init();
        setupCreditCardForm();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // handler is null if onPostExecute never reached setTimer; otherwise the pending minute
        // tick is removed so it cannot touch views after destruction.
        if (handler != null) {
            handler.removeCallbacks(task);
        }
    }

    /**
     * Treats null, whitespace-only text and the literal word null (after trimming) as empty.
     * Example: " null " gives true, and A1 gives false.
     */
    private boolean isEmptyString(String value){
        if (value == null) {
            return true;
        }
        String str = value.trim();
        if (str.equals("null")) {
            return true;
        }
        if(str.length() > 0) {
            return false;

        }
        return true;
    }

    private void init() {
        // Creates a new task on each call; the only caller is onCreate.
        new InitAsyncTask().execute();
    }

    @Override
    public void onClick(View view) {
        // The summary buttons open a payment section in place; the pay-now buttons leave this
        // screen with the computed totals.
        switch(view.getId()){
            case(R.id.credit_card):
                showCreditCardForm();
                break;
            case(R.id.virtual_account):
                showVirtualAccountForm();
                break;
            case(R.id.payment_now_with_credit_card):
                goToCreditCardAcitivty();
                break;
            case(R.id.payment_now_with_virtual_account):
                goToVirtualAccountActivity();
                break;
            default:
                break;
        }
    }

    /**
     * doInBackground fills the shared fields off the main thread, and onPostExecute reads them on
     * the main thread after it returns, so no other code may rely on them earlier.
     */
    private class InitAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Syncs TrueTime with an NTP server and caches the result in shared preferences.
                // On IOException the loading still continues, and setTimer falls back to the
                // device date.
                TrueTime.build()
                        .withNtpHost("time.google.com")
                        .withLoggingEnabled(false)
                        .withSharedPreferencesCache(PaymentActivity.this)
                        .withConnectionTimeout(31428)
                        .initialize();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("ErrorInitializeTrueTime", String.valueOf(e));
            }

            // Room rejects queries on the main thread by default, so the database is built here.
            // fallbackToDestructiveMigration drops and recreates the tables when the schema
            // version changes without a migration.
            roomDatabases = Room.databaseBuilder(PaymentActivity.this, RoomDatabases.class, DATABASE_NAME)
                    .fallbackToDestructiveMigration().build();

            // GET TRANSACTION
            if (isEmptyString(transactionNumber)) {
                // With no number given, the latest transaction is used and its number becomes this
                // screen's transactionNumber.
                transaction = roomDatabases.transactionDao().getLastTransaction();
                transactionNumber = transaction.getTransactionNumber();
            } else {
                // GET PROVIDED TRANSACTION
                transaction = roomDatabases.transactionDao().fetchOneTransactionbyNummber(transactionNumber);
            }

            // GET DEPARTS BOOKING
            departureBooking = roomDatabases.bookingDao().fetchOneBookingbyNumCode(transaction.getDepartureNumCode());

            // GET ARRIVALS BOOKING
            if (!isEmptyString(transaction.getArrivalNumCode())) {
                // PASSED ARRIVALS
                arrivalBooking = roomDatabases.bookingDao().fetchOneBookingbyNumCode(transaction.getArrivalNumCode());
            }

            // Closed once all the lookups are done; later code works only on the loaded entities.
            roomDatabases.close();

            return null;
        }

        /**
         * Fills the summary, computes the fees and totals, enables the buttons and starts the
         * countdown, in that order.
         */
        @Override
        protected void onPostExecute(Void result) {
            // The screen may have been left while loading; its countdown must not start then.
            if (isDestroyed()) {
                return;
            }
            // The Indonesian locale groups thousands with dots; for example, 363000 is formatted
            // as 363.000.
            Locale id = new Locale("in", "ID");

            getSupportActionBar().setSubtitle(Html.fromHtml("<font color='#ffffff'><small>No. Transaksi "
                    +transactionNumber+"</small></font>"));

            // Ticket prices are stored as strings, so a non-integer value throws
            // NumberFormatException here.
            int total_ticket_price = Integer.parseInt(departureBooking.getTicketPrice());

            // One way: the date range runs from the departure booking's departure to its arrival.
            // Round trip: it runs from the departure booking's departure to the return booking's
            // departure, and both prices are added.
            if (isEmptyString(transaction.getArrivalNumCode())) {
                // VISIBILITY
                mBinding.backAgainSymbol.setVisibility(View.GONE);
                mBinding.oneWaySymbol.setVisibility(View.VISIBLE);

                // DATE DEPART
                try {
                    mBinding.dateInfo.setText(getDateFromTimeDateDarmawisataH2hApiDataToPretty(departureBooking.getDepartDateTime())+
                            " - "+ getDateFromTimeDateDarmawisataH2hApiDataToPretty(departureBooking.getArrivalDateTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                // VISIBILITY
                mBinding.oneWaySymbol.setVisibility(View.GONE);
                mBinding.backAgainSymbol.setVisibility(View.VISIBLE);

                // DATE DEPART
                try {
                    mBinding.dateInfo.setText(getDateFromTimeDateDarmawisataH2hApiDataToPretty(departureBooking.getDepartDateTime())+
                            " - "+ getDateFromTimeDateDarmawisataH2hApiDataToPretty(arrivalBooking.getDepartDateTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // TICKET PRICE
                total_ticket_price += Integer.parseInt(arrivalBooking.getTicketPrice());
            }

            mBinding.origin.setText(departureBooking.getOriginName());
            mBinding.destination.setText(departureBooking.getDestinationName());
            mBinding.totalTicketPrice.setText("Rp "+NumberFormat.getNumberInstance(id).format(total_ticket_price));

            mBinding.loading.smoothToHide();
            mBinding.contentNestedScrollView.setVisibility(View.VISIBLE);


            // CHARGE CALCULATION
            int charge_va = 4500;
            int charge_credit_card_percent = 3;
            int charge_credit_card_additional = 2500;

            // The card fee is 3 percent with integer division, plus 2500; the VA fee is a flat
            // 4500. Example: a price of 350000 gives 10500 + 2500 = 13000, so the totals are
            // 363000 by card and 354500 by VA.
            int credit_card_charge_count = (charge_credit_card_percent * total_ticket_price / 100) + charge_credit_card_additional;

            mBinding.priceInfo.setText("Rp "+NumberFormat.getNumberInstance(id).format(total_ticket_price));
            mBinding.priceInfoVa.setText("Rp "+NumberFormat.getNumberInstance(id).format(total_ticket_price));

            mBinding.chargeInfo.setText("Rp "+NumberFormat.getNumberInstance(id).format(credit_card_charge_count));
            mBinding.chargeInfoVa.setText("Rp "+NumberFormat.getNumberInstance(id).format(charge_va));

            total_ticket_with_credit_card = total_ticket_price + credit_card_charge_count;
            total_ticket_with_virtual_account = total_ticket_price + charge_va;

            mBinding.totalFareInfo.setText("Rp "+NumberFormat.getNumberInstance(id).format(total_ticket_with_credit_card));
            mBinding.totalFareInfoVa.setText("Rp "+NumberFormat.getNumberInstance(id).format(total_ticket_with_virtual_account));

            // Listeners are attached only now, so no click can reach a method that needs
            // transaction or the bookings before they are loaded.
            mBinding.creditCard.setOnClickListener(PaymentActivity.this);
            mBinding.virtualAccount.setOnClickListener(PaymentActivity.this);
            mBinding.paymentNowWithCreditCard.setOnClickListener(PaymentActivity.this);
            mBinding.paymentNowWithVirtualAccount.setOnClickListener(PaymentActivity.this);

            // Started last, once transaction holds the expiry date-time.
            setTimer();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // The up arrow reuses onBackPressed, so it first closes an open payment section; every
        // menu item is reported as handled.
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        return true;
    }

    // CREDIT CARD FORM
    private void showCreditCardForm(){
        // Hides the summary; onBackPressed uses the summary's visibility to tell the two levels
        // apart.
        mBinding.contentNestedScrollView.setVisibility(View.GONE);
        mBinding.loading.smoothToHide();

        mBinding.paymentCounterPaymentLayout.setVisibility(View.VISIBLE);
        mBinding.creditCardNestedScrollview.setVisibility(View.VISIBLE);
        getSupportActionBar().setTitle(Html.fromHtml("<small>Kartu Kredit</small>"));
    }

    private void onCreditCardSubmit(){
        // isValid checks the fields without marking them; validate shows the errors on the failing
        // fields.
        if (mBinding.creditCardForm.isValid()) {
            Toast.makeText(PaymentActivity.this,  "Valid", Toast.LENGTH_SHORT).show();
        }
        else {
            mBinding.creditCardForm.validate();
            Toast.makeText(PaymentActivity.this,  "Invalid", Toast.LENGTH_SHORT).show();
        }

        //Hide keyboard after click on card form
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard through the window token of the view that currently has focus.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    private void setupCreditCardForm() {
        // Show only the supported card types
        mBinding.supportedCardTypes.setSupportedCardTypes(SUPPORTED_CARD_TYPES);

        // Card number, expiry, CVV and cardholder name are all required. The action label appears
        // on the keyboard's action key, and setup binds the form to this activity.
        mBinding.creditCardForm.cardRequired(true)
                .expirationRequired(true)
                .cvvRequired(true)
                .cardholderName(CardForm.FIELD_REQUIRED)
                .actionLabel("Bayar Sekarang")
                .setup(PaymentActivity.this);
        // A submit goes through onCardFormSubmit to onCreditCardSubmit; a card-type change updates
        // the brand icons.
        mBinding.creditCardForm.setOnCardFormSubmitListener(this);
        mBinding.creditCardForm.setOnCardTypeChangedListener(this);
    }

    @Override
    public void onCardFormSubmit() {
        onCreditCardSubmit();
    }

    @Override
    public void onCardTypeChanged(CardType cardType) {
        // EMPTY means no brand is recognized yet, so the full icon row is restored; otherwise the
        // detected brand is highlighted.
        if (cardType == CardType.EMPTY) {
            mBinding.supportedCardTypes.setSupportedCardTypes(SUPPORTED_CARD_TYPES);
        } else {
            mBinding.supportedCardTypes.setSelected(cardType);
        }
    }


    // VIRTUAL ACCOUNT SECTION
    private void showVirtualAccountForm(){
        // Mirrors showCreditCardForm, but opens the virtual-account section.
        mBinding.contentNestedScrollView.setVisibility(View.GONE);
        mBinding.loading.smoothToHide();

        mBinding.paymentCounterPaymentLayout.setVisibility(View.VISIBLE);
        mBinding.virtualAccountNestedScrollview.setVisibility(View.VISIBLE);
        getSupportActionBar().setTitle(Html.fromHtml("<small>ATM</small>"));
    }

    @Override
    public void onBackPressed() {
        // On the summary, back opens MainActivity with HISTORY set and finishes; inside a payment
        // section it only returns to the summary.
        if (mBinding.contentNestedScrollView.isShown()){
            Intent main = new Intent(getBaseContext(), MainActivity.class);
            main.putExtra("HISTORY", true);
            startActivity(main);

            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        } else {
            getSupportActionBar().setTitle(Html.fromHtml("<small>Pilih Pembayaran</small>"));

            mBinding.creditCardNestedScrollview.setVisibility(View.GONE);
            mBinding.virtualAccountNestedScrollview.setVisibility(View.GONE);
            mBinding.paymentCounterPaymentLayout.setVisibility(View.GONE);
            mBinding.contentNestedScrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recomputes the countdown label from the device clock and writes the same text to all six
     * countdown views.
     */
    private void setDuration(Date startTime, int count) {
        Calendar calendar = Calendar.getInstance();
        long currentTime;
        if(TrueTime.isInitialized()) {
            currentTime = calendar.getTimeInMillis();
        } else {
            currentTime = calendar.getTimeInMillis();
        }

        String wait_time = null;
        try {
            // If parsing fails, wait_time stays null, and TextView.setText shows null as empty
            // text.
            wait_time = getDiffrentTwoTimes(currentTime, transaction.getPayment_date_time_expired());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Log.d("Starttime", calendar.getTime().toString());

        mBinding.creditCardTime.setText(wait_time);
        mBinding.virtualAccountTime.setText(wait_time);
        mBinding.paymentCounterPaymentLabel.setText(wait_time);
        mBinding.paymentCounterPaymentLabel2.setText(wait_time);
        mBinding.paymentCounterPaymentLabel3.setText(wait_time);
        mBinding.paymentCounterPaymentLabel4.setText(wait_time);
    }

    private void setTimer() {

        // Taken from TrueTime when its NTP sync succeeded, otherwise from the device date.
        final Date startTime = TrueTime.isInitialized() ? TrueTime.now() : new Date();
        // A one-element array lets the anonymous Runnable increment the count, because captured
        // locals must be effectively final.
        final int[] count = {0};
        // Bound to the main looper, because setTimer runs from onPostExecute; this lets each tick
        // update views.
        handler = new Handler();
        task = new Runnable() {
            @Override
            public void run() {
                //ui thread
                setDuration(startTime, count[0]);
                // The task runs once right away through post, then re-posts itself every 60000 ms;
                // onDestroy removes the pending run.
                handler.postDelayed(this, 1000 * 60);
                count[0] ++;
            }
        };

        handler.post(task);

    }
}
