/*
 * Returns true only when the default locale equals Locale.US, so es_US returns false.
 */
package com.cysanor.framework.core.general.unit;

import java.util.Locale;

public class CrLocaleUtility {
	public static boolean isUSA()
	{
		if (Locale.getDefault().equals(Locale.US))
		{
			return true;
		}
		
		return false;
	}
}
