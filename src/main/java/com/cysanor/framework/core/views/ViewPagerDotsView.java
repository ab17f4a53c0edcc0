/*
 * LinearLayout with the three standard view constructors, each passed straight to the superclass.
 */
package com.cysanor.framework.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ViewPagerDotsView extends LinearLayout {

    public ViewPagerDotsView(Context context) {
        super(context);
    }

    public ViewPagerDotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerDotsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Only calls the superclass; nothing is set up after inflation.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
