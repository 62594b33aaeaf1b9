package info.garrera.horoscope.activity

class LoginActivity : BaseActivityWithDrawer()
