/*
 * Binds a layout inflated straight into a given parent, exposing its single EnhancedTextView, with
 * the parent serving as root. inflate checks the parent for null, inflates into it, and binds the
 * parent. bind returns the binding or throws NullPointerException naming the absent text view.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.EnhancedTextView;

public final class SignIconCellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EnhancedTextView textView;

  private SignIconCellBinding(@NonNull View rootView, @NonNull EnhancedTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SignIconCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag adds the views to that parent.
    inflater.inflate(2131558623, parent);
    // Binding the parent means the lookup searches everything under it, including children that
    // were there before this inflate.
    return bind(parent);
  }

  @NonNull
  public static SignIconCellBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the one missing.
    int id;
    missingId: {
      id = 2131362640;
      EnhancedTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View type is accepted.
      return new SignIconCellBinding(rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
