/*
 * Binds the activity_detail_info layout's CoordinatorLayout root to final references for seventeen
 * children: eight TableRow rows, three LinearLayoutCompat layouts, three TextView fields, a
 * BlocksContent, an ImageView and a Toolbar. Both inflate overloads end in bind, which looks up
 * every id beneath the root in a fixed order. It calls the private constructor only when all
 * seventeen are found. Nothing changes after that; callers read the public fields and display
 * getRoot.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;
import sk.callevia.common.ui.widget.BlocksContent;

public final class ActivityDetailInfoBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns the same CoordinatorLayout each time.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Rows are held as TableRow, not as the views inside them, so this binding offers no direct
   * reference to a row's children; those must be reached through the row.
   */
  @NonNull
  public final TableRow activityDetailInfoAcceptedPayments;

  @NonNull
  public final TableRow activityDetailInfoAccommodation;

  /**
   * A LinearLayoutCompat with no paired _container id, unlike modified at and source; bind checks
   * it third, after the accommodation row and before the blocks view.
   */
  @NonNull
  public final LinearLayoutCompat activityDetailInfoAdditionalInfo;

  @NonNull
  public final BlocksContent activityDetailInfoBlocks;

  @NonNull
  public final TableRow activityDetailInfoFood;

  @NonNull
  public final ImageView activityDetailInfoIntroImage;

  @NonNull
  public final TableRow activityDetailInfoLanguages;

  /**
   * The modified-at and source TextViews each have a separate LinearLayoutCompat under the
   * matching _container id; bind checks the text id before its container id.
   */
  @NonNull
  public final TextView activityDetailInfoModifiedAt;

  @NonNull
  public final LinearLayoutCompat activityDetailInfoModifiedAtContainer;

  @NonNull
  public final TableRow activityDetailInfoParkingOptions;

  @NonNull
  public final TextView activityDetailInfoPerex;

  @NonNull
  public final TableRow activityDetailInfoSeason;

  @NonNull
  public final TextView activityDetailInfoSource;

  @NonNull
  public final LinearLayoutCompat activityDetailInfoSourceContainer;

  @NonNull
  public final TableRow activityDetailInfoSuitableFor;

  @NonNull
  public final TableRow activityDetailInfoTransportOptions;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is its only caller and every argument has been null-checked already; the
   * eighteen parameters follow the lookup order in bind.
   */
  private ActivityDetailInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TableRow activityDetailInfoAcceptedPayments,
      @NonNull TableRow activityDetailInfoAccommodation,
      @NonNull LinearLayoutCompat activityDetailInfoAdditionalInfo,
      @NonNull BlocksContent activityDetailInfoBlocks, @NonNull TableRow activityDetailInfoFood,
      @NonNull ImageView activityDetailInfoIntroImage,
      @NonNull TableRow activityDetailInfoLanguages,
      @NonNull TextView activityDetailInfoModifiedAt,
      @NonNull LinearLayoutCompat activityDetailInfoModifiedAtContainer,
      @NonNull TableRow activityDetailInfoParkingOptions,
      @NonNull TextView activityDetailInfoPerex, @NonNull TableRow activityDetailInfoSeason,
      @NonNull TextView activityDetailInfoSource,
      @NonNull LinearLayoutCompat activityDetailInfoSourceContainer,
      @NonNull TableRow activityDetailInfoSuitableFor,
      @NonNull TableRow activityDetailInfoTransportOptions, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityDetailInfoAcceptedPayments = activityDetailInfoAcceptedPayments;
    this.activityDetailInfoAccommodation = activityDetailInfoAccommodation;
    this.activityDetailInfoAdditionalInfo = activityDetailInfoAdditionalInfo;
    this.activityDetailInfoBlocks = activityDetailInfoBlocks;
    this.activityDetailInfoFood = activityDetailInfoFood;
    this.activityDetailInfoIntroImage = activityDetailInfoIntroImage;
    this.activityDetailInfoLanguages = activityDetailInfoLanguages;
    this.activityDetailInfoModifiedAt = activityDetailInfoModifiedAt;
    this.activityDetailInfoModifiedAtContainer = activityDetailInfoModifiedAtContainer;
    this.activityDetailInfoParkingOptions = activityDetailInfoParkingOptions;
    this.activityDetailInfoPerex = activityDetailInfoPerex;
    this.activityDetailInfoSeason = activityDetailInfoSeason;
    this.activityDetailInfoSource = activityDetailInfoSource;
    this.activityDetailInfoSourceContainer = activityDetailInfoSourceContainer;
    this.activityDetailInfoSuitableFor = activityDetailInfoSuitableFor;
    this.activityDetailInfoTransportOptions = activityDetailInfoTransportOptions;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached and the inflater gets no parent for layout params, so the
    // caller must place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind runs before any attach; the parent, if given, only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.activity_detail_info, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, after inflation;
      // when the attach succeeds, the root stays in the parent even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById returns a generic type, so a view found under an expected id but of another
   * class fails with ClassCastException at its assignment rather than at the null check.
   */
  @NonNull
  public static ActivityDetailInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookup runs in the order listed, toolbar last: with food and season both absent, the food
      // lookup fails first and season is never tried.
      id = R.id.activity_detail_info_accepted_payments;
      TableRow activityDetailInfoAcceptedPayments = ViewBindings.findChildViewById(rootView, id);
      if (activityDetailInfoAcceptedPayments == null) {
        break missingId;
      }

      id = R.id.activity_detail_info_accommodation;
      TableRow activityDetailInfoAccommodation = ViewBindings.findChildViewById(rootView, id);
      if (activityDetailInfoAccommodation == null) {
        break missingId;
      }

      id = R.id.activity_detail_info_additional_info;
      LinearLayoutCompat activityDetailInfoAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (activityDetailInfoAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.activity_detail_info_blocks;
      BlocksContent activityDetailInfoBlocks = ViewBindings.findChildViewById(rootView, id);
      if (activityDetailInfoBlocks == null) {
        break missingId;
      }

      id = R.id.activity_detail_info_food;
      TableRow activityDetailInfoFood = ViewBindings.findChildViewById(rootView, id);
      if (activityDetailInfoFood == null) {
        break missingId;
      }

      id = R.id.activity_detail_info_intro_image;
      ImageView activityDetailInfoIntroImage = ViewBindings.findChildViewById(rootView, id);
      if (activityDetailInfoIntroImage == null) {
        break missingId;
      }

      id = R.id.activity_detail_info_languages;
      TableRow activityDetailInfoLanguages = ViewBindings.findChildViewById(rootView, id);
      if (activityDetailInfoLanguages == null) {
        break missingId;
      }

      id = R.id.activity_detail_info_modified_at;
      TextView activityDetailInfoModifiedAt = ViewBindings.findChildViewById(rootView, id);
      if (activityDetailInfoModifiedAt == null) {
        break missingId;
      }

      id = R.id.activity_detail_info_modified_at_container;
      LinearLayoutCompat activityDetailInfoModifiedAtContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityDetailInfoModifiedAtContainer == null) {
        break missingId;
      }

      id = R.id.activity_detail_info_parking_options;
      TableRow activityDetailInfoParkingOptions = ViewBindings.findChildViewById(rootView, id);
      if (activityDetailInfoParkingOptions == null) {
        break missingId;
      }

      id = R.id.activity_detail_info_perex;
      TextView activityDetailInfoPerex = ViewBindings.findChildViewById(rootView, id);
      if (activityDetailInfoPerex == null) {
        break missingId;
      }

      id = R.id.activity_detail_info_season;
      TableRow activityDetailInfoSeason = ViewBindings.findChildViewById(rootView, id);
      if (activityDetailInfoSeason == null) {
        break missingId;
      }

      id = R.id.activity_detail_info_source;
      TextView activityDetailInfoSource = ViewBindings.findChildViewById(rootView, id);
      if (activityDetailInfoSource == null) {
        break missingId;
      }

      id = R.id.activity_detail_info_source_container;
      LinearLayoutCompat activityDetailInfoSourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityDetailInfoSourceContainer == null) {
        break missingId;
      }

      id = R.id.activity_detail_info_suitable_for;
      TableRow activityDetailInfoSuitableFor = ViewBindings.findChildViewById(rootView, id);
      if (activityDetailInfoSuitableFor == null) {
        break missingId;
      }

      id = R.id.activity_detail_info_transport_options;
      TableRow activityDetailInfoTransportOptions = ViewBindings.findChildViewById(rootView, id);
      if (activityDetailInfoTransportOptions == null) {
        break missingId;
      }

      // The shared id toolbar is searched only beneath this root, so the first view with that id
      // found there is the one bound.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every child is non-null here; the cast to CoordinatorLayout is the last check and throws
      // ClassCastException for any other root type.
      return new ActivityDetailInfoBinding((CoordinatorLayout) rootView,
          activityDetailInfoAcceptedPayments, activityDetailInfoAccommodation,
          activityDetailInfoAdditionalInfo, activityDetailInfoBlocks, activityDetailInfoFood,
          activityDetailInfoIntroImage, activityDetailInfoLanguages, activityDetailInfoModifiedAt,
          activityDetailInfoModifiedAtContainer, activityDetailInfoParkingOptions,
          activityDetailInfoPerex, activityDetailInfoSeason, activityDetailInfoSource,
          activityDetailInfoSourceContainer, activityDetailInfoSuitableFor,
          activityDetailInfoTransportOptions, toolbar);
    }
    // getResourceName gives a package:id/entry string, e.g. ending in id/activity_detail_info_food
    // for the example above, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so bind never yields a partial binding and callers need
    // no null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
