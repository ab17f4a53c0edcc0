/*
 * Draws a full-screen, centred status panel of image, title and subtitle whose resources come from
 * a SearchResultStatusVM, so setting that model's fields changes what is shown. A retry text
 * button appears only while the title is the no-connection title, and tapping it posts to the
 * model's retry live data for an observer to act on. The preview renders the panel with the
 * model's default no-connection values.
 */
package com.cysanor.theflighttracker.features.searchresults.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysanor.theflighttracker.R

@Composable
fun SearchResultStatus(vm: SearchResultStatusVM) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = vm.imageResource),
            contentDescription = null
        )
        Text(
            text = stringResource(vm.textTitle),
            modifier = Modifier.padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 10.dp),
            fontSize = 22.sp
        )
        Text(
            text = stringResource(vm.textSubTitle),
            modifier = Modifier.padding(start = 48.dp, top = 0.dp, end = 48.dp, bottom = 0.dp),
            color = Color(0x993C3C43),
            fontSize = 15.sp
        )

        // The retry button is only offered for the no-connection state
        if (vm.textTitle == R.string.search_alert_noConnectionTitle) {
            // textTitle is Compose state, so switching it to another title recomposes and removes
            // this button.
            TextButton(
                onClick = { vm.retry.postValue(null) },
                modifier = Modifier.width(120.dp)
            ) {
                Text(
                    text = stringResource(vm.buttonTitle),
                    color = Color(0xFF007AFF)
                )
            }
        }
    }
}

@Preview
@Composable
fun SearchResultsPR() {
    // A fresh model carries the no-connection defaults, so the preview includes the retry button.
    SearchResultStatus(SearchResultStatusVM())
}
