package info.garrera.horoscope.achievements.model
