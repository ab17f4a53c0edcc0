/*
 * Converts double distances among seven units with a formula written out for each pair. Each
 * constant implements the conversions from its own unit into every unit, and the base versions
 * throw AbstractMethodError. Results are not routed through one common base unit, so each pair
 * uses its own factors. convert is invoked on the target unit and passes the value to the source
 * constant's matching to-method: METERS.convert(10, FEET) returns FEET.toMeters(10), about 3.048.
 */
package com.cysanor.framework.core.general.unit;

public enum CrDistanceUnit {
	/**
	 * Factors out of meters are 100 cm, 1000 mm, 3.28084 ft and 0.000621371 mi per meter, and km
	 * divides by 1000; inches are computed as ×100/2.54, going through centimeters.
	 */
	METERS
	{
		@Override 
		public double toMeters(double meters) { return meters; }
		
		@Override
		public double toCentimeters(double meters) { return meters * 100d; }
		
		@Override 
		public double toMillimeters(double meters) { return meters * 1000d; }
		
		@Override
		public double toFeet(double meters) { return meters * 3.28084d; }
		
		@Override
		public double toInches(double meters) { return meters * 100d / 2.54d; }
		
		@Override
		public double toKilometers(double meters) { return meters / 1000d; }
		
		@Override
		public double toMiles(double meters) { return meters * 0.000621371d; } 
		
		// Target METERS asks the source unit for its meters value, e.g. CENTIMETERS turns 250 into
		// 2.5.
		@Override
		public double convert(double meters, CrDistanceUnit unit) { return unit.toMeters(meters); }
	},
	
	/**
	 * Centimeter conversions divide by 100 first and reuse the meter factors for feet and miles;
	 * inches divide by 2.54 directly.
	 */
	CENTIMETERS
	{
		@Override 
		public double toMeters(double centimeters) { return centimeters / 100d; }
		
		@Override
		public double toCentimeters(double centimeters) { return centimeters; }
		
		@Override 
		public double toMillimeters(double centimeters) { return centimeters * 10d; }
		
		@Override
		public double toFeet(double centimeters) { return centimeters / 100d * 3.28084d; }
		
		@Override
		public double toInches(double centimeters) { return centimeters / 2.54d; }
		
		@Override
		public double toKilometers(double centimeters) { return centimeters / 100000d; }
		
		@Override
		public double toMiles(double centimeters) { return centimeters / 100d * 0.000621371d; }
		
		@Override
		public double convert(double centimeters, CrDistanceUnit unit) { return unit.toCentimeters(centimeters); }
	},
	
	/**
	 * Millimeter conversions divide by 1000 to reach meters before applying the feet and mile
	 * factors; for inches, 254 mm ÷ 2.54 ÷ 10 gives 10 in.
	 */
	MILLIMETERS
	{
		@Override 
		public double toMeters(double millimeters) { return millimeters / 1000d; }
		
		@Override
		public double toCentimeters(double millimeters) { return millimeters / 10d; }
		
		@Override 
		public double toMillimeters(double millimeters) { return millimeters; }
		
		// The int literal 1000 is widened, so this is still floating-point division.
		@Override
		public double toFeet(double millimeters) { return millimeters / 1000 * 3.28084d; }
		
		@Override
		public double toInches(double millimeters) { return millimeters / 2.54d / 10d; }
		
		@Override
		public double toKilometers(double millimeters) { return millimeters / (1000d * 1000d); }
		
		@Override
		public double toMiles(double millimeters) { return millimeters / 1000d * 0.000621371d; }
		
		@Override
		public double convert(double millimeters, CrDistanceUnit unit) { return unit.toMillimeters(millimeters); }
	},
	
	/**
	 * Kilometer conversions multiply up to meters first, except inches, which divides by 2.54 and
	 * then scales by 100000 cm per km: 1 km gives about 39370.08 in.
	 */
	KILOMETERS
	{
		@Override 
		public double toMeters(double kilometers) { return kilometers * 1000d; }
		
		@Override
		public double toCentimeters(double kilometers) { return kilometers * 1000d * 100d; }
		
		@Override 
		public double toMillimeters(double kilometers) { return kilometers * 1000d * 1000d; }
		
		@Override
		public double toFeet(double kilometers) { return kilometers * 1000d * 3.28084d; }
		
		@Override
		public double toInches(double kilometers) { return kilometers / 2.54d * 100000d; }
		
		@Override
		public double toKilometers(double kilometers) { return kilometers; }
		
		@Override
		public double toMiles(double kilometers) { return kilometers * 1000d * 0.000621371d; }

		@Override
		public double convert(double kilometers, CrDistanceUnit unit) { return unit.toKilometers(kilometers); }
	},
	
	/**
	 * Feet use 0.3048 m per foot as the base for metric results, but miles use their own factor,
	 * 0.000189394, rather than going through meters.
	 */
	FEET
	{
		@Override 
		public double toMeters(double feet) { return feet * 0.3048d; }
		
		@Override
		public double toCentimeters(double feet) { return feet * 0.3048d * 100d; }
		
		@Override 
		public double toMillimeters(double feet) { return feet * 0.3048d * 1000d; }
		
		@Override
		public double toFeet(double feet) { return feet; }
		
		@Override
		public double toInches(double feet) { return feet * 12d; }
		
		@Override
		public double toKilometers(double feet) { return feet * 0.3048d / 1000d; }
		
		@Override
		public double toMiles(double feet) { return feet * 0.000189394d; }
		
		@Override
		public double convert(double feet, CrDistanceUnit unit) { return unit.toFeet(feet); }
	},
	
	/**
	 * Miles use 1609.34 m per mile for metric and feet results but 63360 in per mile directly for
	 * inches, so MILES.toFeet(1) gives about 5279.99 while MILES.toInches(1) gives exactly 63360.
	 */
	MILES
	{
		@Override 
		public double toMeters(double miles) { return miles * 1609.34d; }
		
		@Override
		public double toCentimeters(double miles) { return miles * 1609.34d * 100d; }
		
		@Override 
		public double toMillimeters(double miles) { return miles * 1609.34d * 1000d; }
		
		@Override
		public double toFeet(double miles) { return miles * 1609.34d * 3.28084d; }
		
		@Override
		public double toInches(double miles) { return miles * 63360d; }
		
		@Override
		public double toKilometers(double miles) { return miles * 1609.34d / 1000d; }
		
		@Override
		public double toMiles(double miles) { return miles; }
		
		@Override
		public double convert(double miles, CrDistanceUnit unit) { return unit.toMiles(miles); }
	},
	
	/**
	 * Inches go through 2.54 cm per inch for metric units, and through 12 per foot or 63360 per
	 * mile for imperial ones: 63360 in gives 1 mi.
	 */
	INCHES
	{
		@Override 
		public double toMeters(double inches) { return inches * 2.54d / 100d; }
		
		@Override
		public double toCentimeters(double inches) { return inches * 2.54d; }
		
		@Override 
		public double toMillimeters(double inches) { return inches * 2.54d * 10d; }
		
		@Override
		public double toFeet(double inches) { return inches / 12d; }
		
		@Override
		public double toInches(double inches) { return inches; }
		
		@Override
		public double toKilometers(double inches) { return inches * 2.54d / 100000d; }
		
		@Override
		public double toMiles(double inches) { return inches / 63360d; }
		
		@Override
		public double convert(double inches, CrDistanceUnit unit) { return unit.toInches(inches); }
	};
	
	/**
	 * Every constant above overrides all eight methods, so these throwing versions run only for a
	 * constant added without its overrides. The parameter is named meters, but the value is in the
	 * receiver's unit.
	 */
	public double toMeters(double meters) {
		throw new AbstractMethodError();
	}
	
	public double toCentimeters(double meters) {
		throw new AbstractMethodError();
	}

	public double toMillimeters(double meters) {
		throw new AbstractMethodError();
	}
	
	public double toFeet(double meters) {
		throw new AbstractMethodError();
	}
	
	public double toInches(double meters) {
		throw new AbstractMethodError();
	}
	
	public double toKilometers(double meters) {
		throw new AbstractMethodError();
	}
	
	public double toMiles(double meters) {
		throw new AbstractMethodError();
	}
	
	public double convert(double meters, CrDistanceUnit unit) {
		throw new AbstractMethodError();
	}
}
