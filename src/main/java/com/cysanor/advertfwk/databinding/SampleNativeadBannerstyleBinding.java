/*
 * Binds the banner-style native ad layout to typed fields, so callers reach its views without
 * looking them up one by one. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind. Both paths end in bind, which finds every
 * required child and then builds the instance through the private constructor. All fields are
 * final and set once, so a binding always points into the single view tree it was built from.
 */
package com.cysanor.advertfwk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.cysanor.advertfwk.R;

public final class SampleNativeadBannerstyleBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView adAttribution;

    @NonNull
    public final NativeAdView adView;

    @NonNull
    public final Button detailsMoreinfo;

    @NonNull
    public final TextView detailsTitle;

    @NonNull
    public final ImageView headerIcon;

    @NonNull
    public final View line;

    @NonNull
    public final ConstraintLayout realRoot;

    /**
     * Private, so bind is the only way to create a binding, and only after all seven child views
     * were found.
     */
    private SampleNativeadBannerstyleBinding(@NonNull CardView rootView, @NonNull TextView adAttribution,
                                             @NonNull NativeAdView adView, @NonNull Button detailsMoreinfo,
                                             @NonNull TextView detailsTitle, @NonNull ImageView headerIcon, @NonNull View line,
                                             @NonNull ConstraintLayout realRoot) {
        this.rootView = rootView;
        this.adAttribution = adAttribution;
        this.adView = adView;
        this.detailsMoreinfo = detailsMoreinfo;
        this.detailsTitle = detailsTitle;
        this.headerIcon = headerIcon;
        this.line = line;
        this.realRoot = realRoot;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SampleNativeadBannerstyleBinding inflate(@NonNull LayoutInflater inflater) {
        // Has no parent, so the inflated root gets no layout params from a parent and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SampleNativeadBannerstyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root. Passing false
        // makes inflate return the layout root itself rather than the parent, and attaching is
        // done on its own below.
        View root = inflater.inflate(R.layout.sample_nativead_bannerstyle, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SampleNativeadBannerstyleBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // Each lookup breaks out of this labeled block on its first null result, so the return at
        // the end is reached only when every view exists.
        missingId: {
            id = R.id.ad_attribution;
            TextView adAttribution = ViewBindings.findChildViewById(rootView, id);
            if (adAttribution == null) {
                break missingId;
            }

            id = R.id.adView;
            NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.details_moreinfo;
            Button detailsMoreinfo = ViewBindings.findChildViewById(rootView, id);
            if (detailsMoreinfo == null) {
                break missingId;
            }

            id = R.id.details_title;
            TextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
            if (detailsTitle == null) {
                break missingId;
            }

            id = R.id.headerIcon;
            ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
            if (headerIcon == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.real_root;
            ConstraintLayout realRoot = ViewBindings.findChildViewById(rootView, id);
            if (realRoot == null) {
                break missingId;
            }

            // The cast expects the layout root to be a CardView, and any other root type throws
            // ClassCastException.
            return new SampleNativeadBannerstyleBinding((CardView) rootView, adAttribution, adView,
                    detailsMoreinfo, detailsTitle, headerIcon, line, realRoot);
        }
        // Turns the numeric ID into its full resource name in the form package:id/entry, so a
        // missing line view gives a message ending in id/line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
