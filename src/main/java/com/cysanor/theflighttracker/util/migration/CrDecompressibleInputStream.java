/*
 * Object stream that rewrites class descriptors while reading: names from the old packages listed
 * in a static map are swapped for local classes, and any other class whose serialVersionUID
 * differs from the local one is read with the local descriptor. Only readClassDescriptor is
 * overridden; CrSerializeUtility uses this stream as its default way to turn stored bytes back
 * into objects.
 */
package com.cysanor.theflighttracker.util.migration;

import com.cysanor.framework.core.general.support.CrLimitLinkedList;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps serialized classes of the old package names onto the local classes
 * and tolerates serialVersionUID mismatches by using the local class descriptor.
 */
public class CrDecompressibleInputStream extends ObjectInputStream {

  @SuppressWarnings("unused")
  private final static String TAG = "CrDecompressibleInputStream";

  /**
   * Keys are fully qualified names as written in the stream, with '$' separating nested classes;
   * values are the local classes to load instead.
   */
  private static final Map<String, Class<?>> MIGRATION_MAP;
  static {
    MIGRATION_MAP = new HashMap<>();
    MIGRATION_MAP.put("com.flistholding.flightplus.models.Flight", com.cysanor.theflighttracker.util.migration.Flight.class);
    MIGRATION_MAP.put("com.flistholding.flightplus.models.CodeShare", com.cysanor.theflighttracker.util.migration.CodeShare.class);
    MIGRATION_MAP.put("com.flistholding.flightplus.models.Airline", com.cysanor.theflighttracker.util.migration.Airline.class);
    MIGRATION_MAP.put("com.flistholding.flightplus.models.AdapterModel", com.cysanor.theflighttracker.util.migration.AdapterModel.class);
    MIGRATION_MAP.put("com.flistholding.flightplus.controllers.FlightBll$FlightEntryType", com.cysanor.theflighttracker.util.migration.FlightBll.FlightEntryType.class);
    MIGRATION_MAP.put("com.flistholding.flightplus.controllers.FlightBll$FlightStatus", com.cysanor.theflighttracker.util.migration.FlightBll.FlightStatus.class);
    MIGRATION_MAP.put("com.crunding.framework.core.general.support.CrLimitLinkedList", CrLimitLinkedList.class);
  }

  public CrDecompressibleInputStream(InputStream in) throws IOException {
    super(in);
  }

  @SuppressWarnings("rawtypes")
  @Override
  protected ObjectStreamClass readClassDescriptor() throws IOException, java.lang.ClassNotFoundException {
    // The descriptor exactly as written in the stream; its name and UID decide which branch
    // applies.
    ObjectStreamClass resultClassDescriptor = super.readClassDescriptor();

    // A matching old name returns the local class's descriptor outright, so the stream data is
    // then read using the local class's field layout without comparing UIDs.
    for (String migrationKey: MIGRATION_MAP.keySet()) {
      if (resultClassDescriptor.getName().equals(migrationKey)) {
        Class localClass = MIGRATION_MAP.get(migrationKey);
        return ObjectStreamClass.lookup(localClass);
      }
    }

    Class localClass = Class.forName(resultClassDescriptor.getName());

    if (localClass == null) {
      System.out.println("No local class for " + resultClassDescriptor.getName());
      return resultClassDescriptor;
    }
    ObjectStreamClass localClassDescriptor = ObjectStreamClass.lookup(localClass);
    // lookup returns null for classes that are not Serializable, in which case the stream
    // descriptor is kept.
    if (localClassDescriptor != null) { // only if class implements serializable
      long localClassSUID = localClassDescriptor.getSerialVersionUID();
      long desClassSUID = resultClassDescriptor.getSerialVersionUID();

      // On a UID mismatch the exception is only built to format the log line and is not thrown;
      // returning the local descriptor makes the later UID check pass.
      if (desClassSUID != localClassSUID) {
        StringBuffer s = new StringBuffer("Overriding serialized class version mismatch: ");
        s.append("local serialVersionUID = ").append(localClassSUID);
        s.append(" stream serialVersionUID = ").append(desClassSUID);
        InvalidClassException e = new InvalidClassException(s.toString());
        System.out.println("Potentially Fatal Deserialization Operation. " + e);

        return localClassDescriptor;
      }
    }
    return resultClassDescriptor;
  }

}
