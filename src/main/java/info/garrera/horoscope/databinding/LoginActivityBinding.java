/*
 * Binds a ConstraintLayout-rooted login screen: logo, background image, several text views, an
 * input field, a progress wheel, three sliding-out buttons and a nested user-info binding. inflate
 * builds the tree and passes its root to bind, which looks up fifteen children by ID in a fixed
 * order, stops at the first missing one and throws a NullPointerException naming it. contentLayout
 * is the root itself, and the user-info child is wrapped by UserInfoBinding.bind.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.AnimatedLogoView;
import com.beldadex.android.ui.element.SlidingOutButtonView;
import com.pnikosis.materialishprogress.ProgressWheel;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedLogoView logoView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * Same object as getRoot(); bind takes it by casting rootView rather than by ID.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText inputField;

  /**
   * Required here, unlike the optional guideline in the Halloween foreground binding: a missing
   * guideline makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView forgotText;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final SlidingOutButtonView firstSlidingButton;

  @NonNull
  public final SlidingOutButtonView secondSlidingButton;

  @NonNull
  public final SlidingOutButtonView thirdSlidingButton;

  /**
   * Nested binding for the user-info child; its views are reached through it, not directly from
   * this class.
   */
  @NonNull
  public final UserInfoBinding userInfoBinding;

  /**
   * Parameter order mirrors the lookup order in bind rather than the field order, so adding a view
   * means inserting it at the same position here and in the constructor call.
   */
  private LoginActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedLogoView logoView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView footerText,
      @NonNull ImageView backgroundImage, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout buttonLayout, @NonNull Guideline guideline,
      @NonNull ProgressWheel progressWheel, @NonNull EditText inputField,
      @NonNull TextView helpText, @NonNull TextView forgotText,
      @NonNull SlidingOutButtonView firstSlidingButton,
      @NonNull SlidingOutButtonView secondSlidingButton,
      @NonNull SlidingOutButtonView thirdSlidingButton, @NonNull UserInfoBinding userInfoBinding) {
    this.rootView = rootView;
    this.logoView = logoView;
    this.backgroundImage = backgroundImage;
    this.buttonLayout = buttonLayout;
    this.contentLayout = contentLayout;
    this.inputField = inputField;
    this.guideline = guideline;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.helpText = helpText;
    this.forgotText = forgotText;
    this.progressWheel = progressWheel;
    this.firstSlidingButton = firstSlidingButton;
    this.secondSlidingButton = secondSlidingButton;
    this.thirdSlidingButton = thirdSlidingButton;
    this.userInfoBinding = userInfoBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only provides layout params; with attachToParent true the root
    // is added afterwards, which needs a non-null parent. There is no parent-less overload in this
    // class.
    View root = inflater.inflate(2131558529, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; because it is set before each findChildViewById
    // call, a break always leaves the failing view's ID in it.
    int id;
    missingId: {
      id = 2131361932;
      AnimatedLogoView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = 2131361998;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131361999;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362000;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131362024;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // Taken by cast because child lookups start below the root; a root of another type throws
      // ClassCastException here, once the first five lookups have succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131362255;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = 2131362264;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131362448;
      ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = 2131362543;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131362544;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = 2131362545;
      TextView forgotText = ViewBindings.findChildViewById(rootView, id);
      if (forgotText == null) {
        break missingId;
      }

      id = 2131362550;
      SlidingOutButtonView firstSlidingButton = ViewBindings.findChildViewById(rootView, id);
      if (firstSlidingButton == null) {
        break missingId;
      }

      id = 2131362551;
      SlidingOutButtonView secondSlidingButton = ViewBindings.findChildViewById(rootView, id);
      if (secondSlidingButton == null) {
        break missingId;
      }

      id = 2131362552;
      SlidingOutButtonView thirdSlidingButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdSlidingButton == null) {
        break missingId;
      }

      id = 2131362667;
      View userInfoMain = ViewBindings.findChildViewById(rootView, id);
      if (userInfoMain == null) {
        break missingId;
      }
      // UserInfoBinding.bind is called only after the null check, so it always receives the found
      // child view.
      UserInfoBinding userInfoBinding = UserInfoBinding.bind(userInfoMain);

      // Reached only when all fifteen lookups succeeded, so every @NonNull field is filled.
      return new LoginActivityBinding((ConstraintLayout) rootView, logoView, titleText, subtitleText,
          footerText, backgroundImage, contentLayout, buttonLayout, guideline, progressWheel,
          inputField, helpText, forgotText, firstSlidingButton, secondSlidingButton,
          thirdSlidingButton, userInfoBinding);
    }
    // Example: if the first eleven views exist but the first sliding-out button does not, id holds
    // that button's ID and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
