/*
 * Counts launches in a private preferences file and shows a rating dialog from the sixth call
 * onward while showAgain stays true. "No, thanks" and "Rate" clear showAgain for good, and "Later"
 * resets the counter so five more launches pass first. The editor created in launch is handed to
 * the dialog buttons.
 */
package com.cysanor.framework.core.social.rating;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

@Deprecated
public class CrPlayRateUtility {
    private static final int LAUNCHES_BEFORE_ASK = 5;

    public static void launch(final Context context, String appName, String appPackage, String dialogMessage) {
        final SharedPreferences sp = context.getSharedPreferences("playRateUtility", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();

        boolean showAgain = sp.getBoolean("showAgain", true);

        if (showAgain) {
            long launch_count = sp.getLong("launchCounter", 0);

            // The counter stops at this fixed cap, so adding one can never wrap the long.
            if (launch_count != 9223372036854775797L) {
                editor.putLong("launchCounter", launch_count + 1);
                editor.apply();
            }

            // Uses the value read before the increment: calls one to five read 0 to 4, the sixth
            // reads 5 and shows the dialog, and every later call shows it again.
            if (launch_count >= LAUNCHES_BEFORE_ASK)
                askForRateDialog(context, appName, appPackage, dialogMessage, editor);
        }
    }

    /**
     * Not cancelable, so the user must pick a button. Each button writes through the given editor
     * with commit, and a null editor only dismisses. "Rate" opens the market details URI built
     * from appPackage.
     */
    public static void askForRateDialog(final Context context, String appName, final String appPackage, String dialogMessage, final SharedPreferences.Editor editor) {
        final String title = "Rate " + appName;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(dialogMessage)
                .setCancelable(false)
                .setNegativeButton("No, thanks", (dialog, id) -> {
                    if (editor != null) {
                        editor.putBoolean("showAgain", false);
                        editor.commit();
                    }
                    dialog.dismiss();
                })
                .setNeutralButton("Later", (dialog, id) -> {
                    if (editor != null) {
                        editor.putLong("launchCounter", 0);
                        editor.commit();
                    }
                    dialog.dismiss();
                })
                .setPositiveButton("Rate", (dialog, id) -> {
                    if (editor != null) {
                        editor.putBoolean("showAgain", false);
                        editor.commit();
                    }
                    final String appPackageName = appPackage;
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    dialog.dismiss();
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
