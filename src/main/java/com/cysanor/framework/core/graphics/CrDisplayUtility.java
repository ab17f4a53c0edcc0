package com.cysanor.framework.core.graphics;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.cysanor.framework.core.general.DeviceUtility;

/**
 * Static helpers for screen size, orientation and density.
 */
public class CrDisplayUtility {

    public static final int SCREEN_SIZE_UNKNOWN = 0;
    public static final int SCREEN_SIZE_SMALL = 1;
    public static final int SCREEN_SIZE_NORMAL = 2;
    public static final int SCREEN_SIZE_LARGE = 3;
    public static final int SCREEN_SIZE_XLARGE = 4;

    public static int getScreenCategory(Context context){
        // screenLayout also packs other bits, such as the long and layout-direction flags. The
        // mask keeps only the size bits.
        switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
        case Configuration.SCREENLAYOUT_SIZE_SMALL:
            return SCREEN_SIZE_SMALL;
        case Configuration.SCREENLAYOUT_SIZE_NORMAL:
            return SCREEN_SIZE_NORMAL;
        case Configuration.SCREENLAYOUT_SIZE_LARGE:
            return SCREEN_SIZE_LARGE;
        case 4: // Configuration.SCREENLAYOUT_SIZE_XLARGE is API >= 9
            return SCREEN_SIZE_XLARGE;
        // Any value not matched above, including undefined, maps to unknown.
        default:
            return SCREEN_SIZE_UNKNOWN;
        }
    }

    public static void setLandscapeScreenCompatibility(Activity activity){

        // Below version 9 the requested orientation is left untouched.
        if(DeviceUtility.androidVersionGTE(9)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    public static boolean isOrientationLandscape(Context context){
        WindowManager wm= (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Rotation is relative to the device's natural orientation. On a device whose natural
        // orientation is landscape, ROTATION_0 still returns false. isLandscape compares
        // dimensions instead.
        switch(wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                return false;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                return true;
            default:
                return false;
        }
    }

    /**
     * Check to see if the screen is in landscape, by comparing its width and height.
     * @param activity The context in which to test.
     * @return If the screen is in landscape mode true is returned.
     */
    public static boolean isLandscape(Activity activity){

        // A square screen returns false. A null activity gives 0 > 0, which is also false.
        return getScreenWidth(activity)>getScreenHeight(activity);
    }

    /**
     * Check to see if the screen is in landscape, by comparing its width and height.
     * @param display A display to check if its a landscape mode.
     * @return If the screen is in landscape mode true is returned.
     */
    public static boolean isLandscape(Display display){

        return getScreenWidth(display)>getScreenHeight(display);
    }

    /**
     * Size in pixels, or 0 when the activity is null.
     */
    public static int getScreenWidth(Activity act) {

        //something is wrong if we don't have an activity, just return 0
        if(act==null){
            return 0;
        }
        else{
            return getScreenWidth(act.getWindowManager().getDefaultDisplay());
        }
    }

    public static int getScreenHeight(Activity act) {
        //something is wrong if we don't have an activity, just return 0
        if(act==null){
            return 0;
        }
        else{

            return getScreenHeight(act.getWindowManager().getDefaultDisplay());
        }
    }

    public static int getScreenWidth(Display display) {

        // getSize exists from HONEYCOMB_MR2 on, and older versions fall back to getWidth. Either
        // way the value follows the current rotation.
        if (DeviceUtility.androidVersionGTE(Build.VERSION_CODES.HONEYCOMB_MR2)) {

            Point size = new Point();
            display.getSize(size);
            return size.x;

        } else {
            return display.getWidth();
        }
    }

    public static int getScreenHeight(Display display) {

        if (DeviceUtility.androidVersionGTE(Build.VERSION_CODES.HONEYCOMB_MR2)) {

            Point size = new Point();
            display.getSize(size);
            return size.y;

        } else {
            return display.getHeight();
        }
    }

    /**
     * Return screen density smallest width. This value is measured
     * in dp and is the absolute smallest width that an application
     * window will use while running on the device.
     *
     */
    public static int getScreenDensitySmallestWidth(Context context) {
        // The configuration value is used when available. The fallback works from current metrics
        // instead.
        if (DeviceUtility.androidVersionGTE(Build.VERSION_CODES.HONEYCOMB_MR2)) {
            return context.getResources().getConfiguration().smallestScreenWidthDp;
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Example: 720x1280 pixels at density 2.0 gives min 720 / 2.0 = 360 dp, rounded.
            return Math.round(Math.min(dm.widthPixels, dm.heightPixels) / dm.density);
        }
    }

    public static int getScreenDotsPerInch(Context context) {
        return context.getResources().getConfiguration().densityDpi;
    }

    public static float getDeviceDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Quick resolution relative calculation, typically used for resizeing an image
     * develop in the 'from' resolution and then display the image at a different
     * resolution. <br><br>
     *
     * This will resize the image in ratio.
     *
     * @param nativeResolution The value to convert.
     * @param fromResolution The resolution to convert from.
     * @param toResolution The resolution to convert to.
     * @return The adjusted value for the new resolution.
     */
    public static int resolutionRelativeCalculation(int nativeResolution, int fromResolution, int toResolution){
        // The product is computed in int and must fit in 31 bits before the float division.
        // Example: 100 at 320 scaled to 480 gives 100*480/320 = 150, truncated. A fromResolution
        // of 0 yields Integer.MAX_VALUE, or 0 when the value is also 0.
        return (int) ((nativeResolution *toResolution)/((float)fromResolution));
    }
}
