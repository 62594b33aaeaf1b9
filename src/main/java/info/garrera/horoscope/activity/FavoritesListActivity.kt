package info.garrera.horoscope.activity

class FavoritesListActivity : BaseActivityWithDrawer()
