/*
 * Serializable bean holding three string slots and a cache timestamp, exposed only through getters
 * and setters; the migration stream maps the old serialized model name onto this class.
 */
package com.cysanor.theflighttracker.util.migration;

import java.io.Serializable;

public class AdapterModel implements Serializable {
  /**
   * Fixed UID that a plain ObjectInputStream compares with the UID written in the stream.
   */
  private static final long serialVersionUID = 2264698062276603358L;

  private String adapterData;
  private String adapterDataSecond;
  private String adapterDataThird;
  public String getAdapterDataThird() {
    return adapterDataThird;
  }

  public void setAdapterDataThird(String adapterDataThird) {
    this.adapterDataThird = adapterDataThird;
  }

  // Cache date, used to tell how old the cached data is; -1 when unset.
  protected long cacheDate = -1;

  public String getAdapterData() {
    return adapterData;
  }

  public void setAdapterData(String adapterData) {
    this.adapterData = adapterData;
  }

  public String getAdapterDataSecond() {
    return adapterDataSecond;
  }

  public void setAdapterDataSecond(String adapterDataSecond) {
    this.adapterDataSecond = adapterDataSecond;
  }

  public long getCacheDate() {
    return cacheDate;
  }

  /**
   * Overwrites the timestamp; passing -1 returns it to the unset state.
   */
  public void setCacheDate (long cachDateVal) {
    cacheDate = cachDateVal;
  }
}
