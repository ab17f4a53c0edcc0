/*
 * Checks that the airport and airline board paging sources split one day's board into small pages
 * whose concatenation equals a single large page. pages drives a PagingSource by hand: first a
 * Refresh with no key, then an Append with each page's nextKey until none comes.
 */
package com.cysanor.flightsframework.util

import android.app.Application
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import com.cysanor.TestServer
import com.cysanor.flightsframework.bll.FlightsApi
import com.cysanor.flightsframework.models.Flight
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

/** The boards are paged: each page after the first is asked for with the previous page's next token. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlightBoardPagingTest {

    @Before fun start() { TestServer.server }

    private val today = LocalDate.now().toString()

    /** The ids of each page, loading [size] flights a page until no next token comes. */
    private fun PagingSource<String, Flight>.pages(size: Int): List<List<String>> = runBlocking {
        val pages = mutableListOf<LoadResult.Page<String, Flight>>()
        var key: String? = null
        do {
            // Only the first load is a Refresh with a null key; placeholders are off in both
            // cases.
            val params = if (key == null) LoadParams.Refresh<String>(null, size, false) else LoadParams.Append(key, size, false)
            // The cast fails the test if a load returns an Error or Invalid result instead of a
            // Page.
            pages += load(params) as LoadResult.Page
            key = pages.last().nextKey
        } while (key != null)
        assertNull(pages.first().prevKey)
        pages.map { page -> page.data.map { it.id } }
    }

    @Test
    fun theAirportAndAirlineBoardsComePageByPageWithoutGapsOrRepeats() {
        // These are factories, so each paging run starts from a fresh source with no state left
        // from the other run.
        for (board in listOf<() -> PagingSource<String, Flight>>(
            { AirportFlightBoardPagingSource("AMS", FlightsApi.FlightBoardType.arrivals, today) },
            { AirlineFlightBoardPagingSource("T9", today) },
        )) {
            // Fifty a page is assumed to hold the whole board, so single() fails if a next token
            // still comes.
            val whole = board().pages(50).single()
            val paged = board().pages(2)
            // Two a page: for example, a 5-flight board gives (5 + 1) / 2 = 3 pages, the last
            // holding one flight. The page list is the failure message.
            assertEquals(paged.toString(), (whole.size + 1) / 2, paged.size)
            assertEquals(whole, paged.flatten())
        }
    }
}
