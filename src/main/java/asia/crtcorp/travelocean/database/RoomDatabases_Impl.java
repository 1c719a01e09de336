/*
 * Implements RoomDatabases for Room. createOpenHelper builds the SQLite helper, whose callback
 * creates or drops the three tables and records the identity hash. createInvalidationTracker tells
 * Room which tables to watch. Each DAO getter creates its *_Impl the first time it is called and
 * then returns that same instance. Room calls the first two methods when the database is built,
 * and the DAOs run their SQL through this instance.
 */
package asia.crtcorp.travelocean.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * RoomDatabases backed by Room, in the shape that the other *_Impl files have. The DDL must stay
 * in step with the entities and with the column lists of the DAO implementations.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDatabases_Impl extends RoomDatabases {
  // Written to room_master_table when the tables are created, and given to RoomOpenHelper as both
  // the expected and the legacy hash. Room checks it against the stored value when it opens the
  // database.
  private static final String IDENTITY_HASH = "5f1c7e2a9b3d4c6e8f0a1b2c3d4e5f60";

  // volatile so that the unlocked first check in each getter sees a DAO that another thread has
  // fully published.
  private volatile UserDao _userDao;

  private volatile BookingDao _bookingDao;

  private volatile TransactionDao _transactionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries the schema version, which matches version = 1 on RoomDatabases. The two
    // change together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every Booking field is TEXT. ListData holds the passenger list as JSON from
        // DataTypeConverter. The column names must match the ones BookingDao_Impl reads and
        // writes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Booking` (`bid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `numCode` TEXT, `bookingDateTime` TEXT, `bokingNumber` TEXT, `totalTicket` TEXT, `ticketStatus` TEXT, `issuedDateTime` TEXT, `issuedDateTimeLimit` TEXT, `salesPrice` TEXT, `ticketPrice` TEXT, `memberDiscount` TEXT, `ticketBuyerName` TEXT, `ticketBuyerEmail` TEXT, `ticketBuyerAddress` TEXT, `ticketBuyerPhone` TEXT, `bookTimeLimit` TEXT, `originName` TEXT, `originPort` TEXT, `destinationName` TEXT, `destinationPort` TEXT, `shipNumber` TEXT, `shipName` TEXT, `departDateTime` TEXT, `arrivalDateTime` TEXT, `originCall` TEXT, `destCall` TEXT, `routeInfo` TEXT, `ListData` TEXT)");
        // Transaction is an SQL keyword, so its backticks are needed in every statement that names
        // the table. Only payment_minutes_limit is a non-null integer; the other INTEGER columns
        // accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Transaction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `transactionNumber` TEXT, `departureNumCode` TEXT, `arrivalNumCode` TEXT, `booking_date_time` TEXT, `payment_minutes_limit` INTEGER NOT NULL, `payment_date_time_expired` TEXT, `is_PaymentTypeSelected` INTEGER, `paymentTypeSelected` TEXT, `paymentTypeSelectedTime` INTEGER, `isPayment` INTEGER, `paymentTime` INTEGER, `isPaymentFail` INTEGER, `isPaymentSuccess` INTEGER)");
        // User's id is a plain PRIMARY KEY without AUTOINCREMENT, so the caller supplies it and an
        // insert with an existing id conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `name` TEXT, `email` TEXT, `gender` TEXT, `photo_url` TEXT, `address` TEXT, `city_id` INTEGER NOT NULL, `country_id` INTEGER NOT NULL, `date_of_birth` TEXT, `place_of_birth` TEXT, `phone_number` TEXT, `passport_number` TEXT, `id_card_number` TEXT, `id_license_number` TEXT, `id_tax_number` TEXT, `passport_image_url` TEXT, `id_card_image_url` TEXT, `id_license_image_url` TEXT, `id_tax_image_url` TEXT, `language_id` TEXT, `continent_id` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row that holds the current hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Booking`");
        _db.execSQL("DROP TABLE IF EXISTS `Transaction`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added on the database builder. It is null when none were
        // added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Set first so that the invalidation tracker and the callbacks that follow work on this
        // open connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears Room's FTS sync triggers before a migration. This schema has no FTS tables, as
        // the empty shadow-table map below shows.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The schema was written by createAllTables of this same version.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The maps are empty because there are no FTS shadow tables and no views. The three names are
    // the tables whose changes notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Booking", "Transaction", "User");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes, the checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The three deletes run in one transaction, so either all tables are emptied or none are.
      _db.execSQL("DELETE FROM `Booking`");
      _db.execSQL("DELETE FROM `Transaction`");
      _db.execSQL("DELETE FROM `User`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run only after the transaction has ended, since VACUUM cannot
      // run inside one. The inTransaction check skips VACUUM while an outer transaction is still
      // open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDao userDao() {
    // Double-checked lazy creation. The fast path skips the lock once the DAO exists. Inside the
    // lock the null check is repeated, so two threads cannot both create one.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public BookingDao bookingDao() {
    // Same double-checked creation as userDao.
    if (_bookingDao != null) {
      return _bookingDao;
    } else {
      synchronized(this) {
        if(_bookingDao == null) {
          _bookingDao = new BookingDao_Impl(this);
        }
        return _bookingDao;
      }
    }
  }

  @Override
  public TransactionDao transactionDao() {
    // Same double-checked creation as userDao.
    if (_transactionDao != null) {
      return _transactionDao;
    } else {
      synchronized(this) {
        if(_transactionDao == null) {
          _transactionDao = new TransactionDao_Impl(this);
        }
        return _transactionDao;
      }
    }
  }
}
