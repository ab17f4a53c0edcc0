package com.cysanor.framework.core.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An {@link ImageView} that can keep the width to height ratio of its image.
 * A missing dimension of the view is calculated from the known one and the image aspect ratio.
 */
public class CrAspectImageView extends ImageView {

    public interface OnImageChangeListener {
        void imageChangedInView();
    }

    private OnImageChangeListener onImageChangeListener;
    private boolean keepAspectRatio = false;

    public CrAspectImageView(Context context) {
        super(context);
    }

    public CrAspectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CrAspectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (keepAspectRatio) {

            try {
                Drawable d = getDrawable();

                if (d == null) {
                    setMeasuredDimension(0, 0);
                    return;
                }

                // figure out what dimensions we're working with
                int specWidth = MeasureSpec.getSize(widthMeasureSpec);
                int specHeight = MeasureSpec.getSize(heightMeasureSpec);

                // If width and height are both undefined, just use the measured spec sizes
                if ((specHeight == 0) && (specWidth == 0)) {
                    setMeasuredDimension(specWidth, specHeight);
                    return;
                }

                int measureWidth, measureHeight;

                // known width, figure out the height
                if (specHeight == 0) {
                    measureHeight = specWidth * d.getIntrinsicHeight() / d.getIntrinsicWidth();

                    setMeasuredDimension(specWidth, measureHeight);
                    return;
                }

                // known height, figure out the width
                else if (specWidth == 0) {
                    measureWidth = specHeight *  d.getIntrinsicWidth() / d.getIntrinsicHeight();

                    setMeasuredDimension(measureWidth, specHeight);
                    return;
                }

                else { // both sizes known, use them as given
                    setMeasuredDimension(specWidth, specHeight);
                }

            } catch (Exception ex) {

                // metrics could not be calculated, fallback to base behavior
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public boolean isKeepAspectRatio() {
        return keepAspectRatio;
    }

    /**
     * Set the aspect ratio property.<br>
     * true = a missing dimension is calculated from the image aspect ratio
     * while measuring; false = default ImageView measuring.
     * @param keepAspectRatio Keep aspect ratio of the image
     */
    public void setKeepAspectRatio(boolean keepAspectRatio) {
        this.keepAspectRatio = keepAspectRatio;
    }

    public void setImageChangeListener(OnImageChangeListener imageChangeListener) {
        this.onImageChangeListener = imageChangeListener;
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);

        if (this.onImageChangeListener != null) {
            this.onImageChangeListener.imageChangedInView();
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);

        if (this.onImageChangeListener != null) {
            this.onImageChangeListener.imageChangedInView();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);

        if (this.onImageChangeListener != null) {
            this.onImageChangeListener.imageChangedInView();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);

        if (this.onImageChangeListener != null) {
            this.onImageChangeListener.imageChangedInView();
        }
    }
}
