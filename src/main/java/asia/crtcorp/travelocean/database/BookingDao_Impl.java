/*
 * Stores Booking objects in the SQLite Booking table and reads them back, using the Room library.
 * The constructor builds three statement adapters and one shared statement. Each write method
 * wraps its adapter call in a transaction on the same RoomDatabase and commits only when the call
 * returns normally. Each read binds its arguments into a pooled RoomSQLiteQuery, looks up every
 * column by name, copies each row into a new Booking through its setters, and turns the ListData
 * text back into the passenger list. The column order in the insert and update SQL must match
 * their bind methods and the names read back.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookingDao_Impl implements BookingDao {
  // The one database every adapter and query here runs against; it supplies both the transactions
  // and the cursors.
  private final RoomDatabase __db;

  // Holds the INSERT statement and knows how to bind a Booking's 28 values into it; both
  // insertOnlySingleBooking and insertMultipleBooking go through it.
  private final EntityInsertionAdapter<Booking> __insertionAdapterOfBooking;

  // Deletes by primary key only: its bind reads nothing but bid from the Booking, so the other
  // fields of the passed object have no effect on which row is removed.
  private final EntityDeletionOrUpdateAdapter<Booking> __deletionAdapterOfBooking;

  // Rewrites every column of the row whose bid matches; it binds 29 values, the last being the bid
  // again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<Booking> __updateAdapterOfBooking;

  // A statement with no parameters that deleteAllBooking acquires before use and releases
  // afterwards, so the compiled statement can be reused across calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBooking;

  // Every adapter is built against the same __db; each anonymous subclass only supplies its SQL
  // text and, where there are placeholders, how a Booking fills them.
  public BookingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBooking = new EntityInsertionAdapter<Booking>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint violation, such as a repeated unique key, stop the
        // statement with an exception, after which the caller's transaction rolls back. nullif(?,
        // 0) turns a bid of 0 into NULL, so a Booking still holding bid 0 is not stored with the
        // literal key 0; a bid of 7 passes through as 7.
        return "INSERT OR ABORT INTO `Booking`(`bid`,`numCode`,`bookingDateTime`,`bokingNumber`,`totalTicket`,`ticketStatus`,`issuedDateTime`,`issuedDateTimeLimit`,`salesPrice`,`ticketPrice`,`memberDiscount`,`ticketBuyerName`,`ticketBuyerEmail`,`ticketBuyerAddress`,`ticketBuyerPhone`,`bookTimeLimit`,`originName`,`originPort`,`destinationName`,`destinationPort`,`shipNumber`,`shipName`,`departDateTime`,`arrivalDateTime`,`originCall`,`destCall`,`routeInfo`,`ListData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 28 placeholders in the order the column list names them: 1 is bid as a long, 2
      // to 27 are the text fields, and 28 is the serialised passenger list. Each getter is checked
      // for null first, so that a null is bound as SQL NULL rather than handed to bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, Booking value) {
        // bid is bound as a raw long here; it is the nullif in the SQL, not this line, that
        // decides whether 0 becomes NULL.
        stmt.bindLong(1, value.getBid());
        if (value.getNumCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNumCode());
        }
        if (value.getBookingDateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBookingDateTime());
        }
        if (value.getBokingNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBokingNumber());
        }
        // Counts and amounts such as totalTicket and the price fields at 9 to 11 are bound with
        // bindString like every other non-key field, not as numbers.
        if (value.getTotalTicket() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTotalTicket());
        }
        if (value.getTicketStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTicketStatus());
        }
        if (value.getIssuedDateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIssuedDateTime());
        }
        if (value.getIssuedDateTimeLimit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIssuedDateTimeLimit());
        }
        if (value.getSalesPrice() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSalesPrice());
        }
        if (value.getTicketPrice() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTicketPrice());
        }
        if (value.getMemberDiscount() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMemberDiscount());
        }
        if (value.getTicketBuyerName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTicketBuyerName());
        }
        if (value.getTicketBuyerEmail() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTicketBuyerEmail());
        }
        if (value.getTicketBuyerAddress() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTicketBuyerAddress());
        }
        if (value.getTicketBuyerPhone() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTicketBuyerPhone());
        }
        if (value.getBookTimeLimit() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBookTimeLimit());
        }
        if (value.getOriginName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOriginName());
        }
        if (value.getOriginPort() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOriginPort());
        }
        if (value.getDestinationName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDestinationName());
        }
        if (value.getDestinationPort() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDestinationPort());
        }
        if (value.getShipNumber() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getShipNumber());
        }
        if (value.getShipName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getShipName());
        }
        if (value.getDepartDateTime() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDepartDateTime());
        }
        if (value.getArrivalDateTime() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getArrivalDateTime());
        }
        if (value.getOriginCall() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getOriginCall());
        }
        if (value.getDestCall() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDestCall());
        }
        if (value.getRouteInfo() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getRouteInfo());
        }
        // The passenger list is flattened into one string for the ListData column. A null from the
        // converter is stored as NULL. Every read method passes the stored value back through
        // stringToList.
        final String _tmp = DataTypeConverter.ListToString(value.getPaxModelList());
        if (_tmp == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp);
        }
      }
    };
    this.__deletionAdapterOfBooking = new EntityDeletionOrUpdateAdapter<Booking>(__db) {
      @Override
      public String createQuery() {
        // Matches on bid alone; if no row has that bid, nothing is deleted and no error is raised.
        return "DELETE FROM `Booking` WHERE `bid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Booking value) {
        stmt.bindLong(1, value.getBid());
      }
    };
    this.__updateAdapterOfBooking = new EntityDeletionOrUpdateAdapter<Booking>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT writes all 28 columns, bid included, to the row picked by the final
        // placeholder. Both values come from getBid, so the key is rewritten to itself. A bid with
        // no stored row leaves the table unchanged without an exception.
        return "UPDATE OR ABORT `Booking` SET `bid` = ?,`numCode` = ?,`bookingDateTime` = ?,`bokingNumber` = ?,`totalTicket` = ?,`ticketStatus` = ?,`issuedDateTime` = ?,`issuedDateTimeLimit` = ?,`salesPrice` = ?,`ticketPrice` = ?,`memberDiscount` = ?,`ticketBuyerName` = ?,`ticketBuyerEmail` = ?,`ticketBuyerAddress` = ?,`ticketBuyerPhone` = ?,`bookTimeLimit` = ?,`originName` = ?,`originPort` = ?,`destinationName` = ?,`destinationPort` = ?,`shipNumber` = ?,`shipName` = ?,`departDateTime` = ?,`arrivalDateTime` = ?,`originCall` = ?,`destCall` = ?,`routeInfo` = ?,`ListData` = ? WHERE `bid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Booking value) {
        // Indexes 1 to 28 repeat the insert adapter's order exactly, so adding or moving a column
        // means changing both bind methods and both SQL strings together.
        stmt.bindLong(1, value.getBid());
        if (value.getNumCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNumCode());
        }
        if (value.getBookingDateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBookingDateTime());
        }
        if (value.getBokingNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBokingNumber());
        }
        if (value.getTotalTicket() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTotalTicket());
        }
        if (value.getTicketStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTicketStatus());
        }
        if (value.getIssuedDateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIssuedDateTime());
        }
        if (value.getIssuedDateTimeLimit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIssuedDateTimeLimit());
        }
        if (value.getSalesPrice() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSalesPrice());
        }
        if (value.getTicketPrice() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTicketPrice());
        }
        if (value.getMemberDiscount() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMemberDiscount());
        }
        if (value.getTicketBuyerName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTicketBuyerName());
        }
        if (value.getTicketBuyerEmail() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTicketBuyerEmail());
        }
        if (value.getTicketBuyerAddress() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTicketBuyerAddress());
        }
        if (value.getTicketBuyerPhone() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTicketBuyerPhone());
        }
        if (value.getBookTimeLimit() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBookTimeLimit());
        }
        if (value.getOriginName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOriginName());
        }
        if (value.getOriginPort() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOriginPort());
        }
        if (value.getDestinationName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDestinationName());
        }
        if (value.getDestinationPort() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDestinationPort());
        }
        if (value.getShipNumber() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getShipNumber());
        }
        if (value.getShipName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getShipName());
        }
        if (value.getDepartDateTime() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDepartDateTime());
        }
        if (value.getArrivalDateTime() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getArrivalDateTime());
        }
        if (value.getOriginCall() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getOriginCall());
        }
        if (value.getDestCall() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDestCall());
        }
        if (value.getRouteInfo() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getRouteInfo());
        }
        final String _tmp = DataTypeConverter.ListToString(value.getPaxModelList());
        if (_tmp == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp);
        }
        // The 29th placeholder feeds WHERE bid; for example, a Booking with bid 12 changes only
        // row 12, replacing all of that row's stored values with the object's current fields.
        stmt.bindLong(29, value.getBid());
      }
    };
    this.__preparedStmtOfDeleteAllBooking = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // WHERE 1 is true for every row, so this statement empties the table.
        final String _query = "DELETE FROM Booking WHERE 1";
        return _query;
      }
    };
  }

  @Override
  public void insertOnlySingleBooking(final Booking booking) {
    // Checks, before any transaction is opened, that this blocking call is not being made inside a
    // Room suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction is marked successful only after the insert returns and is ended in finally.
    // A failed insert therefore rolls back instead of committing.
    __db.beginTransaction();
    try {
      // An OR ABORT failure throws here, skipping setTransactionSuccessful, so the endTransaction
      // in finally rolls the insert back.
      __insertionAdapterOfBooking.insert(booking);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultipleBooking(final List<Booking> bookings) {
    // The whole list is written in one transaction. If any row violates a constraint, the
    // exception escapes and the rows already inserted by this call roll back with it. An empty
    // list inserts nothing and still commits.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds each Booking of the list in turn into the same cached insert statement.
      __insertionAdapterOfBooking.insert(bookings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBooking(final Booking booking) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of changed rows, which is dropped here, so a caller cannot tell
      // whether a row with that bid existed.
      __updateAdapterOfBooking.handle(booking);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBooking(final Booking booking) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The deleted-row count is likewise dropped; deleting a Booking that was never stored
      // finishes normally.
      __deletionAdapterOfBooking.handle(booking);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllBooking() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in finally, after
    // endTransaction. It is therefore handed back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBooking.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows went, which is ignored; on an empty table it
      // removes nothing and the transaction still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllBooking.release(_stmt);
    }
  }

  @Override
  public List<Booking> getAllBooking() {
    // SQLite matches table names without regard to case, so booking reaches the same Booking table
    // the writes use. Columns are later found by name, so the column order of SELECT * does not
    // matter.
    final String _sql = "SELECT * FROM booking";
    // Takes a pooled query object with room for 0 arguments; it is returned to the pool by the
    // release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Each index is looked up once, before the loop. getColumnIndexOrThrow throws if a name is
      // absent, so a table lacking any of these 28 columns fails here before any row is read.
      final int _cursorIndexOfBid = CursorUtil.getColumnIndexOrThrow(_cursor, "bid");
      final int _cursorIndexOfNumCode = CursorUtil.getColumnIndexOrThrow(_cursor, "numCode");
      final int _cursorIndexOfBookingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingDateTime");
      final int _cursorIndexOfBokingNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bokingNumber");
      final int _cursorIndexOfTotalTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTicket");
      final int _cursorIndexOfTicketStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketStatus");
      final int _cursorIndexOfIssuedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "issuedDateTime");
      final int _cursorIndexOfIssuedDateTimeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "issuedDateTimeLimit");
      final int _cursorIndexOfSalesPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "salesPrice");
      final int _cursorIndexOfTicketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketPrice");
      final int _cursorIndexOfMemberDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberDiscount");
      final int _cursorIndexOfTicketBuyerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketBuyerName");
      final int _cursorIndexOfTicketBuyerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketBuyerEmail");
      final int _cursorIndexOfTicketBuyerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketBuyerAddress");
      final int _cursorIndexOfTicketBuyerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketBuyerPhone");
      final int _cursorIndexOfBookTimeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "bookTimeLimit");
      final int _cursorIndexOfOriginName = CursorUtil.getColumnIndexOrThrow(_cursor, "originName");
      final int _cursorIndexOfOriginPort = CursorUtil.getColumnIndexOrThrow(_cursor, "originPort");
      final int _cursorIndexOfDestinationName = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationName");
      final int _cursorIndexOfDestinationPort = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationPort");
      final int _cursorIndexOfShipNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "shipNumber");
      final int _cursorIndexOfShipName = CursorUtil.getColumnIndexOrThrow(_cursor, "shipName");
      final int _cursorIndexOfDepartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "departDateTime");
      final int _cursorIndexOfArrivalDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalDateTime");
      final int _cursorIndexOfOriginCall = CursorUtil.getColumnIndexOrThrow(_cursor, "originCall");
      final int _cursorIndexOfDestCall = CursorUtil.getColumnIndexOrThrow(_cursor, "destCall");
      final int _cursorIndexOfRouteInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "routeInfo");
      // The passenger list is read from the column named ListData, the same name both write
      // adapters use, not from a column named after the field.
      final int _cursorIndexOfPaxModelList = CursorUtil.getColumnIndexOrThrow(_cursor, "ListData");
      // The list is sized from the row count. An empty table yields an empty list, never null.
      final List<Booking> _result = new ArrayList<Booking>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Booking _item;
        _item = new Booking();
        // Only bid is read with getInt; every other column is read with getString, which yields
        // null for a NULL value and passes it straight to the setter.
        _item.setBid(_cursor.getInt(_cursorIndexOfBid));
        _item.setNumCode(_cursor.getString(_cursorIndexOfNumCode));
        _item.setBookingDateTime(_cursor.getString(_cursorIndexOfBookingDateTime));
        _item.setBokingNumber(_cursor.getString(_cursorIndexOfBokingNumber));
        _item.setTotalTicket(_cursor.getString(_cursorIndexOfTotalTicket));
        _item.setTicketStatus(_cursor.getString(_cursorIndexOfTicketStatus));
        _item.setIssuedDateTime(_cursor.getString(_cursorIndexOfIssuedDateTime));
        _item.setIssuedDateTimeLimit(_cursor.getString(_cursorIndexOfIssuedDateTimeLimit));
        _item.setSalesPrice(_cursor.getString(_cursorIndexOfSalesPrice));
        _item.setTicketPrice(_cursor.getString(_cursorIndexOfTicketPrice));
        _item.setMemberDiscount(_cursor.getString(_cursorIndexOfMemberDiscount));
        _item.setTicketBuyerName(_cursor.getString(_cursorIndexOfTicketBuyerName));
        _item.setTicketBuyerEmail(_cursor.getString(_cursorIndexOfTicketBuyerEmail));
        _item.setTicketBuyerAddress(_cursor.getString(_cursorIndexOfTicketBuyerAddress));
        _item.setTicketBuyerPhone(_cursor.getString(_cursorIndexOfTicketBuyerPhone));
        _item.setBookTimeLimit(_cursor.getString(_cursorIndexOfBookTimeLimit));
        _item.setOriginName(_cursor.getString(_cursorIndexOfOriginName));
        _item.setOriginPort(_cursor.getString(_cursorIndexOfOriginPort));
        _item.setDestinationName(_cursor.getString(_cursorIndexOfDestinationName));
        _item.setDestinationPort(_cursor.getString(_cursorIndexOfDestinationPort));
        _item.setShipNumber(_cursor.getString(_cursorIndexOfShipNumber));
        _item.setShipName(_cursor.getString(_cursorIndexOfShipName));
        _item.setDepartDateTime(_cursor.getString(_cursorIndexOfDepartDateTime));
        _item.setArrivalDateTime(_cursor.getString(_cursorIndexOfArrivalDateTime));
        _item.setOriginCall(_cursor.getString(_cursorIndexOfOriginCall));
        _item.setDestCall(_cursor.getString(_cursorIndexOfDestCall));
        _item.setRouteInfo(_cursor.getString(_cursorIndexOfRouteInfo));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPaxModelList);
        // stringToList rebuilds the list from the stored text. What it gives for a NULL column is
        // up to DataTypeConverter.
        _item.setPaxModelList(DataTypeConverter.stringToList(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, on a normal return and also when a
      // column lookup or conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Booking fetchOneBookingbyId(final int id) {
    // Looks up one row by key, with id bound as a long at placeholder 1.
    final String _sql = "SELECT * FROM Booking WHERE bid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfBid = CursorUtil.getColumnIndexOrThrow(_cursor, "bid");
      final int _cursorIndexOfNumCode = CursorUtil.getColumnIndexOrThrow(_cursor, "numCode");
      final int _cursorIndexOfBookingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingDateTime");
      final int _cursorIndexOfBokingNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bokingNumber");
      final int _cursorIndexOfTotalTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTicket");
      final int _cursorIndexOfTicketStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketStatus");
      final int _cursorIndexOfIssuedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "issuedDateTime");
      final int _cursorIndexOfIssuedDateTimeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "issuedDateTimeLimit");
      final int _cursorIndexOfSalesPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "salesPrice");
      final int _cursorIndexOfTicketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketPrice");
      final int _cursorIndexOfMemberDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberDiscount");
      final int _cursorIndexOfTicketBuyerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketBuyerName");
      final int _cursorIndexOfTicketBuyerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketBuyerEmail");
      final int _cursorIndexOfTicketBuyerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketBuyerAddress");
      final int _cursorIndexOfTicketBuyerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketBuyerPhone");
      final int _cursorIndexOfBookTimeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "bookTimeLimit");
      final int _cursorIndexOfOriginName = CursorUtil.getColumnIndexOrThrow(_cursor, "originName");
      final int _cursorIndexOfOriginPort = CursorUtil.getColumnIndexOrThrow(_cursor, "originPort");
      final int _cursorIndexOfDestinationName = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationName");
      final int _cursorIndexOfDestinationPort = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationPort");
      final int _cursorIndexOfShipNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "shipNumber");
      final int _cursorIndexOfShipName = CursorUtil.getColumnIndexOrThrow(_cursor, "shipName");
      final int _cursorIndexOfDepartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "departDateTime");
      final int _cursorIndexOfArrivalDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalDateTime");
      final int _cursorIndexOfOriginCall = CursorUtil.getColumnIndexOrThrow(_cursor, "originCall");
      final int _cursorIndexOfDestCall = CursorUtil.getColumnIndexOrThrow(_cursor, "destCall");
      final int _cursorIndexOfRouteInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "routeInfo");
      final int _cursorIndexOfPaxModelList = CursorUtil.getColumnIndexOrThrow(_cursor, "ListData");
      final Booking _result;
      // moveToFirst is false when nothing matches, so an id such as 99 with no stored bid gives
      // null and callers must check before use. Only the first row is ever read.
      if(_cursor.moveToFirst()) {
        _result = new Booking();
        _result.setBid(_cursor.getInt(_cursorIndexOfBid));
        _result.setNumCode(_cursor.getString(_cursorIndexOfNumCode));
        _result.setBookingDateTime(_cursor.getString(_cursorIndexOfBookingDateTime));
        _result.setBokingNumber(_cursor.getString(_cursorIndexOfBokingNumber));
        _result.setTotalTicket(_cursor.getString(_cursorIndexOfTotalTicket));
        _result.setTicketStatus(_cursor.getString(_cursorIndexOfTicketStatus));
        _result.setIssuedDateTime(_cursor.getString(_cursorIndexOfIssuedDateTime));
        _result.setIssuedDateTimeLimit(_cursor.getString(_cursorIndexOfIssuedDateTimeLimit));
        _result.setSalesPrice(_cursor.getString(_cursorIndexOfSalesPrice));
        _result.setTicketPrice(_cursor.getString(_cursorIndexOfTicketPrice));
        _result.setMemberDiscount(_cursor.getString(_cursorIndexOfMemberDiscount));
        _result.setTicketBuyerName(_cursor.getString(_cursorIndexOfTicketBuyerName));
        _result.setTicketBuyerEmail(_cursor.getString(_cursorIndexOfTicketBuyerEmail));
        _result.setTicketBuyerAddress(_cursor.getString(_cursorIndexOfTicketBuyerAddress));
        _result.setTicketBuyerPhone(_cursor.getString(_cursorIndexOfTicketBuyerPhone));
        _result.setBookTimeLimit(_cursor.getString(_cursorIndexOfBookTimeLimit));
        _result.setOriginName(_cursor.getString(_cursorIndexOfOriginName));
        _result.setOriginPort(_cursor.getString(_cursorIndexOfOriginPort));
        _result.setDestinationName(_cursor.getString(_cursorIndexOfDestinationName));
        _result.setDestinationPort(_cursor.getString(_cursorIndexOfDestinationPort));
        _result.setShipNumber(_cursor.getString(_cursorIndexOfShipNumber));
        _result.setShipName(_cursor.getString(_cursorIndexOfShipName));
        _result.setDepartDateTime(_cursor.getString(_cursorIndexOfDepartDateTime));
        _result.setArrivalDateTime(_cursor.getString(_cursorIndexOfArrivalDateTime));
        _result.setOriginCall(_cursor.getString(_cursorIndexOfOriginCall));
        _result.setDestCall(_cursor.getString(_cursorIndexOfDestCall));
        _result.setRouteInfo(_cursor.getString(_cursorIndexOfRouteInfo));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPaxModelList);
        _result.setPaxModelList(DataTypeConverter.stringToList(_tmp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Booking fetchOneBookingbyNumCode(final String numcode) {
    // numCode is not the key here, so several rows may share one. Only the first row the cursor
    // yields is mapped, and without ORDER BY which row that is is not fixed.
    final String _sql = "SELECT * FROM Booking WHERE numCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null numcode binds SQL NULL, and numCode = NULL is never true in SQL. A null argument
    // therefore always returns null, even when stored rows have a NULL numCode.
    if (numcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, numcode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfBid = CursorUtil.getColumnIndexOrThrow(_cursor, "bid");
      final int _cursorIndexOfNumCode = CursorUtil.getColumnIndexOrThrow(_cursor, "numCode");
      final int _cursorIndexOfBookingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingDateTime");
      final int _cursorIndexOfBokingNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bokingNumber");
      final int _cursorIndexOfTotalTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTicket");
      final int _cursorIndexOfTicketStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketStatus");
      final int _cursorIndexOfIssuedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "issuedDateTime");
      final int _cursorIndexOfIssuedDateTimeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "issuedDateTimeLimit");
      final int _cursorIndexOfSalesPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "salesPrice");
      final int _cursorIndexOfTicketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketPrice");
      final int _cursorIndexOfMemberDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberDiscount");
      final int _cursorIndexOfTicketBuyerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketBuyerName");
      final int _cursorIndexOfTicketBuyerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketBuyerEmail");
      final int _cursorIndexOfTicketBuyerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketBuyerAddress");
      final int _cursorIndexOfTicketBuyerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketBuyerPhone");
      final int _cursorIndexOfBookTimeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "bookTimeLimit");
      final int _cursorIndexOfOriginName = CursorUtil.getColumnIndexOrThrow(_cursor, "originName");
      final int _cursorIndexOfOriginPort = CursorUtil.getColumnIndexOrThrow(_cursor, "originPort");
      final int _cursorIndexOfDestinationName = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationName");
      final int _cursorIndexOfDestinationPort = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationPort");
      final int _cursorIndexOfShipNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "shipNumber");
      final int _cursorIndexOfShipName = CursorUtil.getColumnIndexOrThrow(_cursor, "shipName");
      final int _cursorIndexOfDepartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "departDateTime");
      final int _cursorIndexOfArrivalDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalDateTime");
      final int _cursorIndexOfOriginCall = CursorUtil.getColumnIndexOrThrow(_cursor, "originCall");
      final int _cursorIndexOfDestCall = CursorUtil.getColumnIndexOrThrow(_cursor, "destCall");
      final int _cursorIndexOfRouteInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "routeInfo");
      final int _cursorIndexOfPaxModelList = CursorUtil.getColumnIndexOrThrow(_cursor, "ListData");
      final Booking _result;
      // This row mapping repeats the one in fetchOneBookingbyId and getAllBooking, so a column
      // change has to be made in all three read methods.
      if(_cursor.moveToFirst()) {
        _result = new Booking();
        _result.setBid(_cursor.getInt(_cursorIndexOfBid));
        _result.setNumCode(_cursor.getString(_cursorIndexOfNumCode));
        _result.setBookingDateTime(_cursor.getString(_cursorIndexOfBookingDateTime));
        _result.setBokingNumber(_cursor.getString(_cursorIndexOfBokingNumber));
        _result.setTotalTicket(_cursor.getString(_cursorIndexOfTotalTicket));
        _result.setTicketStatus(_cursor.getString(_cursorIndexOfTicketStatus));
        _result.setIssuedDateTime(_cursor.getString(_cursorIndexOfIssuedDateTime));
        _result.setIssuedDateTimeLimit(_cursor.getString(_cursorIndexOfIssuedDateTimeLimit));
        _result.setSalesPrice(_cursor.getString(_cursorIndexOfSalesPrice));
        _result.setTicketPrice(_cursor.getString(_cursorIndexOfTicketPrice));
        _result.setMemberDiscount(_cursor.getString(_cursorIndexOfMemberDiscount));
        _result.setTicketBuyerName(_cursor.getString(_cursorIndexOfTicketBuyerName));
        _result.setTicketBuyerEmail(_cursor.getString(_cursorIndexOfTicketBuyerEmail));
        _result.setTicketBuyerAddress(_cursor.getString(_cursorIndexOfTicketBuyerAddress));
        _result.setTicketBuyerPhone(_cursor.getString(_cursorIndexOfTicketBuyerPhone));
        _result.setBookTimeLimit(_cursor.getString(_cursorIndexOfBookTimeLimit));
        _result.setOriginName(_cursor.getString(_cursorIndexOfOriginName));
        _result.setOriginPort(_cursor.getString(_cursorIndexOfOriginPort));
        _result.setDestinationName(_cursor.getString(_cursorIndexOfDestinationName));
        _result.setDestinationPort(_cursor.getString(_cursorIndexOfDestinationPort));
        _result.setShipNumber(_cursor.getString(_cursorIndexOfShipNumber));
        _result.setShipName(_cursor.getString(_cursorIndexOfShipName));
        _result.setDepartDateTime(_cursor.getString(_cursorIndexOfDepartDateTime));
        _result.setArrivalDateTime(_cursor.getString(_cursorIndexOfArrivalDateTime));
        _result.setOriginCall(_cursor.getString(_cursorIndexOfOriginCall));
        _result.setDestCall(_cursor.getString(_cursorIndexOfDestCall));
        _result.setRouteInfo(_cursor.getString(_cursorIndexOfRouteInfo));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPaxModelList);
        _result.setPaxModelList(DataTypeConverter.stringToList(_tmp));
      } else {
        // No matching numCode gives null rather than an empty Booking.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
