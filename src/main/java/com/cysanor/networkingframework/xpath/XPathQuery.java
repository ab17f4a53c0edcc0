/*
 * Tracks one alternative of a parsed query and how far matching has got. The parts list is the
 * chain of steps. stepCounter maps a recursion level to the indices of the parts that may match at
 * that level, matchLevels records the levels where the query matched, and numResults counts
 * results per level. finalizeQuery seeds level 0 with step 0 for an independent query, while a
 * dependent query waits for its container's enableSearch. setStatus passes each status change on
 * to the owning container.
 */
package com.cysanor.networkingframework.xpath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class XPathQuery {

    public static final String TAG = "XPathQuery";

    public enum Status {
        Waiting,
        Searching,
        Found,
        Unknown
    }

    /**
     * Records a matched level once and returns false if it is already there.
     */
    public boolean addLevel(int level) {
        if (matchLevels.contains(level))
            return false;

        return matchLevels.add(level);
    }

    public void addQueryPart(XPathPart part) {
        parts.add(part);
    }

    /**
     * Creates the level's list when needed and keeps each step index once. It returns false for a
     * duplicate, so adding step 2 twice at level 3 leaves one entry.
     */
    public boolean addStepCounterStep(int recurseLevel, int stepToAdd) {
        ArrayList<Integer> steps = stepCounter.get(recurseLevel);
        if (steps == null) {
            steps = new ArrayList<>();
            stepCounter.put(recurseLevel, steps);
        }

        if (steps.contains(stepToAdd))
            return false;

        return steps.add(stepToAdd);
    }

    /**
     * Empties each level's step list but keeps its key, sets every counter to zero and clears the
     * matched levels. Parts, status and queryLength are kept, so level 0 has no step afterwards
     * until something seeds it again.
     */
    public void clearAll() {
        for (Integer key : stepCounter.keySet()) {
            stepCounter.get(key).clear();
        }
        for (Integer key : numResults.keySet()) {
            numResults.get(key).set(0);
        }

        matchLevels.clear();
    }

    public boolean containsStepCounterStep(int recurseLevel, int stepToCheck) {
        ArrayList<Integer> steps = stepCounter.get(recurseLevel);
        if (steps == null)
            return false;

        return steps.contains(stepToCheck);
    }

    @Override
    public boolean equals(Object obj) {
        XPathQuery other = (XPathQuery) obj;
        // Dependents are compared by reference. Parts are compared index by index, and queries
        // with different part counts are not equal.
        if (other.getDependent() == this.container.getDependent()) {
            if (other.getQuery().size() != parts.size())
                return false;
            for (int i = 0; i < parts.size(); i++) {
                if (!other.getQuery().get(i).equals(parts.get(i)))
                    return false;
            }
            return true;
        }
        return false;
    }

    public void finalizeQuery() {
        // This is the index of the last part, not the part count: three parts give 2, and a query
        // with no parts gives -1.
        queryLength = parts.size() - 1;
        // The container must be set first, because the dependent is read from it.
        if (container.getDependent() != null)
            setStatus(Status.Waiting);
        else {
            setStatus(Status.Searching);
            // An independent query starts matching its first part at recursion level 0.
            ArrayList<Integer> stepList = new ArrayList<>();
            stepList.add(0);
            stepCounter.put(0, stepList);
        }
    }

    public XPathQueryContainer getContainer() {
        return container;
    }

    /**
     * Maps the step indices listed for the level to their parts, in list order. An unknown level
     * gives an empty list.
     */
    public ArrayList<XPathPart> getCurrentStep(int currentLevel) {
        ArrayList<Integer> steps = stepCounter.get(currentLevel);
        ArrayList<XPathPart> currentParts = new ArrayList<>();
        if (steps != null) {
            for (Integer q : steps) {
                currentParts.add(parts.get(q));
            }
        }
        return currentParts;
    }

    public XPathQueryContainer getDependent() {
        return container.getDependent();
    }

    public ArrayList<Integer> getLevels() {
        return matchLevels;
    }

    /**
     * Creates a zero counter for a new level, so reading a level also adds a map entry for it.
     */
    public int getNumResult(int level) {
        if (numResults.get(level) == null) {
            numResults.put(level, new AtomicInteger(0));
        }
        return numResults.get(level).get();
    }

    public HashMap<Integer, AtomicInteger> getNumResults() {
        return numResults;
    }

    public ArrayList<XPathPart> getQuery() {
        return parts;
    }

    public Enum getQueryId() {
        return container.getQueryId();
    }

    public int getQueryLength() {
        return queryLength;
    }

    public Status getStatus() {
        return status;
    }

    public HashMap<Integer, ArrayList<Integer>> getStepCounter() {
        return stepCounter;
    }

    public boolean hasText() {
        return hasText;
    }

    /**
     * Returns the new count, so the first call for a level returns 1.
     */
    public int incrementResultCount(int level) {
        if (numResults.get(level) == null) {
            numResults.put(level, new AtomicInteger(0));
        }
        return numResults.get(level).incrementAndGet();
    }

    /**
     * Prints each level to standard output, followed by one " | QueryStep: n" line for each of its
     * steps.
     */
    public void printInfo() {
        StringBuilder builder = new StringBuilder();

        builder.append("INFO:\n");
        for (Integer recurseLevel : stepCounter.keySet()) {
            builder.append("Level: ").append(recurseLevel);
            for (Integer step : stepCounter.get(recurseLevel)) {
                builder.append(" | QueryStep: ").append(step).append("\n");
            }
        }

        System.out.println(builder.toString());
    }

    /**
     * Integer.valueOf makes remove drop the value itself rather than the element at index level.
     */
    public boolean removeLevel(int level) {
        if (!matchLevels.contains(level))
            return false;

        return matchLevels.remove(Integer.valueOf(level));
    }

    /**
     * As in addStepCounterStep, a missing level gets an empty list, even though nothing is removed
     * and false is returned.
     */
    public boolean removeStepCounterStep(int recurseLevel, int step) {
        ArrayList<Integer> steps = stepCounter.get(recurseLevel);
        if (steps == null) {
            steps = new ArrayList<>();
            stepCounter.put(recurseLevel, steps);
        }

        if (!steps.contains(step))
            return false;

        return steps.remove(Integer.valueOf(step));
    }

    public void setContainer(XPathQueryContainer container) {
        this.container = container;
    }

    public void setHasText(boolean hasText) {
        this.hasText = hasText;
    }

    public void setResultCount(int level, int value) {
        if (numResults.get(level) == null) {
            numResults.put(level, new AtomicInteger(value));
        }
        numResults.get(level).set(value);
    }

    /**
     * The query's own status always changes, but the container applies its own rules and may keep
     * its old status.
     */
    public void setStatus(Status status) {
        this.status = status;
        this.container.setStatus(status);
    }


    private ArrayList<XPathPart> parts;
    /**
     * Maps a recursion level to the indices of the parts that can be matched at that level.
     */
    private HashMap<Integer, ArrayList<Integer>> stepCounter;
    private ArrayList<Integer> matchLevels;
    private HashMap<Integer, AtomicInteger> numResults;
    private int queryLength;
    private boolean hasText;
    private Status status;

    private XPathQueryContainer container;

    public XPathQuery() {
        parts = new ArrayList<>();
        stepCounter = new HashMap<>();
        matchLevels = new ArrayList<>();
        numResults = new HashMap<>();
    }


}
