/*
 * Converts hex strings to ARGB ints, tints bitmaps through a color matrix, and animates an
 * ImageView's color filter between two colors; each method is static and shares no state with the
 * others.
 */
package com.cysanor.framework.core.graphics;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.ImageView;

import java.math.BigInteger;

public class CrColorUtility {

    public static int colorfromHex(String hexValue){

        // Only a "0x" prefix is removed, so a leading "#" or any other non-hex character makes the
        // BigInteger parse throw NumberFormatException.
        String cleanHex =  hexValue.replace("0x","");

        // Six digits means no alpha, so opaque FF is prepended, for example "0x336699" becomes
        // "FF336699"; strings of other lengths are parsed as they are.
        if(cleanHex.length()==6){
            cleanHex = "FF"+cleanHex;
        }

        // intValue keeps the low 32 bits, so FF336699 comes back as a negative int, the usual
        // Android color form.
        return new BigInteger(cleanHex, 16).intValue();
    }

    /**
     *
     * Will mask a bitmap with the color specified.  The bitmap's alpha is scaled by the alpha
     * channel of the maskColor.
     *
     */
    public static Bitmap maskBitmap(Bitmap bitmap, int maskColor) {

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opts.inScaled = false;

        Bitmap maskedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // 0.003921569 is 1/255, which scales each 0..255 channel of maskColor to 0..1.
        float r = ((maskColor >> 16) & 0xff) * 0.003921569f;   // red contribution, 16 bits to the right
        float g = ((maskColor >> 8) & 0xff) * 0.003921569f;    // green contribution, 8 bits to the right
        float b = (maskColor & 0xff) * 0.003921569f;           // blue contribution
        float a = ((maskColor >> 24) & 0xff) * 0.003921569f;   // alpha contribution

        // Each color row adds its mask component times the source alpha, and the new alpha is a
        // times the source alpha, with results clamped to 0..255. For mask 0x80FF0000, an opaque
        // pixel gets red 255, unchanged green and blue, and alpha 128, while fully transparent
        // pixels stay transparent.
        float[] cm = new float[]{
                        1,0,0,r,0,
                        0,1,0,g,0,
                        0,0,1,b,0,
                        0,0,0,a,0};

        ColorMatrixColorFilter ccf = new ColorMatrixColorFilter(cm);
        final Paint paint = new Paint();
        paint.setColorFilter(ccf);

        final Canvas canvas = new Canvas(maskedBitmap);
        // Density 0 turns off density scaling, so the source is drawn pixel for pixel into a
        // bitmap of the same size.
        canvas.setDensity(0);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return maskedBitmap;

    }

    public static <T extends ImageView> void colorAnimation(final T imageView, int StartColor, int EndColor, int durationMS) {
        final float[] startHSV = new float[3], endHSV = new float[3], tempHSV = new float[3];
        Color.colorToHSV(EndColor, endHSV);
        Color.colorToHSV(StartColor, startHSV);
        ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
        anim.setDuration(durationMS);
        anim.addUpdateListener(animation -> {
            // Each HSV component moves linearly with the animated fraction, and hue is not
            // wrapped, so going from 350 to 10 passes through 180 instead of crossing 0.
            tempHSV[0] = startHSV[0] + (endHSV[0] - startHSV[0])
                    * animation.getAnimatedFraction();
            tempHSV[1] = startHSV[1] + (endHSV[1] - startHSV[1])
                    * animation.getAnimatedFraction();
            tempHSV[2] = startHSV[2] + (endHSV[2] - startHSV[2])
                    * animation.getAnimatedFraction();
            int color = Color.HSVToColor(tempHSV);
            imageView.setColorFilter(color);
        });
        anim.start();
    }
}
