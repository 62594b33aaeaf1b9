package info.garrera.horoscope.ui.pivot
