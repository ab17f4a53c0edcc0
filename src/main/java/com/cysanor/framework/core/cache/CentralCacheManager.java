package com.cysanor.framework.core.cache;

import android.content.Context;

import java.util.EnumSet;

/**
 * Process-wide single instance, reached only through getInstance. The item methods below keep no
 * state and return a new object on every call.
 */
public class CentralCacheManager
{
	private static CentralCacheManager instance;
	private static final String TAG = "CrCentralCacheManager2";



	/**
	 * Private so that instances are only obtained through getInstance
	 */
	private CentralCacheManager (Context context)
	{
		// do nothing
	}

	// Accessor
	public static CentralCacheManager getInstance (Context context)
	{
		// The instance is created on the first call. The context passed on later calls is not
		// used.
		if (instance == null)
		{
			instance = new CentralCacheManager(context);
		}
		return instance;
	}

	// ###########################################################
	// Storage options: MEMORY & DATABASE

	public enum Storage {
		Memory,
		Database;

		/**
		 * One set holding both storage values, shared by all constants.
		 */
		public static EnumSet<Storage> allFlags = EnumSet.allOf(Storage.class);
	}

	// ###########################################################
	// Cache Item Methods / Data

	/**
	 * Returns a new, empty CrCentralCacheItem
	 * @param cacheItemIdentifier The identifier of the item
	 * @return A new CrCentralCacheItem object
	 */
	public CrCentralCacheItem getCacheItem (String cacheItemIdentifier) {
		return new CrCentralCacheItem();
	}

	public Object getCacheItemData (String itemIdentifier) {
		return new Object();
	}

	public void addCacheItem () {
	}
}
