/*
 * Implements UserDao on Room's database object. One insertion adapter writes all 22 User columns,
 * one shared compiled statement deletes the row with id 1, and the read runs a pooled query and
 * copies each column back through User's setters. The insert and the delete each run in their own
 * database transaction, which is committed only if the statement finishes without throwing. All
 * three operations block and run on the calling thread.
 */
package asia.crtcorp.travelocean.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class UserDao_Impl implements UserDao {
  /**
   * The database whose transactions and queries every method here goes through.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement and the bind logic that maps a User's getters to its 22
   * placeholders.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  /**
   * Compiled once and reused. Each use must acquire it and later release it so that the next call
   * can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous subclass: Room calls createQuery for the SQL and bind once for each User inserted.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: inserting an id that already exists, such as a second user with id 1, throws a
        // constraint error instead of replacing the row.
        return "INSERT OR ABORT INTO `User`(`id`,`uid`,`name`,`email`,`gender`,`photo_url`,`address`,`city_id`,`country_id`,`date_of_birth`,`place_of_birth`,`phone_number`,`passport_number`,`id_card_number`,`id_license_number`,`id_tax_number`,`passport_image_url`,`id_card_image_url`,`id_license_image_url`,`id_tax_image_url`,`language_id`,`continent_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Placeholder indexes are 1-based and follow the column list in createQuery, so adding a
        // column means changing both the list and every later index.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUid());
        // Android's statement rejects binding a null string, so each String field goes through
        // bindNull when null; the same pattern repeats for every nullable field below.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        if (value.getGender() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGender());
        }
        if (value.getPhoto_url() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhoto_url());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress());
        }
        // int fields widen to long for bindLong and are never bound as NULL, so city_id and
        // country_id always hold a number.
        stmt.bindLong(8, value.getCity_id());
        stmt.bindLong(9, value.getCountry_id());
        if (value.getDate_of_birth() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDate_of_birth());
        }
        if (value.getPlace_of_birth() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPlace_of_birth());
        }
        if (value.getPhone_number() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPhone_number());
        }
        if (value.getPassport_number() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPassport_number());
        }
        if (value.getId_card_number() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getId_card_number());
        }
        if (value.getId_license_number() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getId_license_number());
        }
        if (value.getId_tax_number() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getId_tax_number());
        }
        if (value.getPassport_image_url() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPassport_image_url());
        }
        if (value.getId_card_image_url() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getId_card_image_url());
        }
        if (value.getId_license_image_url() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getId_license_image_url());
        }
        if (value.getId_tax_image_url() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getId_tax_image_url());
        }
        if (value.getLanguage_id() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLanguage_id());
        }
        if (value.getContinent_id() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getContinent_id());
        }
      }
    };
    // Uses the same fixed id as UserDao's query, so only the row with id 1 is removed.
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `User` WHERE id = 1";
      }
    };
  }

  @Override
  public void insertOnlySingleUser(final User User) {
    // Enforces Room's rule against making this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // the insert back before the exception propagates.
    __db.beginTransaction();
    try {
      // The adapter acquires its compiled INSERT, binds this User through bind, executes it and
      // releases the statement.
      __insertionAdapterOfUser.insert(User);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUser() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
    __db.beginTransaction();
    try {
      // With no row at id 1 this affects zero rows and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUser.release(_stmt);
    }
  }

  @Override
  public User fetchOneUserbyId() {
    final String _sql = "SELECT * FROM `User` WHERE id = 1";
    // A pooled query with zero bind arguments, released in finally so it returns to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once by name before reading. A table missing any of these
      // columns throws here rather than returning partial data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_url");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
      final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_birth");
      final int _cursorIndexOfPlaceOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "place_of_birth");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfPassportNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "passport_number");
      final int _cursorIndexOfIdCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "id_card_number");
      final int _cursorIndexOfIdLicenseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "id_license_number");
      final int _cursorIndexOfIdTaxNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "id_tax_number");
      final int _cursorIndexOfPassportImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "passport_image_url");
      final int _cursorIndexOfIdCardImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "id_card_image_url");
      final int _cursorIndexOfIdLicenseImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "id_license_image_url");
      final int _cursorIndexOfIdTaxImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "id_tax_image_url");
      final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "language_id");
      final int _cursorIndexOfContinentId = CursorUtil.getColumnIndexOrThrow(_cursor, "continent_id");
      final User _result;
      // id is the primary key and is fixed at 1 in the query, so at most one row comes back.
      // moveToFirst is false on an empty result, and the method then returns null, which callers
      // must handle.
      if(_cursor.moveToFirst()) {
        _result = new User();
        final int _tmpId;
        // Each value is read into a local and passed to the matching User setter, so a change to
        // User's fields must be mirrored both here and in bind.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpName;
        // getString yields null for a NULL column, matching the bindNull used on insert.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _result.setGender(_tmpGender);
        final String _tmpPhoto_url;
        _tmpPhoto_url = _cursor.getString(_cursorIndexOfPhotoUrl);
        _result.setPhoto_url(_tmpPhoto_url);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final int _tmpCity_id;
        // city_id and country_id come back through getInt, mirroring their bindLong on insert.
        _tmpCity_id = _cursor.getInt(_cursorIndexOfCityId);
        _result.setCity_id(_tmpCity_id);
        final int _tmpCountry_id;
        _tmpCountry_id = _cursor.getInt(_cursorIndexOfCountryId);
        _result.setCountry_id(_tmpCountry_id);
        final String _tmpDate_of_birth;
        _tmpDate_of_birth = _cursor.getString(_cursorIndexOfDateOfBirth);
        _result.setDate_of_birth(_tmpDate_of_birth);
        final String _tmpPlace_of_birth;
        _tmpPlace_of_birth = _cursor.getString(_cursorIndexOfPlaceOfBirth);
        _result.setPlace_of_birth(_tmpPlace_of_birth);
        final String _tmpPhone_number;
        _tmpPhone_number = _cursor.getString(_cursorIndexOfPhoneNumber);
        _result.setPhone_number(_tmpPhone_number);
        final String _tmpPassport_number;
        _tmpPassport_number = _cursor.getString(_cursorIndexOfPassportNumber);
        _result.setPassport_number(_tmpPassport_number);
        final String _tmpId_card_number;
        _tmpId_card_number = _cursor.getString(_cursorIndexOfIdCardNumber);
        _result.setId_card_number(_tmpId_card_number);
        final String _tmpId_license_number;
        _tmpId_license_number = _cursor.getString(_cursorIndexOfIdLicenseNumber);
        _result.setId_license_number(_tmpId_license_number);
        final String _tmpId_tax_number;
        _tmpId_tax_number = _cursor.getString(_cursorIndexOfIdTaxNumber);
        _result.setId_tax_number(_tmpId_tax_number);
        final String _tmpPassport_image_url;
        _tmpPassport_image_url = _cursor.getString(_cursorIndexOfPassportImageUrl);
        _result.setPassport_image_url(_tmpPassport_image_url);
        final String _tmpId_card_image_url;
        _tmpId_card_image_url = _cursor.getString(_cursorIndexOfIdCardImageUrl);
        _result.setId_card_image_url(_tmpId_card_image_url);
        final String _tmpId_license_image_url;
        _tmpId_license_image_url = _cursor.getString(_cursorIndexOfIdLicenseImageUrl);
        _result.setId_license_image_url(_tmpId_license_image_url);
        final String _tmpId_tax_image_url;
        _tmpId_tax_image_url = _cursor.getString(_cursorIndexOfIdTaxImageUrl);
        _result.setId_tax_image_url(_tmpId_tax_image_url);
        final String _tmpLanguage_id;
        _tmpLanguage_id = _cursor.getString(_cursorIndexOfLanguageId);
        _result.setLanguage_id(_tmpLanguage_id);
        final String _tmpContinent_id;
        _tmpContinent_id = _cursor.getString(_cursorIndexOfContinentId);
        _result.setContinent_id(_tmpContinent_id);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closed and released in finally, so the cursor and the pooled query are freed even if a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
