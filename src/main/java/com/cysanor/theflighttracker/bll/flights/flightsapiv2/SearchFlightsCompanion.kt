package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import androidx.lifecycle.MutableLiveData
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.features.search.SearchFragment
import java.time.format.DateTimeFormatter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every request here sends a JSON body built from a map; the blocking variants must not run on the
 * main thread, because Retrofit's execute() blocks until the response arrives.
 */
object SearchFlightsCompanion {


    /**
     * @param value The object that is ready to be encoded into JSON format.
     * @param flights Live data that can be observed upon for the desired flight search object.
     * @summary This is the asynchronous way to search for desired fight information.
     */
    fun getFlightSearchResults(value: SearchV2Model, flights: MutableLiveData<List<FlightGroup>>) {
        val flightQueryMap = getFlightSearchQueryMap(value)
        // JSONObject turns the nested map into a nested JSON object.
        val jsonObject = JSONObject(flightQueryMap)
        val jsonString = jsonObject.toString()
        val requestBody = jsonString.toRequestBody("application/json".toMediaType())
        val flightService = App.getFlightService()
        val call = flightService.flightSearch(requestBody)
        call.enqueue(object: Callback<SearchResults> {
            override fun onFailure(call: Call<SearchResults>, t: Throwable) {
                // Failure posts an empty list, so observers see the same value for a network error
                // as for no matches.
                flights.postValue(arrayListOf())
            }

            override fun onResponse(call: Call<SearchResults>, response: Response<SearchResults>) {
                val flightSearchResults = response.body()
                val flightList = flightSearchResults?.flightList
                // A non-2xx response has a null body and also ends up as an empty list.
                flights.postValue(flightList ?: arrayListOf())
            }
        })
    }

    private fun getFlightSearchQueryMap(value: SearchV2Model): Map<String, Any> {
        val flightQueryMap = mutableMapOf<String, Any>()
        val flightQuery = mutableMapOf<String, Any>()
        when (value.state) {
            //user input departureIcaoCode and arrivalIcaoCode
            SearchFragment.ToolbarState.Route -> {
                // A city id wins over an airport id: the airport id for the same end is sent only
                // when the city id is null, so at most one of the two is sent.
                value.arrivalCityId?.let {
                    flightQuery["arrivalCityId"] = it
                }
                if (value.arrivalCityId == null) {
                    value.arrivalId?.let {
                        flightQuery["arrivalAirportId"] = it
                    }
                }
                value.departureCityId?.let {
                    flightQuery["departureCityId"] = it
                }
                if (value.departureCityId == null) {
                    value.departureId?.let {
                        flightQuery["departureAirportId"] = it
                    }
                }

                //user input date
                if (value.departing) {
                    // Only one daystamp is sent, chosen by departing, formatted as eight digits:
                    // year, month, day.
                    flightQuery["departureDaystamp"] = value.date.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
                } else {
                    flightQuery["arrivalDaystamp"] = value.date.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
                }

                //user input airline code/flight code in departure and arrival state
                value.airlineCode?.let { flightQuery["airlineId"] = it }
                value.flightCodeNumber?.let { flightQuery["flightNumber"] = it }
            }

            //user input departure or arrival airport code
            SearchFragment.ToolbarState.Code -> {
                //user input date
                if (value.departing) {
                    flightQuery["departureDaystamp"] = value.date.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
                } else {
                    flightQuery["arrivalDaystamp"] = value.date.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
                }
                //user input flight code
                if (!value.flightCodeAirlineCode.isNullOrEmpty()) {
                    flightQuery["airlineId"] = value.flightCodeAirlineCode!!
                }
                //user input flight code
                if (value.flightCodeNumber != null) {
                    flightQuery["flightNumber"] = value.flightCodeNumber!!
                }
            }

            //user input airline code
            SearchFragment.ToolbarState.Airline -> {

            }
        }
        // The filters are always nested under "query", even when none were set, e.g.
        // {"query":{"departureDaystamp":"..."}}.
        flightQueryMap["query"] = flightQuery

        return flightQueryMap
    }


    /**
     * @param value The object that is ready to be encoded into JSON format.
     * @summary This is the synchronous way to search for desired fight information.
     */
    fun getFlightSearchResultsSynchronous(value: SearchV2Model): List<FlightGroup>? {
        val flightQueryMap = getFlightSearchQueryMap(value)
        val jsonObject = JSONObject(flightQueryMap)
        val jsonString = jsonObject.toString()
        val requestBody = jsonString.toRequestBody("application/json".toMediaType())
        // Returns null on any exception, and also when the body or its list is null.
        return try {
            val flightService = App.getFlightService()
            val call = flightService.flightSearch(requestBody)
            val flightList = call.execute().body()?.flightList
            flightList
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * @param airportId Airport id for desired airport arrivals or departures.
     * @param mutableLiveData Live data that can be observed upon for the desired flight search object.
     * @summary This is the asynchronous way to search for desired fight information based on airport search.
     */
    fun getFlightResultsForAirport(airportId: String, departureOrArrival: Int,
                                    mutableLiveData: MutableLiveData<List<FlightV2>>) {
        val flightQueryMap = mutableMapOf<String, Any>()
        flightQueryMap["airportId"]  = airportId
        val jsonObject = JSONObject(flightQueryMap)
        val jsonString = jsonObject.toString()
        val requestBody = jsonString.toRequestBody("application/json".toMediaType())
        val flightService = App.getFlightService()
        //1 is arrivals so it calls the arrivals, anything else calls the departures
        val call = if (departureOrArrival == 1) flightService.airportArrivals(requestBody)
        else flightService.airportDepartures(requestBody)
        call.enqueue(object: Callback<FlightBoard> {
            override fun onFailure(call: Call<FlightBoard>, t: Throwable) {
                // Unlike the search, failure here posts null, not an empty list.
                mutableLiveData.postValue(null)
            }

            override fun onResponse(call: Call<FlightBoard>, response: Response<FlightBoard>) {
                val body = response.body()
                // Null entries are dropped; a null body or list still posts null.
                val flights = body?.flightList?.filterNotNull()
                mutableLiveData.postValue(flights)
            }
        })
    }

    /**
     * @param airlineId Airline id for the desired airline's current flights.
     * @param mutableLiveData Live data that can be observed upon for the desired flight search object.
     * @summary This is the asynchronous way to search for desired fight information based on airline search.
     */
    fun getFlightResultsForAirline(airlineId: String, mutableLiveData: MutableLiveData<List<FlightV2>>) {
        val flightQueryMap = mutableMapOf<String, Any>()
        flightQueryMap["airlineId"]  = airlineId
        val jsonObject = JSONObject(flightQueryMap)
        val jsonString = jsonObject.toString()
        val requestBody = jsonString.toRequestBody("application/json".toMediaType())
        val flightService = App.getFlightService()
        val call = flightService.currentFlights(requestBody)
        call.enqueue(object: Callback<FlightBoard> {
            override fun onFailure(call: Call<FlightBoard>, t: Throwable) {
                mutableLiveData.postValue(null)
            }

            override fun onResponse(call: Call<FlightBoard>, response: Response<FlightBoard>) {
                val body = response.body()
                // This list is not filtered for null entries, unlike the airport board.
                val flights = body?.flightList
                mutableLiveData.postValue(flights)
            }
        })
    }


    /**
     * @param airlineId Airline id for the desired airline's current flights.
     * @return List of [FlightV2] for the given airline id
     * @summary This is the synchronous way to search for desired fight information based on airline search.
     */
    fun getFlightResultsForAirlineSynchronous(airlineId: String): List<FlightV2> {
        val flightQueryMap = mutableMapOf<String, Any>()
        flightQueryMap["airlineId"]  = airlineId
        val jsonObject = JSONObject(flightQueryMap)
        val jsonString = jsonObject.toString()
        val requestBody = jsonString.toRequestBody("application/json".toMediaType())
        return try {
            val flightService = App.getFlightService()
            val call = flightService.currentFlights(requestBody)
            val response = call.execute()
            val body = response.body()
            val flightList = body?.flightList
            // Errors and missing bodies both give an empty list, so callers never get null.
            flightList ?: arrayListOf()
        } catch (exception: Exception) {
            arrayListOf()
        }
    }

    /**
     * @param flightId the flight id for the related flight
     * @return new flight information from the API for the related flight id
     */
    fun getUpdatedFlightSynchronous(flightId: String): FlightV2? {
        // The status endpoint takes an array of ids, so the single id is wrapped in a one-element
        // list.
        val flightList = listOf(flightId)
        val flightQueryMap = mutableMapOf<String, Any>()
        flightQueryMap["flightIds"] = flightList
        val jsonObject = JSONObject(flightQueryMap)
        val jsonString = jsonObject.toString()
        val requestBody = jsonString.toRequestBody("application/json".toMediaType())
        val flightService = App.getFlightService()
        val call = flightService.flightStatus(requestBody)
        return try {
            val updatedFlight = call.execute().body()
            // Only the first returned flight is used; an empty list gives null.
            updatedFlight?.flightList?.getOrNull(0)
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * Takes several ids in one request; errors and missing bodies give an empty list.
     */
    fun getUpdatedFlightsSynchronous(flightIds: List<String>): List<FlightV2> {
        val flightQueryMap = mutableMapOf<String, Any>()
        flightQueryMap["flightIds"] = flightIds
        val jsonObject = JSONObject(flightQueryMap)
        val jsonString = jsonObject.toString()
        val requestBody = jsonString.toRequestBody("application/json".toMediaType())
        val flightService = App.getFlightService()
        val call = flightService.flightStatus(requestBody)
        return try {
            val updatedFlight = call.execute().body()
            updatedFlight?.flightList ?: arrayListOf()
        } catch (exception: Exception) {
            arrayListOf()
        }
    }
}
