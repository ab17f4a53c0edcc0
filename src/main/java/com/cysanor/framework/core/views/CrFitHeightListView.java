package com.cysanor.framework.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * This is a ListView to be used inside a {@link android.widget.ScrollView}.
 * It measures itself to the full height of its items and sets that height
 * on its layout params, so all items are drawn in the ScrollView.
 */
public class CrFitHeightListView extends ListView {

    public CrFitHeightListView(Context context) {
        super(context);
    }

    public CrFitHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CrFitHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = getMeasuredHeight();
    }
}
