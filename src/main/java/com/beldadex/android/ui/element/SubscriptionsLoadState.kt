/*
 * Load states of the subscription sheet; each selects the container shown.
 */
package com.beldadex.android.ui.element

enum class SubscriptionsLoadState {
  UNDEFINED,
  LOADED,
  FAILED,
  LOADING
}
