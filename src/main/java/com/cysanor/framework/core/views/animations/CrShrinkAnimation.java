/*
 * Collapses a view by shrinking its layout height each frame from the height measured at
 * construction down to zero, then sets it to GONE when the run ends so it takes no space. The view
 * must already be measured when this is built, since a measured height of zero leaves nothing to
 * shrink.
 */
package com.cysanor.framework.core.views.animations;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.cysanor.framework.Constants;

public class CrShrinkAnimation extends Animation
{
	
	public static final String TAG = "CrShrinkAnimation";
	private int measuredHeight;
	private int measuredWidth;
	private View view;
	private boolean inverse;
	
	public CrShrinkAnimation(View v)
	{
		super();
		view = v;
		measuredHeight = v.getMeasuredHeight();
		measuredWidth = v.getMeasuredWidth();
		setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
			}
		});
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t)
	{
		super.applyTransformation(interpolatedTime, t);
		
		if (Constants.DEBUG)
			Log.d(TAG, "interpolatedTime = " + interpolatedTime);
		
		// Subtracting the truncated share keeps full height at time 0 and exactly 0 at time 1;
		// e.g. 200 px at time 0.25 gives 200 - 50 = 150.
		view.getLayoutParams().height = measuredHeight - (int) (measuredHeight * interpolatedTime);
		view.requestLayout();
	}
	
	public void startAnimation()
	{
		view.startAnimation(this);
	}
	
	public boolean isInverse()
	{
		return inverse;
	}
	
	public void setInverse(boolean inverse)
	{
		this.inverse = inverse;
	}
	
	@Override
	public boolean willChangeBounds()
	{
		return true;
	}
}
