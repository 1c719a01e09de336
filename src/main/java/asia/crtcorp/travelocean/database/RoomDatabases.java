package asia.crtcorp.travelocean.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * The app's Room database, "room_db": the bookings, the transactions and the signed-in user.
 */
@Database(entities = {Booking.class, Transaction.class, User.class}, version = 1, exportSchema = false)
public abstract class RoomDatabases extends RoomDatabase {
    public abstract UserDao userDao();

    public abstract BookingDao bookingDao();

    public abstract TransactionDao transactionDao();
}
