/*
 * Stores and reads Transaction records in the SQLite table `Transaction` through a Room
 * RoomDatabase, as the implementation of TransactionDao. The constructor builds every write
 * statement once and keeps it in a final field. Each write method then acquires or uses one of
 * these statements, binds its arguments, and runs it between beginTransaction,
 * setTransactionSuccessful and endTransaction, so a failure leaves nothing committed. Each read
 * method acquires a pooled RoomSQLiteQuery, runs it through DBUtil.query, and copies columns by
 * name into new Transaction objects before closing the cursor and releasing the query. Nullable
 * Booleans are stored as 1, 0 or NULL, and nullable Strings and Longs are stored as NULL when
 * absent.
 */
package asia.crtcorp.travelocean.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields are declared with raw types and filled with typed anonymous subclasses, and
 * this annotation silences the unchecked warnings that combination produces.
 */
@SuppressWarnings("unchecked")
public final class TransactionDao_Impl implements TransactionDao {
  /**
   * The single database handle shared by every adapter and statement below; all transactions,
   * guards and queries in this class go through it.
   */
  private final RoomDatabase __db;

  /**
   * Binds all fourteen Transaction columns for inserts and is reused for both the single-entity
   * and the list insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTransaction;

  /**
   * Deletes by the id column only, so every other field of the entity passed in is ignored when
   * choosing the row.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTransaction;

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTransaction;

  /**
   * Reusable statement that empties the whole table; acquire and release are paired in
   * deleteAllTransaction.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTransaction;

  /**
   * Reusable statement that flags payment failure for rows matching a transaction number.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetFailTransactionByTranscationNumber;

  /**
   * Reusable statement that marks rows with a transaction number as paid and successful, and
   * stores the payment time.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetSuccessTransactionByTranscationNumber;

  /**
   * Reusable statement that records the chosen payment type and its time for rows with a
   * transaction number.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetTransactionTypeSelectedByTranscationNumber;

  /**
   * Only builds the adapter and statement objects; each returns its SQL from createQuery, and no
   * SQL runs against the table until one of the methods below is called.
   */
  public TransactionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransaction = new EntityInsertionAdapter<Transaction>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new entity with id 0 lets the table's key
        // rule pick the value, while an id of 7 is inserted as 7. INSERT OR ABORT makes a key or
        // constraint conflict fail the statement instead of replacing the existing row.
        return "INSERT OR ABORT INTO `Transaction`(`id`,`transactionNumber`,`departureNumCode`,`arrivalNumCode`,`booking_date_time`,`payment_minutes_limit`,`payment_date_time_expired`,`is_PaymentTypeSelected`,`paymentTypeSelected`,`paymentTypeSelectedTime`,`isPayment`,`paymentTime`,`isPaymentFail`,`isPaymentSuccess`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Transaction value) {
        // The id is a primitive and is bound without a null check; the nullif in the SQL is what
        // gives 0 its special meaning.
        stmt.bindLong(1, value.getId());
        // Each String column follows the same pattern: a null field is bound as SQL NULL, and any
        // other value is bound as text at its fixed position.
        if (value.getTransactionNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTransactionNumber());
        }
        if (value.getDepartureNumCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDepartureNumCode());
        }
        if (value.getArrivalNumCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArrivalNumCode());
        }
        if (value.getBooking_date_time() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBooking_date_time());
        }
        // payment_minutes_limit comes from a primitive int, so it is never NULL in an inserted
        // row.
        stmt.bindLong(6, value.getPayment_minutes_limit());
        if (value.getPayment_date_time_expired() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPayment_date_time_expired());
        }
        // Boolean columns go through an Integer so three states survive: true binds 1, false binds
        // 0, and null binds SQL NULL rather than being forced to false.
        final Integer _tmp;
        if (value.getIs_PaymentTypeSelected() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIs_PaymentTypeSelected() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        if (value.getPaymentTypeSelected() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPaymentTypeSelected());
        }
        // A nullable Long time is bound as an integer when present and as NULL when absent; the
        // same rule applies to paymentTime at position 12.
        if (value.getPaymentTypeSelectedTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getPaymentTypeSelectedTime());
        }
        // Same three-state conversion for isPayment at position 11.
        final Integer _tmp_1;
        if (value.getPayment() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getPayment() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        if (value.getPaymentTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPaymentTime());
        }
        // Same three-state conversion for isPaymentFail at position 13.
        final Integer _tmp_2;
        if (value.getPaymentFail() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getPaymentFail() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_2);
        }
        // Same three-state conversion for isPaymentSuccess at position 14, the last placeholder in
        // the insert.
        final Integer _tmp_3;
        if (value.getPaymentSuccess() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getPaymentSuccess() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_3);
        }
      }
    };
    // Only the entity's id is bound, so deleting an entity whose id is not in the table removes
    // nothing and raises no error.
    this.__deletionAdapterOfTransaction = new EntityDeletionOrUpdateAdapter<Transaction>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Transaction` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Transaction value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The SET list includes id itself, bound at position 1 to the same value as the WHERE id at
    // position 15, so the key never changes. For an entity with id 5 this runs SET id = 5, ...
    // WHERE id = 5. An id with no row updates zero rows and inserts nothing.
    this.__updateAdapterOfTransaction = new EntityDeletionOrUpdateAdapter<Transaction>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Transaction` SET `id` = ?,`transactionNumber` = ?,`departureNumCode` = ?,`arrivalNumCode` = ?,`booking_date_time` = ?,`payment_minutes_limit` = ?,`payment_date_time_expired` = ?,`is_PaymentTypeSelected` = ?,`paymentTypeSelected` = ?,`paymentTypeSelectedTime` = ?,`isPayment` = ?,`paymentTime` = ?,`isPaymentFail` = ?,`isPaymentSuccess` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Transaction value) {
        // Positions 1 to 14 are bound exactly as in the insertion adapter; only the extra WHERE
        // placeholder differs.
        stmt.bindLong(1, value.getId());
        if (value.getTransactionNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTransactionNumber());
        }
        if (value.getDepartureNumCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDepartureNumCode());
        }
        if (value.getArrivalNumCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArrivalNumCode());
        }
        if (value.getBooking_date_time() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBooking_date_time());
        }
        stmt.bindLong(6, value.getPayment_minutes_limit());
        if (value.getPayment_date_time_expired() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPayment_date_time_expired());
        }
        final Integer _tmp;
        if (value.getIs_PaymentTypeSelected() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIs_PaymentTypeSelected() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        if (value.getPaymentTypeSelected() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPaymentTypeSelected());
        }
        if (value.getPaymentTypeSelectedTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getPaymentTypeSelectedTime());
        }
        final Integer _tmp_1;
        if (value.getPayment() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getPayment() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        if (value.getPaymentTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPaymentTime());
        }
        final Integer _tmp_2;
        if (value.getPaymentFail() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getPaymentFail() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getPaymentSuccess() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getPaymentSuccess() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_3);
        }
        // The fifteenth placeholder is the WHERE id; it must match position 1, or the row would be
        // moved to a different key.
        stmt.bindLong(15, value.getId());
      }
    };
    // WHERE 1 is true for every row, so this clears the table completely.
    this.__preparedStmtOfDeleteAllTransaction = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `Transaction` WHERE 1";
        return _query;
      }
    };
    // Only isPaymentFail is set; isPaymentSuccess and isPayment are left untouched, and every row
    // with the given number is affected, not just one.
    this.__preparedStmtOfSetFailTransactionByTranscationNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `Transaction` SET isPaymentFail = 1 WHERE transactionNumber = ?";
        return _query;
      }
    };
    // The placeholders are paymentTime first and then the transaction number, which is the order
    // the caller's binding below must follow.
    this.__preparedStmtOfSetSuccessTransactionByTranscationNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `Transaction` SET isPaymentSuccess = 1,isPayment = 1, paymentTime = ? WHERE transactionNumber = ?";
        return _query;
      }
    };
    // The three placeholders are payment type, selection time and transaction number, in that
    // order; is_PaymentTypeSelected is set to 1 by the SQL itself.
    this.__preparedStmtOfSetTransactionTypeSelectedByTranscationNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `Transaction` SET is_PaymentTypeSelected = 1, paymentTypeSelected = ?, paymentTypeSelectedTime = ? WHERE transactionNumber = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list inside one database transaction. If any entity fails, for example on a
   * key conflict, setTransactionSuccessful is skipped, and endTransaction rolls back the rows
   * already inserted from the same list. An empty list commits nothing.
   */
  @Override
  public void insertMultipleTransaction(final List<Transaction> tickets) {
    // Room's guard that rejects this blocking call while a suspending transaction is active,
    // checked before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds each entity in turn into its reused statement and executes it once per
      // element.
      __insertionAdapterOfTransaction.insert(tickets);
      // Marking success before endTransaction is what makes endTransaction commit; leaving this
      // line out would roll back every insert.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one entity inside its own transaction; an id of 0 gets a key chosen by the table, as
   * described at the insert SQL.
   */
  @Override
  public void insertOnlySingleTransaction(final Transaction tickets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert's returned row id is not kept, so callers that need the new id must read it
      // back, for example with getLastTransaction.
      __insertionAdapterOfTransaction.insert(tickets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The row is found by id alone. The count returned by handle is dropped, so callers cannot tell
   * whether a row was removed.
   */
  @Override
  public void deleteTransaction(final Transaction tickets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTransaction.handle(tickets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites all columns of the row with the entity's id; fields left null on the entity become
   * NULL in the row.
   */
  @Override
  public void updateTransaction(final Transaction tickets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A zero-row update, when no row has that id, passes silently just like a successful one.
      __updateAdapterOfTransaction.handle(tickets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The shared statement is acquired before the transaction begins and released in finally after
   * endTransaction, so it returns to its owner even if the delete throws.
   */
  @Override
  public void deleteAllTransaction() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTransaction.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but that count is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTransaction.release(_stmt);
    }
  }

  /**
   * Binding happens before the transaction begins. A null number binds NULL, and since
   * transactionNumber = NULL is never true in SQL, that call updates no rows.
   */
  @Override
  public void setFailTransactionByTranscationNumber(final String transcationNumber) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetFailTransactionByTranscationNumber.acquire();
    if (transcationNumber == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, transcationNumber);
    }
    __db.beginTransaction();
    try {
      // Sets the fail flag to 1 on every matching row; rows whose flag was NULL or 0 both end up
      // as 1.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetFailTransactionByTranscationNumber.release(_stmt);
    }
  }

  /**
   * Sets isPaymentSuccess and isPayment to 1 and stores paymentTime for every row with the number.
   * A null paymentTime stores NULL while the flags still become 1.
   */
  @Override
  public void setSuccessTransactionByTranscationNumber(final String transcationNumber,
      final Long paymentTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSuccessTransactionByTranscationNumber.acquire();
    // Placeholder 1 is paymentTime and placeholder 2 is the number, matching the order of the SQL
    // in the constructor.
    if (paymentTime == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, paymentTime);
    }
    if (transcationNumber == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, transcationNumber);
    }
    __db.beginTransaction();
    try {
      // The statement is released in finally whether this update succeeds or throws.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetSuccessTransactionByTranscationNumber.release(_stmt);
    }
  }

  /**
   * Marks the payment type as chosen and stores the type and its time on every row with the given
   * number. Either value may be null and is stored as NULL, while is_PaymentTypeSelected still
   * becomes 1.
   */
  @Override
  public void setTransactionTypeSelectedByTranscationNumber(final String transcationNumber,
      final String PaymentTypeSelected, final Long PaymentTypeSelectedTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetTransactionTypeSelectedByTranscationNumber.acquire();
    if (PaymentTypeSelected == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, PaymentTypeSelected);
    }
    if (PaymentTypeSelectedTime == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindLong(2, PaymentTypeSelectedTime);
    }
    // The number goes last, at placeholder 3, because it belongs to the WHERE clause after the two
    // SET values.
    if (transcationNumber == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, transcationNumber);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetTransactionTypeSelectedByTranscationNumber.release(_stmt);
    }
  }

  /**
   * Returns every row as a new Transaction, in whatever order SQLite yields them, since the query
   * has no ORDER BY. An empty table gives an empty list, never null.
   */
  @Override
  public List<Transaction> getAllTransaction() {
    final String _sql = "SELECT * FROM `Transaction`";
    // Takes a pooled query object with zero arguments; it is handed back by release in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name, so the order of columns in SELECT * does not
      // matter. A missing column makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTransactionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionNumber");
      final int _cursorIndexOfDepartureNumCode = CursorUtil.getColumnIndexOrThrow(_cursor, "departureNumCode");
      final int _cursorIndexOfArrivalNumCode = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalNumCode");
      final int _cursorIndexOfBookingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_date_time");
      final int _cursorIndexOfPaymentMinutesLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_minutes_limit");
      final int _cursorIndexOfPaymentDateTimeExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_date_time_expired");
      final int _cursorIndexOfIsPaymentTypeSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_PaymentTypeSelected");
      final int _cursorIndexOfPaymentTypeSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTypeSelected");
      final int _cursorIndexOfPaymentTypeSelectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTypeSelectedTime");
      final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "isPayment");
      final int _cursorIndexOfPaymentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTime");
      final int _cursorIndexOfPaymentFail = CursorUtil.getColumnIndexOrThrow(_cursor, "isPaymentFail");
      final int _cursorIndexOfPaymentSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isPaymentSuccess");
      // The list is sized from the cursor's row count so it does not need to grow while rows are
      // added.
      final List<Transaction> _result = new ArrayList<Transaction>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Transaction _item;
        // A fresh Transaction is built for each row and filled only through its setters.
        _item = new Transaction();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTransactionNumber;
        // Text columns are read with getString, which yields null for a SQL NULL, so a null field
        // written earlier reads back as null.
        _tmpTransactionNumber = _cursor.getString(_cursorIndexOfTransactionNumber);
        _item.setTransactionNumber(_tmpTransactionNumber);
        final String _tmpDepartureNumCode;
        _tmpDepartureNumCode = _cursor.getString(_cursorIndexOfDepartureNumCode);
        _item.setDepartureNumCode(_tmpDepartureNumCode);
        final String _tmpArrivalNumCode;
        _tmpArrivalNumCode = _cursor.getString(_cursorIndexOfArrivalNumCode);
        _item.setArrivalNumCode(_tmpArrivalNumCode);
        final String _tmpBooking_date_time;
        _tmpBooking_date_time = _cursor.getString(_cursorIndexOfBookingDateTime);
        _item.setBooking_date_time(_tmpBooking_date_time);
        final int _tmpPayment_minutes_limit;
        // payment_minutes_limit is read as a primitive int, matching the primitive it was written
        // from.
        _tmpPayment_minutes_limit = _cursor.getInt(_cursorIndexOfPaymentMinutesLimit);
        _item.setPayment_minutes_limit(_tmpPayment_minutes_limit);
        final String _tmpPayment_date_time_expired;
        _tmpPayment_date_time_expired = _cursor.getString(_cursorIndexOfPaymentDateTimeExpired);
        _item.setPayment_date_time_expired(_tmpPayment_date_time_expired);
        final Boolean _tmpIs_PaymentTypeSelected;
        final Integer _tmp;
        // isNull is checked before getInt so a NULL column becomes a null Boolean. Otherwise 1
        // gives true, 0 gives false, and any other nonzero value also gives true.
        if (_cursor.isNull(_cursorIndexOfIsPaymentTypeSelected)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPaymentTypeSelected);
        }
        if (_tmp == null) {
          _tmpIs_PaymentTypeSelected = null;
        } else {
          _tmpIs_PaymentTypeSelected = _tmp != 0;
        }
        _item.setIs_PaymentTypeSelected(_tmpIs_PaymentTypeSelected);
        final String _tmpPaymentTypeSelected;
        _tmpPaymentTypeSelected = _cursor.getString(_cursorIndexOfPaymentTypeSelected);
        _item.setPaymentTypeSelected(_tmpPaymentTypeSelected);
        final Long _tmpPaymentTypeSelectedTime;
        // Long columns are checked with isNull first so that a missing time stays null instead of
        // being read as a number.
        if (_cursor.isNull(_cursorIndexOfPaymentTypeSelectedTime)) {
          _tmpPaymentTypeSelectedTime = null;
        } else {
          _tmpPaymentTypeSelectedTime = _cursor.getLong(_cursorIndexOfPaymentTypeSelectedTime);
        }
        _item.setPaymentTypeSelectedTime(_tmpPaymentTypeSelectedTime);
        final Boolean _tmpPayment;
        final Integer _tmp_1;
        // Same NULL-preserving conversion for isPayment, reversing the 1, 0 or NULL encoding used
        // when writing.
        if (_cursor.isNull(_cursorIndexOfPayment)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfPayment);
        }
        if (_tmp_1 == null) {
          _tmpPayment = null;
        } else {
          _tmpPayment = _tmp_1 != 0;
        }
        _item.setPayment(_tmpPayment);
        final Long _tmpPaymentTime;
        if (_cursor.isNull(_cursorIndexOfPaymentTime)) {
          _tmpPaymentTime = null;
        } else {
          _tmpPaymentTime = _cursor.getLong(_cursorIndexOfPaymentTime);
        }
        _item.setPaymentTime(_tmpPaymentTime);
        final Boolean _tmpPaymentFail;
        final Integer _tmp_2;
        // Same conversion for isPaymentFail, so a row never touched by
        // setFailTransactionByTranscationNumber may read back as null rather than false.
        if (_cursor.isNull(_cursorIndexOfPaymentFail)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfPaymentFail);
        }
        if (_tmp_2 == null) {
          _tmpPaymentFail = null;
        } else {
          _tmpPaymentFail = _tmp_2 != 0;
        }
        _item.setPaymentFail(_tmpPaymentFail);
        final Boolean _tmpPaymentSuccess;
        final Integer _tmp_3;
        // Same conversion for isPaymentSuccess.
        if (_cursor.isNull(_cursorIndexOfPaymentSuccess)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPaymentSuccess);
        }
        if (_tmp_3 == null) {
          _tmpPaymentSuccess = null;
        } else {
          _tmpPaymentSuccess = _tmp_3 != 0;
        }
        _item.setPaymentSuccess(_tmpPaymentSuccess);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen in finally so an
      // exception while mapping leaks neither.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a row by its id and maps it with the same column rules as getAllTransaction; it
   * returns null when no row has that id.
   */
  @Override
  public Transaction fetchOneTransactionbyId(final int id) {
    final String _sql = "SELECT * FROM `Transaction` WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding to the single placeholder.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTransactionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionNumber");
      final int _cursorIndexOfDepartureNumCode = CursorUtil.getColumnIndexOrThrow(_cursor, "departureNumCode");
      final int _cursorIndexOfArrivalNumCode = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalNumCode");
      final int _cursorIndexOfBookingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_date_time");
      final int _cursorIndexOfPaymentMinutesLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_minutes_limit");
      final int _cursorIndexOfPaymentDateTimeExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_date_time_expired");
      final int _cursorIndexOfIsPaymentTypeSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_PaymentTypeSelected");
      final int _cursorIndexOfPaymentTypeSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTypeSelected");
      final int _cursorIndexOfPaymentTypeSelectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTypeSelectedTime");
      final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "isPayment");
      final int _cursorIndexOfPaymentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTime");
      final int _cursorIndexOfPaymentFail = CursorUtil.getColumnIndexOrThrow(_cursor, "isPaymentFail");
      final int _cursorIndexOfPaymentSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isPaymentSuccess");
      final Transaction _result;
      // Only the first row is read; a missing id leaves the cursor empty, so moveToFirst is false
      // and the else branch below runs.
      if(_cursor.moveToFirst()) {
        _result = new Transaction();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTransactionNumber;
        _tmpTransactionNumber = _cursor.getString(_cursorIndexOfTransactionNumber);
        _result.setTransactionNumber(_tmpTransactionNumber);
        final String _tmpDepartureNumCode;
        _tmpDepartureNumCode = _cursor.getString(_cursorIndexOfDepartureNumCode);
        _result.setDepartureNumCode(_tmpDepartureNumCode);
        final String _tmpArrivalNumCode;
        _tmpArrivalNumCode = _cursor.getString(_cursorIndexOfArrivalNumCode);
        _result.setArrivalNumCode(_tmpArrivalNumCode);
        final String _tmpBooking_date_time;
        _tmpBooking_date_time = _cursor.getString(_cursorIndexOfBookingDateTime);
        _result.setBooking_date_time(_tmpBooking_date_time);
        final int _tmpPayment_minutes_limit;
        _tmpPayment_minutes_limit = _cursor.getInt(_cursorIndexOfPaymentMinutesLimit);
        _result.setPayment_minutes_limit(_tmpPayment_minutes_limit);
        final String _tmpPayment_date_time_expired;
        _tmpPayment_date_time_expired = _cursor.getString(_cursorIndexOfPaymentDateTimeExpired);
        _result.setPayment_date_time_expired(_tmpPayment_date_time_expired);
        final Boolean _tmpIs_PaymentTypeSelected;
        final Integer _tmp;
        // Booleans and Longs use the same isNull-first conversion as in getAllTransaction, so NULL
        // columns stay null.
        if (_cursor.isNull(_cursorIndexOfIsPaymentTypeSelected)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPaymentTypeSelected);
        }
        if (_tmp == null) {
          _tmpIs_PaymentTypeSelected = null;
        } else {
          _tmpIs_PaymentTypeSelected = _tmp != 0;
        }
        _result.setIs_PaymentTypeSelected(_tmpIs_PaymentTypeSelected);
        final String _tmpPaymentTypeSelected;
        _tmpPaymentTypeSelected = _cursor.getString(_cursorIndexOfPaymentTypeSelected);
        _result.setPaymentTypeSelected(_tmpPaymentTypeSelected);
        final Long _tmpPaymentTypeSelectedTime;
        if (_cursor.isNull(_cursorIndexOfPaymentTypeSelectedTime)) {
          _tmpPaymentTypeSelectedTime = null;
        } else {
          _tmpPaymentTypeSelectedTime = _cursor.getLong(_cursorIndexOfPaymentTypeSelectedTime);
        }
        _result.setPaymentTypeSelectedTime(_tmpPaymentTypeSelectedTime);
        final Boolean _tmpPayment;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPayment)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfPayment);
        }
        if (_tmp_1 == null) {
          _tmpPayment = null;
        } else {
          _tmpPayment = _tmp_1 != 0;
        }
        _result.setPayment(_tmpPayment);
        final Long _tmpPaymentTime;
        if (_cursor.isNull(_cursorIndexOfPaymentTime)) {
          _tmpPaymentTime = null;
        } else {
          _tmpPaymentTime = _cursor.getLong(_cursorIndexOfPaymentTime);
        }
        _result.setPaymentTime(_tmpPaymentTime);
        final Boolean _tmpPaymentFail;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPaymentFail)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfPaymentFail);
        }
        if (_tmp_2 == null) {
          _tmpPaymentFail = null;
        } else {
          _tmpPaymentFail = _tmp_2 != 0;
        }
        _result.setPaymentFail(_tmpPaymentFail);
        final Boolean _tmpPaymentSuccess;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPaymentSuccess)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPaymentSuccess);
        }
        if (_tmp_3 == null) {
          _tmpPaymentSuccess = null;
        } else {
          _tmpPaymentSuccess = _tmp_3 != 0;
        }
        _result.setPaymentSuccess(_tmpPaymentSuccess);
      } else {
        // No matching row yields null rather than an empty Transaction, so callers must check for
        // null.
        _result = null;
      }
      return _result;
    } finally {
      // Closed and released in finally, exactly as in getAllTransaction.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up by transactionNumber. If several rows share the number, only the first one the cursor
   * yields is returned. A null number binds NULL, which matches nothing, so the method returns
   * null.
   */
  @Override
  public Transaction fetchOneTransactionbyNummber(final String number) {
    final String _sql = "SELECT * FROM `Transaction` WHERE transactionNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The null check keeps a null argument as SQL NULL instead of passing null to bindString.
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTransactionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionNumber");
      final int _cursorIndexOfDepartureNumCode = CursorUtil.getColumnIndexOrThrow(_cursor, "departureNumCode");
      final int _cursorIndexOfArrivalNumCode = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalNumCode");
      final int _cursorIndexOfBookingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_date_time");
      final int _cursorIndexOfPaymentMinutesLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_minutes_limit");
      final int _cursorIndexOfPaymentDateTimeExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_date_time_expired");
      final int _cursorIndexOfIsPaymentTypeSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_PaymentTypeSelected");
      final int _cursorIndexOfPaymentTypeSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTypeSelected");
      final int _cursorIndexOfPaymentTypeSelectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTypeSelectedTime");
      final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "isPayment");
      final int _cursorIndexOfPaymentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTime");
      final int _cursorIndexOfPaymentFail = CursorUtil.getColumnIndexOrThrow(_cursor, "isPaymentFail");
      final int _cursorIndexOfPaymentSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isPaymentSuccess");
      final Transaction _result;
      // Any rows after the first are never read.
      if(_cursor.moveToFirst()) {
        _result = new Transaction();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTransactionNumber;
        _tmpTransactionNumber = _cursor.getString(_cursorIndexOfTransactionNumber);
        _result.setTransactionNumber(_tmpTransactionNumber);
        final String _tmpDepartureNumCode;
        _tmpDepartureNumCode = _cursor.getString(_cursorIndexOfDepartureNumCode);
        _result.setDepartureNumCode(_tmpDepartureNumCode);
        final String _tmpArrivalNumCode;
        _tmpArrivalNumCode = _cursor.getString(_cursorIndexOfArrivalNumCode);
        _result.setArrivalNumCode(_tmpArrivalNumCode);
        final String _tmpBooking_date_time;
        _tmpBooking_date_time = _cursor.getString(_cursorIndexOfBookingDateTime);
        _result.setBooking_date_time(_tmpBooking_date_time);
        final int _tmpPayment_minutes_limit;
        _tmpPayment_minutes_limit = _cursor.getInt(_cursorIndexOfPaymentMinutesLimit);
        _result.setPayment_minutes_limit(_tmpPayment_minutes_limit);
        final String _tmpPayment_date_time_expired;
        _tmpPayment_date_time_expired = _cursor.getString(_cursorIndexOfPaymentDateTimeExpired);
        _result.setPayment_date_time_expired(_tmpPayment_date_time_expired);
        final Boolean _tmpIs_PaymentTypeSelected;
        final Integer _tmp;
        // Flag columns keep their three states, so a row whose flags were never set reads back as
        // null Booleans.
        if (_cursor.isNull(_cursorIndexOfIsPaymentTypeSelected)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPaymentTypeSelected);
        }
        if (_tmp == null) {
          _tmpIs_PaymentTypeSelected = null;
        } else {
          _tmpIs_PaymentTypeSelected = _tmp != 0;
        }
        _result.setIs_PaymentTypeSelected(_tmpIs_PaymentTypeSelected);
        final String _tmpPaymentTypeSelected;
        _tmpPaymentTypeSelected = _cursor.getString(_cursorIndexOfPaymentTypeSelected);
        _result.setPaymentTypeSelected(_tmpPaymentTypeSelected);
        final Long _tmpPaymentTypeSelectedTime;
        if (_cursor.isNull(_cursorIndexOfPaymentTypeSelectedTime)) {
          _tmpPaymentTypeSelectedTime = null;
        } else {
          _tmpPaymentTypeSelectedTime = _cursor.getLong(_cursorIndexOfPaymentTypeSelectedTime);
        }
        _result.setPaymentTypeSelectedTime(_tmpPaymentTypeSelectedTime);
        final Boolean _tmpPayment;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPayment)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfPayment);
        }
        if (_tmp_1 == null) {
          _tmpPayment = null;
        } else {
          _tmpPayment = _tmp_1 != 0;
        }
        _result.setPayment(_tmpPayment);
        final Long _tmpPaymentTime;
        if (_cursor.isNull(_cursorIndexOfPaymentTime)) {
          _tmpPaymentTime = null;
        } else {
          _tmpPaymentTime = _cursor.getLong(_cursorIndexOfPaymentTime);
        }
        _result.setPaymentTime(_tmpPaymentTime);
        final Boolean _tmpPaymentFail;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPaymentFail)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfPaymentFail);
        }
        if (_tmp_2 == null) {
          _tmpPaymentFail = null;
        } else {
          _tmpPaymentFail = _tmp_2 != 0;
        }
        _result.setPaymentFail(_tmpPaymentFail);
        final Boolean _tmpPaymentSuccess;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPaymentSuccess)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPaymentSuccess);
        }
        if (_tmp_3 == null) {
          _tmpPaymentSuccess = null;
        } else {
          _tmpPaymentSuccess = _tmp_3 != 0;
        }
        _result.setPaymentSuccess(_tmpPaymentSuccess);
      } else {
        // Returned when no row has the number, and also when the number passed in was null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * ORDER BY id DESC LIMIT 1 picks the row with the highest id; with ids 3, 8 and 5 it returns the
   * row with id 8. An empty table returns null.
   */
  @Override
  public Transaction getLastTransaction() {
    final String _sql = "SELECT * FROM `Transaction` ORDER BY id DESC LIMIT 1";
    // Zero arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTransactionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionNumber");
      final int _cursorIndexOfDepartureNumCode = CursorUtil.getColumnIndexOrThrow(_cursor, "departureNumCode");
      final int _cursorIndexOfArrivalNumCode = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalNumCode");
      final int _cursorIndexOfBookingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_date_time");
      final int _cursorIndexOfPaymentMinutesLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_minutes_limit");
      final int _cursorIndexOfPaymentDateTimeExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_date_time_expired");
      final int _cursorIndexOfIsPaymentTypeSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_PaymentTypeSelected");
      final int _cursorIndexOfPaymentTypeSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTypeSelected");
      final int _cursorIndexOfPaymentTypeSelectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTypeSelectedTime");
      final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "isPayment");
      final int _cursorIndexOfPaymentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTime");
      final int _cursorIndexOfPaymentFail = CursorUtil.getColumnIndexOrThrow(_cursor, "isPaymentFail");
      final int _cursorIndexOfPaymentSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isPaymentSuccess");
      final Transaction _result;
      // LIMIT 1 means the cursor holds at most one row, and moveToFirst tells an empty table from
      // a non-empty one.
      if(_cursor.moveToFirst()) {
        _result = new Transaction();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTransactionNumber;
        _tmpTransactionNumber = _cursor.getString(_cursorIndexOfTransactionNumber);
        _result.setTransactionNumber(_tmpTransactionNumber);
        final String _tmpDepartureNumCode;
        _tmpDepartureNumCode = _cursor.getString(_cursorIndexOfDepartureNumCode);
        _result.setDepartureNumCode(_tmpDepartureNumCode);
        final String _tmpArrivalNumCode;
        _tmpArrivalNumCode = _cursor.getString(_cursorIndexOfArrivalNumCode);
        _result.setArrivalNumCode(_tmpArrivalNumCode);
        final String _tmpBooking_date_time;
        _tmpBooking_date_time = _cursor.getString(_cursorIndexOfBookingDateTime);
        _result.setBooking_date_time(_tmpBooking_date_time);
        final int _tmpPayment_minutes_limit;
        _tmpPayment_minutes_limit = _cursor.getInt(_cursorIndexOfPaymentMinutesLimit);
        _result.setPayment_minutes_limit(_tmpPayment_minutes_limit);
        final String _tmpPayment_date_time_expired;
        _tmpPayment_date_time_expired = _cursor.getString(_cursorIndexOfPaymentDateTimeExpired);
        _result.setPayment_date_time_expired(_tmpPayment_date_time_expired);
        final Boolean _tmpIs_PaymentTypeSelected;
        final Integer _tmp;
        // Flags are decoded with the same NULL-preserving rules as the other readers, so results
        // from every lookup method are built the same way.
        if (_cursor.isNull(_cursorIndexOfIsPaymentTypeSelected)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPaymentTypeSelected);
        }
        if (_tmp == null) {
          _tmpIs_PaymentTypeSelected = null;
        } else {
          _tmpIs_PaymentTypeSelected = _tmp != 0;
        }
        _result.setIs_PaymentTypeSelected(_tmpIs_PaymentTypeSelected);
        final String _tmpPaymentTypeSelected;
        _tmpPaymentTypeSelected = _cursor.getString(_cursorIndexOfPaymentTypeSelected);
        _result.setPaymentTypeSelected(_tmpPaymentTypeSelected);
        final Long _tmpPaymentTypeSelectedTime;
        if (_cursor.isNull(_cursorIndexOfPaymentTypeSelectedTime)) {
          _tmpPaymentTypeSelectedTime = null;
        } else {
          _tmpPaymentTypeSelectedTime = _cursor.getLong(_cursorIndexOfPaymentTypeSelectedTime);
        }
        _result.setPaymentTypeSelectedTime(_tmpPaymentTypeSelectedTime);
        final Boolean _tmpPayment;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPayment)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfPayment);
        }
        if (_tmp_1 == null) {
          _tmpPayment = null;
        } else {
          _tmpPayment = _tmp_1 != 0;
        }
        _result.setPayment(_tmpPayment);
        final Long _tmpPaymentTime;
        if (_cursor.isNull(_cursorIndexOfPaymentTime)) {
          _tmpPaymentTime = null;
        } else {
          _tmpPaymentTime = _cursor.getLong(_cursorIndexOfPaymentTime);
        }
        _result.setPaymentTime(_tmpPaymentTime);
        final Boolean _tmpPaymentFail;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPaymentFail)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfPaymentFail);
        }
        if (_tmp_2 == null) {
          _tmpPaymentFail = null;
        } else {
          _tmpPaymentFail = _tmp_2 != 0;
        }
        _result.setPaymentFail(_tmpPaymentFail);
        final Boolean _tmpPaymentSuccess;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPaymentSuccess)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPaymentSuccess);
        }
        if (_tmp_3 == null) {
          _tmpPaymentSuccess = null;
        } else {
          _tmpPaymentSuccess = _tmp_3 != 0;
        }
        _result.setPaymentSuccess(_tmpPaymentSuccess);
      } else {
        // Only an empty table reaches this branch, since any row makes the LIMIT 1 query return
        // one.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both freed in finally, even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
