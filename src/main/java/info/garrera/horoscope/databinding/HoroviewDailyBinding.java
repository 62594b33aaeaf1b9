/*
 * Binds a LinearLayout-rooted screen that nests two other bindings: bind finds an error-retry
 * child and a content child by ID, hands each to its own binding class's bind, and keeps the
 * results alongside the root. inflate feeds a freshly inflated root into bind, and this class has
 * no parent-less overload.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HoroviewDailyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bodyContainer;

  /**
   * Wraps the error-retry child rather than the raw view, so its subviews are reached through this
   * nested binding.
   */
  @NonNull
  public final NetworkingErrRetryMsgBinding errorRetryBinding;

  @NonNull
  public final SimpleContentViewBinding simpleContentView;

  private HoroviewDailyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bodyContainer,
      @NonNull NetworkingErrRetryMsgBinding errorRetryBinding,
      @NonNull SimpleContentViewBinding simpleContentView) {
    this.rootView = rootView;
    this.bodyContainer = bodyContainer;
    this.errorRetryBinding = errorRetryBinding;
    this.simpleContentView = simpleContentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoroviewDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attaching happens afterwards and, when
    // attachToParent is true, needs a non-null parent.
    View root = inflater.inflate(2131558521, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoroviewDailyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups only search below rootView, so the root itself is taken by cast. bodyContainer and
      // getRoot() return the same object.
      LinearLayout bodyContainer = (LinearLayout) rootView;

      id = 2131362125;
      View errorRetry = ViewBindings.findChildViewById(rootView, id);
      if (errorRetry == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it always receives a found view.
      NetworkingErrRetryMsgBinding errorRetryBinding = NetworkingErrRetryMsgBinding.bind(errorRetry);

      id = 2131362546;
      View scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }
      SimpleContentViewBinding simpleContentView = SimpleContentViewBinding.bind(scrollContent);

      return new HoroviewDailyBinding((LinearLayout) rootView, bodyContainer, errorRetryBinding,
          simpleContentView);
    }
    // id holds the last attempted lookup, so a missing content child is reported by its own ID
    // even though the error-retry child was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
