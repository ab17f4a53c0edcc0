/*
 * Converts integer lengths between raw screen pixels and density-independent pixels, using the
 * display density from a Context's resources. Each constant overrides only the conversions that
 * start from its own unit, and the base methods throw AbstractMethodError. convert is called on
 * the target unit with the source unit as the argument, and it delegates to the source's
 * context-taking method. So DENSITY_PIXELS.convert(ctx, 6, PIXELS) returns
 * PIXELS.toDensityPixels(ctx, 6), which is 4 at density 1.5.
 */
package com.cysanor.framework.core.general.unit;

import android.content.Context;

public enum CrDisplayUnit {
	PIXELS
	{
		@Override
		public int toDensityPixels(Context context, int pixels) { 
			float factor = context.getResources().getDisplayMetrics().density;
			// Adding 0.5 before the int cast rounds half up for non-negative results: 4 at density
			// 1.5 gives 3.
			return (int)(pixels / factor + 0.5f);
		}
		
		@Override 
		public int toPixels(int pixels) { return pixels; }
		
		@Override
		public int convert(Context context, int pixels, CrDisplayUnit unit) { return unit.toPixels(context, pixels); }
	},
		
	DENSITY_PIXELS
	{
		@Override
		public int toPixels(Context context, int density_pixels) { 
			float factor = context.getResources().getDisplayMetrics().density;
			// The cast truncates toward zero: 3 at density 1.5 gives 4.
			return (int) (density_pixels * factor);
		}
		
		@Override
		public int toDensityPixels(int density_pixels) { return density_pixels; }
		
		@Override
		public int convert(Context context, int density_pixels, CrDisplayUnit unit) { return unit.toDensityPixels(context, density_pixels); }
	};
	
	/**
	 * Base versions throw, so a call on a constant that does not override the method fails at run
	 * time instead of returning a value.
	 */
	public int toDensityPixels(Context context, int density_pixels){
		throw new AbstractMethodError();
	}
	
	public int toDensityPixels(int density_pixels){
		throw new AbstractMethodError();
	}
	
	public int toPixels(Context context, int density_pixels){
		throw new AbstractMethodError();
	}
	
	public int toPixels(int density_pixels){
		throw new AbstractMethodError();
	}
	
	public int convert(Context context, int density_pixels, CrDisplayUnit unit){
		throw new AbstractMethodError();
	}
}
