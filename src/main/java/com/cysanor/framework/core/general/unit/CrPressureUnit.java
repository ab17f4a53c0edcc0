/*
 * Converts pressure values between inches of mercury and millibar, with each constant supplying
 * the conversions out of its own unit. convert is called on the target and delegates to the
 * source, so MILLIBAR.convert(1, INCHES_OF_MERCURY) returns 33.8637526. The base methods throw
 * AbstractMethodError.
 */
package com.cysanor.framework.core.general.unit;

public enum CrPressureUnit {
	INCHES_OF_MERCURY
	{
		@Override 
		public double toMillibar(double inchesOfMercury) { return inchesOfMercury * 33.8637526; }
		
		@Override
		public double toInchesOfMercury(double inchesOfMercury) { return inchesOfMercury; }
		
		@Override
		public double convert(double inchesOfMercury, CrPressureUnit unit) { return unit.toInchesOfMercury(inchesOfMercury); }
	},
	
	MILLIBAR
	{
		@Override 
		public double toMillibar(double milliBar) { return milliBar; }
		
		// About 0.0295 inHg per millibar, roughly the reciprocal of 33.86.
		@Override
		public double toInchesOfMercury(double milliBar) { return milliBar * 0.0295301; }

		@Override
		public double convert(double milliBar, CrPressureUnit unit) { return unit.toMillibar(milliBar); }
	};
	
	public double toMillibar(double milliBar) {
		throw new AbstractMethodError();
	}
	
	public double toInchesOfMercury(double milliBar) {
		throw new AbstractMethodError();
	}
	
	public double convert(double milliBar, CrPressureUnit unit) {
		throw new AbstractMethodError();
	}
}
