package info.garrera.horoscope.activity

class CompatibilityDataActivity : AdBannerActivity()
