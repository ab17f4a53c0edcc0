/*
 * A small Reader keeps a cursor over a bounded slice of the text. parse walks the text front to
 * back with one outer Reader. Each leg's variable field, and each sized block inside it, gets its
 * own Reader bounded by the hex size the text declares. After each block the outer cursor jumps
 * past the declared size, so short or unknown conditional items never shift the next leg.
 * Pass-level items, including version and security data, go into one map, and leg items into one
 * map per leg.
 */
package com.cysanor.theflighttracker.features.boardingpass

/**
 * Reads the text of an IATA bar coded boarding pass (BCBP, format code "M"): the pass items, one
 * [MapFlightInfo] per leg with its conditional items, and the security data. Text that is no
 * BCBP throws IllegalArgumentException.
 */
class Parser {

    /**
     * Each list is in the order its items appear in the text, and the readers take them in that
     * order.
     */
    private val uniqueMandatory = listOf(Element.FORMAT_CODE, Element.NUMBER_OF_LEGS_ENCODED,
        Element.PASSENGER_NAME, Element.ELECTRONIC_TICKET_INDICATOR)
    private val legMandatory = listOf(Element.OPERATING_CARRIER_PNR_CODE, Element.FROM_CITY_AIRPORT_CODE,
        Element.TO_CITY_AIRPORT_CODE, Element.OPERATING_CARRIER_DESIGNATOR, Element.FLIGHT_NUMBER,
        Element.DATE_OF_FLIGHT, Element.COMPARTMENT_CODE, Element.SEAT_NUMBER,
        Element.CHECK_IN_SEQUENCE_NUMBER, Element.PASSENGER_STATUS, Element.FIELD_SIZE_OF_VARIABLE_SIZE_FIELD)
    private val uniqueConditional = listOf(Element.PASSENGER_DESCRIPTION, Element.SOURCE_OF_CHECK_IN,
        Element.SOURCE_OF_BOARDING_PASS_ISSUANCE, Element.DATE_OF_ISSUE_OF_BOARDING_PASS, Element.DOCUMENT_TYPE,
        Element.AIRLINE_DESIGNATOR_OF_BOARDING_PASS_ISSUER, Element.BAGGAGE_TAG_LICENSE_PLATE_NUMBERS,
        Element.FIRST_NON_CONSECUTIVE_BAGGAGE_TAG_LICENSE_PLATE_NUMBER,
        Element.SECOND_NON_CONSECUTIVE_BAGGAGE_TAG_LICENSE_PLATE_NUMBER)
    private val legConditional = listOf(Element.AIRLINE_NUMERIC_CODE, Element.DOCUMENT_FORM_SERIAL_NUMBER,
        Element.SELECTEE_INDICATOR, Element.INTERNATIONAL_DOCUMENTATION_VERIFICATION,
        Element.MARKETING_CARRIER_DESIGNATOR, Element.FREQUENT_FLYER_AIRLINE_DESIGNATOR,
        Element.FREQUENT_FLYER_NUMBER, Element.ID_AD_INDICATOR, Element.FREE_BAGGAGE_ALLOWANCE, Element.FAST_TRACK)

    /** Reads fixed-width items from one section of the text. */
    private class Reader(val text: String, var pos: Int = 0, val end: Int = text.length) {
        // Characters left before this section's end, not the text's end.
        val left get() = end - pos

        fun read(element: Element, into: HashMap<Element, CharSequence>, length: Int = element.length): String {
            require(length <= left) { "BCBP too short at ${element.name}" }
            val value = text.substring(pos, pos + length)
            pos += length
            // Blank items are not stored and stored ones are trimmed, but the untrimmed text is
            // still returned to the caller.
            if (value.isNotBlank()) into[element] = value.trim()
            return value
        }

        /** Reads the items in order while the section holds them all; stops at the first that does not fit. */
        fun readAll(elements: List<Element>, into: HashMap<Element, CharSequence>) {
            for (element in elements) {
                // Stopping at the first item that does not fit keeps later items from being read
                // at the wrong position.
                if (element.length > left) break
                read(element, into)
            }
        }
    }

    fun parse(text: String): MapBoardingPassInfo {
        // Shorter text, or any first character other than 'M', fails with
        // IllegalArgumentException.
        require(text.length >= 60 && text[0] == 'M') { "not an IATA BCBP" }
        val passItems = HashMap<Element, CharSequence>()
        val legs = ArrayList<MapFlightInfo>()
        val reader = Reader(text)
        reader.readAll(uniqueMandatory, passItems)
        // A blank leg count is never stored, so toString gives "null", which fails the check
        // below.
        val legCount = passItems[Element.NUMBER_OF_LEGS_ENCODED].toString().toIntOrNull()
        require(legCount != null && legCount >= 1) { "not an IATA BCBP" }

        repeat(legCount) { index ->
            val legItems = HashMap<Element, CharSequence>()
            for (element in legMandatory) reader.read(element, legItems)
            // The size is hex: "4B" gives 75 characters.
            val variableSize = hex(legItems[Element.FIELD_SIZE_OF_VARIABLE_SIZE_FIELD])
            require(variableSize <= reader.left) { "BCBP variable field too long" }
            val section = Reader(text, reader.pos, reader.pos + variableSize)
            // The outer reader jumps past the whole declared field, whatever the section reader
            // consumed.
            reader.pos += variableSize
            // Version and unique conditional data are read only from the first leg's field, and
            // only when that field starts with '>'.
            if (index == 0 && section.left > 0 && text[section.pos] == '>') {
                section.read(Element.BEGINNING_OF_VERSION_NUMBER, passItems)
                section.readAll(listOf(Element.VERSION_NUMBER, Element.FIELD_SIZE_OF_FOLLOWING_STRUCTURED_MESSAGE_UNIQUE), passItems)
                // A size larger than what is left is cut down to it, so the inner reader never
                // crosses the section end.
                val uniqueSize = hex(passItems[Element.FIELD_SIZE_OF_FOLLOWING_STRUCTURED_MESSAGE_UNIQUE]).coerceAtMost(section.left)
                val unique = Reader(text, section.pos, section.pos + uniqueSize)
                unique.readAll(uniqueConditional, passItems)
                section.pos += uniqueSize
            }
            if (section.left >= 2) {
                val repeatedSize = hex(section.read(Element.FIELD_SIZE_OF_FOLLOWING_STRUCTURED_MESSAGE_REPEATED, legItems))
                    .coerceAtMost(section.left)
                Reader(text, section.pos, section.pos + repeatedSize).readAll(legConditional, legItems)
                section.pos += repeatedSize
            }
            // Whatever the conditional blocks left over is taken whole as airline-use data.
            if (section.left > 0) section.read(Element.FOR_INDIVIDUAL_AIRLINE_USE, legItems, section.left)
            legs.add(MapFlightInfo(legItems))
        }

        // Security data follows the last leg and starts with '^'.
        if (reader.left > 0 && text[reader.pos] == '^') {
            reader.readAll(listOf(Element.BEGINNING_OF_SECURITY_DATA, Element.TYPE_OF_SECURITY_DATA,
                Element.LENGTH_OF_SECURITY_DATA), passItems)
            val securitySize = hex(passItems[Element.LENGTH_OF_SECURITY_DATA]).coerceAtMost(reader.left)
            reader.read(Element.SECURITY_DATA, passItems, securitySize)
        }
        return MapBoardingPassInfo(text, passItems, legs)
    }

    /**
     * Null, blank or non-hex text gives 0, e.g. "1A" gives 26 and "zz" gives 0.
     */
    private fun hex(value: CharSequence?): Int = value?.toString()?.trim()?.toIntOrNull(16) ?: 0
}
