package info.garrera.horoscope.ui.dialogs
