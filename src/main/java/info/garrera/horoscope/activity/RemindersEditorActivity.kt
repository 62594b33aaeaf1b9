package info.garrera.horoscope.activity

class RemindersEditorActivity : BaseActivityWithDrawer()
