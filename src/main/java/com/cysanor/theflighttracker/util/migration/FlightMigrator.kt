/*
 * Converts a flight stored in the older FlightV2 model into the FlightDTO used by the flights
 * framework. flightToNewFlight is the entry point. It loads the displayed airline, both airports
 * and the aircraft by id from StaticFlightInfoDatabase, passes each record to an old-to-new
 * converter and builds a Flight from the results. Separate helpers translate the flight status
 * enum and the delay codes, and they rebuild codeshares from each flight code with its own airline
 * lookup. Converting an airline also loads and converts its hub airport, so one airline can
 * trigger further airport and timezone queries.
 */
package com.cysanor.theflighttracker.util.migration

import com.cysanor.flightsframework.models.AirlineAssets
import com.cysanor.flightsframework.models.Codeshare
import com.cysanor.flightsframework.models.Country
import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.models.FlightStatus
import com.cysanor.flightsframework.models.Specs
import com.cysanor.flightsframework.models.TimeStatus
import com.cysanor.flightsframework.models.arrivalInfo
import com.cysanor.flightsframework.models.departureInfo
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightCodeV2
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightTimeInfoV2
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightV2
import com.cysanor.theflighttracker.database.StaticFlightInfoDatabase
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightStatus as OldFlightStatus

/**
 * Holds no fields. Each function reaches the database through getDatabase() at the time it is
 * called.
 */
object FlightMigrator {
    /**
     * The lookups run first, and non-null assertions guard the results. A null airline id,
     * aircraft id, flight number or scheduled time throws, as does a null airline or airport row,
     * so no partial DTO is returned.
     */
    suspend fun flightToNewFlight(oldModel: FlightV2): FlightDTO {
        val departureDbAirport = StaticFlightInfoDatabase.getDatabase().airportDao().loadAirportWithId(oldModel.departureInfo.airportId)
        val arrivalDbAirport = StaticFlightInfoDatabase.getDatabase().airportDao().loadAirportWithId(oldModel.arrivalInfo.airportId)

        val dbAirline = StaticFlightInfoDatabase.getDatabase().airlineDao().loadAirlineWithId(oldModel.displayedFlightCode.airlineId!!)
        val dbAircraft = StaticFlightInfoDatabase.getDatabase().aircraftDao().loadAircraftWithId(oldModel.aircraftId!!.mostAccurateAircraftId)

        // Departure and arrival TimeStatus are computed independently, so one flight can be
        // DELAYED at departure and EARLY at arrival.
        val flight = Flight(
            id = oldModel.flightId,
            status = convertOldToNewStatus(oldModel.flightStatus),
            departureStatus = getTimeStatusForFlight(oldModel.departureInfo),
            arrivalStatus = getTimeStatusForFlight(oldModel.arrivalInfo),
            flightNumber = oldModel.displayedFlightCode.flightNumber?.toLong()!!,
            airline = oldAirlineToNewAirline(dbAirline!!),
            departureAirport = oldAirportToNewAirport(departureDbAirport!!),
            arrivalAirport = oldAirportToNewAirport(arrivalDbAirport!!),
            aircraft = oldAircraftToNewAircraft(dbAircraft),
            scheduledDeparture = oldModel.departureInfo.scheduledTime?.date!!,
            estimatedDeparture = oldModel.departureInfo.estimatedTime?.date,
            actualDeparture = oldModel.departureInfo.actualTime?.date,
            scheduledArrival = oldModel.arrivalInfo.scheduledTime?.date!!,
            estimatedArrival = oldModel.arrivalInfo.estimatedTime?.date,
            actualArrival = oldModel.arrivalInfo.actualTime?.date,
            codeshares = flightCodesToCodeShares(oldModel.flightCodes)
        )

        // departureInfo and arrivalInfo are derived from the built Flight, so they match it.
        // flightId repeats the value already used as flight.id.
        return FlightDTO(
            flightId = oldModel.flightId,
            flight = flight,
            departureInfo = flight.departureInfo(),
            arrivalInfo = flight.arrivalInfo()
        )
    }

    /**
     * Seven old states collapse onto four. For example, DepartedGate and InAir both become
     * AIRBORNE, and Unknown is treated as SCHEDULED. This when expression has no else branch, so
     * it must list every old status to compile.
     */
    suspend fun convertOldToNewStatus(oldStatus: OldFlightStatus): FlightStatus {
        return when (oldStatus) {
            OldFlightStatus.Unknown, OldFlightStatus.Scheduled -> FlightStatus.SCHEDULED
            OldFlightStatus.DepartedGate, OldFlightStatus.InAir -> FlightStatus.AIRBORNE
            OldFlightStatus.TouchedDown, OldFlightStatus.ArrivatedAtGate -> FlightStatus.LANDED
            OldFlightStatus.Cancelled -> FlightStatus.CANCELLED
        }
    }

    /**
     * A missing delay-code object, a null code and any unlisted string all fall to NO_STATUS. Only
     * OT, DY, EY and CX produce another value.
     */
    suspend fun getTimeStatusForFlight(oldFlight: FlightTimeInfoV2): TimeStatus {
        return when (oldFlight.flightTimeDelayCodes?.delayStatusCode) {
            "OT" -> TimeStatus.ON_TIME
            "DY" -> TimeStatus.DELAYED
            "EY" -> TimeStatus.EARLY
            "CX" -> TimeStatus.CANCELLED
            "NS" -> TimeStatus.NO_STATUS
            else -> TimeStatus.NO_STATUS
        }
    }

    /**
     * Flight codes without an airline id are dropped, so the result can be shorter than the input.
     * The remaining codes keep their order.
     */
    suspend fun flightCodesToCodeShares(flightCodes: List<FlightCodeV2>): List<Codeshare> {
        return flightCodes.map { flightCodeToCodeShare(it) }.filterNotNull()
    }

    /**
     * Returns null only when the airline id is null. Once an id is present, a missing airline row
     * or a null flight number throws. The flight number string must also parse as a Long, or
     * toLong throws NumberFormatException.
     */
    suspend fun flightCodeToCodeShare(flightCode: FlightCodeV2): Codeshare? {
        if (flightCode.airlineId == null) {
            return null
        }

        val dbAirline = StaticFlightInfoDatabase.getDatabase().airlineDao().loadAirlineWithId(flightCode.airlineId!!)
        val airline = if (dbAirline != null) oldAirlineToNewAirline(dbAirline) else null

        return Codeshare(
            airline = airline!!,
            flightNumber = flightCode.flightNumber!!.toLong()
        )
    }

    /**
     * Copies each database aircraft field into the framework model. Numeric specs become Long or
     * Double and stay null when the source is null. The wikipedia field supplies
     * manufacturerWikipediaUrl.
     */
    suspend fun oldAircraftToNewAircraft(aircraft: com.cysanor.theflighttracker.database.models.Aircraft): com.cysanor.flightsframework.models.Aircraft {
        return com.cysanor.flightsframework.models.Aircraft(
            id = aircraft.id,
            planeClass = aircraft.planeClass,
            name = aircraft.name,
            summary = aircraft.summary,
            manufacturerWikipediaUrl = aircraft.wikipedia,
            specs = Specs(
                engine = aircraft.engine,
                avgSpeed = aircraft.avgSpeed?.toLong(),
                wideBody = aircraft.wideBody?.toLong(),
                wingspan = aircraft.wingspan?.toDouble(),
                length = aircraft.length?.toDouble(),
                height = aircraft.height?.toDouble(),
                seatingCapacity = aircraft.seating_capacity?.toLong(),
                range = aircraft.range?.toLong(),
                crew = aircraft.crew?.toLong()
            )
        )
    }

    /**
     * The City takes its name from the airport row and its timezone from a lookup. A null
     * timezone_id queries id 0, and the timezone's name must be non-null. City id and country are
     * fixed values, not read from the row. A null classification becomes 3 and a null elevation
     * becomes 0. City, latitude and longitude must be present or the assertions throw.
     */
    suspend fun oldAirportToNewAirport(airport: com.cysanor.theflighttracker.database.models.Airport): com.cysanor.flightsframework.models.Airport {
        return com.cysanor.flightsframework.models.Airport(
            id = airport.id,
            code = airport.code,
            iataCode = airport.iata,
            icaoCode = airport.icao,
            classification = airport.classification?.toLong() ?: 3L,
            city = com.cysanor.flightsframework.models.City(
                id = 0,
                name = airport.city!!,
                timezone = StaticFlightInfoDatabase.getDatabase().timezoneDao().loadTimezoneStringWithId(airport.timezone_id ?: 0).name!!,
                country = Country(id = "0", name = "US")
            ),
            name = airport.name,
            shortName = airport.shortName,
            summary = airport.summary,
            latitude = airport.latitude!!.toDouble(),
            longitude = airport.longitude!!.toDouble(),
            elevation = airport.elevation?.toLong() ?: 0L,
            status = 1L,
            website = airport.website,
            wikipedia = airport.wikipedia,
            facebook = airport.facebook,
            twitter = airport.twitter
        )
    }

    /**
     * Each call can cost an extra airport query, plus the timezone query made inside the airport
     * conversion. A null airline name becomes the empty string.
     */
    suspend fun oldAirlineToNewAirline(airline: com.cysanor.theflighttracker.database.models.Airline): com.cysanor.flightsframework.models.Airline {
        // The hub airport is optional; a missing database entry leaves it empty
        val hubAirport = airline.hub_airport_id
            ?.let { StaticFlightInfoDatabase.getDatabase().airportDao().loadAirportWithId(it) }
            ?.let { oldAirportToNewAirport(it) }

        // AirlineAssets is always created with all three arguments null, whatever the database row
        // holds.
        return com.cysanor.flightsframework.models.Airline(
            id = airline.id,
            code = airline.code,
            iataCode = airline.iata,
            icaoCode = airline.icao,
            name = airline.name ?: "",
            summary = airline.summary,
            hubAirport = hubAirport,
            assets = AirlineAssets(null, null, null),
            website = airline.website,
            wikipedia = airline.wikipedia,
            facebook = airline.facebook,
            twitter = airline.twitter
        )
    }
}
