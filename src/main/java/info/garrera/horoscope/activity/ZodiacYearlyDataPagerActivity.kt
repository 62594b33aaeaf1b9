package info.garrera.horoscope.activity

class ZodiacYearlyDataPagerActivity : AdBannerActivity()
