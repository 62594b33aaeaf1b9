package com.beldadex.android.util

import java.util.Locale

/**
 * True when the device's default locale is set to the United States.
 */
fun isUSLocale(): Boolean = Locale.getDefault().country == Locale.US.country
