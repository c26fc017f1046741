/*
 * Binds the widget_expandable_list_link_item layout, inflating it into a caller-supplied parent
 * that becomes the root. Its one exposed child is the TextView with id
 * widget_expandable_list_link_item_link. inflate attaches the views, then bind finds that child or
 * throws naming its id.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;

public final class WidgetExpandableListLinkItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView widgetExpandableListLinkItemLink;

  private WidgetExpandableListLinkItemBinding(@NonNull View rootView,
      @NonNull TextView widgetExpandableListLinkItemLink) {
    this.rootView = rootView;
    this.widgetExpandableListLinkItemLink = widgetExpandableListLinkItemLink;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetExpandableListLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here by name, since the annotation alone does not stop it at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so a second call on the same
    // parent adds a duplicate.
    inflater.inflate(R.layout.widget_expandable_list_link_item, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetExpandableListLinkItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.widget_expandable_list_link_item_link;
      TextView widgetExpandableListLinkItemLink = ViewBindings.findChildViewById(rootView, id);
      if (widgetExpandableListLinkItemLink == null) {
        break missingId;
      }

      // The root is stored as an uncast View, so any container holding the link id can be bound.
      return new WidgetExpandableListLinkItemBinding(rootView, widgetExpandableListLinkItemLink);
    }
    // With a single lookup, id here is always widget_expandable_list_link_item_link, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
