/*
 * Checks that bookings and transactions written through the Room DAOs, along with the transaction
 * status updates, can still be read after the database is closed and reopened. All writes run in
 * one worker task. The first handle is then closed, and a second handle on the same file reads
 * everything back.
 */
package asia.crtcorp.travelocean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import asia.crtcorp.travelocean.database.Booking;
import asia.crtcorp.travelocean.database.RoomDatabases;
import asia.crtcorp.travelocean.database.Transaction;
import asia.crtcorp.travelocean.models.PaxModel;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /** Room refuses the main thread, as the app knows: each step runs on a worker, like its AsyncTasks. */
    private static <T> T off(Callable<T> work) throws Exception {
        // Submits the work to a fresh single-thread executor and blocks on get(), so the caller
        // gets the result or an ExecutionException wrapping the failure, and the steps run
        // strictly one after another.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static RoomDatabases open() {
        Context context = ApplicationProvider.getApplicationContext();
        // Both handles name the file "room_db", which is what lets the second handle read the
        // first one's rows; a schema version change drops the tables instead of migrating them.
        return Room.databaseBuilder(context, RoomDatabases.class, "room_db").fallbackToDestructiveMigration().build();
    }

    private static PaxModel pax(String name, String type) {
        PaxModel pax = new PaxModel();
        pax.setPaxName(name);
        pax.setPaxType(type);
        // Setting this gives the reread a numeric passenger field to check once storage is done.
        pax.setPhonePerfix(62);
        return pax;
    }

    @Test
    public void bookingAndTransactionSurviveTheirUpdatesAndAReopen() throws Exception {
        RoomDatabases db = open();
        // Booking "NC1" carries two passengers in order, and the checks read back the second one
        // at index 1.
        Booking booking = new Booking("NC1", "2026-12-18T10:00:00", "", "2", "BOOKED", "", "", "484000", "484000", "0",
                "Budi", "budi@example.com", "Jakarta", "0812", "", "TANJUNG PRIOK", "TPK", "SURABAYA", "SUB", "KM01",
                "KM KELUD", "2026-12-20T10:00:00", "2026-12-21T08:00:00", "1", "2", "TPK-SUB",
                Arrays.asList(pax("Budi", "Adult"), pax("Sari", "Infant")));
        off(() -> {
            db.bookingDao().insertOnlySingleBooking(booking);
            db.transactionDao().insertOnlySingleTransaction(new Transaction("T1", "NC1", "", "2026-12-18T10:00:00", 360,
                    "2026-12-18T16:00:00", false, null, null, false, null, false, false));
            db.transactionDao().insertOnlySingleTransaction(new Transaction("T2", "NC2", "", "2026-12-18T11:00:00", 360,
                    "2026-12-18T17:00:00", false, null, null, false, null, false, false));
            // T1 gets a payment type and then success with time 2000, while T2 is marked failed;
            // the checks below expect paymentTime 2000, the value from the success call.
            db.transactionDao().setTransactionTypeSelectedByTranscationNumber("T1", "VA", 1000L);
            db.transactionDao().setFailTransactionByTranscationNumber("T2");
            db.transactionDao().setSuccessTransactionByTranscationNumber("T1", 2000L);
            return null;
        });
        // Closing before the reads forces them through a new handle rather than the one that
        // wrote.
        db.close();

        RoomDatabases again = open();
        Booking stored = off(() -> again.bookingDao().fetchOneBookingbyNumCode("NC1"));
        assertEquals("KM KELUD", stored.getShipName());
        assertEquals(2, stored.getPaxModelList().size());
        assertEquals("Sari", stored.getPaxModelList().get(1).getPaxName());
        assertEquals(62, stored.getPaxModelList().get(1).getPhonePerfix());
        // A code with no stored booking yields null rather than throwing.
        assertNull(off(() -> again.bookingDao().fetchOneBookingbyNumCode("NC9")));

        Transaction paid = off(() -> again.transactionDao().fetchOneTransactionbyNummber("T1"));
        assertEquals("NC1", paid.getDepartureNumCode());
        assertEquals("VA", paid.getPaymentTypeSelected());
        assertTrue(paid.getIs_PaymentTypeSelected());
        assertTrue(paid.getPaymentSuccess());
        assertEquals(Long.valueOf(2000L), paid.getPaymentTime());

        Transaction last = off(() -> again.transactionDao().getLastTransaction());
        // T2 was inserted after T1, and T2 is what getLastTransaction returns.
        assertEquals("T2", last.getTransactionNumber());
        assertTrue(last.getPaymentFail());
        // The cast unboxes the Integer result, so the assertEquals overload that takes two numbers
        // is chosen.
        assertEquals(2, (int) off(() -> again.transactionDao().getAllTransaction().size()));
        again.close();
    }
}
