/*
 * Converts speeds among meters per second, kilometers per hour, knots, miles per hour and Beaufort
 * levels. Each constant implements the conversions out of its own unit. The numeric units use
 * fixed multipliers and reach Beaufort through a ladder of thresholds. BEAUFORT goes back to the
 * other units by first picking a miles-per-hour figure for its level. convert is called on the
 * target and delegates to the source's to-method, so BEAUFORT.convert(9, METERS_PER_SECOND)
 * returns level 5.
 */
package com.cysanor.framework.core.general.unit;

public enum CrSpeedUnit {
	METERS_PER_SECOND
	{
		@Override 
		public double toMetersPerSecond(double meters) { return meters; }
		
		// 1.94384 knots per m/s: 10 m/s gives 19.4384.
		@Override
		public double toKnotsPerHours(double meters) { return meters * 1.94384d; }
		
		// Walks the upper bounds in ascending order and returns the first level whose bound
		// exceeds the speed. Bounds are exclusive, so exactly 8.0 m/s is level 5, and anything at
		// or above 32.7 is 12. Negative speeds land in level 0.
		@Override
		public double toBeaufort(double meters) { 
			if (meters < 0.3d)
			{
				return 0d;
			}
			
			else if (meters < 1.6d)
			{
				return 1d;
			}
			
			else if (meters < 3.4d)
			{
				return 2d;
			}
			
			else if (meters < 5.5d)
			{
				return 3d;
			}
			
			else if (meters < 8d)
			{
				return 4d;
			}
			
			else if (meters < 10.8d)
			{
				return 5d;
			}
			
			else if (meters < 13.9d)
			{
				return 6d;
			}
			
			else if (meters < 17.2d)
			{
				return 7d;
			}
			
			else if (meters < 20.8d)
			{
				return 8d;
			}
			
			else if (meters < 24.5d)
			{
				return 9d;
			}
			
			else if (meters < 28.5d)
			{
				return 10d;
			}
			
			else if (meters < 32.7d)
			{
				return 11d;
			}
			
			return 12d;
		}
		
		@Override
		public double toMilesPerHour(double meters) { return meters * 2.23694d; }
		
		@Override
		public double toKilometersPerHour(double meters) { return meters * 3.6d; }
		
		@Override
		public double convert(double meters, CrSpeedUnit unit) { return unit.toMetersPerSecond(meters); }
	},
	
	KILOMETERS_PER_HOUR
	{
		// 0.277778 approximates 1/3.6, so 36 km/h gives about 10.000008 m/s rather than exactly
		// 10.
		@Override
		public double toMetersPerSecond(double kilometers) { return kilometers * 0.277778d; }
		
		@Override
		public double toKnotsPerHours(double kilometers) { return kilometers * 0.539957d; }
		
		// Same ladder in km/h with whole-number exclusive bounds: exactly 1 km/h is already level
		// 1, and 118 or more is 12.
		@Override
		public double toBeaufort(double kilometers) { 
			if (kilometers < 1d)
			{
				return 0d;
			}
			
			else if (kilometers < 6d)
			{
				return 1d;
			}
			
			else if (kilometers < 12d)
			{
				return 2d;
			}
			
			else if (kilometers < 20d)
			{
				return 3d;
			}
			
			else if (kilometers < 29d)
			{
				return 4d;
			}

			else if (kilometers < 39d)
			{
				return 5d;
			}
			
			else if (kilometers < 50d)
			{
				return 6d;
			}
			
			else if (kilometers < 62d)
			{
				return 7d;
			}
			
			else if (kilometers < 75d)
			{
				return 8d;
			}
			
			else if (kilometers < 89d)
			{
				return 9d;
			}
			
			else if (kilometers < 103d)
			{
				return 10d;
			}
			
			else if (kilometers < 118d)
			{
				return 11d;
			}
			
			return 12d; 
		}
		
		@Override
		public double toMilesPerHour(double kilometers) { return kilometers * 0.621371d; }
		
		@Override
		public double toKilometersPerHour(double kilometers) { return kilometers; }

		@Override
		public double convert(double kilometers, CrSpeedUnit unit) { return unit.toKilometersPerHour(kilometers); }
	},

	KNOTS_PER_HOUR
	{
		@Override
		public double toMetersPerSecond(double knots) { return knots * 0.514444d; }
		
		@Override
		public double toKnotsPerHours(double knots) { return knots; }
		
		// Knots ladder: 30 knots is not below 27 but is below 34, so it is level 7.
		@Override
		public double toBeaufort(double knots) { 
			if (knots < 1d)
			{
				return 0d;
			}
			
			else if (knots < 3d)
			{
				return 1d;
			}
			
			else if (knots < 7d)
			{
				return 2d;
			}
			
			else if (knots < 11d)
			{
				return 3d;
			}
			
			else if (knots < 16d)
			{
				return 4d;
			}

			else if (knots < 21d)
			{
				return 5d;
			}
			
			else if (knots < 27d)
			{
				return 6d;
			}
			
			else if (knots < 34d)
			{
				return 7d;
			}
			
			else if (knots < 41d)
			{
				return 8d;
			}
			
			else if (knots < 48d)
			{
				return 9d;
			}
			
			else if (knots < 56d)
			{
				return 10d;
			}
			
			else if (knots < 64d)
			{
				return 11d;
			}
			
			return 12d; 
		}
		
		@Override
		public double toMilesPerHour(double knots) { return knots * 1.15078d; }

		@Override
		public double toKilometersPerHour(double knots) { return knots * 1.852d; }

		@Override
		public double convert(double knots, CrSpeedUnit unit) { return unit.toKnotsPerHours(knots); }
	},
	
	MILES_PER_HOUR
	{
		@Override
		public double toMetersPerSecond(double miles) { return miles * 0.44704d; }
		
		@Override
		public double toKnotsPerHours(double miles) { return miles * 0.868976d; }
		
		// The miles-per-hour ladder's bounds match the figures BEAUFORT.toMilesPerHour returns for
		// most levels: 13 mph is level 4, and level 4 maps back to 13.
		@Override
		public double toBeaufort(double miles) { 
			if (miles < 1d)
			{
				return 0d;
			}
			
			else if (miles < 4d)
			{
				return 1d;
			}
			
			else if (miles < 8d)
			{
				return 2d;
			}
			
			else if (miles < 13d)
			{
				return 3d;
			}
			
			else if (miles < 18d)
			{
				return 4d;
			}

			else if (miles < 25d)
			{
				return 5d;
			}
			
			else if (miles < 31d)
			{
				return 6d;
			}
			
			else if (miles < 39d)
			{
				return 7d;
			}
			
			else if (miles < 47d)
			{
				return 8d;
			}
			
			else if (miles < 54d)
			{
				return 9d;
			}
			
			else if (miles < 63d)
			{
				return 10d;
			}
			
			else if (miles < 74d)
			{
				return 11d;
			}
			
			return 12d; 
		}
		
		@Override
		public double toMilesPerHour(double miles) { return miles; }
		
		@Override
		public double toKilometersPerHour(double miles) { return miles * 1.60934d; }
		
		@Override
		public double convert(double miles, CrSpeedUnit unit) { return unit.toMilesPerHour(miles); }
	},
	
	BEAUFORT
	{
		@Override 
		public double toBeaufort(double beaufort) { return beaufort; }
		
		// Uses exact equality on the level, so only whole numbers 0 to 11 hit a branch; any other
		// value, including 12, 2.5 or -1, returns 74.
		@Override
		public double toMilesPerHour(double beaufort) { 
			if (beaufort == 0d)
			{
				return 0d;
			}
			
			else if (beaufort == 1d)
			{
				return 1d;
			}
			
			else if (beaufort == 2d)
			{
				return 4d;
			}
			
			else if (beaufort == 3d)
			{
				return 8d;
			}
			
			else if (beaufort == 4d)
			{
				return 13d;
			}
			
			else if (beaufort == 5d)
			{
				return 18d;
			}
			
			else if (beaufort == 6d)
			{
				return 25d;
			}
			
			else if (beaufort == 7d)
			{
				return 33d;
			}
			
			else if (beaufort == 8d)
			{
				return 39d;
			}
			
			else if (beaufort == 9d)
			{
				return 47d;
			}
			
			else if (beaufort == 10d)
			{
				return 54d;
			}
			
			else if (beaufort == 11d)
			{
				return 63d;
			}
			
			return 74d; 
		}
		
		// Other targets are derived from the mph figure: level 3 becomes 8 mph, then 8 × 0.44704 =
		// 3.57632 m/s.
		@Override
		public double toMetersPerSecond(double beaufort) { return this.toMilesPerHour(beaufort) * 0.44704d; }
		
		@Override
		public double toKnotsPerHours(double beaufort) { return this.toMilesPerHour(beaufort) * 0.868976d; }
		
		@Override
		public double toKilometersPerHour(double beaufort) { return this.toMilesPerHour(beaufort) * 1.60934d; }
		
		// Target BEAUFORT makes the source unit compute its level, so KNOTS_PER_HOUR gives level 3
		// for 10 knots.
		@Override
		public double convert(double beaufort, CrSpeedUnit unit) { return unit.toBeaufort(beaufort); }
	};
	
	/**
	 * All five constants override every method, so these throwing versions run only for a constant
	 * added without its overrides.
	 */
	public double toMetersPerSecond(double speedToConvert){
		throw new AbstractMethodError();
	}
	
	public double toMilesPerHour(double speedToConvert){
		throw new AbstractMethodError();
	}
	
	public double toKnotsPerHours(double speedToConvert){
		throw new AbstractMethodError();
	}
	
	public double toKilometersPerHour(double speedToConvert){
		throw new AbstractMethodError();
	}
	
	public double toBeaufort(double speedToConvert){
		throw new AbstractMethodError();
	}
	
	public double convert(double speedToConvert, CrSpeedUnit unit){
		throw new AbstractMethodError();
	}	
}
