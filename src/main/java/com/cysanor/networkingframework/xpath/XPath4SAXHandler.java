/*
 * Receives query results from XPath4SAX through three handle overloads: an attribute value, a
 * whole element with its attributes, and a piece of text. Values saved with putAttributes or
 * putString are kept per query ID until handleLast replays one through the matching overload and
 * removes it. Stored attributes take precedence, so a string stored under the same ID waits for a
 * later handleLast.
 */
package com.cysanor.networkingframework.xpath;

import java.util.HashMap;
import java.util.Map;

public abstract class XPath4SAXHandler {

    protected HashMap<Enum, Map<String, String>> attributeStorage = new HashMap<>();
    protected HashMap<Enum, String> stringStorage = new HashMap<>();

    protected XPath4SAXHandler() {
    }

    public void putAttributes(Enum queryId, Map<String, String> attribs) {
        attributeStorage.put(queryId, attribs);
    }

    public void putString(Enum queryId, String value) {
        stringStorage.put(queryId, value);
    }

    public abstract void handle(Enum queryId,
                                String elementName,
                                String attributeKey,
                                String attributeValue);

    public abstract void handle(Enum queryId,
                                String elementName,
                                Map<String, String> attributes);
    public abstract void handle(Enum queryId,
                                String str);

    public void handleLast(Enum queryId) {
        if (attributeStorage.get(queryId) != null) {
            // The element name is not stored, so the replay passes an empty string.
            handle(queryId, "", attributeStorage.get(queryId));
            attributeStorage.remove(queryId);
            return;
        }

        if (stringStorage.get(queryId) != null) {
            handle(queryId, stringStorage.get(queryId));
            stringStorage.remove(queryId);
        }

    }
}
