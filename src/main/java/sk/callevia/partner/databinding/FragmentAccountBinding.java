/*
 * Binds the account screen layout to typed fields. Both inflate overloads build the view tree from
 * R.layout.fragment_account and pass its root to bind. bind finds two TextViews and a Toolbar by
 * id and wraps them with the root, so callers who already hold an inflated root can call bind
 * directly and get the same missing-view check.
 */
package sk.callevia.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.partner.R;

/**
 * The constructor is private, so instances exist only through bind, and each public field is a
 * view that bind actually found.
 */
public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView fragmentAccountEmail;

  @NonNull
  public final TextView fragmentAccountFullName;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView fragmentAccountEmail, @NonNull TextView fragmentAccountFullName,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentAccountEmail = fragmentAccountEmail;
    this.fragmentAccountFullName = fragmentAccountFullName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the
    // layout_* attributes on the layout root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without adding the view, so the add below
    // runs at most once and only on request.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fragment_account_email;
      TextView fragmentAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAccountEmail == null) {
        break missingId;
      }

      id = R.id.fragment_account_full_name;
      TextView fragmentAccountFullName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAccountFullName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here, after all three lookups succeed.
      return new FragmentAccountBinding((CoordinatorLayout) rootView, fragmentAccountEmail,
          fragmentAccountFullName, toolbar);
    }
    // Reached only by a break, so id names the first lookup that failed, in the order email, full
    // name, toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
