/*
 * Posts runnables to the main thread through one shared Handler, either at the next loop turn or
 * after a delay in milliseconds.
 */
package com.cysanor.framework.core.async;

import android.os.Handler;
import android.os.Looper;

public class SyncHelper {
  private static Handler handler = new Handler(Looper.getMainLooper());

  public static void run(Runnable runnable) {
    handler.post(runnable);
  }

  public static void runDelayed(Runnable runnable, long delay) {
    handler.postDelayed(runnable, delay);
  }
}
