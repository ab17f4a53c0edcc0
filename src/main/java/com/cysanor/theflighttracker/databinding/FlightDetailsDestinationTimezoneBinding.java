/*
 * Binds a card rooted in a MaterialCardView that holds a title, a subtitle, a timedifference text,
 * a Guideline and two city panels, departureCity and arrivalCity. Each city panel is wrapped in a
 * FlightDetailsDestinationTimezoneCityBinding. inflate inflates the card layout and hands its root
 * to bind, and bind can also be called on a view inflated elsewhere. bind resolves the ids in a
 * fixed order and runs the city binding on each panel as soon as it is found. The first id missing
 * at either level throws a NullPointerException naming it. Only checked views reach the private
 * constructor, so every field stays non-null.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.cysanor.theflighttracker.R;

public final class FlightDetailsDestinationTimezoneBinding implements ViewBinding {
  /**
   * getRoot returns this card. The public field root refers to the same object.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Through arrivalCity and departureCity a caller reaches city, flag, flagcontainer and time of
   * each panel, for example arrivalCity.time.
   */
  @NonNull
  public final FlightDetailsDestinationTimezoneCityBinding arrivalCity;

  @NonNull
  public final TextView cardSubtitle;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final FlightDetailsDestinationTimezoneCityBinding departureCity;

  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final TextView timedifference;

  /**
   * A Guideline draws nothing; it is a reference line inside a ConstraintLayout.
   */
  @NonNull
  public final Guideline timezoneGuideline;

  private FlightDetailsDestinationTimezoneBinding(@NonNull MaterialCardView rootView,
      @NonNull FlightDetailsDestinationTimezoneCityBinding arrivalCity,
      @NonNull TextView cardSubtitle, @NonNull TextView cardTitle,
      @NonNull FlightDetailsDestinationTimezoneCityBinding departureCity,
      @NonNull MaterialCardView root, @NonNull TextView timedifference,
      @NonNull Guideline timezoneGuideline) {
    this.rootView = rootView;
    this.arrivalCity = arrivalCity;
    this.cardSubtitle = cardSubtitle;
    this.cardTitle = cardTitle;
    this.departureCity = departureCity;
    this.root = root;
    this.timedifference = timedifference;
    this.timezoneGuideline = timezoneGuideline;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsDestinationTimezoneBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned by this form has no parent and no layout params from one, so the caller
    // must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsDestinationTimezoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps bind working on the card root and not on the parent. A non-null parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.flight_details_destination_timezone, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsDestinationTimezoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // arrivalCity is checked before departureCity, so a card missing both names arrivalCity. A
    // panel that exists but lacks its time view throws from the city binding and names time
    // instead.
    missingId: {
      id = R.id.arrivalCity;
      View arrivalCity = ViewBindings.findChildViewById(rootView, id);
      if (arrivalCity == null) {
        break missingId;
      }
      // The nested bind runs before the card's own text views are checked, so errors inside a
      // panel take precedence over those below.
      FlightDetailsDestinationTimezoneCityBinding binding_arrivalCity = FlightDetailsDestinationTimezoneCityBinding.bind(arrivalCity);

      id = R.id.card_subtitle;
      TextView cardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cardSubtitle == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.departureCity;
      View departureCity = ViewBindings.findChildViewById(rootView, id);
      if (departureCity == null) {
        break missingId;
      }
      FlightDetailsDestinationTimezoneCityBinding binding_departureCity = FlightDetailsDestinationTimezoneCityBinding.bind(departureCity);

      // The cast happens before timedifference and the guideline are looked up. A root that is not
      // a MaterialCardView throws ClassCastException at this point.
      MaterialCardView root = (MaterialCardView) rootView;

      id = R.id.timedifference;
      TextView timedifference = ViewBindings.findChildViewById(rootView, id);
      if (timedifference == null) {
        break missingId;
      }

      id = R.id.timezone_guideline;
      // The generic lookup result is implicitly cast to Guideline. A different view class with
      // this id gives ClassCastException, not the missing-view message.
      Guideline timezoneGuideline = ViewBindings.findChildViewById(rootView, id);
      if (timezoneGuideline == null) {
        break missingId;
      }

      return new FlightDetailsDestinationTimezoneBinding((MaterialCardView) rootView,
          binding_arrivalCity, cardSubtitle, cardTitle, binding_departureCity, root, timedifference,
          timezoneGuideline);
    }
    // The resource name has the form package:id/entry, for example ending in
    // id/timezone_guideline, which makes the failing view easy to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
