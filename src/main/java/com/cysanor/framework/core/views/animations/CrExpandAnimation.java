/*
 * Animates a view open by setting its layout height each frame to a growing share of a fixed
 * target pixel height, and shows the view on the first frame. When the run ends, the height goes
 * back to WRAP_CONTENT so later content changes can resize the view. Callers build it with the
 * view and target height, then call startAnimation.
 */
package com.cysanor.framework.core.views.animations;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.cysanor.framework.Constants;

public class CrExpandAnimation extends Animation
{
	
	public static final String TAG = "CrExpandAnimation";
	private int targetHeight;
	private int measuredWidth;
	private View view;
	
	/**
	 * Installs its own end listener here, so a later setAnimationListener call replaces it and the
	 * height is no longer reset to WRAP_CONTENT.
	 */
	public CrExpandAnimation(View v, int heightInPx)
	{
		super();
		view = v;
		measuredWidth = v.getMeasuredWidth();
		targetHeight = heightInPx;
		setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			}
		});
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t)
	{
		super.applyTransformation(interpolatedTime, t);
		
		if (interpolatedTime == 0)
			view.setVisibility(View.VISIBLE);
		if (Constants.DEBUG)
			Log.d(TAG, "interpolatedTime = " + interpolatedTime + " - height = " + (int) (targetHeight * interpolatedTime));
		
		// Height grows linearly with interpolated time and is truncated to whole pixels: a target
		// of 300 px at time 0.5 gives 150.
		view.getLayoutParams().height = (int) (targetHeight * interpolatedTime);
		view.requestLayout();
	}
	
	public void startAnimation()
	{
		view.startAnimation(this);
	}
	
	@Override
	public boolean willChangeBounds()
	{
		return true;
	}
}
