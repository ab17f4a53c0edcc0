/*
 * Decodes one Bitmap off the main thread from a content Uri, an http(s) URL, a file path or a
 * resource id, retrying on failures. It then shows the bitmap in the view given at construction
 * and notifies an optional callback. The source arrives as the first execute argument and is
 * stored in the public data field, which CrGraphicsEngine reads to tell whether a view's pending
 * task already loads the same source. The views are held weakly so a running task does not keep a
 * discarded view alive.
 */
package com.cysanor.framework.core.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.cysanor.framework.core.general.support.CrCallBack;
import com.cysanor.framework.core.views.CrImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Task to load a {@link Bitmap}<br>
 * from the web, a content URI,
 * a file path or a resource id
 */
@Deprecated
public class CrBitmapLoaderTask extends AsyncTask<Object, Void, Bitmap> {

    private static final int CONNECT_TIMEOUT = 30000;
    private static final int READ_TIMEOUT = 30000;
    /**
     * Set only when doInBackground starts, so it stays null for a task that is queued but not yet
     * running.
     */
    public Object data = null;
    /**
     * At most one of these two references is non-null; both are null when the view is neither
     * type, and then no view is updated after decoding.
     */
    private final WeakReference<ImageView> imageViewReference;
    private final WeakReference<CrImageView> crImageViewReference;
    private Context context;
    private BitmapFactory.Options bitOptions;
    private CrCallBack callBack;

    /**
     *
     * @param context the context
     * @param options the options used to load the {@link Bitmap}
     * @param callBack the callback that will be notified when the task is completed
     */

    public CrBitmapLoaderTask(Context context,View view, BitmapFactory.Options options, CrCallBack callBack) {

        this.context = null;
        this.callBack = null;

        this.context = context;

        // ImageView is tested first, so a view matching both checks is stored in
        // imageViewReference.
        if(view instanceof ImageView) {
        	imageViewReference = new WeakReference<ImageView>((ImageView)view);
        	crImageViewReference = null;
        }
        else if(view instanceof CrImageView) {
        	imageViewReference = null;
        	crImageViewReference = new WeakReference<CrImageView>((CrImageView)view);
        }
        else {
        	crImageViewReference = null;
        	imageViewReference = null;
        }
        
        bitOptions = options;
        this.callBack = callBack;
    }

    public CrBitmapLoaderTask(Context context,View view) {

        this(context,view, CrGraphicsEngine2.getDefaultBitmapFactoryOptions(),null);
    }

    public CrBitmapLoaderTask(Context context,View view, BitmapFactory.Options bitOptions) {

        this(context, view,bitOptions,null);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Bitmap doInBackground(Object... params) {

        Bitmap bitmap = null;
        InputStream input = null;
        // The loop continues while tries >= 0 and no bitmap was decoded, so a source that keeps
        // decoding to null or throwing OutOfMemoryError is attempted four times (3, 2, 1, 0).
        int tries = 3;

        // Only the first argument is used, so execute() must be given at least one; a null source
        // returns null at once, without retries.
        data = params[0];

        if (data == null) {
            return null;
        }

        // With no options supplied, a fresh set is built: dithering off, purgeable pixels, 32-bit
        // ARGB.
        if (bitOptions == null) {

            bitOptions = new BitmapFactory.Options();
            bitOptions.inDither = false;
            bitOptions.inPurgeable = true;
            bitOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        while ((tries >= 0) && (bitmap == null)) {

            try {

                // A Uri with no context, or a source that is none of Uri, String or Integer,
                // decodes nothing; each pass still costs a try, so the task returns null after
                // four passes.
                if ((data instanceof Uri) && (context != null)) {

                    input = context.getContentResolver().openInputStream((Uri)data);
                    bitmap = BitmapFactory.decodeStream(input,null,bitOptions);
                }
                else if (data instanceof String) {

                    if (((String)data).startsWith("http://") || ((String)data).startsWith("https://")) { // the string is an url

                        HttpURLConnection connection = (HttpURLConnection)(new URL((String)data).openConnection());
                        try {
                            connection.setConnectTimeout(CONNECT_TIMEOUT);
                            connection.setReadTimeout(READ_TIMEOUT);
                            connection.setInstanceFollowRedirects(true);

                            input = connection.getInputStream();
                            bitmap = BitmapFactory.decodeStream(input,null,bitOptions);
                            // Together with the decrement after the branch, a URL pass that
                            // reaches decoding uses two tries, so an undecodable URL is fetched
                            // twice (3 to 1, then 1 to -1).
                            tries--;

                            input.close();
                        }
                        finally {
                            // Disconnecting in finally releases the connection even when
                            // getInputStream or decoding throws.
                            connection.disconnect();
                        }
                    }
                    else {

                        bitmap = BitmapFactory.decodeFile((String)data,bitOptions);
                    }
                }
                else if (data instanceof Integer) {

                    if (context != null) {
                        bitmap = BitmapFactory.decodeResource(context.getResources(),(Integer)data,bitOptions);
                    }
                }

                tries--;
            }
            catch (OutOfMemoryError e) {

                // On OutOfMemoryError the task requests a garbage collection and pauses 100 ms
                // before the next attempt; an interrupt during the pause is ignored.
                tries--;
                System.gc();
                
                try {
                	Thread.sleep(100);
                }
                catch(InterruptedException e2) {

                }
            }
            catch (IOException e) {

                // An IOException from opening or reading the source costs one try, and the loop
                // retries.
                tries--;
            }
            finally {

                // Resetting input to null keeps a later pass's finally from closing this stream
                // again; close failures are ignored.
                if (input != null) {
                    try {
                        input.close();
                    }
                    catch (IOException e) {
                    }
                    input = null;
                }
            }
        }

        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {

        // A cancelled task discards its result, so no view is updated.
        if (isCancelled()) {
            bitmap = null;
        }
        
        if (bitmap != null) {
	        if (imageViewReference != null) {
		        final ImageView imageView = imageViewReference.get();
		        if (imageView != null) {
		            imageView.setImageBitmap(bitmap);
		        }
	        }
	        else if (crImageViewReference != null) {
	        	final CrImageView crImageView = crImageViewReference.get();
	        	if (crImageView != null) {
	        		crImageView.setImageBitmap(bitmap);
	        	}
	        }
        }
        
        // The callback runs whether or not a bitmap was shown, always with null and 0, so it
        // signals completion but carries no result.
        if(callBack != null){

        	callBack.callback(null,0);
        }
    }
}
