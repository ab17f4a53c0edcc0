package com.cysanor.networkingframework.xpath

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The predicates of parsed queries, which the HTML reader compares each element's count with. */
class XPathFactoryTest {

    private enum class Query { Inclusive, Strict }

    @Test
    fun eachPredicateKeepsItsOwnOperatorAfterAnotherQueryIsParsed() {
        val factory = XPathFactory()
        val inclusive = factory.parseXPathQuery("//a[position()<=2]", Query.Inclusive).queryList[0].query[0]
        val strict = factory.parseXPathQuery("//b[position()<2]", Query.Strict).queryList[0].query[0]
        assertTrue(inclusive.operator.matchResult(2, 2))
        assertFalse(strict.operator.matchResult(2, 2))
    }
}
