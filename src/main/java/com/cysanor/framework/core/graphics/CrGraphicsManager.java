/*
 * Loads images through the shared Picasso instance into ImageViews, a view's background or a
 * callback, and can crop them to circles. The many loadBitmap overloads fill in defaults and lead
 * into two full forms, one for drawable resources and one for URIs. Both full forms wait for
 * layout by reposting themselves until the view has a height, and then they can resize to the
 * view's height or width while keeping the aspect ratio. Results reach the project's CallBack as
 * the new drawable or bitmap plus a code, which is 0 on success. cancelRequest stops a pending
 * load for a view.
 */
package com.cysanor.framework.core.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.cysanor.framework.core.views.CrImageView;
import com.cysanor.networkingframework.network.CallBack;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

import timber.log.Timber;

@Deprecated
public class CrGraphicsManager {
    public final static String TAG = "CrGraphicsManager";

    public CrGraphicsManager() {}

    /**
     * Picasso transformation that keeps a centered circle of the source, with the shorter side as
     * its diameter, and leaves everything else transparent.
     */
    public static class ImageTrans_CircleTransform implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {

            if(source ==null || source.isRecycled()){
                return null;
            }

            // For a 200x100 source, size is 100, so a circle of radius 50 is drawn at (100, 50) in
            // a 200x100 output whose corners stay transparent.
            int size = Math.min(source.getWidth(), source.getHeight());

            int width = source.getWidth();
            int height = source.getHeight();

            Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

            // CLAMP tiling lays the source at the canvas origin, so the circle fill shows the
            // source pixels at their own coordinates.
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(shader);

            Canvas canvas = new Canvas(bitmap);
            float r = size / 2f;
            canvas.drawCircle(width / 2, height / 2, r, paint);

            // The stroke pass uses width zero and a transparent color, so the output shows only
            // the filled circle.
            int borderWidth = 0;
            int borderColor = Color.TRANSPARENT;

            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            paint.setStrokeWidth(borderWidth);

            canvas.drawCircle(width / 2, height / 2, r - borderWidth, paint);

            // Picasso expects a transformation that returns a new bitmap to recycle its input, and
            // bitmap here is always a new instance.
            if (bitmap != source) {
                source.recycle();
            }

            return bitmap;
        }

        @Override
        public String key() {
            // Picasso puts this key into its cache key, and every instance returns the same key,
            // so their results share cache entries.
            return "circle";
        }
    }
    public static void loadCircularBitmap(String uri, ImageView imageView){

        // Unlike the full loadBitmap forms, this returns without loading when the view has not
        // been laid out yet.
        if(imageView.getHeight()<=0){
            return;
        }
        Picasso.get()
                .load(uri)
                .transform(new ImageTrans_CircleTransform())
                .into(imageView);
    }

    public static void loadBitmap(int drawableResId, ImageView imageView){
        loadBitmap(drawableResId, imageView, null);
    }

    public static void loadBitmap(int drawableResId, ImageView imageView, CallBack callBack){
        // Drawable loads default to resizing to the view's height, with Picasso's fade left on.
        loadBitmap(drawableResId, imageView, true, callBack, false);
    }

    /**
     * The last flag turns fading off, which is the opposite sense of fadeIn in the URI form.
     */
    public static void loadBitmap(int drawableResId, ImageView imageView, boolean resize, CallBack callBack, boolean noFade){

        if(imageView==null){
            return;
        }
        int parentWidth = imageView.getWidth();
        int parentHeight = imageView.getHeight();

        // The posted call repeats this check, so it keeps reposting until the view has a positive
        // height.
        if (parentHeight <= 0) {

            // not laid out yet, retry once the view has a size
            imageView.post(() -> {
                CrGraphicsManager.loadBitmap(drawableResId, imageView, resize, callBack, noFade);
            });
        }
        else {

            // Without a CallBack, Picasso gets a null callback. On success the caller receives the
            // drawable Picasso just set with code 0, and on error only a debug log is written.
            Callback callback = (callBack==null) ? null : new Callback(){

                @Override
                public void onSuccess() {
                    callBack.callback(imageView.getDrawable(),0);
                }

                @Override
                public void onError(Exception e) {
                    Timber.tag("CrGraphicsManager").d("Can not load the image: " + drawableResId + " into imageView: " + imageView.getId());
                }
            };

            RequestCreator creator = Picasso.get()
                    .load(drawableResId);

            if(noFade){
                creator = creator.noFade();
            }

            if(resize){
                // A zero width tells Picasso to keep the aspect ratio, so a 1000x2000 image in a
                // view 300 high decodes as 150x300.
                creator =  creator.resize(0, parentHeight);
            }

            creator.into(imageView, callback);
        }
    }

    public static void loadBitmap(String uri, CrImageView imageView){
        loadBitmap(uri, imageView, null);
    }

    public static void loadBitmap(String uri, CrImageView imageView, CallBack callBack){
        loadBitmap(uri, imageView.getImageView(), callBack);
    }

    public static void loadBitmap(String uri, ImageView imageView){
        loadBitmap(uri, imageView, null);
    }

    public static void loadBitmap(String uri, ImageView imageView, boolean resize){
        // The final true is fadeIn, so this form fades.
        loadBitmap(uri, imageView, resize, null, true);
    }

    public static void preloadBitmap(Context context, String uri){
        // fetch downloads and caches the image without a target, so a later load of the same uri
        // can be served from cache.
        Picasso.get().load(uri).fetch();
    }

    public static void loadBitmap(String uri, ImageView imageView, CallBack callBack){
        // Defaults to fading in, and the next overload adds resizing by height.
        loadBitmap(uri, imageView, callBack, true);
    }

    public static void loadBitmap(String uri, ImageView imageView, CallBack callBack, boolean fadeIn){
        loadBitmap(uri, imageView, true, callBack, fadeIn);
    }

    public static void loadBitmap(String uri, ImageView imageView, boolean resize, CallBack callBack, boolean fadeIn){
        loadBitmap(uri, imageView, resize, false, callBack, fadeIn);
    }

    public static void loadBitmap(String uri, ImageView imageView, boolean resize, boolean resizeByWidth, CallBack callBack, boolean fadeIn){

        if(imageView==null){
            return;
        }
        int parentHeight = imageView.getHeight();
        int parentWidth = imageView.getWidth();

        if (parentHeight <= 0) {

            // not laid out yet, retry once the view has a size
            imageView.post(() -> {
                loadBitmap(uri, imageView, resize, resizeByWidth, callBack, fadeIn);
            });
        }
        else {

            // Errors reach the caller as a null drawable with code 1 before the log line.
            Callback callback = (callBack==null) ? null : new Callback(){

                @Override
                public void onSuccess() {
                    callBack.callback(imageView.getDrawable(), 0);
                }

                @Override
                public void onError(Exception e) {
                    callBack.callback(null, 1);
                    Timber.tag("CrGraphicsManager").d("Can not load the image: " + uri + " into imageView: " + imageView.getId());
                }
            };

            RequestCreator creator = Picasso.get()
                    .load(uri);

                if(!fadeIn){
                    creator = creator.noFade();
                }

                if (resize) {
                    // One dimension is set and the other is 0, so the aspect ratio is kept. In a
                    // 400x300 view, resizeByWidth gives width 400, and otherwise the height is
                    // 300.
                    creator = creator.resize(resizeByWidth ? parentWidth : 0, resizeByWidth ? 0 : parentHeight);
                }

                creator.into(imageView, callback);
        }
    }

    public static void loadBackground(String uri, View vw){

        // There is no retry here, so a view that has not been laid out gets no background.
        if(vw.getHeight()<=0){
            return;
        }

        Context context = vw.getContext();

        Picasso.get()
                .load(uri)
                .resize(0, vw.getHeight())
                .into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // Wrapping the bitmap with the view's resources gives the drawable the
                        // display's density.
                        vw.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });
    }

    /**
     * The callback gets code 0 on both success and failure, so callers tell the two apart by the
     * bitmap being null.
     */
    @Deprecated
    public static void loadBitmap(Context context, String uri, CallBack cb){
        Picasso.get()
                .load(uri)
                .into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        if(cb!=null) {
                            cb.callback(bitmap,0);
                        }
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        if(cb!=null) {
                            cb.callback(null,0);
                        }
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });
    }

    public static void loadBitmap(String uri, int size, ImageView imageView){

        // Returns early for a view that has not been laid out, even though the target height comes
        // from size and not from the view.
        if(imageView.getHeight()<=0){
            return;
        }
        Picasso.get()
                .load(uri)
                .resize(0,size)
                .centerCrop()
                .into(imageView);
    }

    public static void cancelRequest(CrImageView imageView){
        cancelRequest(imageView.getImageView());
    }

    public static void cancelRequest(ImageView imageView){
        // Stops any pending Picasso load for this view, so a late result does not land in it.
        Picasso.get()
                .cancelRequest(imageView);
    }

}
