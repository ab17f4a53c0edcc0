/*
 * Runs work off the main thread through one shared executor, and schedules delayed work on the
 * main thread instead.
 */
package com.cysanor.framework.core.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@kotlin.Deprecated(message = "No longer necessary thanks to coroutines.")
public class AsyncHelper {
  private static ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 3, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

  static {
    // Lets even the core thread exit after five idle seconds, so the pool holds no threads when
    // nothing is queued.
    threadPoolExecutor.allowCoreThreadTimeOut(true);
  }

  public static void run(Runnable runnable){
    threadPoolExecutor.execute(runnable);
  }

  public static void runDelayed(Runnable runnable, long delay) {
    Handler mainHandler = new Handler(Looper.getMainLooper());
    mainHandler.postDelayed(runnable,delay);
  }
}
