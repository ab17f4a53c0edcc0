/*
 * Builds one multi-line debug entry for a container at each element event and writes it to the
 * Android log. Flags choose which sections appear, always in a fixed order from query ID through
 * attributes. The queryIds list limits logging to containers whose query ID enum name is listed,
 * unless logAllQueries is set. A single StringBuilder is reused, so each call overwrites the
 * previous entry's text.
 */
package com.cysanor.networkingframework.xpath;

import android.util.Log;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public class XPath4SAXDebugger {

    public enum Flags {
        ElementName,
        ElementAttributes,
        QueryId,
        Status,
        Dependent,
        Queries,
        LevelsFound,
        LevelsChecking;

        /**
         * Convenience set holding every flag, for callers that want all sections.
         */
        public static final EnumSet<Flags> AllOptions = EnumSet.allOf(Flags.class);

    }

    private static final String TAG = "XPath4SAXDebugger";
    private StringBuilder str = new StringBuilder();
    private EnumSet<Flags> flags;
    private ArrayList<String> queryIds;
    private boolean active;
    private boolean logAllQueries;

    public XPath4SAXDebugger() {
        this(EnumSet.noneOf(Flags.class));
    }

    public XPath4SAXDebugger(EnumSet<Flags> flags) {
        // copyOf takes an EnumSet here, so an empty set is accepted and the debugger gets its own
        // copy.
        this.flags = EnumSet.copyOf(flags);
        // Used for finding what queries to debug
        this.queryIds = new ArrayList<>();
        this.active = false;
        this.logAllQueries = false;
    }

    public void logEvent(XPathQueryContainer container, String elementName, Map<String, String> elementAttributes, EnumSet<Flags> flags) {

        // Only listed IDs, matched by enum constant name, are logged unless logAllQueries is on.
        if (!(queryIds.contains(container.getQueryId().name())) && !logAllQueries) {
            return;
        }

        // A non-empty flag set overrides the configured flags for this one call and is swapped
        // back before logging; an empty set means the configured flags are used.
        EnumSet<Flags> savedOptions = null;

        // If this new set of options isn't empty
        if (!flags.isEmpty()) {
            savedOptions = this.flags;
            this.flags = flags;
        }

        // Clear entries in string builder
        str.setLength(0);

        if (this.flags.contains(Flags.QueryId)) {
            str.append(".\nQueryId: ")
                    .append(container.getQueryId());
        }

        if (this.flags.contains(Flags.Status)) {
            str.append("\nStatus: ")
                    .append(container.getStatus());
        }

        if (this.flags.contains(Flags.Dependent)) {
            str.append("\nDependent: ")
                    .append(container.getDependent() != null ? container.getDependent().getQueryId() : "N/A");
        }

        if (this.flags.contains(Flags.Queries)) {
            logQueries(str, container);
        }

        if (this.flags.contains(Flags.LevelsFound)) {
            logLevelsFound(container.getLevels());
        }

        if (this.flags.contains(Flags.LevelsChecking)) {
            logLevelsChecking();
        }

        if (this.flags.contains(Flags.ElementName)) {
            str.append("\nElementName: ")
                    .append(elementName);
        }

        if (this.flags.contains(Flags.ElementAttributes)) {
            logAttributes(str, elementAttributes);
        }

        // restore
        if (savedOptions != null) {
            this.flags = savedOptions;
        }

        // Print it out
        Log.d(TAG, str.toString());

    }

    public void logEvent(XPathQueryContainer container, String elementName, Map<String, String> attributes) {
        // Passing an empty set makes the full overload use the configured flags.
        logEvent(container, elementName, attributes, EnumSet.noneOf(Flags.class));
    }

    private void logQueries(StringBuilder str, XPathQueryContainer container) {

        int index = 0;

        str.append("\nQueries:");

        for (XPathQuery query: container.getQueryList()) {
            // Queries are numbered from 1, and each part is printed as main part|sub-part
            // key=sub-part value.
            str.append("\n- Query ").append(++index).append(" -");
            for (XPathPart part : query.getQuery()) {
                str.append("\n")
                        .append(part.getMainPart())
                        .append("|")
                        .append(part.getSubPartKey())
                        .append("=")
                        .append(part.getSubPartValue());
            }
        }

    }

    private void logLevelsFound(Set<Integer> levels) {

        // The header appears only when there is at least one level; levels 1 and 3 print as " 1 3"
        // in the set's iteration order.
        if (levels.size() != 0) {
            str.append("\nLevelsFound:");
        }

        // Each level is preceded by a space so adjacent levels stay distinguishable.
        for (Integer level: levels) {
            str.append(' ').append(level);
        }

    }

    private void logLevelsChecking() {
        str.append("\nLevelsChecking: NOT SUPPORTED YET");
    }

    private void logAttributes(StringBuilder str, Map<String, String> attributes) {

        // Each attribute gets its own Key/Value line, after a header shown only for a non-empty
        // map.
        if (attributes.size() != 0) {
            str.append("\nAttributes: ");
        }

        for (Map.Entry<String, String> attrib: attributes.entrySet()) {
            str.append("\nKey: ")
                    .append(attrib.getKey())
                    .append(" | Value: ")
                    .append(attrib.getValue());
        }

    }

    public void addLogFlag(Flags flag) {
        flags.add(flag);
    }

    public void removeLogFlag(Flags flag) {
        flags.remove(flag);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setLogFlags(EnumSet<Flags> logFlags) {
        // Stores the given set itself rather than a copy, so addLogFlag and removeLogFlag then
        // change the caller's set too.
        this.flags = logFlags;
    }

    public void setLogAllQueries(boolean logAllQueries) {
        this.logAllQueries = logAllQueries;
    }

    public boolean isLogAllQueries() {
        return logAllQueries;
    }

    public void addQueryId(String id) {
        // Duplicates may be added; removeQueryId drops just one occurrence.
        queryIds.add(id);
    }

    public void removeQueryId(String id) {
        queryIds.remove(id);
    }

    public void clearQueryIds() {
        queryIds.clear();
    }
}
