package com.cysanor.framework.core.advertisement.inappmarketing.models;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Ok action handles the behaviour if the user presses the button
 * {@see Ok ActionType for further descriptions what will happen}
 */
public class CrIAMOkAction implements Serializable {

    private static final String JSON_TAG_TYPE = "type";
    private static final String JSON_TAG_URL = "url";
    private static final String JSON_TAG_DELEGATEADID = "advertisementId";

    /**
     * The Dismiss default is always replaced by the constructor.
     */
    public Type type = Type.Dismiss;

    private CrIAMAd ad;

    public String url;
    public String delegateAdId;

    public CrIAMOkAction(CrIAMAd ad, JSONObject jsonObject) {
        this.ad = ad;
        // A missing or unknown type string makes valueOf throw IllegalArgumentException, so
        // constructing this action fails. Names must match the constants exactly, e.g.
        // "OpenStore".
        this.type = Type.valueOf(jsonObject.optString(JSON_TAG_TYPE));
        this.url = jsonObject.optString(JSON_TAG_URL);
        // Read for every type, but handed out through getDelegateAdvertisementId only when type is
        // OpenAd.
        this.delegateAdId = jsonObject.optString(JSON_TAG_DELEGATEADID);
    }

    /**
     * Returns the delegated advertisement id, or null if the {@link CrIAMOkAction#type} is not
     * {@link Type OpenAd}
     *
     * @return advertisement id
     */
    public String getDelegateAdvertisementId() {
        if(!type.equals(Type.OpenAd)){
            return null;
        }
        return delegateAdId;
    }

    public CrIAMAd getAd() {
        return ad;
    }

    /**
     * in Ok action type is the enum describing the action which will be performed then the
     * user clicks on the confirm button
     * {@see certain types for further descriptions}
     *
     * @return enum describing the action
     */
    public Type getType() {
        return type;
    }

    /**
     * You can use Ok action url to open a webbrowser in an alertview for example, or open the default
     * browser application with an ima intent
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CrIAMOkAction that = (CrIAMOkAction) o;

        // The owning ad takes no part here; only type, url and delegate id are compared.
        if (type != that.type) return false;
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        return delegateAdId != null ? delegateAdId.equals(that.delegateAdId) : that.delegateAdId == null;

    }

    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (delegateAdId != null ? delegateAdId.hashCode() : 0);
        return result;
    }

    /**
     * OkAction is the button the user can press to perform an assigned action
     */
    public enum Type {
        /**
         * Open the android store the download url is the url from the native store
         */
        OpenStore,

        /**
         * Open a delegated ad, delegation is just an ad inside this framework which points to this
         * advertisement (display it for example)
         */
        OpenAd,

        /**
         * Open a webbrowser for the review url
         */
        OpenReview,

        /**
         * Dismiss the alert view / ad
         */
        Dismiss
    }
}
