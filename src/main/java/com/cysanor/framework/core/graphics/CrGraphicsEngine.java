/*
 * Loads bitmaps into views either synchronously, with optional per-instance caches keyed by file
 * path, resource id or content Uri, or asynchronously through CrBitmapLoaderTask. Decode settings
 * come from a static three-slot options array shared by every instance. The constructor fills the
 * default and purgeable slots; the custom slot stays null until setCustomBitmapFactoryOptions
 * stores one. For an ImageView, an async load marks the view with a CrAsyncDrawable holding its
 * task, so a later request for the same source object is skipped and a request for a different one
 * cancels the running task.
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
import android.view.View;
import android.widget.ImageView;

import com.cysanor.framework.core.async.CrAsyncTaskUtility;
import com.cysanor.framework.core.general.support.CrCallBack;
import com.cysanor.framework.core.views.CrImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

@Deprecated
public class CrGraphicsEngine {
    
    private static final Bitmap.Config defaultColorConfig = Bitmap.Config.ARGB_8888;
    public static final int DEFAULT_OPTIONS = 0;
    public static final int PURGABLE_OPTIONS = 1;
    public static final int CUSTOM_OPTIONS = 2;
    /**
     * Indexed by DEFAULT_OPTIONS, PURGABLE_OPTIONS and CUSTOM_OPTIONS; any other index throws
     * ArrayIndexOutOfBoundsException in the loaders. Being static, the slots are shared and
     * overwritten by every engine instance.
     */
    private final static BitmapFactory.Options[] bitmapFactoryOptions = new BitmapFactory.Options[3];
    
    /**
     * The caches hold strong references to each bitmap decoded with useCache true, and nothing
     * removes entries except clearCache.
     */
    private SparseArray<Bitmap> cacheInt;
    public HashMap<String,Bitmap> cacheString;
    public HashMap<Uri,Bitmap> cacheUri;

    private Context context;
    private Resources resources;

    /**
     * Resources are read once here; setContext later changes only the context used for Uri
     * decoding.
     */
    public CrGraphicsEngine(Context context) {

        this.context = context;
        this.resources = context.getResources();

        setBitmapFactoryOptionsPresets();
        setCache();
    }

    /**
     * Recycling frees the bitmap's pixels for every holder, including a copy in an engine cache,
     * so the drawable is cleared right after to keep the view from drawing a recycled bitmap.
     */
    public static void recycleImageFromImageView(ImageView view) {

        if (view != null) {

            android.graphics.drawable.Drawable drawable = view.getDrawable();

            if (drawable instanceof BitmapDrawable) {
                ((BitmapDrawable)drawable).getBitmap().recycle();
            }

            view.setImageDrawable(null);
        }
    }

    /**
     * Picks the smaller of the rounded height and width ratios. For example, a 4000x3000 image
     * with a 1000x1000 request gives ratios 3 and 4 and returns 3, while an image within bounds
     * returns 1. outWidth and outHeight stay 0, giving 1, until a decode with these options fills
     * them.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if ((height > reqHeight) || (width > reqWidth)) {

            // A required size of 0 divides to infinity, which Math.round turns into
            // Integer.MAX_VALUE.
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * Rebuilds slots 0 and 1 with fresh objects, replacing whatever any other instance had put
     * there; slot 2 is left as it was.
     */
    public void setBitmapFactoryOptionsPresets() {

        //initialize pre-set options

        bitmapFactoryOptions[DEFAULT_OPTIONS] = new BitmapFactory.Options();
        bitmapFactoryOptions[DEFAULT_OPTIONS].inDither = false;
        bitmapFactoryOptions[DEFAULT_OPTIONS].inPreferredConfig = defaultColorConfig;

        bitmapFactoryOptions[PURGABLE_OPTIONS] = new BitmapFactory.Options();
        bitmapFactoryOptions[PURGABLE_OPTIONS].inDither = false;
        bitmapFactoryOptions[PURGABLE_OPTIONS].inPurgeable = true;
        bitmapFactoryOptions[PURGABLE_OPTIONS].inPreferredConfig = defaultColorConfig;
    }
    
    private void setCache() {
    	
    	cacheInt = new SparseArray<Bitmap>();
    	cacheUri = new HashMap<Uri,Bitmap>();
    	cacheString = new HashMap<String,Bitmap>();
    }
    
    public void clearCache() {
    	
    	cacheInt.clear();
    	cacheUri.clear();
    	cacheString.clear();
    }

    /**
     * Load a {@link Bitmap} from a file path
     */

    public boolean loadBitmapSync(String path, ImageView imageView, int bitmapFactoryOptionsIndex,boolean useCache) {

        Bitmap bitmap = null;
        
        try {

        	// On a cache hit the stored bitmap is shown without decoding; a failed decode returns
        	// null, caches nothing, and the method returns false.
        	if(useCache) {
	        	
	        	if(cacheString.get(path) != null) {
	        		
	        		imageView.setImageBitmap(cacheString.get(path));
	        		return true;
	        	}
	        	else {
	        		
	                if ((bitmap = BitmapFactory.decodeFile(path, bitmapFactoryOptions[bitmapFactoryOptionsIndex])) != null) {
	
	                	cacheString.put(path, bitmap);
	                    imageView.setImageBitmap(bitmap);
	                    return true;
	                }
	        	}
        	}
        	else {

                if ((bitmap = BitmapFactory.decodeFile(path, bitmapFactoryOptions[bitmapFactoryOptionsIndex])) != null) {

                    imageView.setImageBitmap(bitmap);
                    return true;
                }
        	}
        }
        catch (OutOfMemoryError e) {

            // OutOfMemoryError while decoding is reported as false rather than thrown.
            return false;
        }

        return false;
    }
    
    /**
     * Load a {@link Bitmap} from a resource id
     */

    public boolean loadBitmapSync(Integer resourceId, View view, int bitmapFactoryOptionsIndex,boolean useCache) {

    	Bitmap bitmap = null;

    	try {

        	// resourceId is unboxed for the SparseArray lookup, so it must not be null.
        	if(useCache) {
	        	
	        	if(cacheInt.get(resourceId) != null) {
	        		
	        		bitmap = cacheInt.get(resourceId);
	        	}
	        	else {
	
	                if ((bitmap = BitmapFactory.decodeResource(resources, resourceId, bitmapFactoryOptions[bitmapFactoryOptionsIndex])) != null) {
	                    
	                	cacheInt.put(resourceId, bitmap);
	                }
	        		else {
	        			
	        			return false;
	        		}
	        	}
        	}
        	else {

                if ((bitmap = BitmapFactory.decodeResource(resources, resourceId, bitmapFactoryOptions[bitmapFactoryOptionsIndex])) == null) {

                    return false;
                }
        	}

    		// A view of neither type still has the bitmap decoded (and cached when useCache is
    		// set) but not shown, and the method still returns true.
    		if(view instanceof ImageView) {

    			((ImageView)view).setImageBitmap(bitmap);
    		}
    		else if(view instanceof CrImageView) {
    			
    			((CrImageView)view).setImageBitmap(bitmap);
    		}
    	}
    	catch (OutOfMemoryError e) {

    	    return false;
    	}

        return true;
    }

    /**
     * Load a {@link Bitmap} from URI
     */

    public boolean loadBitmapSync(Uri uri, ImageView imageView, int bitmapFactoryOptionsIndex,boolean useCache) {

        try {

        	if(useCache) {
	        	
	        	if(cacheUri.get(uri) != null) {
	        		
	        		imageView.setImageBitmap(cacheUri.get(uri));
	        		return true;
	        	}
	        	else {
	        		Bitmap map = decodeUriBitmap(uri, bitmapFactoryOptionsIndex);
	                if (map != null) {

	                	cacheUri.put(uri, map);
	                    imageView.setImageBitmap(map);
	                    return true;
	                }
	        	}
        	}
        	else {

                Bitmap map = decodeUriBitmap(uri, bitmapFactoryOptionsIndex);

                if (map != null) {

                    imageView.setImageBitmap(map);
                    return true;
                }
        	}
        }
        catch (OutOfMemoryError e) {

            return false;
        }
        catch (Exception e) {

            // Any other exception, such as an IOException from opening the Uri, also yields false.
            return false;
        }

        return false;
    }

    private Bitmap decodeUriBitmap(Uri uri, int bitmapFactoryOptionsIndex) throws IOException {

        // Reads the current context field; the stream is closed in finally even when decoding
        // throws.
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, bitmapFactoryOptions[bitmapFactoryOptionsIndex]);
        }
        finally {
            if (in != null) {
                in.close();
            }
        }
    }

    // --------------------------------
    // DOWNLOAD/LOAD BITMAP ASYNC AREA
    // --------------------------------
	
    public void loadBitmapAsync(Context taskContext,Object data, View view) {

        // Passing null options lets the task build its own purgeable ARGB_8888 defaults.
        loadBitmapAsync(taskContext,data, view, null,null);
    }
    
    public Context getContext() {
    
        return context;
    }

    public void setContext(Context context) {
    
        this.context = context;
    }

    public void loadBitmapAsync(Context taskContext,Object data, ImageView imageView, BitmapFactory.Options options) {

        loadBitmapAsync(taskContext,data, imageView, options,null);
    }

    public void loadBitmapAsync(Context taskContext,Object data, ImageView imageView, int options) {

        // options is a slot index; CUSTOM_OPTIONS yields null, and so the task's defaults, until
        // setCustomBitmapFactoryOptions has run.
        loadBitmapAsync(taskContext,data, imageView, bitmapFactoryOptions[options],null);
    }

	public void loadBitmapAsync(Context taskContext,Object data, View view,BitmapFactory.Options options, CrCallBack callBack) {

		// Views of other types start no task.
		if(view instanceof ImageView) {
			
			ImageView imageView = (ImageView)view;
	        // A task and placeholder are created only when no task for the same source object is
	        // pending. The CrAsyncDrawable with a null bitmap replaces the current image and is
	        // how a later call finds this task.
	        if (cancelPotentialWork(data, imageView)) {
	
	            CrBitmapLoaderTask task = new CrBitmapLoaderTask(taskContext,view, options,callBack);
	            CrAsyncDrawable drawable = new CrAsyncDrawable(taskContext.getResources(), null, task);
	            imageView.setImageDrawable(drawable);
	            CrAsyncTaskUtility.forceConcurrentExecute(task, data);
	        }
		}
		else if(view instanceof CrImageView) {

            // A CrImageView gets no placeholder, so repeated calls start independent tasks that
            // this class neither deduplicates nor cancels.
            CrBitmapLoaderTask task = new CrBitmapLoaderTask(taskContext,view, options,callBack);
			CrAsyncTaskUtility.forceConcurrentExecute(task, data);
		}
    }

    public boolean cancelPotentialWork(Object data, ImageView imageView) {

        Object data1 = null;
        final CrBitmapLoaderTask bitmapLoaderTask = getBitmapLoaderTask(imageView);

        if (bitmapLoaderTask != null) {

            data1 = bitmapLoaderTask.data;

            // Sources are compared by reference, so an equal but distinct String or Uri counts as
            // new work. A task not yet in doInBackground still has null data and is cancelled by
            // any non-null request.
            if (data1 == data) {
                return false;
            }

            // cancel(true) may interrupt a running download, and the cancelled task then skips
            // updating the view.
            bitmapLoaderTask.cancel(true);
        }

        return true;
    }

    public CrBitmapLoaderTask getBitmapLoaderTask(ImageView imageView) {

        if (imageView != null) {

            final Drawable drawable = imageView.getDrawable();

            if (drawable instanceof CrAsyncDrawable) {

                CrAsyncDrawable asyncDrawable = (CrAsyncDrawable)drawable;

                return asyncDrawable.getBitmapLoaderTask();
            }
        }

        // Reached for a null view or one without a CrAsyncDrawable; a CrAsyncDrawable whose task
        // was garbage collected also yields null, from the weak reference.
        return null;
    }

    public void setCustomBitmapFactoryOptions(int option,int reqWidth,int reqHeight) {

        // The slot is shared, not copied: the slot at option and CUSTOM_OPTIONS become the same
        // object, so the new sample size also affects later decodes through option. The sample
        // size comes from that object's outWidth and outHeight as left by its last decode.
        BitmapFactory.Options options = bitmapFactoryOptions[option];
        options.inJustDecodeBounds = true;
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Reset before storing so decodes with these options produce pixels rather than only
        // bounds.
        options.inJustDecodeBounds = false;

        bitmapFactoryOptions[CUSTOM_OPTIONS] = options;
    }
}
