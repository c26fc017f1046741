/*
 * Binds the upper part of the caravans filter form from activity_caravans_filter_top: two
 * NavCountButton views, a NavButton, the project's own EditText and two LinearLayoutCompat
 * containers. inflate adds the layout's views directly into the given parent and binds that
 * parent, so the binding's root is the caller's view. bind checks six ids in a fixed order and
 * throws a NullPointerException naming the first one it cannot find, so a constructed binding has
 * every field set.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import sk.callevia.common.R;
import sk.callevia.common.ui.widget.EditText;
import sk.callevia.common.ui.widget.NavButton;
import sk.callevia.common.ui.widget.NavCountButton;

public final class ActivityCaravansFilterTopBinding implements ViewBinding {
  /**
   * Whatever view bind received; from inflate this is the parent the layout was added into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NavCountButton activityCaravansFilterLanguages;

  @NonNull
  public final LinearLayoutCompat activityCaravansFilterLanguagesContainer;

  @NonNull
  public final EditText activityCaravansFilterName;

  @NonNull
  public final NavButton activityCaravansFilterPosition;

  @NonNull
  public final LinearLayoutCompat activityCaravansFilterPositionContainer;

  @NonNull
  public final NavCountButton activityCaravansFilterRegions;

  private ActivityCaravansFilterTopBinding(@NonNull View rootView,
      @NonNull NavCountButton activityCaravansFilterLanguages,
      @NonNull LinearLayoutCompat activityCaravansFilterLanguagesContainer,
      @NonNull EditText activityCaravansFilterName,
      @NonNull NavButton activityCaravansFilterPosition,
      @NonNull LinearLayoutCompat activityCaravansFilterPositionContainer,
      @NonNull NavCountButton activityCaravansFilterRegions) {
    this.rootView = rootView;
    this.activityCaravansFilterLanguages = activityCaravansFilterLanguages;
    this.activityCaravansFilterLanguagesContainer = activityCaravansFilterLanguagesContainer;
    this.activityCaravansFilterName = activityCaravansFilterName;
    this.activityCaravansFilterPosition = activityCaravansFilterPosition;
    this.activityCaravansFilterPositionContainer = activityCaravansFilterPositionContainer;
    this.activityCaravansFilterRegions = activityCaravansFilterRegions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaravansFilterTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating so a null parent fails with the message "parent" and not inside the
    // inflater.
    Objects.requireNonNull(parent, "parent");
    // Attaches immediately; calling inflate twice on one parent adds the views a second time.
    inflater.inflate(R.layout.activity_caravans_filter_top, parent);
    // bind receives the parent, which is where the inflated views now live.
    return bind(parent);
  }

  @NonNull
  public static ActivityCaravansFilterTopBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw below can name the view whose lookup failed.
    int id;
    // Checks run languages, languages container, name, position, position container, regions; if
    // both the name field and the regions button are missing, only the name id is reported,
    // because the first null breaks out at once.
    missingId: {
      id = R.id.activity_caravans_filter_languages;
      NavCountButton activityCaravansFilterLanguages = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansFilterLanguages == null) {
        break missingId;
      }

      id = R.id.activity_caravans_filter_languages_container;
      LinearLayoutCompat activityCaravansFilterLanguagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansFilterLanguagesContainer == null) {
        break missingId;
      }

      id = R.id.activity_caravans_filter_name;
      // This is the widget EditText from sk.callevia.common.ui.widget, not
      // android.widget.EditText. A layout entry of a different type would fail the implicit cast
      // with ClassCastException.
      EditText activityCaravansFilterName = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansFilterName == null) {
        break missingId;
      }

      id = R.id.activity_caravans_filter_position;
      NavButton activityCaravansFilterPosition = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansFilterPosition == null) {
        break missingId;
      }

      id = R.id.activity_caravans_filter_position_container;
      LinearLayoutCompat activityCaravansFilterPositionContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansFilterPositionContainer == null) {
        break missingId;
      }

      id = R.id.activity_caravans_filter_regions;
      NavCountButton activityCaravansFilterRegions = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansFilterRegions == null) {
        break missingId;
      }

      // No cast is made on rootView, so any view type is accepted as the root.
      return new ActivityCaravansFilterTopBinding(rootView, activityCaravansFilterLanguages,
          activityCaravansFilterLanguagesContainer, activityCaravansFilterName,
          activityCaravansFilterPosition, activityCaravansFilterPositionContainer,
          activityCaravansFilterRegions);
    }
    // For a missing name field the message ends with id/activity_caravans_filter_name, prefixed by
    // the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
