/*
 * Renders a lazy vertical list whose only item is an empty text.
 */
package com.cysanor.theflighttracker.features.searchresults.components

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun SearchResultsList() {

    LazyColumn {
        // items(1) builds exactly one row, at index 0.
        items(1) {
            Text("")
        }
    }
}
