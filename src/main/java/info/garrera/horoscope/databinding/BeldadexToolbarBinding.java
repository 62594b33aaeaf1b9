package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialmenu.MaterialMenuView;
import com.beldadex.android.ui.element.EnhancedTextView;
import com.beldadex.android.ui.element.InteractiveEnhancedTextView;

import info.garrera.horoscope.R;

/**
 * The root is the caller's parent: the toolbar's views go directly into it, so the root type is
 * only View.
 */
public final class BeldadexToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchCompat achievementTrackingToggle;

  @NonNull
  public final EnhancedTextView titleText;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final MaterialMenuView navigationButton;

  @NonNull
  public final InteractiveEnhancedTextView interactiveText;

  @NonNull
  public final EnhancedTextView textOne;

  @NonNull
  public final EnhancedTextView textTwo;

  private BeldadexToolbarBinding(@NonNull View rootView, @NonNull SwitchCompat achievementTrackingToggle,
      @NonNull EnhancedTextView titleText, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull MaterialMenuView navigationButton, @NonNull InteractiveEnhancedTextView interactiveText,
      @NonNull EnhancedTextView textOne, @NonNull EnhancedTextView textTwo) {
    this.rootView = rootView;
    this.achievementTrackingToggle = achievementTrackingToggle;
    this.titleText = titleText;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.navigationButton = navigationButton;
    this.interactiveText = interactiveText;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null and ends up holding the toolbar's children. It is then bound and
   * returned as the root.
   */
  @NonNull
  public static BeldadexToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.beldadex_toolbar, parent);
    return bind(parent);
  }

  /**
   * Nine children are required, checked in declaration order from buttonswitch to textTwo. The
   * first one absent is named in the NullPointerException.
   */
  @NonNull
  public static BeldadexToolbarBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The field name achievementTrackingToggle differs from its id buttonswitch, so search by id when tracing
      // it in the layout.
      id = R.id.buttonswitch;
      SwitchCompat achievementTrackingToggle = ViewBindings.findChildViewById(rootView, id);
      if (achievementTrackingToggle == null) {
        break missingId;
      }

      id = R.id.title_text;
      EnhancedTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // imageOne and imageTwo map to toolbar_image_one and toolbar_image_two, yet imageThree maps
      // to imageThree. An id renamed in the layout must be renamed here too.
      id = R.id.toolbar_image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.toolbar_image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.imageThree;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.menu_button;
      MaterialMenuView navigationButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationButton == null) {
        break missingId;
      }

      // interactiveText uses the title_interactive id, distinct from titleText above.
      id = R.id.title_interactive;
      InteractiveEnhancedTextView interactiveText = ViewBindings.findChildViewById(rootView, id);
      if (interactiveText == null) {
        break missingId;
      }

      id = R.id.textOne;
      EnhancedTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textTwo;
      EnhancedTextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      return new BeldadexToolbarBinding(rootView, achievementTrackingToggle, titleText, imageOne, imageTwo,
          imageThree, navigationButton, interactiveText, textOne, textTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
