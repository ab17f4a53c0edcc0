package com.cysanor.framework.core.cache;

import android.content.Context;

import com.cysanor.theflighttracker.util.migration.CrCentralCacheDatabase;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class will manage the central cache. It will be implemented behind as a
 * singleton and will manage storing and loading of items from the db using CrCentralCacheItem
 * objects.
 *
 * Why?
 * We need a cache system that:
 * - is easy but powerful to use and extend
 * - is divided in 2 separate entities:
 *  - CrCentralCacheManager: this handles the adding/delegation of responsibilities from/to the CrCentralCacheDatabase.
 *                           It manages stuff like:
 *                           - If it needs to retain the item in-memory it handles that
 *                           - if it needs to retain the item in db, it handles this
 *                           - if the item is expired then it removes it from the db
 *
 *  - CrCentralCacheDatabase: this will handle anything related to the database connection and management
 *  - CrCentralCacheItem: this is the basic object that will be persisted/serialized into the database
 *
 */
@Deprecated
public class CrCentralCacheManager {

    public static String TAG = "CrCentralCacheManager";

    /**
     * Created lazily on first call, and only that first context is used. Later contexts are
     * ignored.
     */
    private static CrCentralCacheManager instance;

    private final CrCentralCacheDatabase databaseCache;
    /**
     * Keyed by item id. Only items with retainInMemory are put here.
     */
    private ConcurrentHashMap<String,CrCentralCacheItem> memoryCache;

    private CrCentralCacheManager(Context context) {

        databaseCache = new CrCentralCacheDatabase(context);
        memoryCache = new ConcurrentHashMap<String, CrCentralCacheItem>();
    }

    /**
     * Get an instance of a CacheManager object, creating it with the given context if needed.
     *
     * @param context the application global context
     * @return CrCentralCacheManager
     */
    public static CrCentralCacheManager getInstance(Context context) {

        if (instance == null) {
            instance = new CrCentralCacheManager(context);
        }

        return instance;
    }

    /**
     * Attempts to find and return a CrCentralCacheItem otherwise returns null
     *
     * @param id the requested CrCentralCacheItem id
     * @return CrCentralCacheItem
     */
    public CrCentralCacheItem getCacheItem(String id) {

        // An item has expired once createDate + maximumAge < now. For example, created at
        // 1,000,000 ms with age 120,000, it expires after 1,120,000 ms. Items without autoExpire
        // never expire.
        CrCentralCacheItem cacheItem = memoryCache.get(id);

        // if we have the item in our memory already
        if (cacheItem != null) {

            // and it's item is auto expirable and it is expired then remove it from memory
            // and continue on to see if we can find it in our db
            if (cacheItem.isAutoExpire() && (cacheItem.getMaximumAge() + cacheItem.getCreateDate() < System.currentTimeMillis())) {
                // Only the memory copy is dropped here. The database row is checked next and
                // removed on its own if expired.
                memoryCache.remove(id);
            } else {
                // otherwise we return the item we found
                return cacheItem;
            }
        }

        // then we want to see if we have the item in our db cache
        cacheItem = databaseCache.getCacheItem(id);

        if (cacheItem != null) {

            // if the item we're looking for we found but it has expired then we delete it
            // from the database and return the cacheItem as null
            if (cacheItem.isAutoExpire() && (cacheItem.getMaximumAge() + cacheItem.getCreateDate() < System.currentTimeMillis())) {
                // Expired rows are only deleted when they are read. Nothing sweeps them otherwise.
                databaseCache.deleteCacheItem(cacheItem);
                cacheItem = null;
            }
            // it means that the item we are looking for is still valid
            // so if it has the retainInMemory flag, then we need to add it to our memory cache
            else {

                // A valid database item is copied to memory only if it has retainInMemory, so
                // later reads skip the database.
                if (cacheItem.isRetainInMemory()) {
                    memoryCache.put(id, cacheItem);
                }
            }
        }

        return cacheItem;
    }

    /**
     * Returns null for a missing or expired item, and also when the stored data is null.
     */
    public Object getCacheItemData(String id) {

        CrCentralCacheItem cacheItem = getCacheItem(id);

        if (cacheItem != null) {
            return cacheItem.getData();
        }
        else {
            return null;
        }
    }

    /**
     * expire is in milliseconds, counted from now. An existing item is reused and changed in
     * place, so a memory-cache entry holding it changes too.
     */
    public void addCacheItem(String id, boolean retainInMemory, boolean retainInDb, boolean autoExpire, long expire, Object data) {

        // reuse an existing item if there is one, otherwise create a new one
        CrCentralCacheItem cachedItem = getCacheItem(id);

        if (cachedItem == null) {
            cachedItem = new CrCentralCacheItem();
        }

        // Re-adding resets the creation time, which restarts expiry.
        cachedItem.setCreateDate(System.currentTimeMillis());
        cachedItem.setId(id);
        cachedItem.setRetainInMemory(retainInMemory);
        cachedItem.setRetainInDb(retainInDb);
        cachedItem.setMaximumAge(expire);
        cachedItem.setData(data);
        cachedItem.setAutoExpire(autoExpire);

        storeCacheItem(cachedItem, false);
    }

    /**
     * Millisecond ages for expire. For example, 24 hours is 1440 * 60 * 1000 = 86,400,000 ms.
     */
    public static final long MAXIMUM_2_MIN = 2 * 60 * 1000;
    public static final long MAXIMUM_5_MIN = 5 * 60 * 1000;
    public static final long MAXIMUM_15_MIN = 15 * 60 * 1000;
    public static final long MAXIMUM_30_MIN = 30 * 60 * 1000;
    public static final long MAXIMUM_60_MIN = 60 * 60 * 1000;
    public static final long MAXIMUM_24_HOURS = 1440 * 60 * 1000;

    /**
     * Removes the item from both memory and database, whatever its flags.
     */
    public void removeCacheItem(String id){

        if(memoryCache.get(id) != null){
            memoryCache.remove(id);
        }

        if(databaseCache.getCacheItem(id) != null){
            databaseCache.deleteCacheItem(id);
        }

    }

    /**
     * Stores a CrCentralCacheItem to the current cache manager
     *
     * @param cacheItem a CrCentralCacheItem object
     * @param skipMemoryUpdate this is so we can call it from the deactivate to make sure that if the
     *                         item has Retain in memory as true, we only persist it to the database
     *                         and not attempt to add it to our memory cache too.
     */
    public void storeCacheItem(CrCentralCacheItem cacheItem, boolean skipMemoryUpdate) {

        // if we have the retain in memory flag set to true and we're not trying
        // to manually set it (see onPause) then it adds it to our memory cache as well as the DB
        if (cacheItem.isRetainInMemory() && !skipMemoryUpdate) {
            // An item with neither retain flag is not stored anywhere.
            memoryCache.put(cacheItem.getId(), cacheItem);
        }
        // we only want to save it to the db if we have the retain in db
        // this will also override and existing saved item
        if(cacheItem.isRetainInDb()) {

            // we first delete it, just to make sure, and then readd it.
            databaseCache.deleteCacheItem(cacheItem);
            databaseCache.addCacheItem(cacheItem);
        }

    }

    /**
     * Will open the cache connection to the database
     */
    public void onResume() {
        // Reopens the connection. Reads and writes would reopen it on demand anyway.
        databaseCache.openDb();
    }

    /**
     * Clears the memory cache, persisting the items that should be retained in the database
     */
    public void onPause() {

        // we go through our entries, remove the item from the map and if
        // we have it set to retain in db we need to add it manually otherwise
        // it will automatically get removed
        Iterator it = memoryCache.entrySet().iterator();

        // Every entry is removed from memory. Items without retainInDb are lost. The rest are
        // written with skipMemoryUpdate set, so they are not put back into the map.
        while (it.hasNext()) {

            Map.Entry<String, CrCentralCacheItem> pairs = (Map.Entry<String, CrCentralCacheItem>) it.next();
            it.remove();

            CrCentralCacheItem cci = pairs.getValue();

            if (cci.isRetainInDb()) {

                // first we remove it from the map
                // then we add it to the database
                memoryCache.remove(cci.getId());
                storeCacheItem(cci, true);
            }
        }
    }

    /**
     * onCreate we need to open the db connection
     */
    public void onCreate() {
        databaseCache.openDb();
    }

    /**
     * onStop we need to disconnect from the db
     */
    public void onStop() {
        // Closes the connection. A later read or write reopens it.
        databaseCache.closeDb();
    }

}
