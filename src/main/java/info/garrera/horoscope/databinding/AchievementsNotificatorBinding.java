/*
 * Wraps a single notificator view as the binding root, and getRoot returns that notificator field
 * as is.
 */
package info.garrera.horoscope.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import info.garrera.horoscope.ui.element.AchievementNotificator;

public final class AchievementsNotificatorBinding implements ViewBinding {
  @NonNull
  private AchievementNotificator notificator;

  @Override
  @NonNull
  public AchievementNotificator getRoot() {
    return notificator;
  }
}
