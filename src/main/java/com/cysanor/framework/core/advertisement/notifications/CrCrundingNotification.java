/*
 * Carries the settings of one ad notification, all read once from a JSONObject in the constructor:
 * two ids, a dialog kind, colours for the text areas and for three buttons (cancel, delay, store),
 * and the text, image URL and store link. After construction the values are only read through
 * getters, and setDialogType is the one public way to change state. Keys are parsed in a fixed
 * order inside one try, so a bad key leaves every later field at its default.
 */
package com.cysanor.framework.core.advertisement.notifications;

import org.json.JSONObject;

public class CrCrundingNotification
{

    private int id;
    private int app_id;

    /**
     * Set only through setDialogType from the JSON integer code; null if that code is not 1 to 4
     * or parsing failed before the dialog_type key.
     */
    private DialogType dialogType;

    /**
     * Colours are held as long, so a JSON number above 2147483647, such as 4278190080, is kept
     * whole; an int field could not hold it.
     */
    private long title_color;
    private long header_color;
    private long message_color;
    private long footer_color;
    private long shadow_color;

    /**
     * Each button has the same seven values: text, text highlight, border, top, top highlight,
     * bottom and bottom highlight; the delay and store groups below repeat this pattern with their
     * own key prefix.
     */
    private long cancel_button_text_color;
    private long cancel_button_text_highlight_color;
    private long cancel_button_border_color;
    private long cancel_button_top_color;
    private long cancel_button_top_highlight_color;
    private long cancel_button_bottom_color;
    private long cancel_button_bottom_highlight_color;

    private long delay_button_text_color;
    private long delay_button_text_highlight_color;
    private long delay_button_border_color;
    private long delay_button_top_color;
    private long delay_button_top_highlight_color;
    private long delay_button_bottom_color;
    private long delay_button_bottom_highlight_color;

    private long store_button_text_color;
    private long store_button_text_highlight_color;
    private long store_button_border_color;
    private long store_button_top_color;
    private long store_button_top_highlight_color;
    private long store_button_bottom_color;
    private long store_button_bottom_highlight_color;

    private String language_code;
    private String title;
    private String message;

    private String image_url;

    private int fullscreenOrientation;

    private String message_header;

    private String message_footer;

    private String store_link;

    public CrCrundingNotification(JSONObject jsonObject)
    {
        // Every get call throws when its key is missing or cannot be converted, and the catch is
        // empty, so parsing just stops there. Example: without message_color in the JSON, id,
        // app_id, dialogType, title_color and header_color are set, while every later long stays 0
        // and every string, title included, stays null.
        try
        {
            this.id = jsonObject.getInt("id");
            this.app_id = jsonObject.getInt("app_id");

            // Routed through setDialogType so the integer code becomes an enum value instead of
            // being stored raw.
            this.setDialogType(jsonObject.getInt("dialog_type"));

            this.title_color = jsonObject.getLong("title_color");
            this.header_color = jsonObject.getLong("header_color");
            this.message_color = jsonObject.getLong("message_color");
            this.footer_color = jsonObject.getLong("footer_color");
            this.shadow_color = jsonObject.getLong("shadow_color");

            this.cancel_button_text_color = jsonObject.getLong("cancel_button_text_color");
            this.cancel_button_text_highlight_color = jsonObject.getLong("cancel_button_text_highlight_color");
            this.cancel_button_border_color = jsonObject.getLong("cancel_button_border_color");
            this.cancel_button_top_color = jsonObject.getLong("cancel_button_top_color");
            this.cancel_button_top_highlight_color = jsonObject.getLong("cancel_button_top_highlight_color");
            this.cancel_button_bottom_color = jsonObject.getLong("cancel_button_bottom_color");
            this.cancel_button_bottom_highlight_color = jsonObject.getLong("cancel_button_bottom_highlight_color");

            this.delay_button_text_color = jsonObject.getLong("delay_button_text_color");
            this.delay_button_text_highlight_color = jsonObject.getLong("delay_button_text_highlight_color");
            this.delay_button_border_color = jsonObject.getLong("delay_button_border_color");
            this.delay_button_top_color = jsonObject.getLong("delay_button_top_color");
            this.delay_button_top_highlight_color = jsonObject.getLong("delay_button_top_highlight_color");
            this.delay_button_bottom_color = jsonObject.getLong("delay_button_bottom_color");
            this.delay_button_bottom_highlight_color = jsonObject.getLong("delay_button_bottom_highlight_color");

            this.store_button_text_color = jsonObject.getLong("store_button_text_color");
            this.store_button_text_highlight_color = jsonObject.getLong("store_button_text_highlight_color");
            this.store_button_border_color = jsonObject.getLong("store_button_border_color");
            this.store_button_top_color = jsonObject.getLong("store_button_top_color");
            this.store_button_top_highlight_color = jsonObject.getLong("store_button_top_highlight_color");
            this.store_button_bottom_color = jsonObject.getLong("store_button_bottom_color");
            this.store_button_bottom_highlight_color = jsonObject.getLong("store_button_bottom_highlight_color");

            // Strings are read last, so any failure among the colour keys leaves all of them null.
            this.language_code = jsonObject.getString("language_code");

            this.title = jsonObject.getString("title");
            this.message = jsonObject.getString("message");
            this.image_url = jsonObject.getString("image_url");
            this.message_header = jsonObject.getString("message_header");
            this.message_footer = jsonObject.getString("message_footer");
            this.store_link = jsonObject.getString("store_link");
        }
        catch (Exception e)
        {

        }
    }

    public int getId()
    {
        return id;
    }

    public int getApp_id()
    {
        return app_id;
    }

    public DialogType getDialogType()
    {
        return dialogType;
    }

    /**
     * Codes map as 1 Extended, 2 Simple, 3 Review, 4 Fullscreen, which is not the enum's
     * declaration order: Simple has ordinal 0 but code 2, so ordinal() cannot stand in for the
     * JSON code. Any other value, such as 0 or 5, matches no case and leaves the current
     * dialogType unchanged.
     */
    public void setDialogType(int selectedDialog)
    {
        switch (selectedDialog)
        {
            case 1:
                this.dialogType = DialogType.Extended;
                break;
            case 2:
                this.dialogType = DialogType.Simple;
                break;
            case 3:
                this.dialogType = DialogType.Review;
                break;
            case 4:
                this.dialogType = DialogType.Fullscreen;
                break;
        }
    }

    /**
     * The colour getters return the stored long as read from JSON; turning it into whatever colour
     * form a view needs is up to the caller.
     */
    public long getTitleColor()
    {
        return title_color;
    }

    public long getHeaderColor()
    {
        return header_color;
    }

    public long getMessageColor()
    {
        return message_color;
    }

    public long getFooterColor()
    {
        return footer_color;
    }

    public long getShadowColor()
    {
        return shadow_color;
    }

    /**
     * Cancel button colours, seven getters matching the seven cancel keys read in the constructor;
     * 0 for any key reached after a parse failure.
     */
    public long getCancelButtonTextColor()
    {
        return cancel_button_text_color;
    }

    public long getCancelButtonTextHighlightColor()
    {
        return cancel_button_text_highlight_color;
    }

    public long getCancelButtonBorderColor()
    {
        return cancel_button_border_color;
    }

    public long getCancelButtonTopColor()
    {
        return cancel_button_top_color;
    }

    public long getCancelButtonTopHighlightColor()
    {
        return cancel_button_top_highlight_color;
    }

    public long getCancelButtonBottomColor()
    {
        return cancel_button_bottom_color;
    }

    public long getCancelButtonBottomHighlightColor()
    {
        return cancel_button_bottom_highlight_color;
    }

    /**
     * Delay button colours, same seven-value layout as the cancel group.
     */
    public long getDelayButtonTextColor()
    {
        return delay_button_text_color;
    }

    public long getDelayButtonTextHighlightColor()
    {
        return delay_button_text_highlight_color;
    }

    public long getDelayButtonBorderColor()
    {
        return delay_button_border_color;
    }

    public long getDelayButtonTopColor()
    {
        return delay_button_top_color;
    }

    public long getDelayButtonTopHighlightColor()
    {
        return delay_button_top_highlight_color;
    }

    public long getDelayButtonBottomColor()
    {
        return delay_button_bottom_color;
    }

    public long getDelayButtonBottomHighlightColor()
    {
        return delay_button_bottom_highlight_color;
    }

    /**
     * Store button colours, same layout again.
     */
    public long getStoreButtonTextColor()
    {
        return store_button_text_color;
    }

    public long getStoreButtonTextHighlightColor()
    {
        return store_button_text_highlight_color;
    }

    public long getStoreButtonBorderColor()
    {
        return store_button_border_color;
    }

    public long getStoreButtonTopColor()
    {
        return store_button_top_color;
    }

    public long getStoreButtonTopHighlightColor()
    {
        return store_button_top_highlight_color;
    }

    public long getStoreButtonBottomColor()
    {
        return store_button_bottom_color;
    }

    public long getStoreButtonBottomHighlightColor()
    {
        return store_button_bottom_highlight_color;
    }

    /**
     * String getters can return null when the constructor stopped before reaching the strings.
     */
    public String getLanguageCode()
    {
        return language_code;
    }

    public String getTitle()
    {
        return title;
    }

    public String getMessage()
    {
        return message;
    }

    public String getImageUrl()
    {
        return image_url;
    }

    public String getMessageHeader()
    {
        return message_header;
    }

    public String getMessageFooter()
    {
        return message_footer;
    }

    public String getStoreLink()
    {
        return store_link;
    }

    /**
     * Declaration order differs from the numeric codes setDialogType accepts, so store or compare
     * the enum itself, not its ordinal.
     */
    public enum DialogType
    {
        Simple,
        Extended,
        Review,
        Fullscreen
    }
}
