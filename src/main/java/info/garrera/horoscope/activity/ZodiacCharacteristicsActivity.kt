package info.garrera.horoscope.activity

class ZodiacCharacteristicsActivity : AdBannerActivity()
