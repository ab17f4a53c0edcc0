/*
 * Shows a full-screen ad built from two image views taken from the CrCrundingNotificationManager
 * singleton, one for portrait and one for landscape, stacked on a black RelativeLayout under a red
 * CLOSE button. The current orientation decides which image is visible, both when the screen is
 * built and on later configuration changes. Tapping either image reports a store click to the
 * manager and closes the screen, while the button reports a cancel. On destroy the borrowed image
 * views are detached and unhooked.
 */
package com.cysanor.framework.core.advertisement.notifications;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class CrCrundingFullscreenActivity extends Activity
{
    private String TAG = "CrAdNotificationFullscreenActivity";

    private ImageView imageViewVertical;
    private ImageView imageViewHorizontal;

    RelativeLayout relativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Kept in a final local so the click lambdas below can capture it.
        final CrCrundingNotificationManager notificationManager = CrCrundingNotificationManager.getInstance();

        // Must run before setContentView at the end of onCreate; requesting a window feature after
        // content is set throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // One params object serves both images, so both fill the layout and sit in the same spot;
        // only visibility decides which one is seen.
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        imageViewHorizontal = notificationManager.getImageHorizontal();
        imageViewHorizontal.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageViewHorizontal.setLayoutParams(rllp);
        imageViewHorizontal.setOnClickListener(view ->
        {
            notificationManager.onClickStoreButton();
            finish();
        });

        imageViewVertical = notificationManager.getImageVertical();
        imageViewVertical.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageViewVertical.setLayoutParams(rllp);
        imageViewVertical.setOnClickListener(view ->
        {
            notificationManager.onClickStoreButton();

            finish();
        });

        relativeLayout = new RelativeLayout(this);
        relativeLayout.setBackgroundColor(Color.BLACK);
        relativeLayout.addView(imageViewHorizontal);
        relativeLayout.addView(imageViewVertical);


        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            imageViewVertical.setVisibility(View.VISIBLE);
            imageViewHorizontal.setVisibility(View.INVISIBLE);
        }
        else
        {
            imageViewHorizontal.setVisibility(View.VISIBLE);
            imageViewVertical.setVisibility(View.INVISIBLE);
        }
        
        Button button = new Button(this);
        button.setBackgroundColor(Color.RED);
        button.setText("CLOSE");
        button.setOnClickListener(view ->
        {
            notificationManager.onClickCancelButton();
            this.finish();
        });
        
        
        // Added last so it is drawn above both full-size images and stays tappable.
        relativeLayout.addView(button);
        
        this.setContentView(relativeLayout);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // Runs only when the activity handles the orientation change itself; otherwise the
        // activity is recreated and onCreate makes the same choice.
        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            imageViewVertical.setVisibility(View.VISIBLE);
            imageViewHorizontal.setVisibility(View.INVISIBLE);
        }
        else
        {
            imageViewHorizontal.setVisibility(View.VISIBLE);
            imageViewVertical.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy()
    {
        // The image views come from the manager and their listeners capture this activity, so they
        // are taken out of the layout and unhooked before it goes away.
        relativeLayout.removeAllViews();
        imageViewHorizontal.setOnClickListener(null);
        imageViewVertical.setOnClickListener(null);

        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        // Back is ignored; the ad is closed with the close button or the image
    }
}
