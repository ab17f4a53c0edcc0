/*
 * Builds a small Compose layout in which a padded, rounded-corner column holds one white row with
 * a circle-clipped black icon followed by a calendar image, and a preview renders it on the Nexus
 * S device profile.
 */
package com.cysanor.theflighttracker.features.flightdetails.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysanor.theflighttracker.R

@Composable
fun Journey1(){
    // Clip comes after padding, so the rounded corners belong to the inset area and cut the white
    // row's corners, not the outer 8dp margin.
    Column(modifier = Modifier.fillMaxWidth()
        .wrapContentHeight()
        .padding(8.dp)
        .clip(shape = RoundedCornerShape(8.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White),

            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,

            ) {
            // The round icon is emitted first, so it sits at the row's start with the calendar
            // image to its right, both top-aligned.
            RoundImage()
            // A null contentDescription leaves this image without a label for accessibility
            // services.
            Image(painter = painterResource(id = R.drawable.ic_calendar), contentDescription = null)

        }
    }
}

@Composable
@Preview(name="Test compose", device = "id:Nexus S")
fun Preview2(){
    Journey1()
}

@Composable
fun RoundImage() {
    // Clipping before the background keeps the black fill inside the circle; in the reverse order
    // the fill would be drawn as a square.
    Box(modifier = Modifier.clip(CircleShape).background(Color.Black)) {
        Image(painter = painterResource(id = R.drawable.material_ic_calendar_black_24dp), contentDescription = null)
    }
}
