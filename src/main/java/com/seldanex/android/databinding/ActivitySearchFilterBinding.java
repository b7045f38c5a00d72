/*
 * Holds typed references to the search filter screen's views: a settings row, a Material slider, a
 * header layout, and title and value text views for age and location. inflate builds the tree from
 * the layout and attaches it if asked. bind then resolves each child by id in a fixed order before
 * constructing the object. A missing child stops binding with an exception naming its id, so a
 * caller never receives a partly filled binding.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.setting.SettingsListingView;
import com.google.android.material.slider.Slider;

public final class ActivitySearchFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to RelativeLayout, so the layout's top
   * element must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SettingsListingView llEmail;

  /**
   * Looked up under R.id.range_slider, the one id here written with an underscore rather than in
   * the camel case its field name uses.
   */
  @NonNull
  public final Slider rangeSlider;

  @NonNull
  public final RelativeLayout rlEmailHeader;

  @NonNull
  public final TextView tvAgeTitle;

  @NonNull
  public final TextView tvAgeValue;

  @NonNull
  public final TextView tvEmailHeader;

  @NonNull
  public final TextView tvLocationTitle;

  @NonNull
  public final TextView tvLocationValue;

  private ActivitySearchFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingsListingView llEmail, @NonNull Slider rangeSlider,
      @NonNull RelativeLayout rlEmailHeader, @NonNull TextView tvAgeTitle,
      @NonNull TextView tvAgeValue, @NonNull TextView tvEmailHeader,
      @NonNull TextView tvLocationTitle, @NonNull TextView tvLocationValue) {
    this.rootView = rootView;
    this.llEmail = llEmail;
    this.rangeSlider = rangeSlider;
    this.rlEmailHeader = rlEmailHeader;
    this.tvAgeTitle = tvAgeTitle;
    this.tvAgeValue = tvAgeValue;
    this.tvEmailHeader = tvEmailHeader;
    this.tvLocationTitle = tvLocationTitle;
    this.tvLocationValue = tvLocationValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout root, then adds it
    // by hand. attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks from here to the throw below, with id still naming that view. Eight
    // lookups run in order, so if both llEmail and tvAgeValue are absent, only llEmail is
    // reported.
    missingId: {
      id = R.id.llEmail;
      SettingsListingView llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.range_slider;
      Slider rangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (rangeSlider == null) {
        break missingId;
      }

      id = R.id.rlEmailHeader;
      RelativeLayout rlEmailHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlEmailHeader == null) {
        break missingId;
      }

      id = R.id.tvAgeTitle;
      TextView tvAgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeTitle == null) {
        break missingId;
      }

      id = R.id.tvAgeValue;
      TextView tvAgeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeValue == null) {
        break missingId;
      }

      id = R.id.tvEmailHeader;
      TextView tvEmailHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailHeader == null) {
        break missingId;
      }

      id = R.id.tvLocationTitle;
      TextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      id = R.id.tvLocationValue;
      TextView tvLocationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationValue == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all eight lookups succeed. A wrong root type
      // therefore shows up as ClassCastException rather than the missing-view message.
      return new ActivitySearchFilterBinding((RelativeLayout) rootView, llEmail, rangeSlider,
          rlEmailHeader, tvAgeTitle, tvAgeValue, tvEmailHeader, tvLocationTitle, tvLocationValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
