/*
 * Starts an AsyncTask on the shared thread pool so that tasks run in parallel, falling back to
 * plain execute on devices older than Honeycomb.
 */
package com.cysanor.framework.core.async;

import android.os.AsyncTask;

import com.cysanor.framework.core.general.DeviceUtility;

@Deprecated
public class CrAsyncTaskUtility {

    public static <Params> void forceConcurrentExecute(AsyncTask pt, Params... params) {
        if (DeviceUtility.isHoneycombAndAbove()) {
            //honeycomb and above
            pt.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }
        else {
            // below honeycomb
            pt.execute(params);
        }
    }

}
