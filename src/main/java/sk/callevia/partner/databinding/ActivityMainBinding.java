/*
 * Gives typed access to the main screen's bottom navigation bar and fragment container, which sit
 * under a ConstraintLayout root. Both inflate overloads inflate the layout and delegate to bind.
 * bind throws a NullPointerException naming the missing id if either child cannot be found.
 */
package sk.callevia.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import sk.callevia.partner.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView activityMainBottomNavigation;

  @NonNull
  public final FragmentContainerView activityMainContent;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView activityMainBottomNavigation,
      @NonNull FragmentContainerView activityMainContent) {
    this.rootView = rootView;
    this.activityMainBottomNavigation = activityMainBottomNavigation;
    this.activityMainContent = activityMainContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() itself, for
    // example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.activity_main_bottom_navigation;
      BottomNavigationView activityMainBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (activityMainBottomNavigation == null) {
        break missingId;
      }

      id = R.id.activity_main_content;
      FragmentContainerView activityMainContent = ViewBindings.findChildViewById(rootView, id);
      if (activityMainContent == null) {
        break missingId;
      }

      // Both children were found, so only the root cast remains; a non-ConstraintLayout root
      // throws ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, activityMainBottomNavigation,
          activityMainContent);
    }
    // If the navigation bar is missing, id is still activity_main_bottom_navigation and the
    // container lookup never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
