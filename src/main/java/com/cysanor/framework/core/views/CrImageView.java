/*
 * Stacks a centered progress bar under a CrAspectImageView that fills the layout, and hides the
 * bar once an image arrives. Every constructor builds both children through init(Context,
 * ProgressBarType). The image view reports each image or background change back through
 * imageChangedInView, which hides the bar. A null bitmap clears the image and shows the bar again.
 * setPlaceHolder swaps in a drawable resource when one was configured. In edit mode no children
 * are created, so both child fields stay null.
 */
package com.cysanor.framework.core.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * Layout showing a {@link CrAspectImageView} with a progress bar until an image is set.
 * A placeholder image can be set.
 */
public class CrImageView extends RelativeLayout implements CrAspectImageView.OnImageChangeListener {

    private enum ProgressBarType {
        Circular,
        Horizontal;
    }

    @SuppressWarnings("unused")
    private static final String TAG = "CrImageView";

    private ProgressBar progressBar;
    private CrAspectImageView imageView;

    /**
     * -1 means no placeholder; setPlaceHolder does nothing while the field holds -1.
     */
    private int placeholderResId = -1;

    public CrImageView(Context context) {
        super(context);
        init(context);
    }

    public CrImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CrImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CrImageView(Context context, ProgressBarType type) {

        super(context);
        init(context, type);
    }

    /**
     * Width wraps content; only the height is fixed.
     */
    public void init(int viewHeight) {
        init(LayoutParams.WRAP_CONTENT, viewHeight);
    }

    /**
     * Replaces the MATCH_PARENT params set during construction; imageView must already exist, so
     * this relies on the constructor having run outside edit mode.
     */
    public void init(int imageWidth, int imageHeight) {

        LayoutParams imageParams = new LayoutParams(imageWidth, imageHeight);
        imageView.setLayoutParams(imageParams);
    }

    /**
     * Stores the placeholder first; setPlaceHolder reads it later.
     */
    public void init(int placeHolderResId, int imageWidth, int imageHeight) {
        this.placeholderResId = placeHolderResId;
        init(imageWidth, imageHeight);
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public void setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
    }

    private void init(Context context) {
        init(context, ProgressBarType.Circular);
    }

    private void init(Context context, ProgressBarType type) {

        // Prevent error in XML IDE
        if (isInEditMode()) {
            return;
        }

        switch (type) {
            case Horizontal:

                // The horizontal bar is determinate, with progress running from 0 to 100.
                progressBar = new ProgressBar(context, null,
                        android.R.attr.progressBarStyleHorizontal);
                progressBar.setIndeterminate(false);
                progressBar.setMax(100);
                break;
            case Circular: default:

                progressBar = new ProgressBar(context);
                break;
        }

        LayoutParams progressBarParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        progressBarParams.addRule(CENTER_IN_PARENT);
        progressBar.setLayoutParams(progressBarParams);
        addView(progressBar);

        LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        imageView = new CrAspectImageView(context);
        // Registering this layout as listener is what hides the progress bar whenever an image or
        // background is set.
        imageView.setImageChangeListener(this);
        imageView.setLayoutParams(imageParams);
        addView(imageView);
    }

    public void setImageBitmap(Bitmap bm) {

        // For a non-null bitmap the listener has already hidden the bar, so hiding it again here
        // changes nothing. For null, clearing the drawable also fires the listener and hides the
        // bar. Showing it afterwards reverses that, so this order is required.
        if (bm != null) {
            imageView.setImageBitmap(bm);
            progressBar.setVisibility(INVISIBLE);
        }
        else {
            imageView.setImageDrawable(null);
            progressBar.setVisibility(VISIBLE);
        }

        imageView.invalidate();
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    /**
     * Also true while the placeholder is shown.
     */
    public boolean hasImage() {
        return imageView.getDrawable() != null;
    }

    public void setAdjustViewBounds(boolean adjustsViewBounds) {
        imageView.setAdjustViewBounds(adjustsViewBounds);
    }

    public void setPlaceHolder() {

        if (placeholderResId != -1) {
            // setImageResource is not overridden in CrAspectImageView, so no listener call hides
            // the bar; it is hidden here instead.
            progressBar.setVisibility(INVISIBLE);
            imageView.setImageResource(placeholderResId);
        }
    }

    public boolean isKeepAspectRatio() {
        return imageView.isKeepAspectRatio();
    }

    public void setKeepAspectRatio(boolean keepAspectRatio) {
        imageView.setKeepAspectRatio(keepAspectRatio);
    }

    public CrAspectImageView getImageView() {
        return imageView;
    }

    /**
     * Listener for image changes inside {@link CrAspectImageView}.
     */
    @Override
    public void imageChangedInView() {
        // Called after setImageBitmap, setImageDrawable, setBackgroundResource or
        // setBackgroundDrawable on the image view, including with null.
        progressBar.setVisibility(INVISIBLE);
    }
}
