/*
 * Binds the activity_gallery layout to its DotNav, its GalleryViewPager and the toolbar under a
 * CoordinatorLayout root. inflate builds the tree and hands it to bind, which looks the three ids
 * up in order and throws a NullPointerException naming the first one it cannot find. The public
 * final fields keep the same view instances for the binding's lifetime.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;
import sk.callevia.common.ui.widget.DotNav;
import sk.callevia.common.ui.widget.GalleryViewPager;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DotNav activityGalleryDotNav;

  @NonNull
  public final GalleryViewPager activityGalleryViewPager;

  @NonNull
  public final Toolbar toolbar;

  private ActivityGalleryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DotNav activityGalleryDotNav,
      @NonNull GalleryViewPager activityGalleryViewPager, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityGalleryDotNav = activityGalleryDotNav;
    this.activityGalleryViewPager = activityGalleryViewPager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams for the root; attaching is left to the
    // explicit addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a null result breaks out of the block it
    // names the missing view; for example, if the DotNav is found but the view pager is not, the
    // message names activity_gallery_view_pager.
    missingId: {
      id = R.id.activity_gallery_dot_nav;
      DotNav activityGalleryDotNav = ViewBindings.findChildViewById(rootView, id);
      if (activityGalleryDotNav == null) {
        break missingId;
      }

      id = R.id.activity_gallery_view_pager;
      GalleryViewPager activityGalleryViewPager = ViewBindings.findChildViewById(rootView, id);
      if (activityGalleryViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout is reached only after all three children are found, and a
      // root of any other class throws ClassCastException.
      return new ActivityGalleryBinding((CoordinatorLayout) rootView, activityGalleryDotNav,
          activityGalleryViewPager, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
