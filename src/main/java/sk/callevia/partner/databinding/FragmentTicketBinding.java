/*
 * Binds the ticket screen layout to typed fields. The inflate overloads build the tree from
 * R.layout.fragment_ticket and pass its root to bind. bind finds seven children by id: five
 * LinearLayoutCompat, one ScreenLoadingProgressBar and a Toolbar. It either returns a binding
 * holding all seven with the CoordinatorLayout root, or throws naming the first id it could not
 * resolve.
 */
package sk.callevia.partner.databinding;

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

import sk.callevia.common.ui.widget.ScreenLoadingProgressBar;
import sk.callevia.partner.R;

/**
 * Only bind creates instances through the private constructor, so every public field is non-null
 * for the life of the binding.
 */
public final class FragmentTicketBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat fragmentTicketEnter;

  @NonNull
  public final ScreenLoadingProgressBar fragmentTicketLoader;

  @NonNull
  public final LinearLayoutCompat fragmentTicketScan;

  /**
   * Each view and its container are looked up by separate ids; findChildViewById searches the
   * whole subtree under the root, so how they nest does not change the result.
   */
  @NonNull
  public final LinearLayoutCompat fragmentTicketScanContainer;

  @NonNull
  public final LinearLayoutCompat fragmentTicketStats;

  @NonNull
  public final LinearLayoutCompat fragmentTicketStatsContainer;

  @NonNull
  public final Toolbar toolbar;

  private FragmentTicketBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat fragmentTicketEnter,
      @NonNull ScreenLoadingProgressBar fragmentTicketLoader,
      @NonNull LinearLayoutCompat fragmentTicketScan,
      @NonNull LinearLayoutCompat fragmentTicketScanContainer,
      @NonNull LinearLayoutCompat fragmentTicketStats,
      @NonNull LinearLayoutCompat fragmentTicketStatsContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentTicketEnter = fragmentTicketEnter;
    this.fragmentTicketLoader = fragmentTicketLoader;
    this.fragmentTicketScan = fragmentTicketScan;
    this.fragmentTicketScanContainer = fragmentTicketScanContainer;
    this.fragmentTicketStats = fragmentTicketStats;
    this.fragmentTicketStatsContainer = fragmentTicketStatsContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the attach, when requested, is done by the
    // explicit addView below, so the view is never added twice.
    View root = inflater.inflate(R.layout.fragment_ticket, parent, false);
    // A true attachToParent needs a non-null parent, since the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked in the order enter, loader, scan, scan container, stats, stats container, toolbar;
      // a missing toolbar is reported only if the six views before it are all found.
      id = R.id.fragment_ticket_enter;
      LinearLayoutCompat fragmentTicketEnter = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTicketEnter == null) {
        break missingId;
      }

      id = R.id.fragment_ticket_loader;
      ScreenLoadingProgressBar fragmentTicketLoader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTicketLoader == null) {
        break missingId;
      }

      id = R.id.fragment_ticket_scan;
      LinearLayoutCompat fragmentTicketScan = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTicketScan == null) {
        break missingId;
      }

      id = R.id.fragment_ticket_scan_container;
      LinearLayoutCompat fragmentTicketScanContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTicketScanContainer == null) {
        break missingId;
      }

      id = R.id.fragment_ticket_stats;
      LinearLayoutCompat fragmentTicketStats = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTicketStats == null) {
        break missingId;
      }

      id = R.id.fragment_ticket_stats_container;
      LinearLayoutCompat fragmentTicketStatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTicketStatsContainer == null) {
        break missingId;
      }

      // The account layout uses the same id name; each lookup searches only under this rootView,
      // so the two layouts' toolbars are resolved independently.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds; a root that is not a CoordinatorLayout
      // throws ClassCastException here rather than the missing-view exception.
      return new FragmentTicketBinding((CoordinatorLayout) rootView, fragmentTicketEnter,
          fragmentTicketLoader, fragmentTicketScan, fragmentTicketScanContainer, fragmentTicketStats,
          fragmentTicketStatsContainer, toolbar);
    }
    // Reached only by a break, so id is the failed lookup's id; its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
