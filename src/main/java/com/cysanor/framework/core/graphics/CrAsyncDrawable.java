/*
 * A BitmapDrawable placeholder that records which CrBitmapLoaderTask is filling its ImageView. It
 * holds the task weakly so the drawable does not keep the task alive.
 */
package com.cysanor.framework.core.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

@Deprecated
public class CrAsyncDrawable extends BitmapDrawable {

    private final WeakReference<CrBitmapLoaderTask> bitmapLoaderTaskReference;

    public CrAsyncDrawable(Resources res, Bitmap bitmap, CrBitmapLoaderTask bitmapLoaderTask) {

        super(res, bitmap);
        bitmapLoaderTaskReference = new WeakReference<CrBitmapLoaderTask>(bitmapLoaderTask);

    }

    public CrBitmapLoaderTask getBitmapLoaderTask() {

        // Null once the task has been garbage collected.
        return bitmapLoaderTaskReference.get();
    }

}
