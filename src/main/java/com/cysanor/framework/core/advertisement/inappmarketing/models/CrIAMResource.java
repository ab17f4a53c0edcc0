package com.cysanor.framework.core.advertisement.inappmarketing.models;

public enum CrIAMResource {

    /**
     * This is a resource all types are using the title field it might be a
     * alertview or the native listitem title
     */
    TITLE("title"),

    /**
     * this background color will be used for the border alertview and button
     */
    TITLE_COLOR("titleColor"),

    /**
     * This coloring can be used for the background of half screen not used at the moment but may be added later
     * the border color might be added here
     */
    BORDER_COLOR("borderColor"),

    /**
     * Still used for all visual display types
     */
    BODY("body"),

    /**
     * Header image is currently used on the top of any half screen style or above the native item as a ribbon
     */
    HEADER_IMAGE("headerImage"),


    /**
     * rating can be obtained from the store get the average rating of an application with a simple rating this is only displayed
     * on native ads
     * This field is used to store the amount / percentage
     */
    RATING("rating"),

    /**
     * Currently used only for halfscreen ads
     * The ok action type is where to open update or something else you may take a look at the advertisements Ok Action type
     * to broat with it: Example. "https://play.google.com/store/apps/details?id=com.whatsapp" opens the browser and browses the whatsapp entry
     * in the google store
     *
     * {@link CrIAMOkAction#type}
     */
    OK_ACTION("OkAction"),

    /**
     * body image is currently not used at all but kept for later purposes
     */
    BODY_IMAGE("bodyImage"),


    /**
     * Used only for native ads at the moment
     */
    STAR_ACTIVE_COLOR("starActiveColor"),

    /**
     * Used only for native ads at the moment
     */
    STAR_INACTIVE_COLOR("starInactiveColor"),


    /**
     * background color may be used for any kind of background but only native types are supported at the moment
     */
    BACKGROUND_COLOR("backgroundColor"),

    /**
     * Currently not used but may be used as a footer subtitle in half screen ads or as the subtitle in alertviews
     */
    SUBTITLE_COLOR("subTitleColor"),


    /**
     * The button might be the simple android button from textview or a self drawn button
     * with button border and fill color
     */
    BUTTON_COLOR("buttonColor"),

    /**
     * Inner text color for a button
     */
    BUTTON_TEXT_COLOR("buttonTextColor"),

    /**
     * This value should be either true or false in string mode. If this value is set than the advertisement may provide a close button
     * on the top right corner. Everytime this button is pressed the ad will disappear how long depends on the
     * life cycle of the ad
     */
    CLOSE_BUTTON("CloseButton"),

    /**
     * Color of the close button graphic description see on top
     *
     * @see CrIAMResource#CLOSE_BUTTON
     */
    CLOSE_BUTTON_COLOR("closeButtonColor"),
    /**
     * this is the button title of the main button inside alertview
     */
    OK_ACTION_TITLE("okActionTitle"),

    /**
     * This text will only be displayed if the advertisement type allows to postpone the showing
     * of this advertisement see {@link CrIAMLifeCycle#postPoneEnabled} for further description
     */
    POSTPONE_TITLE("postponeTitle"),

    /**
     * The four half screen text lines use the keys "title-a" to "title-d".
     */
    HALFSCREEN_TEXT_1("title-a"),

    HALFSCREEN_TEXT_2("title-b"),

    HALFSCREEN_TEXT_3("title-c"),

    HALFSCREEN_TEXT_4("title-d"),

    /**
     * Color for marks at beginning of a paragraph for example hyphon , dots, numbers
     */
    HALFSCREEN_BULLET_POINT_MARK_COLOR("bulletMarkColor"),

    /**
     * Bullet point mark text color
     */
    HALFSCREEN_BULLET_POINT_TEXT("bulletTextColor"),

    DISMISS_TITLE("dismissTitle"),

    ;

    /**
     * The key used in the ad's JSON resources. Matching is exact and case-sensitive; "OkAction"
     * and "CloseButton" start with capitals, unlike the other keys.
     */
    private String jsonKey;

    CrIAMResource(String jsonKey) {
        this.jsonKey = jsonKey;
    }

    public String getJsonKey() {
        return jsonKey;
    }

    /**
     * Scans every constant in turn and returns null for an unknown or null tag rather than
     * throwing.
     */
    public static CrIAMResource getEnum(String jsonTag){
        for(CrIAMResource resource : values()){
            if(resource.getJsonKey().equals(jsonTag)){
                return resource;
            }
        }
        return null;
    }

    /**
     * Overloads rather than overrides Object.equals, so it is chosen only when the argument is
     * statically a String. It compares against the JSON key, not the constant name; for example,
     * TITLE.equals("title") is true.
     */
    public boolean equals(String jsonKey){
        return this.jsonKey.equals(jsonKey);
    }
}
