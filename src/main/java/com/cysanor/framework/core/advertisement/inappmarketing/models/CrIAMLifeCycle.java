package com.cysanor.framework.core.advertisement.inappmarketing.models;

import java.io.Serializable;

import org.json.JSONObject;

public class CrIAMLifeCycle implements Serializable {

    private static final String JSON_TAG_START_TIMESTAMP = "startTimestamp";
    private static final String JSON_TAG_END_TIMESTAMP = "endTimestamp";
    private static final String JSON_TAG_MAX_IMPRESSION_COUNT = "maxImpressionCount";
    private static final String JSON_TAG_POSTPONE_ENABLED = "postponeEnabled";
    private static final String JSON_TAG_POSTPONE_DELAY = "postponeDelay";

    /**
     * number of times the add will be shown if the user hasnt clicked on the ad call to action
     */
    private long maxImpressionCount;

    /**
     * Timestamp when the lifecycle starts
     */
    private long startTimestamp;

    /**
     * Timestamp when the lifecycle ends after that show never
     */
    private long endTimestamp;

    /**
     * Postpone can be enabled with a flag true, false.
     *
     * @see CrIAMLifeCycle#postponeDelay
     * for further description what happens if it is true or false
     */
    private boolean postPoneEnabled;

    /**
     * Postpone delay depends on {@link CrIAMLifeCycle#postPoneEnabled} if it is true postpone to an hour
     * precisely delay means that after {@link CrIAMLifeCycle#maxImpressionCount} and after clicking on
     * "remind me later" the ad will be shown again after duration of postponeDelay in hours
     * if postpone is false an alertview is created with a "no you will never see this ad again" which will be displayed
     * as a confirmation alert view and if you confirm it, the ad will die
     */
    private long postponeDelay;

    /**
     * A null object leaves every field at 0 or false.
     */
    public CrIAMLifeCycle(JSONObject jsonObject) {
        //Check for nullobject and returns empty lifecycle
        if(jsonObject == null){
            return;
        }

        // Missing keys give 0 or false, the optLong and optBoolean defaults.
        this.maxImpressionCount = jsonObject.optLong(JSON_TAG_MAX_IMPRESSION_COUNT);
        this.startTimestamp = jsonObject.optLong(JSON_TAG_START_TIMESTAMP);
        this.endTimestamp = jsonObject.optLong(JSON_TAG_END_TIMESTAMP);
        this.postPoneEnabled = jsonObject.optBoolean(JSON_TAG_POSTPONE_ENABLED);
        // Stored as a plain count; per the field comment it is meant in hours, but nothing here
        // converts it.
        this.postponeDelay = jsonObject.optLong(JSON_TAG_POSTPONE_DELAY);
    }

    public long getMaxImpressionCount() {
        return maxImpressionCount;
    }

    public void setMaxImpressionCount(long maxImpressionCount) {
        this.maxImpressionCount = maxImpressionCount;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public boolean isPostPoneEnabled() {
        return postPoneEnabled;
    }

    public void setPostPoneEnabled(boolean postPoneEnabled) {
        this.postPoneEnabled = postPoneEnabled;
    }

    public long getPostponeDelay() {
        return postponeDelay;
    }

    public void setPostponeDelay(long postponeDelay) {
        this.postponeDelay = postponeDelay;
    }

    /**
     * All five fields must match for two lifecycles to be equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CrIAMLifeCycle that = (CrIAMLifeCycle) o;

        if (maxImpressionCount != that.maxImpressionCount) return false;
        if (startTimestamp != that.startTimestamp) return false;
        if (endTimestamp != that.endTimestamp) return false;
        if (postPoneEnabled != that.postPoneEnabled) return false;
        return postponeDelay == that.postponeDelay;

    }

    @Override
    public int hashCode() {
        // Each long is folded into an int by XOR of its high and low halves. For example,
        // 0x0000000100000001 folds to 0.
        int result = (int) (maxImpressionCount ^ (maxImpressionCount >>> 32));
        result = 31 * result + (int) (startTimestamp ^ (startTimestamp >>> 32));
        result = 31 * result + (int) (endTimestamp ^ (endTimestamp >>> 32));
        result = 31 * result + (postPoneEnabled ? 1 : 0);
        result = 31 * result + (int) (postponeDelay ^ (postponeDelay >>> 32));
        return result;
    }
}
