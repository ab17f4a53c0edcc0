/*
 * Binds the big-item native ad layout to typed fields for its thirteen child views plus the
 * FrameLayout root. inflate inflates the layout, optionally adds it to a parent and hands the root
 * to bind. bind looks up each child in a fixed order and builds the binding only if all of them
 * are present, otherwise it throws. Because the constructor is private and every field is final, a
 * binding always holds a complete set of views from a single inflated tree.
 */
package com.cysanor.advertfwk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.cysanor.advertfwk.R;

public final class SampleNativeadBigitemstyleBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView adAttribution;

    @NonNull
    public final NativeAdView adView;

    @NonNull
    public final TextView detailsDescription;

    @NonNull
    public final ImageView detailsImage;

    @NonNull
    public final MediaView detailsMedia;

    @NonNull
    public final Button detailsMoreinfo;

    @NonNull
    public final Button detailsSubscribe;

    @NonNull
    public final TextView detailsTitle;

    @NonNull
    public final ImageView headerIcon;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final ConstraintLayout placeholderRoot;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final ConstraintLayout realRoot;

    private SampleNativeadBigitemstyleBinding(@NonNull FrameLayout rootView,
                                              @NonNull TextView adAttribution, @NonNull NativeAdView adView,
                                              @NonNull TextView detailsDescription, @NonNull ImageView detailsImage,
                                              @NonNull MediaView detailsMedia, @NonNull Button detailsMoreinfo,
                                              @NonNull Button detailsSubscribe, @NonNull TextView detailsTitle,
                                              @NonNull ImageView headerIcon, @NonNull TextView headerTitle,
                                              @NonNull ConstraintLayout placeholderRoot, @NonNull RatingBar ratingBar,
                                              @NonNull ConstraintLayout realRoot) {
        this.rootView = rootView;
        this.adAttribution = adAttribution;
        this.adView = adView;
        this.detailsDescription = detailsDescription;
        this.detailsImage = detailsImage;
        this.detailsMedia = detailsMedia;
        this.detailsMoreinfo = detailsMoreinfo;
        this.detailsSubscribe = detailsSubscribe;
        this.detailsTitle = detailsTitle;
        this.headerIcon = headerIcon;
        this.headerTitle = headerTitle;
        this.placeholderRoot = placeholderRoot;
        this.ratingBar = ratingBar;
        this.realRoot = realRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SampleNativeadBigitemstyleBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching, so the root view gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SampleNativeadBigitemstyleBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given so the inflater can create layout params that fit it. false keeps
        // inflate from attaching, so it returns the layout root that bind needs rather than the
        // parent.
        View root = inflater.inflate(R.layout.sample_nativead_bigitemstyle, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SampleNativeadBigitemstyleBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so when a lookup fails it still holds the failing ID for the
        // error message below.
        int id;
        // Checks run in a fixed order and stop at the first missing view, so only one ID is ever
        // reported. For example, if both headerTitle and ratingBar are absent, the message names
        // headerTitle, because it is checked first.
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

            id = R.id.details_description;
            TextView detailsDescription = ViewBindings.findChildViewById(rootView, id);
            if (detailsDescription == null) {
                break missingId;
            }

            id = R.id.details_image;
            ImageView detailsImage = ViewBindings.findChildViewById(rootView, id);
            if (detailsImage == null) {
                break missingId;
            }

            // The lookup is typed as MediaView, so the view with this ID must be a MediaView; a
            // view of another type fails with ClassCastException instead of taking the
            // missing-view path.
            id = R.id.details_media;
            MediaView detailsMedia = ViewBindings.findChildViewById(rootView, id);
            if (detailsMedia == null) {
                break missingId;
            }

            id = R.id.details_moreinfo;
            Button detailsMoreinfo = ViewBindings.findChildViewById(rootView, id);
            if (detailsMoreinfo == null) {
                break missingId;
            }

            id = R.id.details_subscribe;
            Button detailsSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (detailsSubscribe == null) {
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

            id = R.id.headerTitle;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.placeholder_root;
            ConstraintLayout placeholderRoot = ViewBindings.findChildViewById(rootView, id);
            if (placeholderRoot == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.real_root;
            ConstraintLayout realRoot = ViewBindings.findChildViewById(rootView, id);
            if (realRoot == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; a different root type throws
            // ClassCastException here.
            return new SampleNativeadBigitemstyleBinding((FrameLayout) rootView, adAttribution, adView,
                    detailsDescription, detailsImage, detailsMedia, detailsMoreinfo, detailsSubscribe,
                    detailsTitle, headerIcon, headerTitle, placeholderRoot, ratingBar, realRoot);
        }
        // getResourceName gives the full package:id/entry name of the failing ID, which makes the
        // message show which view is missing rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // The same NullPointerException is thrown for any missing view, so callers can only tell
        // them apart by the message text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
