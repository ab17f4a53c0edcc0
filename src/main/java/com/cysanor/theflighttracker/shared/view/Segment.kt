/*
 * Holds one arc's color and its fill progress, read by the ring view as a percentage.
 */
package com.cysanor.theflighttracker.shared.view

class Segment(var color: Int, var progress: Float) {

}
