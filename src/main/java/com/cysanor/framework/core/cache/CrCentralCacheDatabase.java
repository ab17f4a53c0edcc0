/*
 * Persists cache items as rows of one SQLite table keyed by a unique text id, with the data object
 * serialized to a BLOB and the three flags stored as 0 or 1. Every public operation calls openDb
 * first, which reuses one writable handle until closeDb closes it, so calls may come in any order.
 * Reads rebuild items through cursorToItem, which depends on the column order set in onCreate. A
 * schema version change drops the table, so all cached rows are lost.
 */
package com.cysanor.framework.core.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cysanor.framework.Constants;
import com.cysanor.framework.core.io.CrSerializeUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * This implements a central, all-purpose cache db.
 * it should allow us to:
 * - add items with objects
 * - select items based on their unique key
 * - update these object with a new object value
 * - delete items based on their ID
 *
 */
@Deprecated
public class CrCentralCacheDatabase extends SQLiteOpenHelper {

    private final static String TAG = "CrCentralCacheDatabase";
    private final static String DB_NAME = "centralCacheDB";

    /**
     * Shared by all operations; set lazily by openDb and reopened after closeDb.
     */
    private SQLiteDatabase db;

    /**
     * SQLite row id; lookups, updates and deletes all go through CACHE_ID instead.
     */
    private final static String CACHE_KEY_ID = "_id";

    private final static String CACHE_TABLE = "cache";
    private final static String CACHE_ID = "cc_id";
    private final static String CACHE_CREATE_DATE = "cc_createDate";
    private final static String CACHE_MAXIMUM_AGE = "cc_maximumAge";
    private final static String CACHE_AUTO_EXPIRE = "cc_autoExpire";
    private final static String CACHE_RETAIN_IN_DB = "cc_retainInDb";
    private final static String CACHE_RETAIN_IN_MEMORY = "cc_retainInMemory";
    private final static String CACHE_KEY_DATA = "data";

    /**
     * Raising this number makes onUpgrade drop and recreate the cache table the next time the
     * database is opened.
     */
    private final static int DB_VERSION = 2;

    public CrCentralCacheDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Called when the database is created for the first time. This is where the
     * creation of tables and the initial population of the tables should happen.
     * 
     * @param db
     *            The database.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // cc_id is UNIQUE, so two rows never share an id; a conflicting insert is resolved by the
        // replace mode used in addCacheItem.
        db.execSQL("CREATE TABLE " + CACHE_TABLE + "(" +
                CACHE_KEY_ID+ " INTEGER PRIMARY KEY AUTOINCREMENT," +
                CACHE_ID + " TEXT UNIQUE," +
                CACHE_CREATE_DATE + " INTEGER," +
                CACHE_MAXIMUM_AGE + " INTEGER," +
                CACHE_AUTO_EXPIRE + " INTEGER," +
                CACHE_RETAIN_IN_DB + " INTEGER," +
                CACHE_RETAIN_IN_MEMORY + " INTEGER," +
                CACHE_KEY_DATA + " BLOB" +
                ")");
    }

    /**
     * Called when the database needs to be upgraded. The implementation
     * should use this method to drop tables, add tables, or do anything else it
     * needs to upgrade to the new schema version.
     * 
     * @param db
     *            The database.
     * @param oldVersion
     *            The old database version.
     * @param newVersion
     *            The new database version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + CACHE_TABLE);

        // Create tables again
        onCreate(db);
    }

    public void addCacheItem(CrCentralCacheItem cci) {

        openDb();

            // Looks up an existing row by id, so a repeated id updates that row instead of adding
            // a second one.
            Cursor cursor = db.query(CACHE_TABLE, null, CACHE_ID + "=?", new String[]{cci.getId()}, null, null, null);

            if(cursor == null) return;
            if(cursor.getCount() > 0){

                cursor.moveToFirst();
                updateCacheItem(cci);
            }
            else if ((int) db.insertWithOnConflict(CACHE_TABLE, null, itemToValues(cci), SQLiteDatabase.CONFLICT_REPLACE) == -1) {
                db.insert(CACHE_TABLE, null, itemToValues(cci));
            }
            cursor.close();

    }

    public void openDb() {
        if (db == null || !db.isOpen()) {
            db = getWritableDatabase();
        }
    }

    public void closeDb() {
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    /**
     * Returns null when no row has this id or when reading the row throws; the exception is logged
     * only when Constants.DEBUG is set.
     */
    public CrCentralCacheItem getCacheItem(String id) {

        openDb();
        Cursor cursor = db.query(CACHE_TABLE, null, CACHE_ID + "=?", new String[]{id}, null, null, null);
        CrCentralCacheItem cci = null;

        if (cursor != null) {

            try {
                if (cursor.getCount() > 0) {
                    if(cursor.moveToFirst())
                        cci = cursorToItem(cursor);
                }
                if(!cursor.isClosed()) cursor.close();
            }
            catch (IllegalStateException ex){
                if (Constants.DEBUG) {
                    Log.d(TAG, "DB error, cursor is too big.");
                }
                if(!cursor.isClosed()) cursor.close();
            }
            catch (RuntimeException ex){
                if (Constants.DEBUG) {
                    Log.d(TAG, ex.getMessage());
                }
                if(!cursor.isClosed()) cursor.close();
            }
            finally {
                // The isClosed check avoids closing a cursor that the try or catch blocks have
                // already closed.
                if(!cursor.isClosed()) cursor.close();
            }
        }
        return cci;
    }

    private ContentValues itemToValues(CrCentralCacheItem cci) {

        ContentValues values = new ContentValues();

        values.put(CACHE_ID, cci.getId());
        values.put(CACHE_KEY_DATA, CrSerializeUtility.objectToByteArray(cci.getData()));
        values.put(CACHE_CREATE_DATE, cci.getCreateDate());
        values.put(CACHE_MAXIMUM_AGE, cci.getMaximumAge());
        // Booleans are stored as 1 or 0, and cursorToItem reads them back as true only for exactly
        // 1.
        values.put(CACHE_AUTO_EXPIRE, (cci.isAutoExpire() ? 1 : 0));
        values.put(CACHE_RETAIN_IN_DB, (cci.isRetainInDb() ? 1 : 0));
        values.put(CACHE_RETAIN_IN_MEMORY, (cci.isRetainInMemory() ? 1 : 0));

        return values;
    }

    private CrCentralCacheItem cursorToItem(Cursor cursor) {

        CrCentralCacheItem cci = new CrCentralCacheItem();
        // Columns are read by position, matching onCreate: 0 is _id, 1 cc_id, 2 create date, 3
        // maximum age, 4 auto expire, 5 retain in db, 6 retain in memory and 7 data, so reordering
        // the table definition breaks this.
        cci.setId(cursor.getString(1));
        cci.setCreateDate(cursor.getLong(2));
        cci.setMaximumAge(cursor.getLong(3));
        cci.setAutoExpire((cursor.getLong(4) == 1));
        cci.setRetainInDb((cursor.getLong(5) == 1));
        cci.setRetainInMemory((cursor.getLong(6) == 1));
        cci.setData(CrSerializeUtility.byteArrayToObject(cursor.getBlob(7)));

        return cci;
    }

    public void deleteCacheItem(CrCentralCacheItem item) {
        openDb();
        // Deletes nothing if no row has this id.
        db.delete(CACHE_TABLE, CACHE_ID + " = ? ", new String[]{item.getId()});
    }

    public void deleteCacheItem(String id) {
        openDb();
        db.delete(CACHE_TABLE, CACHE_ID + " = ? ", new String[]{id});
    }

    public void updateCacheItem(CrCentralCacheItem item) {
        openDb();
        // Rewrites every column of the row with this id, including the re-serialized data; if no
        // row matches, nothing changes.
        db.update(CACHE_TABLE, itemToValues(item), CACHE_ID + " = ?", new String[]{item.getId()});
    }


    public List<CrCentralCacheItem> getAllCacheItems() {

        List<CrCentralCacheItem> list = new ArrayList<CrCentralCacheItem>();
        openDb();
        String selectQuery = "Select * FROM " + CACHE_TABLE;

        Cursor cursor = db.rawQuery(selectQuery, null);

        // moveToFirst is false for an empty table, so the result is then an empty list.
        if (cursor.moveToFirst()) {

            do {
                list.add(cursorToItem(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return list;
    }

}
