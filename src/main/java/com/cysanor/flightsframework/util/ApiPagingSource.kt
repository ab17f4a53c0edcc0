package com.cysanor.flightsframework.util

import androidx.paging.PagingSource
import androidx.paging.PagingState

abstract class ApiPagingSource<T : Any> : PagingSource<String, T>() {
    override fun getRefreshKey(state: PagingState<String, T>): String? {
        // The previous page's next key is the key that loaded the anchor page.
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // For the first page indexOf gives 0 and getOrNull(-1) is null, so refresh starts from
            // the beginning.
            val anchorIndex = state.pages.indexOf(anchorPage)
            state.pages.getOrNull(anchorIndex - 1)?.nextKey
        }
    }
}
