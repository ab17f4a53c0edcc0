/*
 * Runs the CrPlayRateUtility rating flow only when the installer reported for this app equals the
 * fixed name com.android.vending. For any other installer or a null result, nothing happens.
 */
package com.cysanor.framework.core.social.rating;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Objects;

@Deprecated
public class CrRateUtility {
    public static void launch(Context context, String appName, String appPackage, String dialogMessage) {
        final PackageManager packageManager = context.getPackageManager();

        try {
            // A NameNotFoundException for this app's own package is swallowed, and launch does
            // nothing.
            final ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(), 0);
            final String installerPackageName = packageManager.getInstallerPackageName(info.packageName);

            if (Objects.equals("com.android.vending", installerPackageName))
                new CrPlayRateUtility().launch(context, appName, appPackage, dialogMessage);
        } catch (PackageManager.NameNotFoundException ignore) {

        }
    }
}
