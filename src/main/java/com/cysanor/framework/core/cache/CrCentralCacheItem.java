/*
 * A plain mutable holder with one getter and one setter per field and no checks, so any value,
 * including a null id or null data, is kept as given. Nothing here compares createDate with
 * maximumAge or acts on the three flags.
 */
package com.cysanor.framework.core.cache;

/**
 * One entry of the central cache: its id, its payload and how long and where it is kept.
 */
public class CrCentralCacheItem {
    private String id;
    /**
     * Set only by the caller; the item never stamps itself, so a new item holds 0 until
     * setCreateDate is called.
     */
    private long createDate;
    /**
     * Stored as given; no unit or range is enforced here.
     */
    private long maximumAge;
    private boolean autoExpire;
    private boolean retainInDb;
    private boolean retainInMemory;
    /**
     * Typed as Object, so readers must cast it back to the type that was stored.
     */
    private Object data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getMaximumAge() {
        return maximumAge;
    }

    public void setMaximumAge(long maximumAge) {
        this.maximumAge = maximumAge;
    }

    public boolean isAutoExpire() {
        return autoExpire;
    }

    public void setAutoExpire(boolean autoExpire) {
        this.autoExpire = autoExpire;
    }

    public boolean isRetainInDb() {
        return retainInDb;
    }

    public void setRetainInDb(boolean retainInDb) {
        this.retainInDb = retainInDb;
    }

    public boolean isRetainInMemory() {
        return retainInMemory;
    }

    public void setRetainInMemory(boolean retainInMemory) {
        this.retainInMemory = retainInMemory;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
