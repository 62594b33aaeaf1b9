package info.garrera.horoscope.activity

class ProfileActivity : BaseActivityWithDrawer()
