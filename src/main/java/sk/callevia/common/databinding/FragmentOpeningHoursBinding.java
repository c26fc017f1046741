/*
 * Binds the views of the fragment_opening_hours layout, whose root is a CoordinatorLayout, to
 * typed fields so callers need not look them up by id. Either inflate overload builds the view
 * tree and hands it to bind. bind finds the container and then the toolbar, and throws a
 * NullPointerException naming the first one it cannot find. A finished binding holds fixed
 * references to the root and both children.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;

public final class FragmentOpeningHoursBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat fragmentOpeningHoursContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private FragmentOpeningHoursBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat fragmentOpeningHoursContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentOpeningHoursContainer = fragmentOpeningHoursContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpeningHoursBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpeningHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies layout parameters.
    // Attaching is done by hand below, so attachToParent may be true only with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_opening_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpeningHoursBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.fragment_opening_hours_container;
      LinearLayoutCompat fragmentOpeningHoursContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOpeningHoursContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a CoordinatorLayout.
      return new FragmentOpeningHoursBinding((CoordinatorLayout) rootView,
          fragmentOpeningHoursContainer, toolbar);
    }
    // Example: if the container is found but the toolbar is not, id still holds R.id.toolbar here,
    // so the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
