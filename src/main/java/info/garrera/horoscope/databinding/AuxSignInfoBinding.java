package info.garrera.horoscope.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.EnhancedTextView;

/**
 * Has bind only; the caller must supply an inflated view whose root is a LinearLayout.
 */
public final class AuxSignInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnhancedTextView firstText;

  @NonNull
  public final EnhancedTextView secondText;

  private AuxSignInfoBinding(@NonNull LinearLayout rootView, @NonNull EnhancedTextView firstText,
      @NonNull EnhancedTextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuxSignInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // firstText is looked up before secondText, so a break reports the first missing one.
    missingId: {
      id = 2131362532;
      EnhancedTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362539;
      EnhancedTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new AuxSignInfoBinding((LinearLayout) rootView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
