/*
 * Values for the flow field of ConsentDetails, with unknown as a catch-all.
 */
package com.cysanor.impalaanalyticsframework

enum class Flow {
    original,
	singlepage,
	multipage,
	hybridpage,
	unknown,
}
