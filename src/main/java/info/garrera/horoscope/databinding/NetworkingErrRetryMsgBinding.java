/*
 * Binds an error message layout with a title, a message text, a retry button and a cancel button
 * under a ConstraintLayout root. Only bind is offered, so callers inflate the layout themselves
 * and pass the resulting root. bind checks the four children in that order and throws on the first
 * one absent, naming its resource. A root that is not a ConstraintLayout fails with
 * ClassCastException only after all four lookups succeed.
 */
package info.garrera.horoscope.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.EnhancedTextView;
import com.beldadex.android.ui.element.ThemedRoundedButton;

import info.garrera.horoscope.R;

public final class NetworkingErrRetryMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EnhancedTextView titleText;

  @NonNull
  public final EnhancedTextView messageText;

  @NonNull
  public final ThemedRoundedButton retryButton;

  @NonNull
  public final ThemedRoundedButton cancelButton;

  private NetworkingErrRetryMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull EnhancedTextView titleText, @NonNull EnhancedTextView messageText,
      @NonNull ThemedRoundedButton retryButton, @NonNull ThemedRoundedButton cancelButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.retryButton = retryButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Example: if both the retry and cancel buttons are absent, the lookup stops at retryButton, so
   * id still holds R.id.retryButton when the message is built and cancelButton is never searched
   * for.
   */
  @NonNull
  public static NetworkingErrRetryMsgBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing required view can be reported by name.
    int id;
    missingId: {
      id = R.id.titleText;
      EnhancedTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.messageText;
      EnhancedTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.retryButton;
      ThemedRoundedButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      ThemedRoundedButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new NetworkingErrRetryMsgBinding((ConstraintLayout) rootView, titleText, messageText,
          retryButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
