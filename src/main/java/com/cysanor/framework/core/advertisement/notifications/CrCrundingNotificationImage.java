/*
 * Image view that calls a stored CrCallBack each time setImageBitmap runs, so a caller can react
 * once a bitmap is actually in place.
 */
package com.cysanor.framework.core.advertisement.notifications;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cysanor.framework.core.general.support.CrCallBack;

/*
 * Image view that notifies a callback once its bitmap has been set.
 */

public class CrCrundingNotificationImage extends ImageView
{
    private CrCallBack myCallback;

    public CrCrundingNotificationImage(Context context)
    {
        super(context);
    }

    public CrCrundingNotificationImage(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CrCrundingNotificationImage(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public CrCallBack getMyCallback()
    {
        return myCallback;
    }

    public void setMyCallback(CrCallBack callback)
    {
        this.myCallback = callback;
    }

    /**
     * The callback runs after super.setImageBitmap, so the bitmap is already in the view, and it
     * receives null and 0. Other setters such as setImageDrawable do not trigger it.
     */
    @Override
    public void setImageBitmap(Bitmap bm)
    {
        super.setImageBitmap(bm);
        if (myCallback != null)
            myCallback.callback(null, 0);
    }
}
