/*
 * Room DAO for Transaction rows: lookups by id, by transaction number or by newest id, status
 * updates keyed by transaction number, and inserts, deletes and updates of whole objects.
 */
package asia.crtcorp.travelocean.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface TransactionDao {
    @Query("SELECT * FROM `Transaction`")
    List<Transaction> getAllTransaction();

    @Query("SELECT * FROM `Transaction` WHERE id = :id")
    Transaction fetchOneTransactionbyId(int id);

    /**
     * transactionNumber has no unique constraint. With several matches only the first row is
     * returned, and null is returned when none match.
     */
    @Query("SELECT * FROM `Transaction` WHERE transactionNumber = :transactionNumber")
    Transaction fetchOneTransactionbyNummber(String transactionNumber);

    /**
     * Sorting by largest id with LIMIT 1 returns the row with the highest key, or null on an empty
     * table.
     */
    @Query("SELECT * FROM `Transaction` ORDER BY id DESC LIMIT 1")
    Transaction getLastTransaction();

    @Query("UPDATE `Transaction` SET is_PaymentTypeSelected = 1, paymentTypeSelected = :paymentTypeSelected, paymentTypeSelectedTime = :paymentTypeSelectedTime WHERE transactionNumber = :transactionNumber")
    void setTransactionTypeSelectedByTranscationNumber(String transactionNumber, String paymentTypeSelected, Long paymentTypeSelectedTime);

    /**
     * Sets both isPayment and isPaymentSuccess and leaves isPaymentFail as stored. Each of these
     * UPDATEs changes every row sharing the number.
     */
    @Query("UPDATE `Transaction` SET isPaymentSuccess = 1,isPayment = 1, paymentTime = :paymentTime WHERE transactionNumber = :transactionNumber")
    void setSuccessTransactionByTranscationNumber(String transactionNumber, Long paymentTime);

    @Query("UPDATE `Transaction` SET isPaymentFail = 1 WHERE transactionNumber = :transactionNumber")
    void setFailTransactionByTranscationNumber(String transactionNumber);

    @Insert
    void insertOnlySingleTransaction(Transaction Transaction);

    @Insert
    void insertMultipleTransaction(List<Transaction> TransactionList);

    /**
     * WHERE 1 is always true, so every row is removed.
     */
    @Query("DELETE FROM `Transaction` WHERE 1")
    void deleteAllTransaction();

    @Delete
    void deleteTransaction(Transaction Transaction);

    @Update
    void updateTransaction(Transaction Transaction);
}
