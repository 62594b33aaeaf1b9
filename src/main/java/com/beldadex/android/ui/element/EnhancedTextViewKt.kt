package com.beldadex.android.ui.element
