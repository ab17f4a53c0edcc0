/*
 * Decodes bitmaps from file paths, resource ids or content URIs into ImageViews. Loads run either
 * synchronously, with an optional cache for each source kind, or asynchronously through a loader
 * task held by a placeholder drawable. The constructor fills a static two-slot array of
 * BitmapFactory.Options presets and creates the three caches, and every loadBitmapSync reads a
 * preset by the index it is given. Asynchronous loads first call cancelPotentialWork. It finds the
 * task already attached to the view through its CrAsyncDrawable and cancels it unless that task
 * serves the same data object.
 */
package com.cysanor.framework.core.graphics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseArray;
import android.widget.ImageView;

import com.cysanor.framework.core.async.CrAsyncTaskUtility;
import com.cysanor.framework.core.general.support.CrCallBack;

import java.io.InputStream;
import java.util.HashMap;

@Deprecated
public class CrGraphicsEngine2 {
    /**
     * Index constants into bitmapFactoryOptions; the load methods use the preset index directly as
     * an array index, so it must be 0 or 1.
     */
    public static final int DEFAULT_OPTIONS = 0;
    public static final int PURGABLE_OPTIONS = 1;
    private static final Bitmap.Config defaultColorConfig = Bitmap.Config.ARGB_8888;

    /**
     * Static, so every constructed engine rewrites the same two shared entries through
     * setBitmapFactoryOptionsPresets.
     */
    private static final BitmapFactory.Options[] bitmapFactoryOptions = new BitmapFactory.Options[2];
    private Resources resources;
    /**
     * Caches keyed by resource id, content URI and file path. An entry stays until clearCache
     * runs; a recycled entry is detected by the load methods and decoded again.
     */
    private SparseArray<Bitmap> cacheInt;
    public HashMap<Uri, Bitmap> cacheUri;
    public HashMap<String, Bitmap> cacheString;
    private Context context;

    /**
     * Keeps the context because the URI loader opens streams through its ContentResolver; presets
     * and caches must exist before any load method runs.
     */
    public CrGraphicsEngine2(Context context) {
        super();
        this.context = context;
        this.resources = context.getResources();
        this.setBitmapFactoryOptionsPresets();
        this.setCache();
    }

    /**
     * Builds a new Options object on each call, so callers can change it without touching the
     * shared presets; its settings match the default preset.
     */
    public static BitmapFactory.Options getDefaultBitmapFactoryOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPreferredConfig = defaultColorConfig;
        return options;
    }

    /**
     * A null view is ignored. Only a BitmapDrawable has its bitmap recycled, and the drawable is
     * then cleared so the view no longer draws that bitmap; a cached copy of it is re-decoded on
     * its next load because of the isRecycled checks.
     */
    public static void recycleImageFromImageView(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof BitmapDrawable)
                ((BitmapDrawable) drawable).getBitmap().recycle();
            imageView.setImageDrawable(null);
        }
    }

    public void setBitmapFactoryOptionsPresets() {
        CrGraphicsEngine2.bitmapFactoryOptions[CrGraphicsEngine2.DEFAULT_OPTIONS] = new BitmapFactory.Options();
        CrGraphicsEngine2.bitmapFactoryOptions[CrGraphicsEngine2.DEFAULT_OPTIONS].inDither = false;
        CrGraphicsEngine2.bitmapFactoryOptions[CrGraphicsEngine2.DEFAULT_OPTIONS].inPreferredConfig = defaultColorConfig;

        CrGraphicsEngine2.bitmapFactoryOptions[CrGraphicsEngine2.PURGABLE_OPTIONS] = new BitmapFactory.Options();
        CrGraphicsEngine2.bitmapFactoryOptions[CrGraphicsEngine2.PURGABLE_OPTIONS].inDither = false;
        CrGraphicsEngine2.bitmapFactoryOptions[CrGraphicsEngine2.PURGABLE_OPTIONS].inPurgeable = false;
        CrGraphicsEngine2.bitmapFactoryOptions[CrGraphicsEngine2.PURGABLE_OPTIONS].inPreferredConfig = defaultColorConfig;
    }

    private void setCache() {
        this.cacheInt = new SparseArray<>();
        this.cacheUri = new HashMap<>();
        this.cacheString = new HashMap<>();
    }

    public void clearCache() {
        this.cacheInt.clear();
        this.cacheUri.clear();
        this.cacheString.clear();
    }

    /**
     * With caching, a path miss or a recycled entry is decoded with the chosen preset and stored;
     * a null decode returns false and stores nothing. Without caching, every call decodes again.
     * In each false case, including OutOfMemoryError, the view is left unchanged.
     */
    public boolean loadBitmapSync(String imagePath, ImageView imageView, int factoryPresetIndexValue, boolean shouldCache) {
        try {
            Bitmap bitmap;
            if (shouldCache) {
                bitmap = cacheString.get(imagePath);
                if (bitmap == null || bitmap.isRecycled()) {
                    bitmap = BitmapFactory.decodeFile(imagePath, CrGraphicsEngine2.bitmapFactoryOptions[factoryPresetIndexValue]);
                    if (bitmap == null)
                        return false;
                    cacheString.put(imagePath, bitmap);
                }
            } else {
                bitmap = BitmapFactory.decodeFile(imagePath, CrGraphicsEngine2.bitmapFactoryOptions[factoryPresetIndexValue]);
                if (bitmap == null)
                    return false;
            }
            imageView.setImageBitmap(bitmap);
            return true;
        } catch (OutOfMemoryError e) {
            return false;
        }
    }

    /**
     * Same flow as the path loader, but it decodes from this engine's Resources and caches in
     * cacheInt under the resource id.
     */
    public boolean loadBitmapSync(Integer resourceId, ImageView imageView, int factoryPresetIndexValue, boolean shouldCache) {
        try {
            Bitmap bitmap;
            if (shouldCache) {
                bitmap = cacheInt.get(resourceId);
                if (bitmap == null || bitmap.isRecycled()) {
                    bitmap = BitmapFactory.decodeResource(this.resources, resourceId, CrGraphicsEngine2.bitmapFactoryOptions[factoryPresetIndexValue]);
                    if (bitmap == null)
                        return false;
                    cacheInt.put(resourceId, bitmap);
                }
            } else {
                bitmap = BitmapFactory.decodeResource(this.resources, resourceId, CrGraphicsEngine2.bitmapFactoryOptions[factoryPresetIndexValue]);
                if (bitmap == null)
                    return false;
            }
            imageView.setImageBitmap(bitmap);
            return true;
        } catch (OutOfMemoryError e) {
            return false;
        }
    }

    /**
     * The stream is opened through the ContentResolver and closed by try-with-resources before the
     * null check. Here any Exception, such as a missing URI, returns false, as well as
     * OutOfMemoryError.
     */
    public boolean loadBitmapSync(Uri imageUri, ImageView imageView, int factoryPresetIndexValue, boolean shouldCache) {
        try {
            Bitmap bitmap;
            if (shouldCache) {
                bitmap = cacheUri.get(imageUri);
                if (bitmap == null || bitmap.isRecycled()) {
                    try (InputStream inputStream = this.context.getContentResolver().openInputStream(imageUri)) {
                        bitmap = BitmapFactory.decodeStream(inputStream, null, CrGraphicsEngine2.bitmapFactoryOptions[factoryPresetIndexValue]);
                    }
                    if (bitmap == null)
                        return false;
                    cacheUri.put(imageUri, bitmap);
                }
            } else {
                try (InputStream inputStream = this.context.getContentResolver().openInputStream(imageUri)) {
                    bitmap = BitmapFactory.decodeStream(inputStream, null, CrGraphicsEngine2.bitmapFactoryOptions[factoryPresetIndexValue]);
                }
                if (bitmap == null)
                    return false;
            }
            imageView.setImageBitmap(bitmap);
            return true;
        } catch (OutOfMemoryError | Exception e) {
            return false;
        }
    }

    public void loadBitmapAsync(Context context, Object paramData, ImageView imageView) {
        loadBitmapAsync(context, paramData, imageView, null, null);
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void loadBitmapAsync(Context context, Object paramData, ImageView imageView, BitmapFactory.Options options) {
        loadBitmapAsync(context, paramData, imageView, options, null);
    }

    /**
     * A task starts only when cancelPotentialWork allows it. The placeholder drawable wraps the
     * task and goes on the view before execution, so a second call on the same view can find the
     * running task. paramData is the task's execute argument.
     */
    public void loadBitmapAsync(Context context, Object paramData, ImageView imageView, BitmapFactory.Options options, CrCallBack onCompleteCallBack) {
        if (cancelPotentialWork(paramData, imageView)) {
            //set up the loading task
            final CrBitmapLoaderTask task = new CrBitmapLoaderTask(context, imageView, options, onCompleteCallBack);

            // set the drawable that will be loaded on the imageview until the loading task finishes
            final CrAsyncDrawable asyncDrawable = new CrAsyncDrawable(context.getResources(), null, task);
            imageView.setImageDrawable(asyncDrawable);

            // execute the task concurrently
            CrAsyncTaskUtility.forceConcurrentExecute(task, paramData);
        }
    }

    /**
     * Compares data by reference, so two distinct String objects holding the same path count as
     * different work, and the running task is cancelled and replaced. Returns false only when the
     * very same object is already being loaded.
     */
    public boolean cancelPotentialWork(Object data, ImageView imageView) {
        final CrBitmapLoaderTask bitmapLoaderTask = getBitmapLoaderTask(imageView);
        if (bitmapLoaderTask != null) {
            if (bitmapLoaderTask.data != data) {
                // cancel previous task
                bitmapLoaderTask.cancel(true);
            } else {
                // same work is already in progress
                return false;
            }
        }
        // No task associated with this imageview, or existing task was different from the new one passed in
        return true;
    }

    /**
     * Returns null for a null view or for any drawable that is not a CrAsyncDrawable.
     */
    public CrBitmapLoaderTask getBitmapLoaderTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof CrAsyncDrawable) {
                final CrAsyncDrawable asyncDrawable = (CrAsyncDrawable) drawable;
                return asyncDrawable.getBitmapLoaderTask();
            }
        }
        return null;
    }
}
