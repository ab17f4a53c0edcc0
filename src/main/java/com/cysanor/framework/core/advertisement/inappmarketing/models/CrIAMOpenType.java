package com.cysanor.framework.core.advertisement.inappmarketing.models;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

public class CrIAMOpenType implements Serializable {

    private static final String JSON_TAG_TYPE = "type";
    private static final String JSON_TAG_ACCELEROMETER_ENABLED = "accelerometer";
    private static final String JSON_TAG_RESOURCES = "resources";

    private Type type;
    /**
     * Stays true when the JSON lacks the "accelerometer" key.
     */
    private boolean accelerometerEnabled = true;
    private HashMap<String, String> resources = new HashMap<>();

    public CrIAMOpenType(JSONObject jsonObject) {
        // valueOf throws IllegalArgumentException for a missing or unknown type name.
        type = Type.valueOf(jsonObject.optString(JSON_TAG_TYPE));
        accelerometerEnabled = jsonObject.optBoolean(JSON_TAG_ACCELEROMETER_ENABLED, true);
        JSONObject jsonResources = jsonObject.optJSONObject(JSON_TAG_RESOURCES);
        // Copies every entry of the resources object, storing each value as a string via
        // optString.
        if(jsonResources != null && jsonResources.names() != null) for(int i = 0; i < jsonResources.names().length(); i++){
            String key = jsonResources.names().optString(i);
            String value = jsonResources.optString(key);
            resources.put(key, value);
        }
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public boolean isAccelerometerEnabled() {
        return accelerometerEnabled;
    }

    public void setAccelerometerEnabled(boolean accelerometerEnabled) {
        this.accelerometerEnabled = accelerometerEnabled;
    }

    /**
     * Depending on the view type you can provide some additional resources like "title","body",""
     *
     * @see CrIAMAd for further descriptions if some additional things may be needed.
     */
    public HashMap<String, String> getResources() {
        // Returns the live map, so changes to it affect this object and its equality.
        return resources;
    }

    public void setResources(HashMap<String, String> resources) {
        this.resources = resources;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CrIAMOpenType that = (CrIAMOpenType) o;

        if (accelerometerEnabled != that.accelerometerEnabled) return false;
        if (type != that.type) return false;
        return resources != null ? resources.equals(that.resources) : that.resources == null;

    }

    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (accelerometerEnabled ? 1 : 0);
        result = 31 * result + (resources != null ? resources.hashCode() : 0);
        return result;
    }

    /**
     * The enum is private, so code outside this class cannot name these constants.
     */
    private static enum Type {
        /**
         * Displays the advertisement added flat in the next row based on startposition and interval
         */
        AdOpenTypeDirect,

        /**
         * Display the advertisement as focusable icon in the next row based on startposition and interval
         */
        AdOpenTypeIcon,

        /**
         * Displays the advertisement rolling as an overlay (it will mover from left to right - right to left) inside the keyboard
         */
        AdOpenTypeRollingIcon
    }
}
