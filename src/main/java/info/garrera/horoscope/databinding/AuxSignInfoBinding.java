/*
 * Binds a sign info layout rooted in a LinearLayout, with a sign name text and a sign dates text.
 * bind finds both children and throws a NullPointerException naming the first missing one. No
 * inflate factory exists here, so callers must supply an already inflated root.
 */
package info.garrera.horoscope.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.EnhancedTextView;

public final class AuxSignInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnhancedTextView signName;

  @NonNull
  public final EnhancedTextView signDates;

  private AuxSignInfoBinding(@NonNull LinearLayout rootView, @NonNull EnhancedTextView signName,
      @NonNull EnhancedTextView signDates) {
    this.rootView = rootView;
    this.signName = signName;
    this.signDates = signDates;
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
    // signName is looked up before signDates, so a break reports the first missing one.
    missingId: {
      // Both lookups use literal ids. getResourceName turns the held id back into a name for the
      // message.
      id = 2131362532;
      EnhancedTextView signName = ViewBindings.findChildViewById(rootView, id);
      if (signName == null) {
        break missingId;
      }

      id = 2131362539;
      EnhancedTextView signDates = ViewBindings.findChildViewById(rootView, id);
      if (signDates == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found. A root of another
      // type therefore fails here with a ClassCastException, not with the missing-view message.
      return new AuxSignInfoBinding((LinearLayout) rootView, signName, signDates);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
