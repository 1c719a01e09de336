/*
 * Drives each payment screen under Robolectric: the method choice, the virtual account, the
 * already-paid check, the card page and the completion page. For each, it checks the text shown,
 * the next screen started and the Room row afterwards. Helpers seed Room with the rows the booking
 * screens would leave, or build a real transaction on the local server through signed form posts.
 * Faults makes a server path answer with given bodies and counts the requests, and
 * Gateway.markPaid makes the server report a transaction as paid. Tests named "WithoutTime" reset
 * TrueTime through timeUnknown before recreating a screen, to show the screen still works when no
 * clock sync is available.
 */
package asia.crtcorp.travelocean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import asia.crtcorp.travelocean.database.Booking;
import asia.crtcorp.travelocean.database.RoomDatabases;
import asia.crtcorp.travelocean.database.Transaction;

import com.himanshurawat.hasher.HashType;
import com.himanshurawat.hasher.Hasher;
import com.instacart.library.truetime.TrueTime;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Base64;
import java.util.Date;
import java.util.TimeZone;

import stubserver.Faults;
import stubserver.Gateway;

/** The payment jobs through their real screens, against the replacement server. */
public class PaymentJobsTest extends AppTestBase {
    /**
     * Milliseconds per minute, for the deadlines passed to store.
     */
    static final long MINUTE = 60_000L;

    /**
     * Runs before every test, so the clock is known unless a test later calls timeUnknown.
     */
    @Before
    public void timeKnown() throws Exception {
        // The method choice initialises TrueTime before any payment screen opens.
        TrueTime.build().initialize();
    }

    // ---------------------------------------------------------------- state the booking screens leave

    static Context ctx() {
        return ApplicationProvider.getApplicationContext();
    }

    static RoomDatabases db() {
        // Main-thread queries are allowed so the helpers can read and write straight from the test
        // thread; each helper closes its own handle when done.
        return Room.databaseBuilder(ctx(), RoomDatabases.class, "room_db").allowMainThreadQueries().build();
    }

    /** The payment deadline as ShipBookingRespondActivity stores it: Jakarta wall time. */
    static String jakarta(long millis) {
        // No zone suffix is written, so the text is Jakarta local time, seven hours ahead of UTC:
        // 03:00 UTC is written as 10:00:00.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));
        return f.format(new Date(millis));
    }

    /**
     * Sets only the route, dates, price and buyer fields that the payment screens display or pass
     * on.
     */
    static Booking booking(String numCode, String from, String to, String depart, String arrive, String price) {
        Booking b = new Booking();
        b.setNumCode(numCode);
        b.setOriginName(from);
        b.setDestinationName(to);
        b.setDepartDateTime(depart);
        b.setArrivalDateTime(arrive);
        b.setTicketPrice(price);
        b.setTicketBuyerName("Budi Santoso");
        b.setTicketBuyerPhone("08123456789");
        b.setTicketBuyerEmail("budi@example.com");
        b.setTicketBuyerAddress("Jl. Merdeka 1");
        return b;
    }

    /** A stored one-way (returnPrice null) or round-trip transaction whose deadline is millisLeft away. */
    static void store(String trans, long millisLeft, String price, String returnPrice) {
        RoomDatabases db = db();
        // The departure booking's code is the transaction number plus "D", and a return booking,
        // when one is asked for, uses "A".
        db.bookingDao().insertOnlySingleBooking(booking(trans + "D", "TANJUNG PRIOK", "SURABAYA",
                "2030-05-01T10:00:00", "2030-05-02T08:00:00", price));
        if (returnPrice != null) {
            db.bookingDao().insertOnlySingleBooking(booking(trans + "A", "SURABAYA", "TANJUNG PRIOK",
                    "2030-05-05T10:00:00", "2030-05-06T08:00:00", returnPrice));
        }
        // The transaction is created now and falls due millisLeft from now, and an empty return
        // code marks the trip as one-way. Example: millisLeft of 300 minutes puts the deadline
        // five hours ahead, which the choice screen shows as "5j ".
        db.transactionDao().insertOnlySingleTransaction(new Transaction(trans, trans + "D",
                returnPrice == null ? "" : trans + "A", jakarta(System.currentTimeMillis()), 360,
                jakarta(System.currentTimeMillis() + millisLeft), false, null, null, false, null, false, false));
        db.close();
    }

    static Transaction stored(String trans) {
        RoomDatabases db = db();
        Transaction t = db.transactionDao().fetchOneTransactionbyNummber(trans);
        db.close();
        return t;
    }

    /** A held, booked and saved one-way passage on the replacement server, as the booking screens make it. */
    static String serverTransaction() throws Exception {
        // Asks for the schedules between TPK and SUB on today's Jakarta date and takes the first
        // one; its ship number and call codes feed the next two steps.
        JSONObject s = signed("get_ship_schedule", "originPort", "TPK", "destinationPort", "SUB",
                "departStartDate", LocalDate.now(ZoneId.of("Asia/Jakarta")).toString())
                .getJSONObject("data").getJSONArray("schedules").getJSONObject(0);
        // Holds one adult seat in subclass P and returns the numCode that ties the later booking
        // and transaction calls together.
        String numCode = signed("get_ship_room", "shipNumber", s.getString("shipNumber"), "originPort", "TPK",
                "destinationPort", "SUB", "originCall", s.getString("originCall"), "destinationCall", s.getString("destCall"),
                "subClass", "P", "pax[1][paxType]", "Adult", "pax[1][paxTotal]", "1", "ticketBuyerName", "Budi Santoso",
                "ticketBuyerEmail", "budi@example.com", "ticketBuyerAddress", "Jl. Merdeka 1", "ticketBuyerPhone", "0812")
                .getJSONObject("data").getString("numCode");
        // Fills in the passenger details for that numCode; the answer is not read.
        signed("set_ship_booking", "numCode", numCode, "shipNumber", s.getString("shipNumber"),
                "paxDetails[0][paxType]", "Adult", "paxDetails[0][firstName]", "Budi", "paxDetails[0][lastName]", "Santoso",
                "paxDetails[0][paxGender]", "Male", "paxDetails[0][birthDate]", "1990-01-01", "paxDetails[0][ID]", "3171");
        // Saving the transaction with the numCode in departure_json yields the transaction number
        // that the completion screen needs.
        return signed("save_ship_transaction", "departure_json", "{\"numCode\":\"" + numCode + "\"}")
                .getJSONObject("data").getString("transactionNumber");
    }

    private static JSONObject signed(String action, String... kv) throws Exception {
        // Seconds since the epoch, as a decimal string, feed both the encoded timestamp and the
        // key.
        String t = String.valueOf(System.currentTimeMillis() / 1000);
        String salt = ctx().getString(R.string.key_salt_security);
        // The timestamp and key pairs take the first four slots and the caller's pairs follow, so
        // two caller values give an array of six.
        String[] all = new String[kv.length + 4];
        all[0] = "timestamp";
        all[1] = Base64.getEncoder().encodeToString(t.getBytes());
        all[2] = "key";
        // The key is an MD5 of the salt resource followed by nested MD5 hashes of the timestamp,
        // so it changes every second.
        all[3] = md5(salt + md5(t + md5(md5(t) + t)) + md5(md5(t)));
        System.arraycopy(kv, 0, all, 4, kv.length);
        return post("?action=" + action, all);
    }

    /** A form POST to the replacement server. */
    static JSONObject post(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        // Pairs are read two at a time, so kv must hold an even count; each name and each value is
        // URL-encoded, and the pairs are joined with '&'.
        for (int i = 0; i < kv.length; i += 2) body.append(i == 0 ? "" : "&").append(enc(kv[i])).append('=').append(enc(kv[i + 1]));
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8080/" + path).openConnection();
        // Enabling output makes HttpURLConnection send the body as a POST.
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // An error status makes getInputStream throw, and a body that is not JSON makes the
        // constructor throw, so either one fails the test.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static String md5(String s) {
        return Hasher.Companion.hash(s, HashType.MD5);
    }

    private static String enc(String s) throws Exception {
        // Encodes as form data: brackets in names such as pax[1][paxType] are escaped and spaces
        // become '+'.
        return URLEncoder.encode(s, "UTF-8");
    }

    // ---------------------------------------------------------------- screen helpers

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass points the given intent at the screen, and setup() takes the screen through
        // create, start and resume so its views are ready.
        return Robolectric.buildActivity(screen, intent.setClass(ctx(), screen)).setup().get();
    }

    static String text(Activity a, int id) {
        // The id must belong to a TextView, or the cast throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static Intent next(Activity a, Class<?> screen) {
        Intent[] found = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each start is seen only once;
        // the one-slot array carries that intent out of the lambda.
        waitFor(() -> (found[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), found[0].getComponent().getClassName());
        return found[0];
    }

    /**
     * These are the same extras the method choice screen hands on, with 300 minutes left.
     */
    static Intent vaExtras(String trans, int amount) {
        return new Intent().putExtra("TRANS_ID", trans).putExtra("AMOUNT", amount).putExtra("NAME", "Budi Santoso")
                .putExtra("DATA_PHONE", "08123456789").putExtra("DATA_EMAIL", "budi@example.com")
                .putExtra("DATA_ADDRESS", "Jl. Merdeka 1").putExtra("REMAINING_MINUTES", 300);
    }

    /** TrueTime as after a failed sync: not initialized, and initialize() fails at once. */
    static void timeUnknown() throws Exception {
        // Both fields are static, so they are cleared on the class with a null target.
        for (String name : new String[]{"sOffset", "sCache"}) {
            Field f = TrueTime.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        // Clearing the library's preferences file drops anything it saved there.
        ctx().getSharedPreferences("com.instacart.library.truetime", Context.MODE_PRIVATE).edit().clear().commit();
        System.setProperty("truetime.ntp.port", "0");
    }

    /** The screen, opened while the server answers path with each body in turn, asks once each and tells the user. */
    static void stopsOn(Class<? extends Activity> screen, Intent intent, String path, String... bodies) {
        for (String body : bodies) {
            // Each body in turn becomes the server's answer on path.
            Faults.answer(server, path, body);
            // Toasts are reset so the check below reads a toast from this opening, not from an
            // earlier one.
            ShadowToast.reset();
            // A copy is passed because open points the intent at the screen; the caller's intent
            // stays untouched for later use.
            Activity a = open(screen, new Intent(intent));
            // Waits until the loading view is hidden, which is when the screen has handled the
            // failed answer.
            waitFor(() -> !shown(a, R.id.loading));
            assertEquals(ctx().getString(R.string.server_unreachable), ShadowToast.getTextOfLatestToast());
        }
        // One request per opening: two bodies mean two hits, so the screen does not retry.
        assertEquals(bodies.length, Faults.hits(server, path));
        // Later steps then get the server's normal answers.
        Faults.clear(server);
    }

    static <T extends Activity> T recreated(Class<T> screen, Intent intent) {
        // recreate() replaces the set-up screen with a new instance, and that new instance is
        // returned, so the checks see what it rebuilt from its intent and saved state.
        return Robolectric.buildActivity(screen, intent.setClass(ctx(), screen)).setup().recreate().get();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void methodChoiceShowsTheOrderBothTotalsAndHandsTheVirtualAccountTotalOn() {
        // The 30 extra seconds keep a full 300 minutes left by the time the screen reads the
        // deadline, and the handed-on REMAINING_MINUTES checks that value.
        store("TRX-CHOICE", 300 * MINUTE + 30_000, "150050", null);

        // Opened from the booking summary with no extras: the last stored transaction.
        PaymentActivity pa = open(PaymentActivity.class, new Intent());
        // The content view appears only after the screen has loaded, so the test waits for it.
        waitFor(() -> shown(pa, R.id.content_nested_scroll_view));

        assertEquals("TANJUNG PRIOK", text(pa, R.id.origin));
        assertEquals("SURABAYA", text(pa, R.id.destination));
        assertTrue(shown(pa, R.id.one_way_symbol));
        // Both dates use day, short month and year, joined by " - ".
        assertEquals("01 May 2030 - 02 May 2030", text(pa, R.id.date_info));
        // Rupiah amounts are grouped by three with dots, so 150050 reads "Rp 150.050".
        assertEquals("Rp 150.050", text(pa, R.id.total_ticket_price));
        // Card: 3% of 150050 truncated (4501) plus 2500; virtual account: plus 4500.
        assertEquals("Rp 7.001", text(pa, R.id.charge_info));
        assertEquals("Rp 157.051", text(pa, R.id.total_fare_info));
        // The virtual account adds a flat 4500, so 150050 + 4500 = 154550.
        assertEquals("Rp 4.500", text(pa, R.id.charge_info_va));
        assertEquals("Rp 154.550", text(pa, R.id.total_fare_info_va));
        // The 300 minutes left are shown as whole hours: "5j ".
        assertEquals("5j ", text(pa, R.id.virtual_account_time));

        pa.findViewById(R.id.virtual_account).performClick();
        assertTrue(shown(pa, R.id.virtual_account_nested_scrollview));
        // Choosing the virtual account swaps in its panel and retitles the action bar.
        assertEquals("ATM", pa.getSupportActionBar().getTitle().toString());

        pa.findViewById(R.id.payment_now_with_virtual_account).performClick();
        Intent va = next(pa, PaymentWithVAActivity.class);
        assertEquals("TRX-CHOICE", va.getStringExtra("TRANS_ID"));
        // The virtual account total travels on as AMOUNT, not the card total of 157051.
        assertEquals(154550, va.getIntExtra("AMOUNT", 0));
        assertEquals("Budi Santoso", va.getStringExtra("NAME"));
        assertEquals("Jl. Merdeka 1", va.getStringExtra("DATA_ADDRESS"));
        assertEquals(300, va.getIntExtra("REMAINING_MINUTES", 0));
        // The choice screen finishes once it has handed over.
        assertTrue(pa.isFinishing());
    }

    @Test
    public void methodChoiceLeftWhileLoadingStaysStillAndRecreatedKeepsItsTransactionWithoutTime() throws Exception {
        store("TRX-SHOWN", 300 * MINUTE, "100000", null);
        store("TRX-LAST", 300 * MINUTE, "200000", null);
        Intent shown = new Intent(ctx(), PaymentActivity.class).putExtra("TRANSACTION_NUMBER", "TRX-SHOWN");
        // The screen is destroyed right after create, before its load can finish, and the
        // two-second wait gives any late result time to arrive.
        PaymentActivity left = Robolectric.buildActivity(PaymentActivity.class, shown).create().destroy().get();
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
        // The content stays hidden and the card timer stays empty, so a result that arrives after
        // destroy does not touch the views.
        assertFalse(shown(left, R.id.content_nested_scroll_view));
        assertEquals("", text(left, R.id.credit_card_time));

        timeUnknown();
        // TRX-LAST is the newest row, priced at 200000, so "Rp 100.000" proves the recreated
        // screen kept TRANSACTION_NUMBER rather than falling back to the last transaction.
        PaymentActivity pa = recreated(PaymentActivity.class, shown);
        waitFor(() -> shown(pa, R.id.content_nested_scroll_view));
        assertEquals("Rp 100.000", text(pa, R.id.total_ticket_price));
    }

    @Test
    public void virtualAccountShowsTheServersNumberStoresTheTypeAndCopies() {
        store("TRX20250001", 300 * MINUTE, "150000", null);

        PaymentWithVAActivity va = open(PaymentWithVAActivity.class, vaExtras("TRX20250001", 154500));
        waitFor(() -> shown(va, R.id.virtual_account_main_content));

        // The server's prefix 8808 and pay code (the digits of the trans_id), grouped by four from the right.
        assertEquals("8808 2025 0001 ", text(va, R.id.virtual_account_number));
        assertEquals("Budi Santoso", text(va, R.id.virtual_account_username));
        assertEquals("Rp 154.500", text(va, R.id.amount));
        // The 300 minutes, less the seconds already spent, leave 4 hours 59 minutes.
        assertTrue(text(va, R.id.expired_counter).startsWith("4j 59mnt"));
        // The chosen type reaches Room asynchronously, so the test polls for it.
        waitFor(() -> "VA".equals(stored("TRX20250001").getPaymentTypeSelected()));

        va.findViewById(R.id.virtual_account_number_copy_button).performClick();
        ClipboardManager clipboard = ctx().getSystemService(ClipboardManager.class);
        // The copied number has no spaces, unlike the grouped display.
        assertEquals("880820250001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        va.findViewById(R.id.amount_copy_button).performClick();
        // The amount is copied as plain digits, without "Rp" or dots.
        assertEquals("154500", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        va.findViewById(R.id.already_paid_button).performClick();
        assertEquals("TRX20250001", next(va, PaymentCheckAlreadyPaidVAActivity.class).getStringExtra("TRANS_ID"));
        // The check screen opens on top, and this screen stays.
        assertFalse(va.isFinishing());

        // Leaving asks first; "Ya" opens the trips tab.
        va.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(next(va, MainActivity.class).getBooleanExtra("HISTORY", false));
        assertTrue(va.isFinishing());
    }

    @Test
    public void virtualAccountStopsOnAnUnreadableAnswerAndRecreatedKeepsItsExtrasWithoutTime() throws Exception {
        store("TRX20250005", 300 * MINUTE, "150000", null);
        // One answer is not JSON and the other is JSON without the expected fields; each makes one
        // request and shows a toast.
        stopsOn(PaymentWithVAActivity.class, vaExtras("TRX20250005", 154500), "/payment/payment_virtual_account.php",
                "<html>error</html>", "{}");

        timeUnknown();
        // Even after recreation with no clock, the screen still shows the issued number and amount
        // and records the type.
        PaymentWithVAActivity va = recreated(PaymentWithVAActivity.class, vaExtras("TRX20250005", 154500));
        waitFor(() -> shown(va, R.id.virtual_account_main_content));
        assertEquals("8808 2025 0005 ", text(va, R.id.virtual_account_number));
        assertEquals("Rp 154.500", text(va, R.id.amount));
        waitFor(() -> "VA".equals(stored("TRX20250005").getPaymentTypeSelected()));
    }

    @Test
    public void virtualAccountAgainShowsTheIssuedAccount() {
        store("TRX20250002", 300 * MINUTE, "150000", null);
        // The first screen's request on the virtual account path issues the account that the again
        // screen reads back.
        PaymentWithVAActivity first = open(PaymentWithVAActivity.class, vaExtras("TRX20250002", 154500));
        waitFor(() -> shown(first, R.id.virtual_account_main_content));

        // Reopened from the trips list with only the transaction number.
        PaymentWithVAAgainActivity again = open(PaymentWithVAAgainActivity.class, new Intent().putExtra("TRANS_ID", "TRX20250002"));
        waitFor(() -> shown(again, R.id.virtual_account_main_content));
        assertEquals("8808 2025 0002 ", text(again, R.id.virtual_account_number));
        assertEquals("Budi Santoso", text(again, R.id.virtual_account_username));
        assertEquals("Rp 154.500", text(again, R.id.amount));

        again.findViewById(R.id.already_paid_button).performClick();
        assertEquals("TRX20250002", next(again, PaymentCheckAlreadyPaidVAActivity.class).getStringExtra("TRANS_ID"));
    }

    @Test
    public void virtualAccountAgainStopsOnAnUnreadableAnswerAndRecreatedKeepsItsNumberWithoutTime() throws Exception {
        store("TRX20250006", 300 * MINUTE, "150000", null);
        // Issues the account directly, on the same path the first screen uses and with the amount
        // in two decimals, so the again screen has an account to show.
        post("payment/payment_virtual_account.php", "trans_id", "TRX20250006", "amount", "154500.00", "name", "Budi Santoso");
        Intent intent = new Intent().putExtra("TRANS_ID", "TRX20250006");
        stopsOn(PaymentWithVAAgainActivity.class, intent, "/payment/payment_virtual_account_again.php",
                "<html>error</html>", "{}");

        timeUnknown();
        PaymentWithVAAgainActivity again = recreated(PaymentWithVAAgainActivity.class, intent);
        waitFor(() -> shown(again, R.id.virtual_account_main_content));
        assertEquals("8808 2025 0006 ", text(again, R.id.virtual_account_number));
    }

    @Test
    public void alreadyPaidCheckStaysUnpaidUntilTheGatewayIsPaidThenMarksRoomAndCompletes() {
        store("TRX20250003", 300 * MINUTE, "150000", null);
        ActivityController<PaymentCheckAlreadyPaidVAActivity> c = Robolectric.buildActivity(
                PaymentCheckAlreadyPaidVAActivity.class,
                new Intent(ctx(), PaymentCheckAlreadyPaidVAActivity.class).putExtra("TRANS_ID", "TRX20250003")).setup();
        PaymentCheckAlreadyPaidVAActivity chk = c.get();
        waitFor(() -> shown(chk, R.id.main_content_nested_scroll_view));
        assertFalse(shown(chk, R.id.loading));

        // Not yet paid: confirming again shows the same page.
        chk.findViewById(R.id.confirm_again).performClick();
        // A click shows the loading view at once, before the answer arrives.
        assertTrue(shown(chk, R.id.loading));
        waitFor(() -> shown(chk, R.id.main_content_nested_scroll_view));
        // No screen starts while the gateway reports the transaction unpaid.
        assertNull(shadowOf(chk).getNextStartedActivity());
        // Boolean.TRUE.equals lets this pass whether the flag is false or null.
        assertFalse(Boolean.TRUE.equals(stored("TRX20250003").getPaymentSuccess()));

        // Once the gateway records payment, the same click opens the completion screen and writes
        // success, the payment flag and the time to Room.
        Gateway.markPaid(server, "TRX20250003");
        chk.findViewById(R.id.confirm_again).performClick();
        assertEquals("TRX20250003", next(chk, PaymentIsCompleteActivity.class).getStringExtra("TRANS_ID"));
        Transaction t = stored("TRX20250003");
        assertTrue(t.getPaymentSuccess());
        assertTrue(t.getPayment());
        assertNotNull(t.getPaymentTime());
        assertTrue(chk.isFinishing());
    }

    @Test
    public void alreadyPaidCheckStopsOnAnUnreadableAnswerAndRecreatedConfirmsItsTransactionWithoutTime() throws Exception {
        store("TRX20250008", 300 * MINUTE, "150000", null);
        Intent intent = new Intent().putExtra("TRANS_ID", "TRX20250008");
        // An HTML page and an empty body each stop the first load.
        stopsOn(PaymentCheckAlreadyPaidVAActivity.class, intent, "/payment/payment_virtual_account_check.php",
                "<html>error</html>", "");

        PaymentCheckAlreadyPaidVAActivity chk = recreated(PaymentCheckAlreadyPaidVAActivity.class, intent);
        waitFor(() -> shown(chk, R.id.main_content_nested_scroll_view));
        // Confirming uses a different path from the first load, so only the confirm path is made
        // to fail here.
        Faults.answer(server, "/payment/notify/check.php", "<html>error</html>");
        ShadowToast.reset();
        chk.findViewById(R.id.confirm_again).performClick();
        waitFor(() -> !shown(chk, R.id.loading));
        assertEquals(ctx().getString(R.string.server_unreachable), ShadowToast.getTextOfLatestToast());
        assertEquals(1, Faults.hits(server, "/payment/notify/check.php"));

        Faults.clear(server);
        Gateway.markPaid(server, "TRX20250008");
        timeUnknown();
        // Even with no clock, a paid confirmation completes and stores success.
        chk.findViewById(R.id.confirm_again).performClick();
        assertEquals("TRX20250008", next(chk, PaymentIsCompleteActivity.class).getStringExtra("TRANS_ID"));
        assertTrue(stored("TRX20250008").getPaymentSuccess());
    }

    @Test
    public void cardPageGetsTheTransactionAndItsFailMarksTheTransactionFailed() {
        store("TRX20250004", 300 * MINUTE, "150000", null);
        PaymentWithCCActivity cc = open(PaymentWithCCActivity.class, new Intent().putExtra("TRANS_ID", "TRX20250004")
                .putExtra("AMOUNT", 157000).putExtra("REMAINING_MINUTES", 299));

        ShadowWebView web = shadowOf((android.webkit.WebView) cc.findViewById(R.id.webview));
        // The card form is loaded with the transaction, the amount written with two decimals
        // (157000 becomes 157000.00) and the minutes left.
        assertEquals("https://api.ship-booking.example/payment/payment_credit_card_form.php"
                + "?trans_id=TRX20250004&amount=157000.00&remaining_minutes=299", web.getLastLoadedUrl());
        // The screen itself is registered under the name "Android", so calls from the page land on
        // the screen's own methods, which the test invokes directly below.
        assertTrue(web.getJavascriptInterface("Android") == cc);
        waitFor(() -> "CC".equals(stored("TRX20250004").getPaymentTypeSelected()));

        cc.failPayment();
        Intent main = next(cc, MainActivity.class);
        // A failed card payment returns to the main screen without opening the trips tab.
        assertFalse(main.hasExtra("HISTORY"));
        // Room marks the transaction failed and not successful.
        assertTrue(stored("TRX20250004").getPaymentFail());
        assertFalse(Boolean.TRUE.equals(stored("TRX20250004").getPaymentSuccess()));
    }

    @Test
    public void cardPageRecreatedKeepsItsTransactionAndRecordsTypeAndSuccessWithoutTime() throws Exception {
        store("TRX20250009", 300 * MINUTE, "150000", null);
        timeUnknown();
        PaymentWithCCActivity cc = recreated(PaymentWithCCActivity.class, new Intent().putExtra("TRANS_ID", "TRX20250009")
                .putExtra("AMOUNT", 157000).putExtra("REMAINING_MINUTES", 299));
        // The recreated screen reloads the form from its extras.
        assertTrue(shadowOf((android.webkit.WebView) cc.findViewById(R.id.webview)).getLastLoadedUrl()
                .endsWith("?trans_id=TRX20250009&amount=157000.00&remaining_minutes=299"));
        waitFor(() -> "CC".equals(stored("TRX20250009").getPaymentTypeSelected()));

        // Success opens the completion screen and stores success, even with no clock.
        cc.successPayment();
        assertEquals("TRX20250009", next(cc, PaymentIsCompleteActivity.class).getStringExtra("TRANS_ID"));
        assertTrue(stored("TRX20250009").getPaymentSuccess());
    }

    @Test
    public void completionShowsTheTransactionDetailsAndOpensTheETicket() throws Exception {
        // The completion page reads its details from the server, so a real transaction is built
        // there and marked paid.
        String trans = serverTransaction();
        Gateway.markPaid(server, trans);

        PaymentIsCompleteActivity done = open(PaymentIsCompleteActivity.class, new Intent().putExtra("TRANS_ID", trans));
        waitFor(() -> shown(done, R.id.main_nested_scroll_view));
        assertFalse(shown(done, R.id.loading));
        // The price is "Rp " followed by dot-grouped thousands, for example "Rp 484.000".
        assertTrue(text(done, R.id.transaction_price).matches("Rp \\d{1,3}(\\.\\d{3})+"));
        assertTrue(shown(done, R.id.transaction_time_layout));
        // The payment time shown ends with the current year in Jakarta.
        assertTrue(text(done, R.id.transaction_time).endsWith(String.valueOf(LocalDate.now(ZoneId.of("Asia/Jakarta")).getYear())));
        assertEquals("TANJUNG PRIOK \u2192 SURABAYA", text(done, R.id.departure_info_label));
        // The trip is one-way, so the return leg stays hidden.
        assertFalse(shown(done, R.id.arrival_info));

        done.findViewById(R.id.departure_info).performClick();
        Intent eticket = next(done, ShipEticketActivity.class);
        assertEquals(trans, eticket.getStringExtra("TRANS_ID"));
        assertTrue(eticket.getBooleanExtra("IS_DEPARTURE", false));
    }

    @Test
    public void completionStopsOnAnUnreadableTimeOrARefusedDetail() {
        Intent intent = new Intent().putExtra("TRANS_ID", "TRX20250010");
        // A time answer that is not JSON stops the screen with the toast on its own.
        stopsOn(PaymentIsCompleteActivity.class, intent, "/time.php", "<html>error</html>");
        // A FAILED status or an empty body from the detail call stops the screen too; the earlier
        // stopsOn cleared its fault, so these runs get a normal time answer.
        stopsOn(PaymentIsCompleteActivity.class, intent, "get_ship_transaction_detail", "{\"status\":\"FAILED\"}", "");
    }
}
