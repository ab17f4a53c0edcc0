/*
 * Binds the tweet layout: a ConstraintLayout root holding four TextViews for description, name,
 * time and handle. inflate builds the tree and hands it to bind. bind checks the four ids in that
 * order and returns a holder only when all of them are found. Otherwise it throws with the first
 * missing id, so the ids after that one are never checked.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class TweetBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tweetDescription;

  @NonNull
  public final TextView tweetName;

  @NonNull
  public final TextView tweetTime;

  @NonNull
  public final TextView tweetTwitterhandle;

  private TweetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tweetDescription,
      @NonNull TextView tweetName, @NonNull TextView tweetTime,
      @NonNull TextView tweetTwitterhandle) {
    this.rootView = rootView;
    this.tweetDescription = tweetDescription;
    this.tweetName = tweetName;
    this.tweetTime = tweetTime;
    this.tweetTwitterhandle = tweetTwitterhandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TweetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TweetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that root is the inflated layout and not the parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.tweet, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TweetBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    missingId: {
      // Description is checked first, so a view missing both description and time reports
      // description.
      id = R.id.tweet_description;
      TextView tweetDescription = ViewBindings.findChildViewById(rootView, id);
      if (tweetDescription == null) {
        break missingId;
      }

      id = R.id.tweet_name;
      TextView tweetName = ViewBindings.findChildViewById(rootView, id);
      if (tweetName == null) {
        break missingId;
      }

      id = R.id.tweet_time;
      TextView tweetTime = ViewBindings.findChildViewById(rootView, id);
      if (tweetTime == null) {
        break missingId;
      }

      id = R.id.tweet_twitterhandle;
      TextView tweetTwitterhandle = ViewBindings.findChildViewById(rootView, id);
      if (tweetTwitterhandle == null) {
        break missingId;
      }

      // This succeeds only when the tweet layout's root really is a ConstraintLayout.
      return new TweetBinding((ConstraintLayout) rootView, tweetDescription, tweetName, tweetTime,
          tweetTwitterhandle);
    }
    // getResourceName turns the int id into the package:type/entry form, so the message names the
    // view rather than a number. An id that is absent from the resources raises
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
