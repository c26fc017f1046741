/*
 * Binds the activity_poi_game layout to two typed fields, a BlocksContent and a Toolbar, under a
 * CoordinatorLayout root. Both inflate methods end in bind, which looks up the content first and
 * the toolbar second and throws with the name of the first id it cannot find.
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
import sk.callevia.common.ui.widget.BlocksContent;

public final class ActivityPoiGameBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BlocksContent activityPoiGameContent;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPoiGameBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BlocksContent activityPoiGameContent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityPoiGameContent = activityPoiGameContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoiGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoiGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so that bind gets the layout root and not the parent.
    // Attaching is done afterwards by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_poi_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoiGameBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activity_poi_game_content;
      BlocksContent activityPoiGameContent = ViewBindings.findChildViewById(rootView, id);
      if (activityPoiGameContent == null) {
        break missingId;
      }

      // The toolbar uses the plain id toolbar, not one prefixed with the layout name like the
      // content view.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityPoiGameBinding((CoordinatorLayout) rootView, activityPoiGameContent,
          toolbar);
    }
    // If the content view is missing, id still holds activity_poi_game_content, so the toolbar is
    // never looked up and only that first name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
