/*
 * Binds the widget_expandable_list layout, whose views are inflated directly into a
 * caller-supplied parent that then acts as the root. It exposes a caret and an icon image, a title
 * label, a title bar and a container, the last two both LinearLayoutCompat. inflate attaches the
 * views to parent and binds parent. bind looks up the five children in a fixed order and throws
 * naming the first id it cannot find.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;

public final class WidgetExpandableListBinding implements ViewBinding {
  /**
   * The container given to bind, kept as View with no cast, so any container type holding the ids
   * works.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView widgetExpandableListCaret;

  /**
   * Found by id widget_expandable_list_container; it is a LinearLayoutCompat, so its own children
   * are laid out by that view.
   */
  @NonNull
  public final LinearLayoutCompat widgetExpandableListContainer;

  @NonNull
  public final ImageView widgetExpandableListIcon;

  @NonNull
  public final TextView widgetExpandableListTitle;

  @NonNull
  public final LinearLayoutCompat widgetExpandableListTitleBar;

  private WidgetExpandableListBinding(@NonNull View rootView,
      @NonNull ImageView widgetExpandableListCaret,
      @NonNull LinearLayoutCompat widgetExpandableListContainer,
      @NonNull ImageView widgetExpandableListIcon, @NonNull TextView widgetExpandableListTitle,
      @NonNull LinearLayoutCompat widgetExpandableListTitleBar) {
    this.rootView = rootView;
    this.widgetExpandableListCaret = widgetExpandableListCaret;
    this.widgetExpandableListContainer = widgetExpandableListContainer;
    this.widgetExpandableListIcon = widgetExpandableListIcon;
    this.widgetExpandableListTitle = widgetExpandableListTitle;
    this.widgetExpandableListTitleBar = widgetExpandableListTitleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetExpandableListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not block null at runtime; the check fails fast naming the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated views to parent;
    // inflating twice into one parent adds a duplicate set.
    inflater.inflate(R.layout.widget_expandable_list, parent);
    // bind receives parent itself, so getRoot returns the caller's container rather than a new
    // view.
    return bind(parent);
  }

  @NonNull
  public static WidgetExpandableListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.widget_expandable_list_caret;
      // Lookups run caret, container, icon, title, title bar; when several ids are absent, only
      // the first in this order is reported.
      ImageView widgetExpandableListCaret = ViewBindings.findChildViewById(rootView, id);
      if (widgetExpandableListCaret == null) {
        break missingId;
      }

      id = R.id.widget_expandable_list_container;
      LinearLayoutCompat widgetExpandableListContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetExpandableListContainer == null) {
        break missingId;
      }

      id = R.id.widget_expandable_list_icon;
      ImageView widgetExpandableListIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetExpandableListIcon == null) {
        break missingId;
      }

      id = R.id.widget_expandable_list_title;
      TextView widgetExpandableListTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetExpandableListTitle == null) {
        break missingId;
      }

      id = R.id.widget_expandable_list_title_bar;
      LinearLayoutCompat widgetExpandableListTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (widgetExpandableListTitleBar == null) {
        break missingId;
      }

      // All five children are non-null here, so every public field of the built instance is set.
      return new WidgetExpandableListBinding(rootView, widgetExpandableListCaret,
          widgetExpandableListContainer, widgetExpandableListIcon, widgetExpandableListTitle,
          widgetExpandableListTitleBar);
    }
    // id is the first lookup that returned null. For example, a parent lacking both icon and title
    // fails at the icon step, and the message names widget_expandable_list_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
