package com.cysanor.framework.core.advertisement.inappmarketing.models;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Advertising an application can be done via native ad or half screen ads.
 * Depending on the visual style one can cross advertise an application by just one click
 */
public class CRIAMAdvertisedApp implements Serializable {

    private static final String JSON_TAG_ID = "id";
    private static final String JSON_TAG_NAME = "name";
    private static final String JSON_TAG_PACKAGENAME = "packageName";
    private static final String JSON_TAG_PUBLISHER = "publisher";
    private static final String JSON_TAG_STOREURL = "storeUrl";
    private static final String JSON_TAG_REVIEWURL = "reviewUrl";
    private static final String JSON_TAG_ICONURL = "iconUrl";
    private static final String JSON_TAG_RATING = "rating";


    public String id;
    /**
     * name of the crossadvertised application
     */
    public String name;

    /**
     * the packagename might be requestable at runtime with the application name but
     * to avoid getpackagemanagerproblems the packagename will be included in the json and is used to identify
     * an application which is already installed
     */
    public String packageName;
    public String publisher;
    public String storeUrl;
    public String reviewUrl;
    public String iconUrl;

    /**
     * Kept as the raw string from the JSON and not parsed as a number.
     */
    public String rating;

    /**
     * optString never returns null, so every field is non-null after this constructor. A missing
     * key gives the optString default, and a non-string value gives its string form.
     */
    public CRIAMAdvertisedApp(JSONObject jsonObject){
        this.id = jsonObject.optString(JSON_TAG_ID);
        this.name = jsonObject.optString(JSON_TAG_NAME);
        this.packageName = jsonObject.optString(JSON_TAG_PACKAGENAME);
        this.publisher = jsonObject.optString(JSON_TAG_PUBLISHER);
        this.storeUrl = jsonObject.optString(JSON_TAG_STOREURL);
        this.reviewUrl = jsonObject.optString(JSON_TAG_REVIEWURL);
        this.iconUrl = jsonObject.optString(JSON_TAG_ICONURL);
        this.rating = jsonObject.optString(JSON_TAG_RATING);
    }

    /**
     * Two apps are equal only when all eight fields match. The null checks matter only for fields
     * set to null after construction.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CRIAMAdvertisedApp that = (CRIAMAdvertisedApp) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (packageName != null ? !packageName.equals(that.packageName) : that.packageName != null)
            return false;
        if (publisher != null ? !publisher.equals(that.publisher) : that.publisher != null)
            return false;
        if (storeUrl != null ? !storeUrl.equals(that.storeUrl) : that.storeUrl != null)
            return false;
        if (reviewUrl != null ? !reviewUrl.equals(that.reviewUrl) : that.reviewUrl != null)
            return false;
        if (iconUrl != null ? !iconUrl.equals(that.iconUrl) : that.iconUrl != null) return false;
        return rating != null ? rating.equals(that.rating) : that.rating == null;

    }

    /**
     * Combines the same eight fields as equals, in declaration order, with the 31 multiplier, so
     * equal apps hash alike.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (packageName != null ? packageName.hashCode() : 0);
        result = 31 * result + (publisher != null ? publisher.hashCode() : 0);
        result = 31 * result + (storeUrl != null ? storeUrl.hashCode() : 0);
        result = 31 * result + (reviewUrl != null ? reviewUrl.hashCode() : 0);
        result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
        result = 31 * result + (rating != null ? rating.hashCode() : 0);
        return result;
    }
}
