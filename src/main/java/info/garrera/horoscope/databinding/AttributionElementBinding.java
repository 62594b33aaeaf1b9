/*
 * Binds an attribution element made of two text views, a first and a second. bind finds both under
 * the root and throws a NullPointerException naming the first one missing. inflate merges the
 * layout into a parent and binds against it, so the parent is the root.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.EnhancedTextView;

import info.garrera.horoscope.R;

public final class AttributionElementBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EnhancedTextView firstText;

  @NonNull
  public final EnhancedTextView secondText;

  private AttributionElementBinding(@NonNull View rootView, @NonNull EnhancedTextView firstText,
      @NonNull EnhancedTextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Both ids are literals, and the first text is searched before the second. If both are absent,
   * only the first text's name is reported.
   */
  @NonNull
  public static AttributionElementBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = 2131361962;
      EnhancedTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131361963;
      EnhancedTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Reached only after both texts were found, keeping both @NonNull fields filled.
      return new AttributionElementBinding(rootView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * After inflating into parent, the children live under parent, which is why bind gets parent. A
   * null parent throws "parent" first.
   */
  @NonNull
  public static AttributionElementBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.attribution_element, parent);
    return bind(parent);
  }
}
