package com.cysanor.framework.core.general;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.cysanor.framework.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Facts about the device and platform the app runs on.
 */
public class DeviceUtility {

    /**
     * True on screens of at least 600dp smallest width (values-sw600dp sets R.bool.tablet).
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.tablet);
    }

    /**
     * The id AdMob uses for this device as a test device: the upper-case MD5 hex of ANDROID_ID.
     */
    public static String getDeviceID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static boolean androidVersionGTE(int version) {
        return Build.VERSION.SDK_INT >= version;
    }

    public static boolean isHoneycombAndAbove() {
        return androidVersionGTE(Build.VERSION_CODES.HONEYCOMB);
    }

    /**
     * Manufacturer and model, e.g. "Google Pixel 7"; the model alone when it already starts with
     * the manufacturer's name.
     */
    public static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (manufacturer == null || model == null || model.toLowerCase(Locale.ROOT).startsWith(manufacturer.toLowerCase(Locale.ROOT))) {
            return model;
        }
        return manufacturer + " " + model;
    }
}
