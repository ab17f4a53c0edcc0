/*
 * Read-only view of one vendor entry: id, name, policy URL, cookie flags, deletion flag and
 * several lists of integers for purposes and features. Values a vendor may lack, such as cookie
 * max age, deletion date, storage disclosure URL or overflow, are returned as Optional.
 */
package com.cysanor.iab.extras.gvl;

import java.time.Instant;
import java.util.List;
import java.util.Optional;

public interface Vendor {

  Optional<Long> getCookieMaxAgeSeconds();
  Optional<Instant> getDeletedDate();
  Optional<String> getDeviceStorageDisclosureUrl();
  List<Integer> getFeatures();
  List<Integer> getFlexiblePurposes();
  boolean getHasCookieRefresh();
  int getId();
  List<Integer> getLegIntPurposes();
  String getName();
  Optional<Overflow> getOverflow();
  String getPolicyUrl();
  List<Integer> getPurposes();
  List<Integer> getSpecialFeatures();
  List<Integer> getSpecialPurposes();
  boolean getUsesCookies();
  boolean getUsesNonCookieAccess();
  boolean isDeleted();

}
