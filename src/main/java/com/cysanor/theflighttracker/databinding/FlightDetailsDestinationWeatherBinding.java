/*
 * Binds the weather card: a MaterialCardView root with card title and subtitle, city name, a
 * temperature, a separate temperature unit, a weather description and a weather ImageView. It
 * holds direct view references only, with no nested bindings. inflate inflates the card layout and
 * passes the root to bind, and bind can also wrap a view inflated elsewhere. bind finds each of
 * the seven ids in order and throws NullPointerException with the resource name of the first one
 * missing, so every field of an instance is non-null.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.cysanor.theflighttracker.R;

public final class FlightDetailsDestinationWeatherBinding implements ViewBinding {
  /**
   * getRoot returns this card, and the public field root holds the same object.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView cardSubtitle;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final MaterialCardView root;

  /**
   * The number and its unit are separate views, so each can be set without rewriting the other.
   */
  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView temperatureUnit;

  @NonNull
  public final TextView weatherDescription;

  /**
   * The field type is ImageView, so any ImageView subclass in the layout satisfies the implicit
   * cast in bind.
   */
  @NonNull
  public final ImageView weatherImage;

  private FlightDetailsDestinationWeatherBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView cardSubtitle, @NonNull TextView cardTitle, @NonNull TextView cityName,
      @NonNull MaterialCardView root, @NonNull TextView temperature,
      @NonNull TextView temperatureUnit, @NonNull TextView weatherDescription,
      @NonNull ImageView weatherImage) {
    this.rootView = rootView;
    this.cardSubtitle = cardSubtitle;
    this.cardTitle = cardTitle;
    this.cityName = cityName;
    this.root = root;
    this.temperature = temperature;
    this.temperatureUnit = temperatureUnit;
    this.weatherDescription = weatherDescription;
    this.weatherImage = weatherImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsDestinationWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // The root this form returns has no parent and no layout params from one, and must be added to
    // a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsDestinationWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes bind search the card itself, not the parent. A non-null parent only
    // gives layout params.
    View root = inflater.inflate(R.layout.flight_details_destination_weather, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsDestinationWeatherBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups follow this sequence. For example, a card missing both city_name and weather_image
    // reports city_name.
    missingId: {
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

      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      // The root is cast before the temperature views are looked up. A root that is not a
      // MaterialCardView throws ClassCastException here, ahead of any missing-view error below.
      MaterialCardView root = (MaterialCardView) rootView;

      id = R.id.temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.temperature_unit;
      TextView temperatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnit == null) {
        break missingId;
      }

      id = R.id.weather_description;
      TextView weatherDescription = ViewBindings.findChildViewById(rootView, id);
      if (weatherDescription == null) {
        break missingId;
      }

      id = R.id.weather_image;
      ImageView weatherImage = ViewBindings.findChildViewById(rootView, id);
      if (weatherImage == null) {
        break missingId;
      }

      return new FlightDetailsDestinationWeatherBinding((MaterialCardView) rootView, cardSubtitle,
          cardTitle, cityName, root, temperature, temperatureUnit, weatherDescription,
          weatherImage);
    }
    // The name has the form package:id/entry, such as one ending in id/weather_image, not a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
