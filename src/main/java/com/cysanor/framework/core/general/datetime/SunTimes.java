package com.cysanor.framework.core.general.datetime;

import java.util.Date;

/**
 * Sunrise and sunset of one day, as SunTimesCalculator works them out.
 */
public class SunTimes {
    private final Date sunrise;
    private final Date sunset;

    public SunTimes(Date sunrise, Date sunset) {
        this.sunrise = sunrise;
        this.sunset = sunset;
    }

    public Date getSunrise() {
        return sunrise;
    }

    public Date getSunset() {
        return sunset;
    }
}
