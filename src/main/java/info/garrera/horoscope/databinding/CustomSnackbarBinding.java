/*
 * Binds a title text view and a message text view that are inflated directly into a caller's
 * parent. inflate attaches the layout's views to parent and binds parent itself, so getRoot
 * returns that parent. bind can also be called on a tree that was built elsewhere.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.EnhancedTextView;

public final class CustomSnackbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EnhancedTextView titleView;

  @NonNull
  public final EnhancedTextView messageView;

  private CustomSnackbarBinding(@NonNull View rootView, @NonNull EnhancedTextView titleView,
      @NonNull EnhancedTextView messageView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected first, since the layout's views are placed into it and then
    // searched under it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(2131558479, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomSnackbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The title is looked up first, so when both views are missing the exception names the title's
    // id.
    missingId: {
      id = 2131362557;
      EnhancedTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131362559;
      EnhancedTextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      return new CustomSnackbarBinding(rootView, titleView, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
