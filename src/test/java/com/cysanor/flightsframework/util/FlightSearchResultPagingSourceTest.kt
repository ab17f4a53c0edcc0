package com.cysanor.flightsframework.util

import android.app.Application
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import com.cysanor.TestServer
import com.cysanor.flightsframework.models.FlightSearchResults
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

/** Which search the results' paging source makes of the form's fields, and how it pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlightSearchResultPagingSourceTest {

    @Before fun start() { TestServer.server }

    private val today = LocalDate.now().toString()

    /** Every page of [source], [size] results at a time, each result as "code: leg ids". */
    private fun pages(source: FlightSearchResultPagingSource, size: Int): List<List<String>> = runBlocking {
        val pages = mutableListOf<List<String>>()
        var key: String? = null
        do {
            val params = if (key == null) LoadParams.Refresh<String>(null, size, false) else LoadParams.Append(key, size, false)
            val page = source.load(params) as LoadResult.Page<String, FlightSearchResults>
            pages.add(page.data.map { "${it.airline.designator} ${it.flightNumber}: " + it.flights.joinToString { f -> f.id } })
            key = page.nextKey
        } while (key != null && pages.size < 10)
        pages
    }

    @Test
    fun aRouteSearchPagesOnWithTheServersNextToken() {
        val fromHeathrow = FlightSearchResultPagingSource("LHR", null, null, null, null, null, today)
        assertEquals(listOf(listOf("L4 512: fl-luw512-t2", "G7 7: fl-agu7-t"), listOf("T9 102: fl-tlp102-t")), pages(fromHeathrow, 2))
    }

    @Test
    fun theFieldsChooseTheSearch() {
        // A city end takes in all of the city's airports, and a leg of a longer flight counts.
        val londonToAmsterdam = FlightSearchResultPagingSource(null, 2, "AMS", null, null, null, today)
        assertEquals(listOf(listOf("G7 21: fl-agu21-t", "L4 512: fl-luw512-t2", "T9 102: fl-tlp102-t")), pages(londonToAmsterdam, 10))
        // An airline alone filters the route, selling codeshares under its own number.
        val withAirline = FlightSearchResultPagingSource("AMS", null, "LHR", null, "G7", null, today)
        assertEquals(listOf(listOf("G7 4101: fl-tlp101-t")), pages(withAirline, 10))
        // An airline with a flight number asks for that flight, all its legs in one result.
        val byCode = FlightSearchResultPagingSource(null, null, null, null, "L4", "512", today)
        assertEquals(listOf(listOf("L4 512: fl-luw512-t1, fl-luw512-t2")), pages(byCode, 1))
    }

    @Test
    fun aFailedSearchIsAnEmptyLastPage() = runBlocking {
        val page = FlightSearchResultPagingSource(null, null, null, null, "L4", "5x2", today)
            .load(LoadParams.Refresh(null, 10, false)) as LoadResult.Page<String, FlightSearchResults>
        assertEquals(listOf<FlightSearchResults>(), page.data)
        assertNull(page.nextKey)
    }
}
