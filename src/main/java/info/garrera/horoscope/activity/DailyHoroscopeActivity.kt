package info.garrera.horoscope.activity

class DailyHoroscopeActivity : AdBannerActivity()
