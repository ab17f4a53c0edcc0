package com.cysanor.framework.core.views;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Simple ImageView that provides a top crop for the contained image.
 * Case of usage is therefore when one has large width or height 
 * and want to display the top part of it.
 */
public class CrTopCropImageView extends ImageView {

	public CrTopCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public CrTopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public CrTopCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
    
        if (getDrawable() == null) {
        	return super.setFrame(l, t, r, b);
        }
        
        Matrix matrix = getImageMatrix();
        float scaleFactor = (r - l) / (float) getDrawable().getIntrinsicWidth();
        matrix.setScale(scaleFactor, scaleFactor, 0, 0);
        setImageMatrix(matrix);
        return super.setFrame(l, t, r, b);
    }
}
