/*
 * Keeps two SQLite tables in routes.db, origin_route and destination_route, each row an id with a
 * name and a port. Callers empty a table with its deleteAll method, refill it one row at a time
 * with its add method, and read it back with its getAll method, which returns the rows ordered by
 * id. Each call gets the database from the helper, so no handle is held between calls.
 */
package asia.crtcorp.travelocean.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import asia.crtcorp.travelocean.models.DestinationRouteModel;
import asia.crtcorp.travelocean.models.OriginRouteModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The ship route tables: SplashScreenActivity replaces them with the server's lists on each start,
 * and the origin and destination pickers read them.
 */
public class DataHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "routes.db";
    /**
     * Raising this makes onUpgrade drop both tables and recreate them empty. The routes are then
     * gone until the next refill.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_ORIGIN_ROUTE = "origin_route";
    private static final String TABLE_DESTINATION_ROUTE = "destination_route";

    public DataHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is declared INTEGER PRIMARY KEY, so it serves as the rowid and keeps the model's id
        // exactly as given.
        db.execSQL("CREATE TABLE " + TABLE_ORIGIN_ROUTE + " (id INTEGER PRIMARY KEY, originName TEXT, originPort TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_DESTINATION_ROUTE + " (id INTEGER PRIMARY KEY, destinationName TEXT, destinationPort TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ORIGIN_ROUTE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DESTINATION_ROUTE);
        onCreate(db);
    }

    public void deleteAllOriginRoute() {
        // A null where clause deletes every row.
        getWritableDatabase().delete(TABLE_ORIGIN_ROUTE, null, null);
    }

    public void addOriginRoute(OriginRouteModel route) {
        ContentValues values = new ContentValues();
        values.put("id", route.getId());
        values.put("originName", route.getOriginName());
        values.put("originPort", route.getOriginPort());
        // Because id is the primary key, inserting an id that already exists adds nothing and
        // insert returns -1. Empty the table before a full refill.
        getWritableDatabase().insert(TABLE_ORIGIN_ROUTE, null, values);
    }

    public List<OriginRouteModel> getAllOriginRoute() {
        List<OriginRouteModel> routes = new ArrayList<>();
        // Columns are read back by index in the order of this projection, so the two must change
        // together.
        Cursor cursor = getReadableDatabase().query(TABLE_ORIGIN_ROUTE, new String[]{"id", "originName", "originPort"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            routes.add(new OriginRouteModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        // The cursor is closed after the loop. An empty table gives an empty list, not null.
        cursor.close();
        return routes;
    }

    public void deleteAllDestinationRoute() {
        getWritableDatabase().delete(TABLE_DESTINATION_ROUTE, null, null);
    }

    public void addDestinationRoute(DestinationRouteModel route) {
        ContentValues values = new ContentValues();
        values.put("id", route.getId());
        values.put("destinationName", route.getDestinationName());
        values.put("destinationPort", route.getDestinationPort());
        // Same duplicate-id rule as addOriginRoute.
        getWritableDatabase().insert(TABLE_DESTINATION_ROUTE, null, values);
    }

    public List<DestinationRouteModel> getAllDestinationRoute() {
        List<DestinationRouteModel> routes = new ArrayList<>();
        // Ordered by id, with columns read by their index in this projection.
        Cursor cursor = getReadableDatabase().query(TABLE_DESTINATION_ROUTE, new String[]{"id", "destinationName", "destinationPort"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            routes.add(new DestinationRouteModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return routes;
    }
}
