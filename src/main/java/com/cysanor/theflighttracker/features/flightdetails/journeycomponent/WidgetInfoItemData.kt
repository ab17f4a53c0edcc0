/*
 * Pairs a widget info icon type with its content text.
 */
package com.cysanor.theflighttracker.features.flightdetails.journeycomponent

data class WidgetInfoItemData(val iconType: WidgetInfoIconType, val content: String)
