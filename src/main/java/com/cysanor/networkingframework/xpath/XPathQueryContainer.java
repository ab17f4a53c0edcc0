/*
 * Groups the alternative queries parsed from one pattern under one id, with an optional dependent
 * container whose matched levels decide where these queries start. Its status sums up its queries'
 * statuses: each query passes its changes through setStatus, which ranks Found above Searching and
 * Searching above Waiting.
 */
package com.cysanor.networkingframework.xpath;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

public class XPathQueryContainer {

    private static final String TAG = "XPathQueryContainer";

    private ArrayList<XPathQuery> queryList;
    private Enum queryId;

    /**
     * The container whose matched levels enableSearch reads; it is null for an independent
     * container.
     */
    private XPathQueryContainer dependent;
    private XPathQuery.Status status;
    private boolean textQuery;

    public void clearAll() {
        for (XPathQuery query : queryList) {
            query.clearAll();
        }
    }

    public void enableSearch() {
        for (XPathQuery query : queryList) {
            query.setStatus(XPathQuery.Status.Searching);
            for (XPathQuery dependentQuery : dependent.getQueryList()) {
                for (Integer level : dependentQuery.getLevels()) {
                    if (query.getQuery().get(0).getMainType() == XPathPart.Type.Attribute)
                        query.addStepCounterStep(level, 0);
                    else
                        query.addStepCounterStep(level + 1, 0);
                }
            }
        }
    }

    public XPathQueryContainer getDependent() {
        return dependent;
    }

    /**
     * The sorted union of the matched levels of every query, with duplicates collapsed.
     */
    public Set<Integer> getLevels() {
        Set<Integer> levels = new TreeSet<>();
        for (XPathQuery query : queryList) {
            levels.addAll(query.getLevels());
        }
        return levels;
    }

    public Enum getQueryId() {
        return queryId;
    }

    public ArrayList<XPathQuery> getQueryList() {
        return queryList;
    }

    public XPathQuery.Status getStatus() {
        return status;
    }

    public boolean isTextQuery() {
        return textQuery;
    }

    public void setDependent(XPathQueryContainer dependent) {
        this.dependent = dependent;
    }

    public void setQueryId(Enum type) {
        queryId = type;
    }

    public void setStatus(XPathQuery.Status status) {
        // Found is always taken. Searching is taken only when no query is Found, and Waiting only
        // when no query is Searching or Found. Unknown has no case and leaves the status as it is.
        // With queries at Found and Searching, a Waiting request changes nothing. With no queries
        // yet, as during parsing, every request except Unknown is taken.
        switch (status) {
            case Found: {
                this.status = status;
                break;
            }
            case Searching: {
                for (XPathQuery query : queryList) {
                    if (query.getStatus() == XPathQuery.Status.Found) {
                        return;
                    }
                }
                this.status = status;
                break;
            }
            case Waiting: {
                for (XPathQuery query : queryList) {
                    if (query.getStatus() == XPathQuery.Status.Searching) {
                        return;
                    }
                }
                for (XPathQuery query : queryList) {
                    if (query.getStatus() == XPathQuery.Status.Found) {
                        return;
                    }
                }
                this.status = status;
                break;
            }
        }
    }

    public void setTextQuery(boolean textQuery) {
        this.textQuery = textQuery;
    }


    public XPathQueryContainer() {
        queryList = new ArrayList<>();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        int queryCount = 0;
        for (XPathQuery xPathQuery : queryList) {
            builder.append("Query ").append(queryCount++).append(":\n");
            int partCount = 0;
            for (XPathPart part : xPathQuery.getQuery()) {
                builder.append(String.format("Part %s: \n" +
                                "Element: %s | " +
                                "Attribute: %s | " +
                                "AttributeValue: %s | " +
                                "ResultType: %s\n\n",
                        partCount,
                        part.getMainPart(),
                        part.getSubPartKey(),
                        part.getSubPartValue(),
                        part.getSelectorType()));

                partCount++;
            }
        }
        return builder.toString();
    }

}
