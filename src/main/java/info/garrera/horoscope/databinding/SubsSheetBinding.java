/*
 * Holds typed references to fourteen child views of a sheet layout and to its root, so callers
 * read fields instead of repeating lookups. inflate adds the layout's views straight into a given
 * parent and then calls bind on that parent, so the parent itself becomes the root. bind looks up
 * each child in a fixed order and builds the holder only when every one is found. Otherwise it
 * throws a NullPointerException that names the first missing id. No field is reassigned after
 * construction.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.EnhancedTextView;
import com.beldadex.android.ui.element.ThemedRoundedButton;
import com.beldadex.android.ui.element.TitleTextView;
import com.pnikosis.materialishprogress.ProgressWheel;

import info.garrera.horoscope.R;

public final class SubsSheetBinding implements ViewBinding {
  /**
   * Typed only as View because inflate passes the caller's parent here, and that parent can be any
   * ViewGroup; getRoot hands it back unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView primaryTextView;

  @NonNull
  public final TextView secondaryTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final TextView tertiaryTextView;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final ScrollView pricingOptionsContainer;

  @NonNull
  public final TextView footerTextView;

  @NonNull
  public final LinearLayout firstButtonLayout;

  @NonNull
  public final LinearLayout secondButtonLayout;

  @NonNull
  public final ThemedRoundedButton themedButton;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final EnhancedTextView enhancedTextView;

  @NonNull
  public final TitleTextView titleTextView;

  /**
   * Private, so the only way in is bind, which passes each reference only after checking it
   * against null.
   */
  private SubsSheetBinding(@NonNull View rootView, @NonNull TextView primaryTextView,
      @NonNull TextView secondaryTextView, @NonNull ImageView imageView,
      @NonNull LinearLayout loadingContainer, @NonNull TextView tertiaryTextView,
      @NonNull LinearLayout errorContainer, @NonNull ScrollView pricingOptionsContainer,
      @NonNull TextView footerTextView, @NonNull LinearLayout firstButtonLayout,
      @NonNull LinearLayout secondButtonLayout, @NonNull ThemedRoundedButton themedButton,
      @NonNull ProgressWheel progressWheel, @NonNull EnhancedTextView enhancedTextView,
      @NonNull TitleTextView titleTextView) {
    this.rootView = rootView;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
    this.imageView = imageView;
    this.loadingContainer = loadingContainer;
    this.tertiaryTextView = tertiaryTextView;
    this.errorContainer = errorContainer;
    this.pricingOptionsContainer = pricingOptionsContainer;
    this.footerTextView = footerTextView;
    this.firstButtonLayout = firstButtonLayout;
    this.secondButtonLayout = secondButtonLayout;
    this.themedButton = themedButton;
    this.progressWheel = progressWheel;
    this.enhancedTextView = enhancedTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break leaves the failing one in id. For
      // example, if both text views are found but the image view is not, the block exits holding
      // the value assigned just above the image view lookup, and the remaining eleven lookups
      // never run.
      id = 2131361991;
      TextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = 2131362099;
      TextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      id = 2131362100;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362123;
      LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = 2131362124;
      TextView tertiaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryTextView == null) {
        break missingId;
      }

      id = 2131362253;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = 2131362267;
      ScrollView pricingOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pricingOptionsContainer == null) {
        break missingId;
      }

      id = 2131362390;
      TextView footerTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerTextView == null) {
        break missingId;
      }

      id = 2131362437;
      LinearLayout firstButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstButtonLayout == null) {
        break missingId;
      }

      id = 2131362438;
      LinearLayout secondButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondButtonLayout == null) {
        break missingId;
      }

      id = 2131362443;
      ThemedRoundedButton themedButton = ViewBindings.findChildViewById(rootView, id);
      if (themedButton == null) {
        break missingId;
      }

      id = 2131362448;
      ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = 2131362585;
      EnhancedTextView enhancedTextView = ViewBindings.findChildViewById(rootView, id);
      if (enhancedTextView == null) {
        break missingId;
      }

      // This id comes from the generated R class rather than a literal, but the same break-on-null
      // rule applies.
      id = R.id.title;
      TitleTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views, which is what lets every
      // field carry @NonNull.
      return new SubsSheetBinding(rootView, primaryTextView, secondaryTextView, imageView,
          loadingContainer, tertiaryTextView, errorContainer, pricingOptionsContainer, footerTextView, firstButtonLayout,
          secondButtonLayout, themedButton, progressWheel, enhancedTextView, titleTextView);
    }
    // Runs only after a break; getResourceName turns the stored numeric id into its resource name,
    // so the message points at the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SubsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks the parent before inflating, so a null parent fails with the message "parent" rather
    // than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to the non-null parent. The children
    // therefore sit under parent, where bind(parent) finds them, and the binding's root is the
    // parent rather than a new view.
    inflater.inflate(2131558635, parent);
    return bind(parent);
  }
}
