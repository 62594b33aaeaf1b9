package info.garrera.horoscope.activity

class ChineseYearlyDataPagerActivity : AdBannerActivity()
