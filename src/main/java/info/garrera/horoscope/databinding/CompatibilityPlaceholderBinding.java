/*
 * Binds a text view and a SignIconImage that are inflated straight into a caller-supplied parent
 * rather than under a root of their own. inflate adds the layout's views to parent and then binds
 * parent, so the returned binding's root is that parent.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.EnhancedTextView;

import info.garrera.horoscope.ui.element.SignIconImage;

public final class CompatibilityPlaceholderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EnhancedTextView text;

  @NonNull
  public final SignIconImage icon;

  private CompatibilityPlaceholderBinding(@NonNull View rootView, @NonNull EnhancedTextView text,
      @NonNull SignIconImage icon) {
    this.rootView = rootView;
    this.text = text;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CompatibilityPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the inflated views have no other container to be placed in and
    // searched under, so a null parent throws before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the new views to parent.
    inflater.inflate(2131558476, parent);
    return bind(parent);
  }

  @NonNull
  public static CompatibilityPlaceholderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131362046;
      EnhancedTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = 2131362048;
      SignIconImage icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // rootView is kept as a plain View, with no cast, so any container type works.
      return new CompatibilityPlaceholderBinding(rootView, text, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
