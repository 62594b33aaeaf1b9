package info.garrera.horoscope.activity

class DruidHoroscopeActivity : AdBannerActivity()
