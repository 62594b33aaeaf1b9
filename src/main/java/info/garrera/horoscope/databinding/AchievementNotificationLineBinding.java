/*
 * Holds one text view as the whole binding, and getRoot hands back that text field directly.
 */
package info.garrera.horoscope.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.beldadex.android.ui.element.EnhancedTextView;

public final class AchievementNotificationLineBinding implements ViewBinding {
  @NonNull
  private EnhancedTextView text;

  @Override
  @NonNull
  public EnhancedTextView getRoot() {
    return text;
  }
}
