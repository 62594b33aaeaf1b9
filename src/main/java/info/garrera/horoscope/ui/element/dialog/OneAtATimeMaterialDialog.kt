/*
 * Keeps at most one dialog of this class open at a time through a flag shared by all instances; a
 * show() while it is set is dropped.
 */
package info.garrera.horoscope.ui.element.dialog

import android.content.Context

import dialogs.BaseDialog

import timber.log.Timber

class OneAtATimeMaterialDialog(windowContext: Context) : BaseDialog(windowContext) {

  companion object {
    private var isActive = false
  }

  /**
   * True for the instance whose show() went through; only its dismiss clears isActive.
   */
  private var shown = false

  override fun show() {
    if (isActive) {
      Timber.d("Dialog -> already has an active dialog")
      return
    }
    isActive = true
    shown = true
    super.show()
  }

  override fun dismiss() {
    Timber.d("Dialog -> dismiss called")
    super.dismiss()
    // A rejected instance never set the flag, so dismissing it leaves the visible dialog's lock in
    // place.
    if (shown) isActive = false
    shown = false
  }
}
