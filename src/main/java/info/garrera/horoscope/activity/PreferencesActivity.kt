package info.garrera.horoscope.activity

class PreferencesActivity : BaseActivityWithDrawer()
