/*
 * Ties each kind of journey widget info icon to the drawable resource it shows.
 */
package com.cysanor.theflighttracker.features.flightdetails.journeycomponent

import com.cysanor.theflighttracker.R

enum class WidgetInfoIconType(val drawRes: Int) {
    Car(R.drawable.journey_widget_info_car),
    Ticket(R.drawable.journey_widget_info_ticket),
    Baggage(R.drawable.journey_widget_info_suitcase),
}
