/*
 * Builds the single mixed list for the flights screen, made of layout resource ids that mark
 * sections, flight rows and connectors between flights joined by a layover. The source of flights
 * depends on the filter. It is combined with the layover stream, and each pair is stored in a
 * MergeContainer and merged into a list that is emitted to a shared flow exposed as LiveData. The
 * refresh methods re-read display preferences and re-merge only when a setting changed. All writes
 * to the container happen while holding one mutex.
 */
package com.cysanor.theflighttracker.features.myflights

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.models.Layover
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.shared.models.LayoverConnector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MyFlightViewModel(val app: Application, val filter:FlightType, val tripId:Int = -1) : ViewModel() {

    /**
     * Exposed to observers, and also read by the Trips filter below to choose which flight ids to
     * load.
     */
    val tripLiveData = MyFlightsDatabaseV2.getDatabase().tripDao.getTripWithTripIdFlow(tripId).asLiveData()

    private val flights = when (filter) {
        FlightType.MyFlights -> MyFlightRepository.getMyRelevantFlights()
        FlightType.AllFlights -> MyFlightRepository.getMyFlights()
        // flatMapLatest drops the previous flight query whenever the trip changes, and a null trip
        // queries an empty id list.
        FlightType.Trips -> tripLiveData.asFlow().flatMapLatest {
            MyFlightsDatabaseV2.getDatabase().flightDao.getMyFlightsFlow(it?.flightIds ?: listOf())
        }
    }
    private val layovers = MyFlightRepository.getMyLayovers()

    val trips = MyFlightRepository.getMyTripsReverseOrder().asLiveData()

    /**
     * A replay of 1 keeps the latest merged list for a collector that starts later.
     */
    internal val combinedFlow = MutableSharedFlow<List<Any>>(1)

    /**
     * One LiveData over the flow, so observers removed in onStop are the ones added in onStart.
     */
    val combinedLiveData: LiveData<List<Any>> = combinedFlow.asLiveData()

    val mergeContainer = MergeContainer(app.applicationContext, filter)

    private val mergeMutex = Mutex()

    init {
        // combine emits only after both flows have produced a value, and collectLatest cancels a
        // pending block when a newer pair arrives.
        viewModelScope.launch(Dispatchers.IO) {
            combine(flights, layovers) { flights, layovers ->
                Pair(flights, layovers)
            }.collectLatest {
                mergeMutex.withLock {
                    mergeContainer.flights = it.first
                    mergeContainer.layovers = it.second
                    // The merge is skipped until both inputs are present.
                    if(mergeContainer.allComponents.all { it != null }) {
                        combinedFlow.emit(mergeContainer.merge())
                    }
                }
            }
        }
    }

    /**
     * Holds the latest inputs and display flags, and is not synchronised itself, so callers hold
     * mergeMutex around every change and merge.
     */
    class MergeContainer(val context: Context, val filterType: FlightType) {
        var flights: List<FlightDTO>? = null
        var layovers: List<Layover>? = null

        val allComponents get() = listOf(flights, layovers)

        /**
         * Only the MyFlights filter reads the trips preference, and every other filter starts with
         * trips hidden.
         */
        var showTrips = if(filterType == FlightType.MyFlights) {
            PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_application_show_trips", true)
        } else {
            false
        }

        var showLayovers = PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean("pref_application_show_layovers", true)

        /**
         * The output order is the trips header and trips layout, then the flights header, then
         * empty_list if there are no flights, then the flights with layover chains inline. For
         * flights [A, B, C] and a layover A→C the tail is A, connector(A, C), C, B.
         */
        fun merge(): List<Any> {
            val newList = mutableListOf<Any>()

            if(showTrips) {
                // Trips
                newList.add(R.layout.trips_header)
                newList.add(R.layout.list_trips_myflights_fragment)
            }

            if(filterType in listOf(FlightType.MyFlights, FlightType.Trips)) {
                newList.add(R.layout.myflights_header)
            }

            // This runs for both null and empty lists, so a null list returns only headers plus
            // this marker.
            if (flights.isNullOrEmpty()) {
                newList.add(R.layout.empty_list)
            }

            if(flights == null) return newList

            // With layovers hidden or not yet loaded, the flights are listed in their given order
            // with no connectors.
            if(layovers == null || !showLayovers) {
                newList.addAll(flights!!)
            } else {
                val mutableLayovers = layovers!!.toMutableList()
                val mutableFlights = flights!!.toMutableList()
                // This copy is never modified, so the end flight is looked up among all flights.
                val returnFlights = flights!!.toMutableList()

                // Size is re-read each pass since connected flights are removed along the way
                var i = 0
                while (i < mutableFlights.size) {
                    // Each outer pass starts a chain at a flight that was not already placed as a
                    // chain member.
                    var connectingFlight = mutableFlights[i]
                    newList.add(connectingFlight)

                    // Each pass consumes one layover, so the chain ends even if layovers form a
                    // cycle, for example A→B then B→A.
                    while (true) {
                        val layover =
                            mutableLayovers.firstOrNull { it.startFlight == connectingFlight.flightId }
                        if (layover == null) break
                        var flightExists = false
                        for (flight in returnFlights) {
                            if (layover.endFlight == flight.flightId) {
                                flightExists = true
                                newList.add(
                                    LayoverConnector(
                                        connectingFlight.flight,
                                        flight.flight
                                    )
                                )
                                connectingFlight = flight
                                newList.add(flight)
                                // Removing the flight keeps it from also starting its own chain
                                // later.
                                mutableFlights.remove(connectingFlight)
                                mutableLayovers.remove(layover)
                                break
                            }
                        }
                        if (!flightExists) break
                    }
                    i++
                }
            }

            return newList
        }
    }

    /**
     * The comparison runs outside the lock, and a change emits at once, even before any flights
     * arrive, in which case only headers and the empty marker appear.
     */
    suspend fun refreshTrips() {
        val currentShowTrips = PreferenceManager.getDefaultSharedPreferences(app.applicationContext)
            .getBoolean("pref_application_show_trips", true)

        if(mergeContainer.showTrips != currentShowTrips) {
            mergeMutex.withLock {
                mergeContainer.showTrips = currentShowTrips
                combinedFlow.emit(mergeContainer.merge())
            }
        }
    }

    /**
     * This works like refreshTrips but for the layover setting, which switches between a plain
     * list and a list with connectors.
     */
    suspend fun refreshLayovers() {
        val currentShowLayovers = PreferenceManager.getDefaultSharedPreferences(app.applicationContext)
            .getBoolean("pref_application_show_layovers", true)

        if(mergeContainer.showLayovers != currentShowLayovers) {
            mergeMutex.withLock {
                mergeContainer.showLayovers = currentShowLayovers
                combinedFlow.emit(mergeContainer.merge())
            }
        }
    }

}
