/*
 * Inflates the beldadex_toolbar resource straight into a parent supplied by the caller and
 * collects the toolbar's nine controls into final fields: a SwitchCompat, four text views, three
 * ImageViews and a MaterialMenuView. inflate adds the inflated children to that parent and then
 * binds the parent itself. As a result, getRoot returns the caller's container, and every lookup
 * searches that whole container. bind can also be called on its own with any view that already
 * contains these ids.
 */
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

public final class BeldadexToolbarBinding implements ViewBinding {
  /**
   * A plain View rather than a layout subtype, because bind stores whatever root it is given,
   * which after inflate is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchCompat achievementTrackingToggle;

  @NonNull
  public final EnhancedTextView cancelEditingBtn;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final ImageView listModeButton;

  /**
   * Bound to the menu_button id.
   */
  @NonNull
  public final MaterialMenuView navigationButton;

  @NonNull
  public final InteractiveEnhancedTextView saveEditingBtn;

  @NonNull
  public final EnhancedTextView selectionCountLabel;

  /**
   * Bound to textTwo, while selectionCountLabel is bound to textOne; neither field name is derived
   * from its id.
   */
  @NonNull
  public final EnhancedTextView toolbarTitle;

  private BeldadexToolbarBinding(@NonNull View rootView, @NonNull SwitchCompat achievementTrackingToggle,
      @NonNull EnhancedTextView cancelEditingBtn, @NonNull ImageView imageOne,
      @NonNull ImageView deleteBtn, @NonNull ImageView listModeButton,
      @NonNull MaterialMenuView navigationButton, @NonNull InteractiveEnhancedTextView saveEditingBtn,
      @NonNull EnhancedTextView selectionCountLabel, @NonNull EnhancedTextView toolbarTitle) {
    this.rootView = rootView;
    this.achievementTrackingToggle = achievementTrackingToggle;
    this.cancelEditingBtn = cancelEditingBtn;
    this.imageOne = imageOne;
    this.deleteBtn = deleteBtn;
    this.listModeButton = listModeButton;
    this.navigationButton = navigationButton;
    this.saveEditingBtn = saveEditingBtn;
    this.selectionCountLabel = selectionCountLabel;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldadexToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check fails fast with the name parent before
    // the inflater touches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the new children become part of parent and
    // the returned view is not kept.
    inflater.inflate(R.layout.beldadex_toolbar, parent);
    // Binding parent makes getRoot return the caller's container, not a view created here.
    return bind(parent);
  }

  /**
   * Nine children are required, checked in declaration order from buttonswitch to toolbarTitle. The
   * first one absent is named in the NullPointerException.
   */
  @NonNull
  public static BeldadexToolbarBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Each id is assigned before its lookup, and the first null leaves the block, so the ids after
    // it are never looked up.
    missingId: {
      // The field name achievementTrackingToggle differs from its id buttonswitch, so search by id when tracing
      // it in the layout.
      id = R.id.buttonswitch;
      SwitchCompat achievementTrackingToggle = ViewBindings.findChildViewById(rootView, id);
      if (achievementTrackingToggle == null) {
        break missingId;
      }

      id = R.id.title_text;
      EnhancedTextView cancelEditingBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditingBtn == null) {
        break missingId;
      }

      // imageOne and deleteBtn map to toolbar_image_one and toolbar_image_two, yet listModeButton maps
      // to imageThree. An id renamed in the layout must be renamed here too.
      id = R.id.toolbar_image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.toolbar_image_two;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.imageThree;
      ImageView listModeButton = ViewBindings.findChildViewById(rootView, id);
      if (listModeButton == null) {
        break missingId;
      }

      id = R.id.menu_button;
      MaterialMenuView navigationButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationButton == null) {
        break missingId;
      }

      // saveEditingBtn uses the title_interactive id, distinct from cancelEditingBtn above.
      id = R.id.title_interactive;
      InteractiveEnhancedTextView saveEditingBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveEditingBtn == null) {
        break missingId;
      }

      id = R.id.textOne;
      EnhancedTextView selectionCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectionCountLabel == null) {
        break missingId;
      }

      id = R.id.textTwo;
      EnhancedTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView is stored as given, without a cast, so any View that holds these nine descendants
      // is accepted.
      return new BeldadexToolbarBinding(rootView, achievementTrackingToggle, cancelEditingBtn, imageOne, deleteBtn,
          listModeButton, navigationButton, saveEditingBtn, selectionCountLabel, toolbarTitle);
    }
    // id still names the lookup that failed, because nothing reassigns it after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
