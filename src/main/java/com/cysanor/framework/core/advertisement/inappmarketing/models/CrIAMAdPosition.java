/*
 * Holds where an ad is placed in a list: the JSON "row" value is the start position, "rowInterval"
 * the repeat interval, and "sectors" a list of strings. Missing numeric keys yield 0 and a missing
 * array an empty list.
 */
package com.cysanor.framework.core.advertisement.inappmarketing.models;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrIAMAdPosition implements Serializable {

    private int startPosition;
    private int rowInterval;
    private List<String> sectors;

    public CrIAMAdPosition(JSONObject jsonObject){
        this.startPosition = jsonObject.optInt("row");
        this.rowInterval = jsonObject.optInt("rowInterval");

        this.sectors = new LinkedList<>();
        JSONArray jsonArray = jsonObject.optJSONArray("sectors");
        // Each element is read with optString, so non-string entries are stored in their string
        // form.
        if(jsonArray != null) for(int i = 0; i < jsonArray.length(); i++) {
            sectors.add(jsonArray.optString(i));
        }
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    /**
     * Reads the value parsed from "rowInterval".
     */
    public int getRepeatInterval() {
        return rowInterval;
    }

    public void setRepeatInterval(int repeatInterval) {
        this.rowInterval = repeatInterval;
    }

    public List<String> getSectors() {
        return sectors;
    }
}
