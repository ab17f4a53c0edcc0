/*
 * Shows a non-cancelable ad notification dialog that stays hidden until its image has been set.
 * show() does not open the window directly. downloadImage derives an "@2x" image URL and hands it,
 * with the image view, to CrGraphicsManager. It also registers a callback on
 * CrCrundingNotificationImage that posts REPLY_IMAGEDOWNLOADED to CrCrundingNotificationManager
 * and then calls Dialog.show(). A global layout listener, removed on its first run, calls
 * setupLayout, which fills the texts, sizes margins, text and buttons as percentages of the
 * laid-out image's pixel size, and styles the cancel, delay and store buttons from the
 * notification's colors. Button taps are forwarded to the AdNotificationClickListener given to the
 * constructor.
 */
package com.cysanor.framework.core.advertisement.notifications;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysanor.framework.R;
import com.cysanor.framework.core.graphics.CrGraphicsManager;

public class CrCrundingNotificationDialogExtended extends Dialog
{
    /**
     * May be null; every click handler in setupLayout checks it before calling.
     */
    private AdNotificationClickListener adNotificationClickListener;
    private CrCrundingNotification crAdNotification;

    /**
     * Receives the three button taps; setupLayout binds the cancel, delay and store buttons to
     * these methods in that order.
     */
    interface AdNotificationClickListener
    {
        void onCancelClicked();
        void onStoreClicked();
        void onRemindClicked();
    }

    /**
     * Kept in a field so setupLayout can remove this same instance from the observer; a fresh
     * lambda would not match the registered one and would stay attached.
     */
    ViewTreeObserver.OnGlobalLayoutListener listener = () -> setupLayout();

    public CrCrundingNotificationDialogExtended(Context context, CrCrundingNotification crAdNotification, AdNotificationClickListener adNotificationClick)
    {
        super(context, R.style.NotificationDialog);
        adNotificationClickListener = adNotificationClick;

        setContentView(R.layout.cr_adnotification_dialog_extended);
        // The back key and outside touches do not dismiss the dialog, and none of the click
        // handlers in this class dismisses it either.
        this.setCancelable(false);
        this.crAdNotification = crAdNotification;
    }

    /**
     * Overridden so the window appears only after the image is set: calling show() starts the
     * image load, and the image callback performs the real Dialog.show().
     */
    @Override
    public void show()
    {
        downloadImage();
    }

    private void downloadImage()
    {
        CrCrundingNotificationImage ivNotificationImage = (CrCrundingNotificationImage)findViewById(R.id.adImage);

        String url = crAdNotification.getImageUrl();
        int queryStart = url.indexOf('?');
        if (queryStart < 0) queryStart = url.length();
        int extStart = url.lastIndexOf('.', queryStart);
        String modifiedURL = url.substring(0, extStart) + "@2x" + url.substring(extStart);
        CrGraphicsManager.loadBitmap(modifiedURL, ivNotificationImage);

        // Runs when the image view's setImageBitmap is called. It calls super.show(), the Dialog
        // version, because this class's show() would only start another load instead of opening
        // the window.
        ivNotificationImage.setMyCallback((result, flags) -> {
            //=== report the downloaded image to the server, then show the dialog ===
            CrCrundingNotificationManager.getInstance().postNotificationToServer(CrCrundingNotificationManager.AnswerType.REPLY_IMAGEDOWNLOADED);
            super.show();
            return null;
        });

        // setupLayout needs the image's real width and height, which are only known after a layout
        // pass, so it waits for a global layout callback instead of running here.
        ivNotificationImage.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    private void setupLayout()
    {
        //=== cleanup listener ===
        CrCrundingNotificationImage ivNotificationImage = (CrCrundingNotificationImage)findViewById(R.id.adImage);
        // Removed first so later layout passes, including those caused by the layout param changes
        // below, do not run setupLayout again.
        ivNotificationImage.getViewTreeObserver().removeGlobalOnLayoutListener(listener);

        //=== add texts ===
        TextView tvTitle = (TextView)findViewById(R.id.adTitle);
        tvTitle.setText(crAdNotification.getTitle());

        TextView tvHeader = (TextView)findViewById(R.id.adHeader);
        tvHeader.setText(crAdNotification.getMessageHeader());

        TextView tvMessage = (TextView)findViewById(R.id.adMessage);
        tvMessage.setText(crAdNotification.getMessage());

        TextView tvFooter = (TextView)findViewById(R.id.adFooter);
        tvFooter.setText(crAdNotification.getMessageFooter());

        //=== get image size ===
        int width = ivNotificationImage.getWidth();
        int height = ivNotificationImage.getHeight();

        //=== design values as factors of the image size ===
        float fWidth = width / 100f;
        float fHeight = height / 100f;

        float textMarginLeft = 14 * fWidth;
        float buttonPadding = 1 * fWidth;

        float titleHeight = 7 * fHeight;
        float titleMarginTop = 13 * fHeight;
        float textContainerMarginTop = 23 * fHeight;
        float textContainerMarginRight = 13 * fWidth;
        float textContainerHeight = 49 * fHeight;
        float textContainerWidth = 40 * fWidth;
        float titleTextSize = 5 * fWidth;
        float bodyTextSize = 4 * fHeight;
        float buttonTextSize = 3 * fHeight;
        // Ratios of 10/99 and 15/105 of the height. For a 400px image, buttonHeight is about 40.4
        // and panelBottomMargin about 57.1, which the int casts below truncate to 40 and 57.
        float buttonHeight = height / 99f * 10f;
        float panelBottomMargin = height / 105f * 15f;
        float buttonSeparatorMargin = 2 * fWidth;

        //=== button colors ===
        int cTopColor = getColorFromUnsignedInt(crAdNotification.getCancelButtonTopColor());
        int cBottomColor = getColorFromUnsignedInt(crAdNotification.getCancelButtonBottomColor());
        int cTopHighlightColor = getColorFromUnsignedInt(crAdNotification.getCancelButtonTopHighlightColor());
        int cBottomHighlightColor = getColorFromUnsignedInt(crAdNotification.getCancelButtonBottomHighlightColor());
        int cTextColor = getColorFromUnsignedInt(crAdNotification.getCancelButtonTextColor());
        int cTextHighlightColor = getColorFromUnsignedInt(crAdNotification.getCancelButtonTextHighlightColor());
        int rTopColor = getColorFromUnsignedInt(crAdNotification.getDelayButtonTopColor());
        int rBottomColor = getColorFromUnsignedInt(crAdNotification.getDelayButtonBottomColor());
        int rTopHighlightColor = getColorFromUnsignedInt(crAdNotification.getDelayButtonTopHighlightColor());
        int rBottomHighlightColor = getColorFromUnsignedInt(crAdNotification.getDelayButtonBottomHighlightColor());
        int rTextColor = getColorFromUnsignedInt(crAdNotification.getDelayButtonTextColor());
        int rTextHighlightColor = getColorFromUnsignedInt(crAdNotification.getDelayButtonTextHighlightColor());
        int sTopColor = getColorFromUnsignedInt(crAdNotification.getStoreButtonTopColor());
        int sBottomColor = getColorFromUnsignedInt(crAdNotification.getStoreButtonBottomColor());
        int sTopHighlightColor = getColorFromUnsignedInt(crAdNotification.getStoreButtonTopHighlightColor());
        int sBottomHighlightColor = getColorFromUnsignedInt(crAdNotification.getStoreButtonBottomHighlightColor());
        int sTextColor = getColorFromUnsignedInt(crAdNotification.getStoreButtonTextColor());
        int sTextHighlightColor = getColorFromUnsignedInt(crAdNotification.getStoreButtonTextHighlightColor());

        tvTitle = (TextView)findViewById(R.id.adTitle);
        tvHeader = (TextView)findViewById(R.id.adHeader);
        tvMessage = (TextView)findViewById(R.id.adMessage);
        tvFooter = (TextView)findViewById(R.id.adFooter);
        Button btCancel = (Button)findViewById(R.id.adButtonCancel);
        // Each handler only forwards to the listener; none of them closes the dialog.
        btCancel.setOnClickListener(view ->
        {
             if (adNotificationClickListener != null)
                 adNotificationClickListener.onCancelClicked();
        });
        Button btReminder = (Button)findViewById(R.id.adButtonDelay);
        btReminder.setOnClickListener(view ->
        {
            if (adNotificationClickListener != null)
                adNotificationClickListener.onRemindClicked();
        });
        Button btStore = (Button)findViewById(R.id.adButtonStore);
        btStore.setOnClickListener(view ->
        {
            if (adNotificationClickListener != null)
                adNotificationClickListener.onStoreClicked();
        });

        //=== layout title ===
        RelativeLayout.LayoutParams rlpNotificationTitle = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        // The same left and right inset is used for the button row below, so the title and the
        // buttons line up.
        rlpNotificationTitle.setMargins((int)textMarginLeft, (int)titleMarginTop, (int)textMarginLeft, 0);
        tvTitle.setHeight((int)titleHeight);
        tvTitle.setLayoutParams(rlpNotificationTitle);
        // COMPLEX_UNIT_PX makes the size raw pixels, so text scales with the image rather than
        // with the user's font scale setting.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        tvTitle.setTextColor(getColorFromUnsignedInt(crAdNotification.getTitleColor()));

        //=== position header, message and footer over image ===
        RelativeLayout rContainer = (RelativeLayout)findViewById(R.id.adTextContainer);
        RelativeLayout.LayoutParams rlpContainer = (RelativeLayout.LayoutParams) rContainer.getLayoutParams();
        rlpContainer.width = (int) textContainerWidth;
        rlpContainer.height = (int) textContainerHeight;
        rlpContainer.setMargins(0, (int)textContainerMarginTop, (int)textContainerMarginRight, 0);
        rContainer.setLayoutParams(rlpContainer);

        //=== position header, message and footer over image ===
        RelativeLayout.LayoutParams rlpNotificationMessage = (RelativeLayout.LayoutParams) tvMessage.getLayoutParams();
        // Integer division: a 400px image gives a 4px gap above the message, and an image under
        // 100px high gives no gap.
        rlpNotificationMessage.setMargins(0, (height / 100), 0, 0);
        tvMessage.setLayoutParams(rlpNotificationMessage);
        tvHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyTextSize);
        tvHeader.setTextColor(getColorFromUnsignedInt(crAdNotification.getHeaderColor()));
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyTextSize);
        tvMessage.setTextColor(getColorFromUnsignedInt(crAdNotification.getMessageColor()));
        tvFooter.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyTextSize);
        tvFooter.setTextColor(getColorFromUnsignedInt(crAdNotification.getFooterColor()));

        //=== container ===
        LinearLayout llButtons = (LinearLayout)findViewById(R.id.adButtonContainer);
        // The row holding the three buttons shares the title's horizontal inset, sits
        // panelBottomMargin above the bottom and has a fixed height of buttonHeight.
        RelativeLayout.LayoutParams rlpButtonContainer = (RelativeLayout.LayoutParams) llButtons.getLayoutParams();
        rlpButtonContainer.setMargins((int)textMarginLeft, 0, (int)textMarginLeft, (int)panelBottomMargin);
        rlpButtonContainer.height = (int)buttonHeight;
        llButtons.setLayoutParams(rlpButtonContainer);

        //=== buttons ===
        btCancel.setPadding((int)buttonPadding, (int)buttonPadding, (int)buttonPadding, (int)buttonPadding);
        btCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);

        //=== create gradients ===
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] {cBottomColor, cTopColor });
        gradient.setCornerRadii(new float[] { 10, 10, 10, 10, 10, 10, 10, 10 });
        gradient.setStroke(2, getColorFromUnsignedInt(crAdNotification.getCancelButtonBorderColor()));
        GradientDrawable gradientSelected = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] {cBottomHighlightColor, cTopHighlightColor });
        gradientSelected.setCornerRadii(new float[] { 10, 10, 10, 10, 10, 10, 10, 10 });
        gradientSelected.setStroke(2, getColorFromUnsignedInt(crAdNotification.getCancelButtonBorderColor()));
        // StateListDrawable uses the first entry whose states match. Focused and pressed must
        // therefore come before the enabled entry, which serves as the normal look. A disabled
        // button that is neither focused nor pressed matches no entry.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] {android.R.attr.state_focused }, gradientSelected);
        states.addState(new int[] {android.R.attr.state_pressed }, gradientSelected);
        states.addState(new int[] {android.R.attr.state_enabled }, gradient);
        btCancel.setBackgroundDrawable(states);
        // ColorStateList also takes the first matching state set: pressed or focused text gets the
        // highlight color, and any other enabled state gets the normal color.
        btCancel.setTextColor(new ColorStateList(new int[][]{
                new int[]{ android.R.attr.state_pressed }, // pressed
                new int[]{ android.R.attr.state_focused  }, // focused
                new int[]{ android.R.attr.state_enabled } // normal
        }, new int[]{ cTextHighlightColor, cTextHighlightColor, cTextColor }));
        // Text shadow with radius 5, offset 1px upward, in the one shadow color shared by all
        // three buttons.
        btCancel.setShadowLayer(5, 0, -1, getColorFromUnsignedInt(crAdNotification.getShadowColor()));

        // The delay and store buttons repeat the cancel styling, each with its own gradient,
        // border and text colors.
        btReminder.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        btReminder.setPadding((int)buttonPadding, (int)buttonPadding, (int)buttonPadding, (int)buttonPadding);
        gradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] {rBottomColor, rTopColor });
        gradient.setCornerRadii(new float[] { 10, 10, 10, 10, 10, 10, 10, 10 });
        gradient.setStroke(2, getColorFromUnsignedInt(crAdNotification.getDelayButtonBorderColor()));
        gradientSelected = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] {rBottomHighlightColor, rTopHighlightColor });
        gradientSelected.setCornerRadii(new float[] { 10, 10, 10, 10, 10, 10, 10, 10 });
        gradientSelected.setStroke(2, getColorFromUnsignedInt(crAdNotification.getDelayButtonBorderColor()));
        states = new StateListDrawable();
        states.addState(new int[] {android.R.attr.state_focused }, gradientSelected);
        states.addState(new int[] {android.R.attr.state_pressed }, gradientSelected);
        states.addState(new int[] {android.R.attr.state_enabled }, gradient);
        btReminder.setBackgroundDrawable(states);
        btReminder.setTextColor(new ColorStateList(new int[][]{
                new int[]{ android.R.attr.state_pressed }, // pressed
                new int[]{ android.R.attr.state_focused  }, // focused
                new int[]{ android.R.attr.state_enabled } // normal
        }, new int[]{ rTextHighlightColor, rTextHighlightColor, rTextColor }));
        btReminder.setShadowLayer(5, 0, -1, getColorFromUnsignedInt(crAdNotification.getShadowColor()));

        // Same view as btReminder. The cast requires its parent to be a LinearLayout, and the
        // equal left and right margins space it from the buttons beside it in the row.
        Button buttonDelay = (Button)findViewById(R.id.adButtonDelay);
        LinearLayout.LayoutParams llpDelay = (LinearLayout.LayoutParams)buttonDelay.getLayoutParams();
        llpDelay.setMargins((int)buttonSeparatorMargin, 0, (int)buttonSeparatorMargin, 0);
        buttonDelay.setLayoutParams(llpDelay);

        btStore.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        btStore.setPadding((int)buttonPadding, (int)buttonPadding, (int)buttonPadding, (int)buttonPadding);
        gradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] {sBottomColor, sTopColor });
        gradient.setCornerRadii(new float[] { 10, 10, 10, 10, 10, 10, 10, 10 });
        gradient.setStroke(2, getColorFromUnsignedInt(crAdNotification.getStoreButtonBorderColor()));
        gradientSelected = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] {sBottomHighlightColor, sTopHighlightColor });
        gradientSelected.setCornerRadii(new float[] { 10, 10, 10, 10, 10, 10, 10, 10 });
        gradientSelected.setStroke(2, getColorFromUnsignedInt(crAdNotification.getStoreButtonBorderColor()));
        states = new StateListDrawable();
        states.addState(new int[] {android.R.attr.state_focused }, gradientSelected);
        states.addState(new int[] {android.R.attr.state_pressed }, gradientSelected);
        states.addState(new int[] {android.R.attr.state_enabled }, gradient);
        btStore.setBackgroundDrawable(states);
        btStore.setTextColor(new ColorStateList(new int[][]{
                new int[]{ android.R.attr.state_pressed }, // pressed
                new int[]{ android.R.attr.state_focused  }, // focused
                new int[]{ android.R.attr.state_enabled } // normal
        }, new int[]{ sTextHighlightColor, sTextHighlightColor, sTextColor }));
        btStore.setShadowLayer(5, 0, -1, getColorFromUnsignedInt(crAdNotification.getShadowColor()));
    }

    /**
     * Colors arrive as unsigned 32-bit 0xAARRGGBB values held in a long, because values with alpha
     * 0x80 or more exceed int's range. Each byte is shifted and masked out, then rebuilt with
     * Color.argb. For example, 0xFF336699 gives alpha 255, red 0x33, green 0x66 and blue 0x99.
     * Bits above the low 32 are dropped.
     */
    private int getColorFromUnsignedInt(long num)
    {
        long alpha = (num >> 24) & 0xFF;
        long red = (num >> 16) & 0xFF;
        long green = (num >> 8) & 0xFF;
        long blue = num & 0xFF;
        return Color.argb((int)alpha, (int)red, (int)green, (int)blue);
    }
}
