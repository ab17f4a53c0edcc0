/*
 * SQLite store for cache items, one row per item id, holding flags and dates as integers and the
 * payload as Java-serialized bytes. Public methods first call openDb, which lazily opens one
 * shared writable handle kept in a field until closeDb. Items are written through itemToValues and
 * read back through cursorToItem, which deserializes with old package names mapped to local
 * classes, so rows stored under the old package can still be loaded.
 */
package com.cysanor.theflighttracker.util.migration;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.cysanor.framework.core.cache.CrCentralCacheItem;

import java.util.ArrayList;
import java.util.List;

public class CrCentralCacheDatabase extends SQLiteOpenHelper {
	private static final String TAG = "CrCentralCacheDatabase";
	
	// database stuff	
	private static final String DB_NAME = "centralCacheDB";
	/**
	 * Shared handle reused by every call; null or closed means openDb must reopen it.
	 */
	private SQLiteDatabase db; 

	private static final int DB_VERSION = 2;

	// table names
	private static final String CACHE_TABLE = "cache";
	private static final String CACHE_KEY_ID = "_id";
	// cache table
	private static final String CACHE_ID = "cc_id";
	private static final String CACHE_KEY_DATA = "data"; // data is saved in SQLite as serialized bytes in a blob
	private static final String CACHE_CREATE_DATE = "cc_createDate";
	private static final String CACHE_MAXIMUM_AGE = "cc_maximumAge";
	private static final String CACHE_AUTO_EXPIRE = "cc_autoExpire";
	private static final String CACHE_RETAIN_IN_DB = "cc_retainInDb";
	private static final String CACHE_RETAIN_IN_MEMORY = "cc_retainInMemory";

	public CrCentralCacheDatabase(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order is fixed here because cursorToItem reads by position: 0 is _id, and 1
		// through 7 follow this order with data last. The UNIQUE id lets CONFLICT_REPLACE swap out
		// a row with the same id.
		String sql = "CREATE TABLE " + CACHE_TABLE + "(" + CACHE_KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + CACHE_ID + " TEXT UNIQUE," + 
				CACHE_CREATE_DATE + " INTEGER," + CACHE_MAXIMUM_AGE + " INTEGER," + CACHE_AUTO_EXPIRE + " INTEGER," + CACHE_RETAIN_IN_DB + " INTEGER," +
				CACHE_RETAIN_IN_MEMORY + " INTEGER," + CACHE_KEY_DATA + " BLOB)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	  // Upgrades simply drop the table and recreate it, so all cached rows are lost.
	  db.execSQL("DROP TABLE IF EXISTS " + CACHE_TABLE);
	  onCreate(db);
	}

	public void addCacheItem(CrCentralCacheItem data) {
		openDb();
		// Looks up an existing row by item id to choose between update and insert.
		Cursor c = db.query(CACHE_TABLE, null, CACHE_ID + "=?", new String[]  {  data.getId() }, null, null, null);
		if(c == null)
		  return;
		
		if(c.getCount() > 0) {
			c.moveToFirst();
			// we found it, so let's update it
			updateCacheItem(data);
		} else {
			// insertWithOnConflict returns the new row id or -1 on failure; on -1 a plain insert
			// is tried once more and its result is not checked.
			int result = (int)db.insertWithOnConflict(CACHE_TABLE, null, itemToValues(data), SQLiteDatabase.CONFLICT_REPLACE);
			if(result == -1) {
				db.insert(CACHE_TABLE, null, itemToValues(data));
			}
		}
		c.close();
	}
	
	/**
	 * Opens the writable database only when no open handle is held, so repeated calls reuse the
	 * same connection.
	 */
	public void openDb() {
		if(db != null && db.isOpen()) {
			return;
		}
		db = getWritableDatabase();
	}
	
	public void closeDb() {	
		if(db != null && db.isOpen()) {
			db.close();
		}	
	}

	public CrCentralCacheItem getCacheItem(String itemId) {
		openDb();
		CrCentralCacheItem retval = null;
		// Returns null when no row has this id or when reading the row throws a runtime exception;
		// the cursor is closed on every path.
		Cursor c = db.query(CACHE_TABLE, null, CACHE_ID + "=?", new String[]  {  itemId }, null, null, null);
		if(c != null) {
			try {
				if(c.getCount() > 0 && c.moveToFirst()) {
					retval = cursorToItem(c);
				}
				if(c.isClosed() == false) {
					c.close();
				}
			} catch(IllegalStateException ise){
				if(c.isClosed() == false) {
					c.close();
				}
			} catch(RuntimeException rte){
				if(c.isClosed() == false) {
					c.close();
				}
			} finally {
				if(c.isClosed() == false) {
					c.close();
				}
			}
		}
		return retval;
	}
	
	/**
	 * Booleans are stored as 1 or 0; if the payload cannot be serialized, objectToByteArray
	 * returns null and the data column is stored as null.
	 */
	private ContentValues itemToValues(CrCentralCacheItem item) {
		
		ContentValues values = new ContentValues();
		values.put(CACHE_ID, item.getId());
		values.put(CACHE_KEY_DATA, CrSerializeUtility.objectToByteArray(item.getData()));
		values.put(CACHE_CREATE_DATE, item.getCreateDate());
		values.put(CACHE_MAXIMUM_AGE, item.getMaximumAge());
		values.put(CACHE_AUTO_EXPIRE, item.isAutoExpire() ? 1 : 0);
		values.put(CACHE_RETAIN_IN_DB, item.isRetainInDb() ? 1 : 0);
		values.put(CACHE_RETAIN_IN_MEMORY, item.isRetainInMemory() ? 1 : 0);
		return values;
	}
	
	private CrCentralCacheItem cursorToItem(Cursor cursor) {
		
		CrCentralCacheItem data = new CrCentralCacheItem();

		data.setId(cursor.getString(1));
		data.setCreateDate(cursor.getLong(2));
		data.setMaximumAge(cursor.getLong(3));
		// Only a stored value of exactly 1 reads back as true, matching the 1/0 encoding in
		// itemToValues.
		data.setAutoExpire(cursor.getLong(4) == 1 ? true : false);
		data.setRetainInDb(cursor.getLong(5) == 1 ? true : false);
		data.setRetainInMemory(cursor.getLong(6) == 1 ? true : false);
		
		// Deserializes with old-name mapping enabled, since byteArrayToObject defaults to the
		// migration stream.
		data.setData(CrSerializeUtility.byteArrayToObject(cursor.getBlob(7)));
		
		return data;
	}
	
	public void deleteCacheItem(CrCentralCacheItem item) {
		openDb();
		db.delete(CACHE_TABLE, CACHE_ID + " = ? ", new String[] { item.getId() });
	}
	
	public void deleteCacheItem(String id) {
		openDb();
		db.delete(CACHE_TABLE, CACHE_ID + " = ? ", new String[] { id });
	}
	
	public void updateCacheItem(CrCentralCacheItem item) {
		openDb();
		db.update(CACHE_TABLE, itemToValues(item), CACHE_ID + " = ?", new String[] { item.getId() });
	}
	
	public List<CrCentralCacheItem> getAllCacheItems() {
		List<CrCentralCacheItem> cacheItems = new ArrayList<CrCentralCacheItem>();
		openDb();
		// Loads and deserializes every row in one pass, so memory use grows with the whole cache.
		Cursor c = db.rawQuery("Select * FROM " + CACHE_TABLE, null);
		
		try {
			if (c.moveToFirst()) {
				do {
					cacheItems.add(cursorToItem(c));
				} while (c.moveToNext());
			}
		} finally {
			c.close();
		}
	
		return cacheItems;
	}
}
