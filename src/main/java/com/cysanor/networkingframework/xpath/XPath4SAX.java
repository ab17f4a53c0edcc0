/*
 * Evaluates path queries over a streamed markup document as attoparser reports open, close,
 * standalone and text events, and passes matches to an XPath4SAXHandler. Depth is tracked in
 * nestLevel, and each query keeps a step counter mapping a depth to the query step indices to try
 * on elements at that depth. Matching a step queues the next step one level deeper, and closing an
 * element prunes what it queued. Containers gated on a dependent container are cleared until that
 * dependent reaches Found. currentStep is shared scratch state, set by handleHtmlElement and read
 * by matchResult and addNextStep, so those calls must stay nested within one element event.
 */
package com.cysanor.networkingframework.xpath;

import android.util.Log;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.attoparser.simple.AbstractSimpleMarkupHandler;

public class XPath4SAX extends AbstractSimpleMarkupHandler {

    public static final String TAG = "XPath4SAX";
    private XPath4SAXHandler handler;
    private StringBuilder str = new StringBuilder();
    private ArrayList<XPathQueryContainer> containers;
    private HashMap<Enum, Map<String, String>> attributeStorage;
    /**
     * Starts at -1 so the root element, incremented on open, sits at depth 0.
     */
    private int nestLevel = -1;
    /**
     * Index of the query step being evaluated; matchResult temporarily advances it and restores it
     * before returning.
     */
    private int currentStep = -1;
    private XPath4SAXDebugger debugger;


    public XPath4SAX(ArrayList<XPathQueryContainer> containers, XPath4SAXHandler handler) {

        this.containers = containers;
        this.handler = handler;

        this.attributeStorage = new HashMap<>();

        this.debugger = new XPath4SAXDebugger();

        EnumSet<XPath4SAXDebugger.Flags> logOptions = EnumSet.of(
                XPath4SAXDebugger.Flags.Status,
                XPath4SAXDebugger.Flags.QueryId,
                XPath4SAXDebugger.Flags.ElementName,
                XPath4SAXDebugger.Flags.LevelsFound,
                XPath4SAXDebugger.Flags.Queries
        );

        this.debugger.setLogFlags(logOptions);
        // Debug output starts off; setDebug turns it on with the flags chosen above and every
        // query logged.
        this.debugger.setActive(false);
        this.debugger.setLogAllQueries(true);

    }

    // Debugging

    public void setDebug(boolean active) {
        debugger.setActive(active);
    }

    public void setDebugModeLogAll(boolean value) {
        debugger.setLogAllQueries(value);
    }

    public void addDebugQueryId(String id) {
        debugger.addQueryId(id);
    }

    public void removeDebugQueryId(String id) {
        debugger.removeQueryId(id);
    }

    public void clearDebugQueryIds() {
        debugger.clearQueryIds();
    }

    public void setLogFlags(EnumSet<XPath4SAXDebugger.Flags> flags) {
        debugger.setLogFlags(flags);
    }

    // Parser

    @Override
    public void handleDocumentStart(long startTimeNanos, int line, int col) {
        Log.d("XPathParser", "Start!");
    }

    @Override
    public void handleDocumentEnd(long endTimeNanos, long totalTimeNanos, int line, int col) {
        // toSeconds truncates, so a parse taking 1.9 billion nanoseconds is logged as 1 second.
        Log.d("XPathParser", "Took: " + TimeUnit.NANOSECONDS.toSeconds(totalTimeNanos) + " seconds.");
    }

    @Override
    public void handleOpenElement(String elementName,
                                  Map<String, String> attributes,
                                  int line, int col) {
        nestLevel++;

        handleHtmlElement(elementName, attributes);

    }

    @Override
    public void handleStandaloneElement(String elementName, Map<String, String> attributes, boolean minimized, int line, int col) {
        // A standalone element opens and closes in one event, so it is closed right away. This
        // restores depth and prunes any steps queued for its children.
        nestLevel++;

        handleHtmlElement(elementName, attributes);
        
        handleCloseElement(elementName, line, col);
    }

    @Override
    public void handleCloseElement(String elementName, int line, int col) {
        // Check dependencies

        // For each container
        for (XPathQueryContainer container: containers) {
            // A query whose dependent is not Found is reset to Waiting, and its stored Last value,
            // if any, is flushed through handleLast; it then skips the cleanup below.
            for (XPathQuery query: container.getQueryList()) {
                // If the query has a dependent
                if (query.getDependent() != null) {
                    // Check status
                    if (query.getDependent().getStatus() != XPathQuery.Status.Found) {
                        // Reset
                        query.clearAll();
                        query.setStatus(XPathQuery.Status.Waiting);

                        handler.handleLast(query.getQueryId());

                        continue;
                    }
                }

                // Leaving this depth drops any match recorded at it and restarts the child depth's
                // sibling count at 0, so index parts count afresh under the next element.
                query.removeLevel(nestLevel);
                query.setResultCount(nestLevel + 1, 0);

                // With no matched depth left the query goes back to searching.
                if (query.getLevels().size() == 0) {
                    query.setStatus(XPathQuery.Status.Searching);
                }

                // Remove the entries from step counter, once we're done with the level
                ArrayList<Integer> stepCounterListCurrentLevel = query.getStepCounter().get(nestLevel);
                // A missing list at either depth means nothing was queued or carried across this
                // boundary, so pruning is skipped.
                ArrayList<Integer> stepCounterListNextLevel = query.getStepCounter().get(nestLevel + 1);

                // if either of the lists are null, then we're done here
                if (stepCounterListCurrentLevel == null || stepCounterListNextLevel == null) {
                    continue;
                }

                // for everything in the next level step that is not in the current step, remove it from every greater level
                for (int i = 0; i < stepCounterListNextLevel.size(); i++) {
                    Integer val = stepCounterListNextLevel.get(i);

                    // Steps present one level deeper but not at this level were queued by matches
                    // inside the closing element, while indirect steps appear at both; only the
                    // queued ones are removed from every deeper level. For example, with [0] at
                    // depth 2 and [0, 1] at depth 3, closing a depth-2 element removes step 1 from
                    // depths 3 and up and keeps the carried step 0.
                    if (!(stepCounterListCurrentLevel.contains(val))) {
                        Set<Integer> keySet = query.getStepCounter().keySet();

                        for (Integer key: keySet) {
                            if (key > nestLevel) {
                                query.removeStepCounterStep(key, val);
                            }
                        }
                    }
                }   
            }
        }

        // Depth drops only after pruning, since the pruning above reads lists keyed by the closing
        // element's own depth.
        nestLevel--;
    }    

    @Override
    public void handleText(final char[] buffer, final int offset,
                           final int len, final int line, final int col) {

        // The builder is reused for each text event, so it is emptied before the characters from
        // offset to offset+len are copied in.
        str.setLength(0);

        for (int i = 0; i < len; i++) {
            str.append(
                    buffer[offset + i]);
        }

        for (XPathQueryContainer container : containers) {
            // Text goes only to containers in Found whose isTextQuery is true, that is, text read
            // while a match is active.
            if (container.getStatus() == XPathQuery.Status.Found) {
                if (container.isTextQuery()) {
                    handler.handle(container.getQueryId(), str.toString());
                }
            }
        }

    }

    public void handleHtmlElement(String elementName, Map<String, String> attributes) {

        for (XPathQueryContainer container: containers) {

            // Debugging section
            if (debugger.isActive())
                debugger.logEvent(container, elementName, attributes);

            // Dependencies
            // If the query has a dependent
            if (container.getDependent() != null) {
                // Check status
                if (container.getDependent().getStatus() != XPathQuery.Status.Found) {
                    // Reset
                    container.clearAll();

                    // Skipping leaves the container cleared and its queries unevaluated for this
                    // element until the dependent reaches Found.
                    continue;
                }
            }

            // Once the dependent is Found, a still-waiting container is switched to searching
            // before its queries run.
            if (
                    container.getDependent() != null &&
                            container.getDependent().getStatus() == XPathQuery.Status.Found
                            && container.getStatus() == XPathQuery.Status.Waiting
            ) {
                // Enable searching
                container.enableSearch();
            }

            for (XPathQuery query: container.getQueryList()) {

                HashMap<Integer, ArrayList<Integer>> map = query.getStepCounter();
                ArrayList<Integer> steps = map.get(nestLevel);

                if (steps == null) {
                    steps = new ArrayList<>();
                }

                // Storing even an empty list lets handleCloseElement find this depth and prune
                // whatever this element queues below it.
                map.put(nestLevel, steps);

                // steps.size() is re-read each pass; matches add to the next depth's list, not
                // this one.
                for (int i = 0; i < steps.size(); i++) {
                    currentStep = steps.get(i);

                    XPathPart part = query.getQuery().get(currentStep);
                    handleMainType(query,
                            part,
                            elementName,
                            attributes);

                    // An indirect part may match at any depth below, so its step is carried down
                    // to the child depth, once only.
                    if (part.getSelectorType() == XPathPart.SelectorType.Indirect) {
                        if (!(query.containsStepCounterStep(nestLevel + 1, currentStep))) {
                            query.addStepCounterStep(nestLevel + 1, currentStep);
                        }
                    }

                }
            }
        }
    }

    public void handleMainType(XPathQuery query,
                               XPathPart part,
                               String elementName,
                               Map<String, String> attributes) {
        // Element parts must match the name before their sub-part is checked; a Text function part
        // marks the query Found at this depth without checking the element; an attribute part
        // matches when the element has that attribute and reports its value.
        switch (part.getMainType()) {
            case Element:
                if (elementName.equals(part.getMainPart())) {
                    handleSubType(
                            query,
                            part,
                            elementName,
                            attributes);
                }
                break;
            case Function:
                if (part.getElementFunction() == XPathPart.Function.Text) {
                    query.setStatus(XPathQuery.Status.Found);
                    query.addLevel(nestLevel);
                    query.incrementResultCount(nestLevel);
                }
                break;
            case Attribute:
                if (attributes != null && attributes.containsKey(part.getMainPart())) {
                    foundAttributeResult(nestLevel, query, part, elementName, attributes);
                }
                break;
        }
    }

    public void handleSubType(XPathQuery query,
                              XPathPart part,
                              String elementName,
                              Map<String, String> attributes) {
        // Sub-parts decide whether an element whose name matched counts as a match, and
        // matchResult then advances the query.
        switch (part.getSubType()) {
            case Index:
            case IndexFunction:
                // The part's operator compares this level's running result count with the part's
                // number. Every sibling with a matching name is counted once.
                int targetIndex = part.getNumResults();
                // Count of matching siblings before this element at this depth: with three
                // matching siblings, the operator sees 0, 1 and 2 against the part's number.
                int countBefore = query.getNumResults().get(nestLevel).get();
                if (part.getOperator().matchResult(countBefore, targetIndex)) {
                    matchResult(nestLevel, query, elementName, attributes);
                }
                // A final match has already incremented the count through foundResult, so the
                // count is bumped here only if it is unchanged.
                if (query.getNumResults().get(nestLevel).get() == countBefore) {
                    query.incrementResultCount(nestLevel);
                }
                break;
            case Attribute:
                if (attributes != null && attributes.containsKey(part.getSubPartKey())) {
                    if (attributes.get(part.getSubPartKey()).equals(part.getSubPartValue())) {
                        matchResult(nestLevel, query, elementName, attributes);
                    }
                }
                break;
            case Unknown:
                // No sub-part means the name match alone is enough.
                matchResult(nestLevel, query, elementName, attributes);
                break;
            case Function:
                switch (part.getIndexFunction().name()) {
                    case "Last":
                        // For Last, each matching element overwrites the stored attributes, so
                        // handleLast later emits the last one seen.
                        handler.putAttributes(query.getQueryId(), attributes);
                        matchResult(nestLevel, query, elementName, attributes);
                        break;
                }

                break;
        }
    }

    public void foundAttributeResult(int nestLevel,
                                     XPathQuery query,
                                     XPathPart part,
                                     String elementName,
                                     Map<String, String> attributes) {
        // Marks the depth as found; handleCloseElement removes it again when this element closes.
        query.setStatus(XPathQuery.Status.Found);
        query.addLevel(nestLevel);
        query.incrementResultCount(nestLevel);

        handler.handle(
                query.getQueryId(),
                elementName,
                part.getMainPart(),
                attributes.get(part.getMainPart()));
    }

    public void foundResult(int nestLevel,
                            XPathQuery query,
                            String elementName,
                            Map<String, String> attributes) {
        query.setStatus(XPathQuery.Status.Found);
        query.addLevel(nestLevel);
        query.incrementResultCount(nestLevel);

        handler.handle(
                query.getQueryId(),
                elementName,
                attributes);
    }

    /**
     * Queues the step after currentStep for the child depth, creating that depth's list on first
     * use.
     */
    public void addNextStep(XPathQuery query) {
        HashMap<Integer, ArrayList<Integer>> map = query.getStepCounter();
        ArrayList<Integer> list = map.get(nestLevel + 1);

        if (list == null) {
            list = new ArrayList<>();
        }

        list.add(currentStep + 1);

        map.put(nestLevel + 1, list);
    }

    public void matchResult(int nestLevel,
                            XPathQuery query,
                            String elementName,
                            Map<String, String> attributes) {
        // At the step before the last index, the part after it is peeked: an attribute or function
        // part is evaluated against this same element, otherwise it is queued for the children.
        // With getQueryLength 2, matching step 0 queues step 1, matching step 1 peeks part 2, and
        // matching part 2 at a deeper element reaches foundResult.
        if (currentStep == query.getQueryLength() - 1) {
            // Get next step
            XPathPart nextPart = query.getQuery().get(++currentStep);
            if (nextPart.getMainType() == XPathPart.Type.Attribute
                    || nextPart.getMainType() == XPathPart.Type.Function) {
                handleMainType(query,
                        nextPart,
                        elementName,
                        attributes);

                // Restores currentStep so the loop in handleHtmlElement keeps its index.
                currentStep--;

                // Doesn't add the next element
            } else {
                currentStep--;
                addNextStep(query);
            }
        } else if (currentStep == query.getQueryLength()) {
            foundResult(nestLevel, query, elementName, attributes);
        } else {
            addNextStep(query);
        }
    }

}
