/*
 * Binds the item_mini_poi layout: a ConstraintLayout root holding a title, a description, a
 * divider line, two RecyclerViews for a gallery and links, a navigate Button and a
 * TextToSpeechButton2. inflate creates the view and calls bind, which resolves all seven children
 * in order. The binding is built only when every child exists; a missing child ends binding with a
 * NullPointerException naming its resource id.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;
import sk.callevia.common.ui.widget.TextToSpeechButton2;

public final class ItemMiniPoiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemMiniPoiDescription;

  /**
   * The binding only locates the RecyclerViews; it sets no adapter or layout manager on them.
   */
  @NonNull
  public final RecyclerView itemMiniPoiGallery;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View itemMiniPoiLine;

  @NonNull
  public final RecyclerView itemMiniPoiLinks;

  @NonNull
  public final Button itemMiniPoiNavigate;

  @NonNull
  public final TextView itemMiniPoiTitle;

  /**
   * The lookup below casts to this widget class, so the layout must declare this exact type or a
   * subclass.
   */
  @NonNull
  public final TextToSpeechButton2 itemMiniPoiTts;

  private ItemMiniPoiBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemMiniPoiDescription, @NonNull RecyclerView itemMiniPoiGallery,
      @NonNull View itemMiniPoiLine, @NonNull RecyclerView itemMiniPoiLinks,
      @NonNull Button itemMiniPoiNavigate, @NonNull TextView itemMiniPoiTitle,
      @NonNull TextToSpeechButton2 itemMiniPoiTts) {
    this.rootView = rootView;
    this.itemMiniPoiDescription = itemMiniPoiDescription;
    this.itemMiniPoiGallery = itemMiniPoiGallery;
    this.itemMiniPoiLine = itemMiniPoiLine;
    this.itemMiniPoiLinks = itemMiniPoiLinks;
    this.itemMiniPoiNavigate = itemMiniPoiNavigate;
    this.itemMiniPoiTitle = itemMiniPoiTitle;
    this.itemMiniPoiTts = itemMiniPoiTts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMiniPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMiniPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to the inflater. True with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_mini_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMiniPoiBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order description, gallery, line, links, navigate, title, tts. If both
    // links and tts are missing, the message names links because it is checked first.
    missingId: {
      id = R.id.item_mini_poi_description;
      TextView itemMiniPoiDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemMiniPoiDescription == null) {
        break missingId;
      }

      id = R.id.item_mini_poi_gallery;
      RecyclerView itemMiniPoiGallery = ViewBindings.findChildViewById(rootView, id);
      if (itemMiniPoiGallery == null) {
        break missingId;
      }

      id = R.id.item_mini_poi_line;
      View itemMiniPoiLine = ViewBindings.findChildViewById(rootView, id);
      if (itemMiniPoiLine == null) {
        break missingId;
      }

      id = R.id.item_mini_poi_links;
      RecyclerView itemMiniPoiLinks = ViewBindings.findChildViewById(rootView, id);
      if (itemMiniPoiLinks == null) {
        break missingId;
      }

      id = R.id.item_mini_poi_navigate;
      Button itemMiniPoiNavigate = ViewBindings.findChildViewById(rootView, id);
      if (itemMiniPoiNavigate == null) {
        break missingId;
      }

      id = R.id.item_mini_poi_title;
      TextView itemMiniPoiTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMiniPoiTitle == null) {
        break missingId;
      }

      id = R.id.item_mini_poi_tts;
      // A view with this id of another class makes the assignment throw ClassCastException instead
      // of reaching the missing-id path.
      TextToSpeechButton2 itemMiniPoiTts = ViewBindings.findChildViewById(rootView, id);
      if (itemMiniPoiTts == null) {
        break missingId;
      }

      return new ItemMiniPoiBinding((ConstraintLayout) rootView, itemMiniPoiDescription,
          itemMiniPoiGallery, itemMiniPoiLine, itemMiniPoiLinks, itemMiniPoiNavigate,
          itemMiniPoiTitle, itemMiniPoiTts);
    }
    // id holds the last id assigned before the break, which is the one whose lookup came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
