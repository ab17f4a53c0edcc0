/*
 * Turns an XPath-like string into an XPathQueryContainer by scanning it with one regex and
 * building an XPathPart for each location step. Each regex match fills a part's selector, name,
 * predicate key, operator and value, and then finalizeQueryPart sorts the name and the predicate
 * into XPathPart types. A " | " after a step closes the current XPathQuery and opens a new one in
 * the same container, so the container holds one query per alternative. The container starts as
 * Waiting when a dependent container is given, and as Searching otherwise.
 */
package com.cysanor.networkingframework.xpath;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XPathFactory {

    public static final String TAG = "XPathFactory";
    private static final Pattern xPathPattern = Pattern.compile("(\\.??/+)([@\\w-]+(?:\\(\\))?)(?:\\[(@?[a-z-]*(?:\\(\\))?)([=><]*)'?([-{}_\\w\\s]*)'?])?(\\s\\|\\s)?");

    /**
     * These are scratch fields that hold the groups of the current match only, and every match of
     * every parse overwrites them.
     */
    private String selector;
    private String element;
    private String attribute;
    private String operator;
    private String value;
    private String splitter;
    private boolean debug = false;

    /**
     * Holds the container built by the latest parse; each parse replaces it with a new one, so
     * containers returned earlier are not touched.
     */
    private XPathQueryContainer queries;

    public static final String[] commands = {"text()", "position()", "last()"};

    /**
     * Sets the part's element function to the Function whose token equals the command exactly, so
     * "last()" gives Last. An unknown token such as "count()" leaves the function as it was, which
     * is Unknown for a new part.
     */
    public void matchCommand(XPathPart part, String command) {
        for (XPathPart.Function commandFunction : XPathPart.Function.values()) {
            if (commandFunction.token.equals(command))
                part.setElementFunction(commandFunction);
        }
    }

    /**
     * Sets a part's main and sub types once its strings are filled in. It calls isEmpty on the key
     * and value, so it relies on those being non-null, which the XPathPart default constructor
     * ensures with empty strings.
     */
    private void finalizeQueryPart(XPathQuery query, XPathPart currentPart) {

        // "@href" becomes "href" with type Attribute. "text()" becomes a Function and also marks
        // the whole container as a text query. A plain name such as "div" becomes an Element.
        if(currentPart.getMainPart() != null) {
            String mainPart = currentPart.getMainPart();
            if (mainPart.startsWith("@")) {
                currentPart.setMainPart(mainPart.substring(1, mainPart.length()));
                currentPart.setMainType(XPathPart.Type.Attribute);
            } else if (mainPart.endsWith("()")) {
                matchCommand(currentPart, mainPart);
                if (mainPart.contains("text()")) {
                    query.getContainer().setTextQuery(true);
                }
                currentPart.setMainType(XPathPart.Type.Function);
            } else {
                currentPart.setMainType(XPathPart.Type.Element);
            }
        }

        // bit 0: predicate key present, bit 1: predicate value present
        byte flags = 0;
        if (!currentPart.getSubPartKey().isEmpty())
            flags |= 0x01;

        if (!currentPart.getSubPartValue().isEmpty())
            flags |= 0x02;

        // With no predicate, neither flag is set and the sub type stays Unknown from the
        // constructor. "[last()]" or "[@id]" has only a key and becomes Function. "[2]" has only a
        // value and becomes Index with Equals. "[@id='x']" becomes Attribute, and "[position()<3]"
        // becomes IndexFunction because its key ends in "()".
        switch (flags) {
            case 0x01: {
                currentPart.setSubType(XPathPart.Type.Function);
                break;
            }
            case 0x02: {
                currentPart.setSubType(XPathPart.Type.Index);
                currentPart.setOperator(XPathPart.Operator.Equals);
                // Equals compares without the flag.
                currentPart.getOperator().setEquals(true);
                break;
            }
            case 0x03: {
                String subKey = currentPart.getSubPartKey();
                if (subKey.endsWith("()")) {
                    matchCommand(currentPart, subKey);
                    currentPart.setSubType(XPathPart.Type.IndexFunction);
                } else {
                    currentPart.setSubType(XPathPart.Type.Attribute);
                }
            }
        }
    }

    /**
     * Maps the selector once its dot is stripped: "/" is Direct, "//" is Indirect, and longer runs
     * such as "///" are Unknown.
     */
    private static XPathPart.SelectorType selectorType(String s) {
        XPathPart.SelectorType type = XPathPart.SelectorType.Unknown;
        if (s.equals("//")) {
            type = XPathPart.SelectorType.Indirect;
        }
        if (s.equals("/")) {
            type = XPathPart.SelectorType.Direct;
        }
        return type;
    }

    /**
     * Returns true for an empty string, since no character is checked. Character.isDigit also
     * accepts non-ASCII digits.
     */
    private static boolean isNumber(String s) {
        for (char ch : s.toCharArray()) {
            if (!Character.isDigit(ch))
                return false;
        }
        return true;
    }

    /**
     * Sets the equals flag on the shared constant it returns, and setOperator then copies that
     * flag into the part. "<=" gives LessThan with equals and ">" gives GreaterThan without it.
     * Any other text falls to Unknown, including "" from a predicate with no operator and orders
     * the regex allows, such as "=<" or "==".
     */
    private static XPathPart.Operator operatorType(String s) {
        switch (s) {
            case "=": {
                XPathPart.Operator operator = XPathPart.Operator.Equals;
                operator.setEquals(true);
                return operator;
            }
            case "<": {
                XPathPart.Operator operator = XPathPart.Operator.LessThan;
                operator.setEquals(false);
                return operator;
            }
            case "<=": {
                XPathPart.Operator operator = XPathPart.Operator.LessThan;
                operator.setEquals(true);
                return operator;
            }
            case ">": {
                XPathPart.Operator operator = XPathPart.Operator.GreaterThan;
                operator.setEquals(false);
                return operator;
            }
            case ">=": {
                XPathPart.Operator operator = XPathPart.Operator.GreaterThan;
                operator.setEquals(true);
                return operator;
            }
            default: {
                XPathPart.Operator operator = XPathPart.Operator.Unknown;
                operator.setEquals(false);
                return operator;
            }
        }
    }

    private static boolean isAlphaNumeric(char ch) {
        return Character.isLetter(ch) || Character.isDigit(ch);
    }

    public XPathFactory() {
    }

    public XPathQueryContainer parseXPathQuery(String patternText, Enum queryId) {
        return parseXPathQuery(patternText, queryId, null);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * With a dependent container the new queries start as Waiting and get no level-0 step, so they
     * match nothing until their container's enableSearch seeds them.
     */
    public XPathQueryContainer parseXPathQuery(String patternText, Enum queryId, XPathQueryContainer dependentQuery) {

        queries = new XPathQueryContainer();

        queries.setQueryId(queryId);
        queries.setTextQuery(false);
        if (dependentQuery != null) {
            queries.setDependent(dependentQuery);
            queries.setStatus(XPathQuery.Status.Waiting);
        } else {
            queries.setStatus(XPathQuery.Status.Searching);
        }

        XPathQuery currentQuery = new XPathQuery();
        // The first query is created before scanning, so a pattern with no regex match, such as
        // "div" without a slash, still yields one query with zero parts and a query length of -1.
        queries.getQueryList().add(currentQuery);
        currentQuery.setContainer(queries);

        if (debug) {
            Log.e(TAG, patternText);
        }


        Matcher matcher = xPathPattern.matcher(patternText);
        while (matcher.find()) {
            XPathPart part = new XPathPart();
            selector = matcher.group(1);
            element = matcher.group(2);
            attribute = matcher.group(3);
            operator = matcher.group(4);
            value = matcher.group(5);
            splitter = matcher.group(6);

            if (selector != null) {
                // Removing the dot makes "./" and ".//" act like "/" and "//".
                selector = selector.replace(".", "");
                part.setSelectorType(selectorType(selector));
            }
            if (element != null) {
                // Only a step named exactly "text()" marks this query as having text.
                // finalizeQueryPart marks the container for any name that contains "text()".
                if (element.equals("text()")) {
                    queries.setTextQuery(true);
                    currentQuery.setHasText(true);
                }
                part.setMainPart(element);
            }
            if (attribute != null) {
                // The "@" is dropped here, so "[@id='x']" and "[id='x']" end up with the same key.
                if (attribute.startsWith("@")) {
                    attribute = attribute.substring(1, attribute.length());
                }
                part.setSubPartKey(attribute);
            }

            if (operator != null) {
                part.setOperator(operatorType(operator));
            } else {
                // A step with no predicate gets Unknown, whose matchResult always returns false.
                part.setOperator(XPathPart.Operator.Unknown);
            }

            if (value != null) {
                part.setSubPartValue(value);
            }

            // " | " starts a new alternative query
            if (splitter != null) {
                // The step before " | " still belongs to the current query, which is finalized
                // before a new query is opened and added. "//a/@href | //img/@src" yields two
                // queries of two parts each, while a trailing " | " leaves the last query empty.
                currentQuery.addQueryPart(part);
                finalizeQueryPart(currentQuery, part);
                currentQuery.finalizeQuery();
                currentQuery = new XPathQuery();
                currentQuery.setContainer(queries);
                queries.getQueryList().add(currentQuery);
            } else {
                currentQuery.addQueryPart(part);
                finalizeQueryPart(currentQuery, part);
            }
        }
        // Finalizes the last query, since earlier ones were finalized at their splitter.
        // Finalizing also passes each query's status to the container.
        currentQuery.finalizeQuery();
        if (debug)
            Log.d(TAG, queries.toString());

        return queries;
    }

}
