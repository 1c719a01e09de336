/*
 * Checks the payment screens' fee totals, deadline countdowns and hand-offs by opening each screen
 * under Robolectric with a transaction stored through the PaymentJobsTest helpers. Each test
 * stores a transaction with a deadline offset and its fares, opens a screen, waits for its
 * content, and then advances the main looper to drive the countdowns. Started screens are read
 * back from the shadow activity's queue with next(), which takes each expected hand-off once. An
 * empty queue afterwards shows that nothing else was started. The TrueTime clock is initialized
 * before every test, and each test uses its own transaction numbers.
 */
package asia.crtcorp.travelocean;

import static asia.crtcorp.travelocean.PaymentJobsTest.MINUTE;
import static asia.crtcorp.travelocean.PaymentJobsTest.next;
import static asia.crtcorp.travelocean.PaymentJobsTest.open;
import static asia.crtcorp.travelocean.PaymentJobsTest.shown;
import static asia.crtcorp.travelocean.PaymentJobsTest.store;
import static asia.crtcorp.travelocean.PaymentJobsTest.stored;
import static asia.crtcorp.travelocean.PaymentJobsTest.text;
import static asia.crtcorp.travelocean.PaymentJobsTest.vaExtras;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.instacart.library.truetime.TrueTime;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.Gateway;

/** The fee rules, the deadline countdowns and the branches the payment jobs rest on. */
public class PaymentRulesTest extends AppTestBase {
    /**
     * The counter label once less than a minute is left. It is compared as a whole string, so any
     * change to the shown text breaks these tests.
     */
    private static final String ALMOST_OVER = "Waktu pembayaran akan segara habis";
    /**
     * The label once the deadline has passed. Both virtual-account screens are expected to show
     * it.
     */
    private static final String CANCELLED = "Pembelian telah dibatalkan otomatis oleh sistem Pelni";

    /**
     * Runs before every test, so the TrueTime clock is initialized before any screen opens.
     */
    @Before
    public void timeKnown() throws Exception {
        TrueTime.build().initialize();
    }

    /**
     * Advances the main looper's clock by the given seconds and runs every task posted for that
     * span. This is how the per-second countdown tasks fire here without real waiting.
     */
    private static void tick(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Returns only once the virtual-account content is shown, so assertions never see the loading
     * state. Both virtual-account screens use this content id.
     */
    private static <T extends Activity> T loaded(Class<T> screen, Intent intent) {
        T a = open(screen, intent);
        waitFor(() -> shown(a, R.id.virtual_account_main_content));
        return a;
    }

    /**
     * Has the server issue a virtual account of 154500.00 for the transaction. Every
     * PaymentWithVAAgainActivity test calls this before opening that screen for the same number.
     */
    private static void issueVirtualAccount(String trans) throws Exception {
        PaymentJobsTest.post("payment/payment_virtual_account.php", "trans_id", trans, "amount", "154500.00",
                "name", "Budi Santoso");
    }

    @Test
    public void roundTripChoiceSumsBothFaresAndTheCardHandOffCarriesTheCardTotal() {
        // A second fare makes this a round trip. The deadline lies 300 whole minutes plus a margin
        // ahead, so the minutes handed to the card screen stay at 300 while the test runs.
        store("TRX-ROUND", 300 * MINUTE + 30_000, "100000", "95000");
        // Opened from a trips row that has no payment type yet.
        PaymentActivity pa = open(PaymentActivity.class, new Intent().putExtra("TRANSACTION_NUMBER", "TRX-ROUND"));
        waitFor(() -> shown(pa, R.id.content_nested_scroll_view));

        assertTrue(shown(pa, R.id.back_again_symbol));
        assertFalse(shown(pa, R.id.one_way_symbol));
        assertEquals("01 May 2030 - 05 May 2030", text(pa, R.id.date_info));
        // The ticket price sums both fares: 100.000 + 95.000 = 195.000.
        assertEquals("Rp 195.000", text(pa, R.id.total_ticket_price));
        assertEquals("Rp 8.350", text(pa, R.id.charge_info));
        // The card total adds the charge: 195.000 + 8.350 = 203.350. The virtual-account total
        // below adds 4.500 instead, giving 199.500.
        assertEquals("Rp 203.350", text(pa, R.id.total_fare_info));
        assertEquals("Rp 199.500", text(pa, R.id.total_fare_info_va));

        pa.findViewById(R.id.credit_card).performClick();
        assertTrue(shown(pa, R.id.credit_card_nested_scrollview));
        assertEquals("Kartu Kredit", pa.getSupportActionBar().getTitle().toString());
        // Back from a method returns to the list, not to the trips tab.
        pa.onBackPressed();
        assertTrue(shown(pa, R.id.content_nested_scroll_view));
        assertFalse(shown(pa, R.id.credit_card_nested_scrollview));
        assertNull(shadowOf(pa).getNextStartedActivity());

        pa.findViewById(R.id.credit_card).performClick();
        pa.findViewById(R.id.payment_now_with_credit_card).performClick();
        Intent cc = next(pa, PaymentWithCCActivity.class);
        assertEquals("TRX-ROUND", cc.getStringExtra("TRANS_ID"));
        // The card screen receives the card total as an int, 203350, not the virtual-account
        // total.
        assertEquals(203350, cc.getIntExtra("AMOUNT", 0));
        assertEquals(300, cc.getIntExtra("REMAINING_MINUTES", 0));
    }

    @Test
    public void choiceCountsDownToTheDeadlineAndSaysWhenTimeIsUp() {
        // The deadline lies 1 day, 2 hours and 5 minutes plus a margin ahead, which reads as "1h
        // 2j 5mnt ". Each unit is followed by a space, including the last.
        store("TRX-LEFT", (24 * 60 + 2 * 60 + 5) * MINUTE + 30_000, "150000", null);
        PaymentActivity left = open(PaymentActivity.class, new Intent().putExtra("TRANSACTION_NUMBER", "TRX-LEFT"));
        waitFor(() -> shown(left, R.id.content_nested_scroll_view));
        assertEquals("1h 2j 5mnt ", text(left, R.id.credit_card_time));
        assertEquals("1h 2j 5mnt ", text(left, R.id.payment_counter_payment_label));

        // A deadline already a minute past gives the time-up text on every method row.
        store("TRX-UP", -MINUTE, "150000", null);
        PaymentActivity up = open(PaymentActivity.class, new Intent().putExtra("TRANSACTION_NUMBER", "TRX-UP"));
        waitFor(() -> shown(up, R.id.content_nested_scroll_view));
        assertEquals("Waktu habis", text(up, R.id.virtual_account_time));
        assertEquals("Waktu habis", text(up, R.id.payment_counter_payment_label_4));
        // Payment is still offered, with no minutes left.
        up.findViewById(R.id.virtual_account).performClick();
        up.findViewById(R.id.payment_now_with_virtual_account).performClick();
        // The default of -1 tells a missing extra apart from a sent 0. An expired deadline is
        // handed on as 0, not as a negative count.
        assertEquals(0, next(up, PaymentWithVAActivity.class).getIntExtra("REMAINING_MINUTES", -1));
    }

    @Test
    public void virtualAccountCountdownJudgesTheEndByTheWholeTimeLeft() {
        // Exactly two hours plus a margin: after one tick the zero minutes are left out, giving
        // "2j ", and the counter stays visible.
        store("TRX20260001", 120 * MINUTE + 30_000, "150000", null);
        PaymentWithVAActivity twoHours = loaded(PaymentWithVAActivity.class, vaExtras("TRX20260001", 154500));
        tick(1);
        assertEquals("2j ", text(twoHours, R.id.expired_counter));
        assertTrue(shown(twoHours, R.id.expired_counter));
        assertEquals("Sisa waktu pembayaran", text(twoHours, R.id.expired_counter_label));

        store("TRX20260002", 62 * MINUTE + 30_000, "150000", null);
        PaymentWithVAActivity overAnHour = loaded(PaymentWithVAActivity.class, vaExtras("TRX20260002", 154500));
        tick(1);
        // 62 minutes reads as one hour and two minutes.
        assertEquals("1j 2mnt ", text(overAnHour, R.id.expired_counter));
        assertTrue(shown(overAnHour, R.id.expired_counter));

        // With one to three minutes left the counter blinks each second.
        store("TRX20260003", 2 * MINUTE + 30_000, "150000", null);
        PaymentWithVAActivity blinking = loaded(PaymentWithVAActivity.class, vaExtras("TRX20260003", 154500));
        // Visibility is sampled before and after a one-second tick, and the two values must
        // differ.
        int before = blinking.findViewById(R.id.expired_counter).getVisibility();
        tick(1);
        assertTrue(before != blinking.findViewById(R.id.expired_counter).getVisibility());

        // With less than a minute ahead, the label switches to the near-end text and the counter
        // is hidden as soon as the screen loads.
        store("TRX20260004", 40_000, "150000", null);
        PaymentWithVAActivity lastMinute = loaded(PaymentWithVAActivity.class, vaExtras("TRX20260004", 154500));
        assertEquals(ALMOST_OVER, text(lastMinute, R.id.expired_counter_label));
        assertEquals(View.GONE, lastMinute.findViewById(R.id.expired_counter).getVisibility());
    }

    @Test
    public void virtualAccountAgainCountdownJudgesTheEndByTheWholeTimeLeft() throws Exception {
        store("TRX20260011", 120 * MINUTE + 30_000, "150000", null);
        // The server must hold a virtual account for this number before the again screen opens.
        issueVirtualAccount("TRX20260011");
        PaymentWithVAAgainActivity twoHours = loaded(PaymentWithVAAgainActivity.class, new Intent().putExtra("TRANS_ID", "TRX20260011"));
        tick(1);
        assertEquals("2j ", text(twoHours, R.id.expired_counter));
        assertTrue(shown(twoHours, R.id.expired_counter));
        assertEquals("Sisa waktu pembayaran", text(twoHours, R.id.expired_counter_label));

        store("TRX20260012", 62 * MINUTE + 30_000, "150000", null);
        issueVirtualAccount("TRX20260012");
        PaymentWithVAAgainActivity overAnHour = loaded(PaymentWithVAAgainActivity.class, new Intent().putExtra("TRANS_ID", "TRX20260012"));
        tick(1);
        assertTrue(shown(overAnHour, R.id.expired_counter));

        // A deadline already past makes this screen show the cancelled label as well.
        store("TRX20260013", -MINUTE, "150000", null);
        issueVirtualAccount("TRX20260013");
        PaymentWithVAAgainActivity over = loaded(PaymentWithVAAgainActivity.class, new Intent().putExtra("TRANS_ID", "TRX20260013"));
        assertEquals(CANCELLED, text(over, R.id.expired_counter_label));
    }

    @Test
    public void virtualAccountPastTheDeadlineSaysCancelledAndReturnsHomeTenSecondsLater() {
        store("TRX20260021", -MINUTE, "150000", null);
        PaymentWithVAActivity va = loaded(PaymentWithVAActivity.class, vaExtras("TRX20260021", 154500));
        assertEquals(CANCELLED, text(va, R.id.expired_counter_label));
        assertEquals(View.GONE, va.findViewById(R.id.expired_counter).getVisibility());

        // Nine seconds in, nothing has started; two more seconds cross the ten-second mark, and
        // home opens.
        tick(9);
        assertNull(shadowOf(va).getNextStartedActivity());
        tick(2);
        Intent home = shadowOf(va).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home is opened with HISTORY set, unlike the exits from the card and completion screens
        // below.
        assertTrue(home.getBooleanExtra("HISTORY", false));
        assertTrue(va.isFinishing());
        // The countdown has stopped: home is opened once.
        tick(30);
        assertNull(shadowOf(va).getNextStartedActivity());
    }

    @Test
    public void checkThatFindsThePaymentOnOpeningMarksRoomPaidAndGoesToCompletion() {
        store("TRX20260031", 300 * MINUTE, "150000", null);
        // The server marks the transaction paid before the check opens, so the check already finds
        // the payment when it opens.
        Gateway.markPaid(server, "TRX20260031");
        PaymentCheckAlreadyPaidVAActivity chk = open(PaymentCheckAlreadyPaidVAActivity.class,
                new Intent().putExtra("TRANS_ID", "TRX20260031"));
        assertEquals("TRX20260031", next(chk, PaymentIsCompleteActivity.class).getStringExtra("TRANS_ID"));
        // The check finishes on its worker thread, just after starting the completion.
        waitFor(chk::isFinishing);
        // The check's own content is not shown once the payment is found.
        assertFalse(shown(chk, R.id.main_content_nested_scroll_view));
        // The check sets both stored flags.
        assertTrue(stored("TRX20260031").getPaymentSuccess());
        assertTrue(stored("TRX20260031").getPayment());
    }

    @Test
    public void cardBridgeSuccessMarksPaidAndCompletesAndLeavingMarksFailed() {
        store("TRX20260041", 300 * MINUTE, "150000", null);
        PaymentWithCCActivity paid = open(PaymentWithCCActivity.class, new Intent().putExtra("TRANS_ID", "TRX20260041")
                .putExtra("AMOUNT", 157000).putExtra("REMAINING_MINUTES", 299));
        // Waits until the screen has stored "CC" as the chosen payment type before calling the
        // success hook.
        waitFor(() -> "CC".equals(stored("TRX20260041").getPaymentTypeSelected()));
        // The success hook is called directly. It leads to completion with both paid flags set.
        paid.successPayment();
        assertEquals("TRX20260041", next(paid, PaymentIsCompleteActivity.class).getStringExtra("TRANS_ID"));
        assertTrue(stored("TRX20260041").getPaymentSuccess());
        assertTrue(stored("TRX20260041").getPayment());

        store("TRX20260042", 300 * MINUTE, "150000", null);
        PaymentWithCCActivity left = open(PaymentWithCCActivity.class, new Intent().putExtra("TRANS_ID", "TRX20260042")
                .putExtra("AMOUNT", 157000).putExtra("REMAINING_MINUTES", 299));
        left.onBackPressed();
        // Back does not leave at once: it shows a dialog, and its positive button keeps the screen
        // open with nothing started.
        AlertDialog stay = (AlertDialog) ShadowDialog.getLatestDialog();
        stay.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(stay.isShowing());
        assertNull(shadowOf(left).getNextStartedActivity());

        left.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(next(left, MainActivity.class).hasExtra("HISTORY"));
        waitFor(() -> Boolean.TRUE.equals(stored("TRX20260042").getPaymentFail()));
    }

    @Test
    public void completionOfAnUnpaidTransactionHidesThePaymentTimeAndBookNewOpensHome() throws Exception {
        // A transaction made through PaymentJobsTest.serverTransaction, which the test treats as
        // unpaid.
        String trans = PaymentJobsTest.serverTransaction();
        PaymentIsCompleteActivity done = open(PaymentIsCompleteActivity.class, new Intent().putExtra("TRANS_ID", trans));
        waitFor(() -> shown(done, R.id.main_nested_scroll_view));
        assertFalse(shown(done, R.id.transaction_time_layout));

        done.findViewById(R.id.book_new_ticket).performClick();
        // Booking anew opens home without HISTORY and finishes the completion screen.
        assertFalse(next(done, MainActivity.class).hasExtra("HISTORY"));
        assertTrue(done.isFinishing());
    }
}
