/*
 * Converts temperatures between Fahrenheit, Celsius and Kelvin using offset-and-scale formulas,
 * one constant per source unit. convert is called on the target and delegates to the source
 * constant, so CELSIUS.convert(212, FAHRENHEIT) returns FAHRENHEIT.toCelsius(212), which is 100.
 * The base methods throw AbstractMethodError.
 */
package com.cysanor.framework.core.general.unit;

public enum CrTemperatureUnit {
	FAHRENHEIT
	{
		@Override 
		public double toFahrenheit(double fahrenheit) { return fahrenheit; }
		
		@Override
		public double toCelsius(double fahrenheit) { return (fahrenheit - 32.0d) / 1.8d; }
		
		// Adds 459.67 to reach the absolute zero point in Fahrenheit degrees, then scales by 5/9
		// cut off at eleven decimals. So 32 °F gives 491.67 × 0.55555555555, slightly under
		// 273.15.
		@Override 
		public double toKelvin(double fahrenheit) { return (fahrenheit + 459.67) * 0.55555555555d; }
		
		@Override 
		public double convert(double fahrenheit, CrTemperatureUnit unit) { return unit.toFahrenheit(fahrenheit); }
	},
	
	CELSIUS
	{
		@Override
		public double toFahrenheit(double celcius) { return ((celcius * 1.8d) + 32.0d); }
		
		@Override
		public double toCelsius(double celcius) { return celcius; }
		
		@Override
		public double toKelvin(double celcius) { return celcius + 273.15; }

		@Override
		public double convert(double celcius, CrTemperatureUnit unit) { return unit.toCelsius(celcius); }
	},
	
	KELVIN
	{
		@Override
		public double toFahrenheit(double kelvin) { return ((kelvin - 273.15) * 1.8d) + 32.0d; }
		
		@Override
		public double toCelsius(double kelvin) { return kelvin - 273.15; }
		
		@Override
		public double toKelvin(double kelvin) { return kelvin; }

		@Override
		public double convert(double kelvin, CrTemperatureUnit unit) { return unit.toKelvin(kelvin); }
	};
	
	public double toFahrenheit(double temperatureToConvert){
		throw new AbstractMethodError();
	}
	
	public double toCelsius(double temperatureToConvert){
		throw new AbstractMethodError();
	}
	
	public double toKelvin(double temperatureToConvert){
		throw new AbstractMethodError();
	}
	
	public double convert(double temperatureToConvert, CrTemperatureUnit unit){
		throw new AbstractMethodError();
	}
}
