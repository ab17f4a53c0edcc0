/*
 * Turns raw numbers into display strings. Coordinates become degrees, minutes and seconds with a
 * hemisphere letter. Speed, distance, temperature, pressure and screen sizes are converted through
 * the unit enums, rounded by a locale-aware NumberFormat and optionally given a unit label from
 * string resources. Each format method has a shorter overload that passes true for showing the
 * label. The enums' convert is called on the target unit with the source unit as the argument.
 */
package com.cysanor.framework.core.general.unit;

import android.content.Context;

import com.cysanor.framework.R;

import java.text.NumberFormat;

public class CrUnitTools {

	/**
	 * The hemisphere letter is the first character of the localized north or south string,
	 * upper-cased. Zero counts as south because the test is strictly greater than zero.
	 */
	public static String formatLatitude(double latitude, Context context){
		String retVal = "";

		if (latitude > 0)
		{
			retVal = context.getString(R.string.north).toUpperCase().charAt(0) + " ";  // N		
		}
		
		else
		{
			retVal = context.getString(R.string.south).toUpperCase().charAt(0) + " ";  // S
		}
		
		double absLatitude = Math.abs(latitude);
		double remainder = 0.0d; 

		// Degrees, minutes and seconds are each truncated, not rounded. For -33.25 the degrees are
		// 33, then 0.25 × 60 gives 15 minutes, then 0 seconds, and the string ends with the letter
		// plus a trailing space.
		int degrees = new Double(absLatitude).intValue();

		remainder = (absLatitude - degrees) * 60; 

		int minutes = new Double(remainder).intValue();
		remainder = (remainder - minutes) * 60; 

		int seconds = new Double(remainder).intValue();	

		return degrees + "° " + minutes + "' " + seconds + "\" " + retVal;
	}

	/**
	 * Same layout and truncation as formatLatitude but with east and west; zero longitude is
	 * labelled with the west letter.
	 */
	public static String formatLongitude(double longitude, Context context){
		String retVal = "";

		if (longitude > 0)
		{
			retVal = context.getString(R.string.east).toUpperCase().charAt(0) + " ";
		}
		
		else
		{
			retVal = context.getString(R.string.west).toUpperCase().charAt(0) + " "; // W
		}
		
		double absLongitude = Math.abs(longitude);
		double remainder = 0.0d; 

		int degrees = new Double(absLongitude).intValue();

		remainder = (absLongitude - degrees) * 60;

		int minutes = new Double(remainder).intValue();
		remainder = (remainder - minutes) * 60; 

		int seconds = new Double(remainder).intValue();	

		return degrees + "° " + minutes + "' " + seconds + "\" " + retVal;
	}

	/**
	 * NumberFormat.getInstance uses the default locale, so grouping and decimal separators vary by
	 * device. Setting the minimum and maximum to the same count forces exactly that many fraction
	 * digits, rounded half-even by default: 1234.5 at 0 places gives 1,234 in a US locale.
	 */
	public static String formatRoundedFloatValue(double value, int decimalPlaces){
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMinimumFractionDigits(decimalPlaces);
		nf.setMaximumFractionDigits(decimalPlaces);

		return nf.format(value);
	}

	public static String formatSpeed(float speedToConvert, CrSpeedUnit fromUnit, CrSpeedUnit toUnit, int decimalPlaces, Context context){
		return formatSpeed(speedToConvert, fromUnit, toUnit, decimalPlaces, true, context);
	}
	
	/**
	 * The float input is widened to double before conversion. BEAUFORT results never get a suffix,
	 * even when isUnitDisplayed is true. The default branch is reached only by a constant without
	 * a case here, and it blanks the result.
	 */
	public static String formatSpeed(float speedToConvert, CrSpeedUnit fromUnit, CrSpeedUnit toUnit, int decimalPlaces, boolean isUnitDisplayed, Context context){
		double conversionResult = toUnit.convert(speedToConvert, fromUnit);

		String retVal = formatRoundedFloatValue(conversionResult, decimalPlaces);

		switch (toUnit){
		case KILOMETERS_PER_HOUR:
			if (isUnitDisplayed)
			{
				retVal += " " + context.getString(R.string.kmh);
			}

			break;
			
		case MILES_PER_HOUR:
			if (isUnitDisplayed)
			{
				retVal += " " + context.getString(R.string.mph);
			}

			break;
			
		case KNOTS_PER_HOUR:
			if (isUnitDisplayed)
			{
				retVal += " " + context.getString(R.string.kn);
			}
			
			break;
			
		case BEAUFORT:

			break;

		case METERS_PER_SECOND:
			if (isUnitDisplayed)
			{
				retVal += " " + context.getString(R.string.ms);
			}
			
			break;
			
		default:
			retVal = "";
			break;
		}

		return retVal;
	}

	public static String formatDistance(float distanceToConvert, CrDistanceUnit fromUnit, CrDistanceUnit toUnit, int decimalPlaces, Context context){
		return formatDistance(distanceToConvert, fromUnit, toUnit, decimalPlaces, true, context);
	}
	
	/**
	 * The label depends only on the target unit. 1 mile to FEET at 0 places becomes 5279.99, which
	 * rounds to 5,280 in a US locale, followed by the feet string.
	 */
	public static String formatDistance(float distanceToConvert, CrDistanceUnit fromUnit, CrDistanceUnit toUnit, int decimalPlaces, boolean isUnitDisplayed, Context context){
		double conversionResult = toUnit.convert(distanceToConvert, fromUnit);

		String retVal = CrUnitTools.formatRoundedFloatValue(conversionResult, decimalPlaces);

		switch(toUnit)
		{
		case CENTIMETERS:
			if (isUnitDisplayed)
			{
				retVal += " " + context.getString(R.string.cm);
			}
		
			break;
		
		case FEET:
			if (isUnitDisplayed)
			{
				retVal += " " + context.getString(R.string.feet);
			}
			
			break;
			
		case INCHES:
			if (isUnitDisplayed)
			{
				retVal += " " + context.getString(R.string.inches);
			}

			break;
			
		case KILOMETERS:
			if (isUnitDisplayed)
			{
				retVal += " " + context.getString(R.string.km);
			}
			
			break;
			
		case METERS:
			if (isUnitDisplayed)
			{
				retVal += " " + context.getString(R.string.meter);
			}
			
			break;
			
		case MILES:
			if (isUnitDisplayed)
			{
				retVal += " " + context.getString(R.string.mile);
			}

			break;
			
		case MILLIMETERS:
			if (isUnitDisplayed)
			{
				retVal += " " + context.getString(R.string.mm);
			}
			
			break;

		default:
			retVal = "";
			break;
		}

		return retVal;
	}	

	public static String formatTemperature(float temperatureToConvert, CrTemperatureUnit fromUnit, CrTemperatureUnit toUnit, int decimalPlaces, Context context){
		return formatTemperature(temperatureToConvert, fromUnit, toUnit, decimalPlaces, true, context);
	}
	
	/**
	 * Every label here gets a degree sign in front, including Kelvin, and an unhandled constant
	 * yields an empty string.
	 */
	public static String formatTemperature(float temperatureToConvert, CrTemperatureUnit fromUnit, CrTemperatureUnit toUnit, int decimalPlaces, boolean isUnitDisplayed, Context context){
		double conversionResult = toUnit.convert(temperatureToConvert, fromUnit);

		String retVal = CrUnitTools.formatRoundedFloatValue(conversionResult, decimalPlaces);

		switch(toUnit)
		{
		case CELSIUS:
			if (isUnitDisplayed)
			{
				retVal += " °" + context.getString(R.string.celcius);
			}
			
			break;
			
		case FAHRENHEIT:
			if (isUnitDisplayed)
			{
				retVal += " °" + context.getString(R.string.fahrenheit);
			}
			
			break;
			
		case KELVIN:
			if (isUnitDisplayed)
			{
				retVal += " °" + context.getString(R.string.kelvin);
			}
			
			break;
			
		default:
			retVal = "";
			break;
		}

		return retVal;
	}	
	
	public static String formatPressure(float pressureToConvert, CrPressureUnit fromUnit, CrPressureUnit toUnit, int decimalPlaces, Context context){
		return formatPressure(pressureToConvert, fromUnit, toUnit, decimalPlaces, true, context);
	}
	
	/**
	 * Same pattern as the other formatters, using the inHg and mbar resource strings.
	 */
	public static String formatPressure(float pressureToConvert, CrPressureUnit fromUnit, CrPressureUnit toUnit, int decimalPlaces, boolean isUnitDisplayed, Context context){
		double conversionResult = toUnit.convert(pressureToConvert, fromUnit);

		String retVal = CrUnitTools.formatRoundedFloatValue(conversionResult, decimalPlaces);

		switch(toUnit)
		{
		case INCHES_OF_MERCURY:
			if (isUnitDisplayed)
			{
				retVal += " " + context.getString(R.string.inhg);
			}
			
			break;
			
		case MILLIBAR:
			if (isUnitDisplayed)
			{
				retVal += " " + context.getString(R.string.mbar);
			}
			
			break;
			
		default:
			retVal = "";
			break;
		}

		return retVal;
	}	
	
	public static String formatDisplayUnit(int unitToConvert, CrDisplayUnit fromUnit, CrDisplayUnit toUnit, int decimalPlaces, Context context){
		return formatDisplayUnit(unitToConvert, fromUnit, toUnit, decimalPlaces, true, context);
	}
	
	/**
	 * The conversion stays in int and is printed with Integer.toString, so no rounding, grouping
	 * or locale applies. The dp and px suffixes are fixed literals, not resources.
	 */
	public static String formatDisplayUnit(int unitToConvert, CrDisplayUnit fromUnit, CrDisplayUnit toUnit, int decimalPlaces, boolean isUnitDisplayed, Context context){
		int conversionResult = toUnit.convert(context, unitToConvert, fromUnit);

		String retVal = Integer.toString(conversionResult);

		switch(toUnit)
		{
		case DENSITY_PIXELS:
			if (isUnitDisplayed)
			{
				retVal += " dp";
			}
			
			break;
			
		case PIXELS:
			if (isUnitDisplayed)
			{
				retVal += " px";
			}
			
			break;

		default:
			retVal = "";
			break;
		}

		return retVal;
	}
}
