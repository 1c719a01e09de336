/*
 * Declares the booking table operations; Room generates the implementation and runs each method as
 * SQL against the Booking entity's table.
 */
package asia.crtcorp.travelocean.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface BookingDao {

    /**
     * SQLite table names ignore case, so booking and Booking name the same table.
     */
    @Query("SELECT * FROM booking")
    List<Booking> getAllBooking();

    /**
     * Returns null when no row has that key.
     */
    @Query("SELECT * FROM Booking WHERE bid = :id")
    Booking fetchOneBookingbyId(int id);

    @Query("SELECT * FROM Booking WHERE numCode = :numCode")
    Booking fetchOneBookingbyNumCode(String numCode);

    /**
     * WHERE 1 is always true, so every row is removed.
     */
    @Query("DELETE FROM Booking WHERE 1")
    void deleteAllBooking();

    /**
     * Uses Room's default ABORT strategy, so inserting a Booking whose bid is already stored
     * fails.
     */
    @Insert
    void insertOnlySingleBooking(Booking booking);

    @Insert
    void insertMultipleBooking(List<Booking> bookings);

    @Update
    void updateBooking(Booking booking);

    @Delete
    void deleteBooking(Booking booking);

}
