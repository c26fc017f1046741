/*
 * Binds the activity_search_map layout to twelve typed fields: a search input, a message text, a
 * loader, a scrolling content view, a result container, three RecyclerViews for caravans, events
 * and places each with its own container, and the toolbar. Both inflate methods delegate to bind,
 * which resolves every id in the listed order. bind throws with the name of the first absent view,
 * so no field of a returned binding is null. The layout root is cast to CoordinatorLayout.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;
import sk.callevia.common.ui.widget.ScreenLoadingProgressBar;

public final class ActivitySearchMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each of the three lists has a separate LinearLayoutCompat field for its container, so the list
   * and the view around it are reachable as distinct views.
   */
  @NonNull
  public final RecyclerView activitySearchMapCaravans;

  @NonNull
  public final LinearLayoutCompat activitySearchMapCaravansContainer;

  /**
   * A NestedScrollView from androidx.core; bind requires a view of this class under
   * activity_search_map_content.
   */
  @NonNull
  public final NestedScrollView activitySearchMapContent;

  @NonNull
  public final RecyclerView activitySearchMapEvents;

  @NonNull
  public final LinearLayoutCompat activitySearchMapEventsContainer;

  /**
   * This is android.widget.EditText, not the app's own EditText widget used by the filter
   * bindings.
   */
  @NonNull
  public final EditText activitySearchMapInput;

  @NonNull
  public final ScreenLoadingProgressBar activitySearchMapLoader;

  @NonNull
  public final TextView activitySearchMapMessage;

  @NonNull
  public final RecyclerView activitySearchMapPlaces;

  @NonNull
  public final LinearLayoutCompat activitySearchMapPlacesContainer;

  @NonNull
  public final LinearLayoutCompat activitySearchMapResult;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind creates instances, and only after all twelve lookups returned a view.
   */
  private ActivitySearchMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView activitySearchMapCaravans,
      @NonNull LinearLayoutCompat activitySearchMapCaravansContainer,
      @NonNull NestedScrollView activitySearchMapContent,
      @NonNull RecyclerView activitySearchMapEvents,
      @NonNull LinearLayoutCompat activitySearchMapEventsContainer,
      @NonNull EditText activitySearchMapInput,
      @NonNull ScreenLoadingProgressBar activitySearchMapLoader,
      @NonNull TextView activitySearchMapMessage, @NonNull RecyclerView activitySearchMapPlaces,
      @NonNull LinearLayoutCompat activitySearchMapPlacesContainer,
      @NonNull LinearLayoutCompat activitySearchMapResult, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activitySearchMapCaravans = activitySearchMapCaravans;
    this.activitySearchMapCaravansContainer = activitySearchMapCaravansContainer;
    this.activitySearchMapContent = activitySearchMapContent;
    this.activitySearchMapEvents = activitySearchMapEvents;
    this.activitySearchMapEventsContainer = activitySearchMapEventsContainer;
    this.activitySearchMapInput = activitySearchMapInput;
    this.activitySearchMapLoader = activitySearchMapLoader;
    this.activitySearchMapMessage = activitySearchMapMessage;
    this.activitySearchMapPlaces = activitySearchMapPlaces;
    this.activitySearchMapPlacesContainer = activitySearchMapPlacesContainer;
    this.activitySearchMapResult = activitySearchMapResult;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root typed as CoordinatorLayout, narrowing the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and gets no layout parameters from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root rather than the parent. When
    // attachToParent is true, the root is added afterwards with addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_search_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchMapBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activity_search_map_caravans;
      // The generic lookup is typed by this variable, so a view of another class under this id
      // throws ClassCastException here rather than giving null.
      RecyclerView activitySearchMapCaravans = ViewBindings.findChildViewById(rootView, id);
      if (activitySearchMapCaravans == null) {
        break missingId;
      }

      id = R.id.activity_search_map_caravans_container;
      LinearLayoutCompat activitySearchMapCaravansContainer = ViewBindings.findChildViewById(rootView, id);
      if (activitySearchMapCaravansContainer == null) {
        break missingId;
      }

      id = R.id.activity_search_map_content;
      NestedScrollView activitySearchMapContent = ViewBindings.findChildViewById(rootView, id);
      if (activitySearchMapContent == null) {
        break missingId;
      }

      id = R.id.activity_search_map_events;
      RecyclerView activitySearchMapEvents = ViewBindings.findChildViewById(rootView, id);
      if (activitySearchMapEvents == null) {
        break missingId;
      }

      id = R.id.activity_search_map_events_container;
      LinearLayoutCompat activitySearchMapEventsContainer = ViewBindings.findChildViewById(rootView, id);
      if (activitySearchMapEventsContainer == null) {
        break missingId;
      }

      id = R.id.activity_search_map_input;
      EditText activitySearchMapInput = ViewBindings.findChildViewById(rootView, id);
      if (activitySearchMapInput == null) {
        break missingId;
      }

      id = R.id.activity_search_map_loader;
      ScreenLoadingProgressBar activitySearchMapLoader = ViewBindings.findChildViewById(rootView, id);
      if (activitySearchMapLoader == null) {
        break missingId;
      }

      id = R.id.activity_search_map_message;
      TextView activitySearchMapMessage = ViewBindings.findChildViewById(rootView, id);
      if (activitySearchMapMessage == null) {
        break missingId;
      }

      id = R.id.activity_search_map_places;
      RecyclerView activitySearchMapPlaces = ViewBindings.findChildViewById(rootView, id);
      if (activitySearchMapPlaces == null) {
        break missingId;
      }

      id = R.id.activity_search_map_places_container;
      LinearLayoutCompat activitySearchMapPlacesContainer = ViewBindings.findChildViewById(rootView, id);
      if (activitySearchMapPlacesContainer == null) {
        break missingId;
      }

      id = R.id.activity_search_map_result;
      LinearLayoutCompat activitySearchMapResult = ViewBindings.findChildViewById(rootView, id);
      if (activitySearchMapResult == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // layout root is not a CoordinatorLayout.
      return new ActivitySearchMapBinding((CoordinatorLayout) rootView, activitySearchMapCaravans,
          activitySearchMapCaravansContainer, activitySearchMapContent, activitySearchMapEvents,
          activitySearchMapEventsContainer, activitySearchMapInput, activitySearchMapLoader,
          activitySearchMapMessage, activitySearchMapPlaces, activitySearchMapPlacesContainer,
          activitySearchMapResult, toolbar);
    }
    // Reached only through a break. For example, if the caravans list, its container and the
    // content view are found but activity_search_map_events is not, id is left at the events id,
    // the remaining views are not looked up, and the message gives that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
