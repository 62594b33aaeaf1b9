/*
 * Maps a birth date to three labels: a Western zodiac sign from fixed day-month ranges, a Chinese
 * year sign from a per-year table, and a druid tree from a table of period start dates. Both
 * tables are filled once, when Kotlin first initializes the object, and are only read after that.
 * The Chinese lookup needs the year and returns null when the table has no entry for it. The
 * zodiac and druid lookups use only month and day. getDruidTree walks a key list that is captured
 * from the druid table once the table is full.
 */
package info.garrera.utils

import info.garrera.javame.utils.HashTableStableKeys
import info.garrera.utils.datesspan.DayMonthComparable
import info.garrera.utils.datesspan.SeparatorDate
import java.util.HashMap
import java.util.Locale
import java.util.Vector
import timber.log.Timber

object DateResources {
    /**
     * Maps a druid period's start (month, day) to a tree name. It holds 40 entries, inserted in
     * calendar order, and getDruidTree depends on the keys coming back in that order. Most trees
     * appear twice, once in each half of the year.
     */
    private val druidDates: HashTableStableKeys<DayMonthComparable, String> =
        HashTableStableKeys()
    /**
     * Keyed by the year as a decimal string, e.g. "1987", and covers every year from 1912 through
     * 2043.
     */
    private val chineseYears = HashMap<String, SeparatorDate>()
    /**
     * Captured once in init and then read by position in getDruidTree; it is never refreshed if
     * druidDates changes later.
     */
    private val druidKeys: Vector<DayMonthComparable>

    /**
     * Kotlin runs property initializers and init blocks in source order, so both maps above
     * already exist when this block runs. Moving their declarations below this block would leave
     * them null when the fill methods touch them. druidKeys is read last so that it holds every
     * druid start date.
     */
    init {
        initDruidDates()
        initChineseYears()
        druidKeys = druidDates.getKeys()
    }

    /**
     * Each entry pairs two signs with a (month, day) boundary between them; for example, 1912
     * lists Pig, then February 17, then Rat. The entries form a chain: one year's last sign is the
     * next year's first, cycling through 12 signs. Any year added at either end must continue that
     * chain.
     */
    private fun initChineseYears() {
        chineseYears["1912"] = SeparatorDate("Pig", DayMonthComparable(2, 17), "Rat")
        chineseYears["1913"] = SeparatorDate("Rat", DayMonthComparable(2, 6), "Ox")
        chineseYears["1914"] = SeparatorDate("Ox", DayMonthComparable(1, 26), "Tiger")
        chineseYears["1915"] = SeparatorDate("Tiger", DayMonthComparable(2, 14), "Rabbit")
        chineseYears["1916"] = SeparatorDate("Rabbit", DayMonthComparable(2, 3), "Dragon")
        chineseYears["1917"] = SeparatorDate("Dragon", DayMonthComparable(1, 23), "Snake")
        chineseYears["1918"] = SeparatorDate("Snake", DayMonthComparable(2, 11), "Horse")
        chineseYears["1919"] = SeparatorDate("Horse", DayMonthComparable(1, 31), "Ram")
        chineseYears["1920"] = SeparatorDate("Ram", DayMonthComparable(2, 19), "Monkey")
        chineseYears["1921"] = SeparatorDate("Monkey", DayMonthComparable(2, 8), "Rooster")
        chineseYears["1922"] = SeparatorDate("Rooster", DayMonthComparable(1, 28), "Dog")
        chineseYears["1923"] = SeparatorDate("Dog", DayMonthComparable(2, 15), "Pig")
        chineseYears["1924"] = SeparatorDate("Pig", DayMonthComparable(2, 5), "Rat")
        chineseYears["1925"] = SeparatorDate("Rat", DayMonthComparable(1, 24), "Ox")
        chineseYears["1926"] = SeparatorDate("Ox", DayMonthComparable(2, 13), "Tiger")
        chineseYears["1927"] = SeparatorDate("Tiger", DayMonthComparable(2, 2), "Rabbit")
        chineseYears["1928"] = SeparatorDate("Rabbit", DayMonthComparable(1, 23), "Dragon")
        chineseYears["1929"] = SeparatorDate("Dragon", DayMonthComparable(2, 10), "Snake")
        chineseYears["1930"] = SeparatorDate("Snake", DayMonthComparable(1, 30), "Horse")
        chineseYears["1931"] = SeparatorDate("Horse", DayMonthComparable(2, 17), "Ram")
        chineseYears["1932"] = SeparatorDate("Ram", DayMonthComparable(2, 6), "Monkey")
        chineseYears["1933"] = SeparatorDate("Monkey", DayMonthComparable(1, 26), "Rooster")
        chineseYears["1934"] = SeparatorDate("Rooster", DayMonthComparable(2, 14), "Dog")
        chineseYears["1935"] = SeparatorDate("Dog", DayMonthComparable(2, 4), "Pig")
        chineseYears["1936"] = SeparatorDate("Pig", DayMonthComparable(1, 24), "Rat")
        chineseYears["1937"] = SeparatorDate("Rat", DayMonthComparable(2, 11), "Ox")
        chineseYears["1938"] = SeparatorDate("Ox", DayMonthComparable(1, 31), "Tiger")
        chineseYears["1939"] = SeparatorDate("Tiger", DayMonthComparable(2, 19), "Rabbit")
        chineseYears["1940"] = SeparatorDate("Rabbit", DayMonthComparable(2, 8), "Dragon")
        chineseYears["1941"] = SeparatorDate("Dragon", DayMonthComparable(1, 27), "Snake")
        chineseYears["1942"] = SeparatorDate("Snake", DayMonthComparable(2, 15), "Horse")
        chineseYears["1943"] = SeparatorDate("Horse", DayMonthComparable(2, 5), "Ram")
        chineseYears["1944"] = SeparatorDate("Ram", DayMonthComparable(1, 25), "Monkey")
        chineseYears["1945"] = SeparatorDate("Monkey", DayMonthComparable(2, 13), "Rooster")
        chineseYears["1946"] = SeparatorDate("Rooster", DayMonthComparable(2, 2), "Dog")
        chineseYears["1947"] = SeparatorDate("Dog", DayMonthComparable(1, 22), "Pig")
        chineseYears["1948"] = SeparatorDate("Pig", DayMonthComparable(2, 10), "Rat")
        chineseYears["1949"] = SeparatorDate("Rat", DayMonthComparable(1, 29), "Ox")
        chineseYears["1950"] = SeparatorDate("Ox", DayMonthComparable(2, 17), "Tiger")
        chineseYears["1951"] = SeparatorDate("Tiger", DayMonthComparable(2, 6), "Rabbit")
        chineseYears["1952"] = SeparatorDate("Rabbit", DayMonthComparable(1, 27), "Dragon")
        chineseYears["1953"] = SeparatorDate("Dragon", DayMonthComparable(2, 14), "Snake")
        chineseYears["1954"] = SeparatorDate("Snake", DayMonthComparable(2, 3), "Horse")
        chineseYears["1955"] = SeparatorDate("Horse", DayMonthComparable(1, 24), "Ram")
        chineseYears["1956"] = SeparatorDate("Ram", DayMonthComparable(2, 12), "Monkey")
        chineseYears["1957"] = SeparatorDate("Monkey", DayMonthComparable(1, 31), "Rooster")
        chineseYears["1958"] = SeparatorDate("Rooster", DayMonthComparable(2, 18), "Dog")
        chineseYears["1959"] = SeparatorDate("Dog", DayMonthComparable(2, 8), "Pig")
        chineseYears["1960"] = SeparatorDate("Pig", DayMonthComparable(1, 28), "Rat")
        chineseYears["1961"] = SeparatorDate("Rat", DayMonthComparable(2, 15), "Ox")
        chineseYears["1962"] = SeparatorDate("Ox", DayMonthComparable(2, 5), "Tiger")
        chineseYears["1963"] = SeparatorDate("Tiger", DayMonthComparable(1, 25), "Rabbit")
        chineseYears["1964"] = SeparatorDate("Rabbit", DayMonthComparable(2, 13), "Dragon")
        chineseYears["1965"] = SeparatorDate("Dragon", DayMonthComparable(2, 2), "Snake")
        chineseYears["1966"] = SeparatorDate("Snake", DayMonthComparable(1, 21), "Horse")
        chineseYears["1967"] = SeparatorDate("Horse", DayMonthComparable(2, 9), "Ram")
        chineseYears["1968"] = SeparatorDate("Ram", DayMonthComparable(1, 30), "Monkey")
        chineseYears["1969"] = SeparatorDate("Monkey", DayMonthComparable(2, 17), "Rooster")
        chineseYears["1970"] = SeparatorDate("Rooster", DayMonthComparable(2, 6), "Dog")
        chineseYears["1971"] = SeparatorDate("Dog", DayMonthComparable(1, 27), "Pig")
        chineseYears["1972"] = SeparatorDate("Pig", DayMonthComparable(2, 15), "Rat")
        chineseYears["1973"] = SeparatorDate("Rat", DayMonthComparable(2, 3), "Ox")
        chineseYears["1974"] = SeparatorDate("Ox", DayMonthComparable(1, 23), "Tiger")
        chineseYears["1975"] = SeparatorDate("Tiger", DayMonthComparable(2, 11), "Rabbit")
        chineseYears["1976"] = SeparatorDate("Rabbit", DayMonthComparable(1, 31), "Dragon")
        chineseYears["1977"] = SeparatorDate("Dragon", DayMonthComparable(2, 18), "Snake")
        chineseYears["1978"] = SeparatorDate("Snake", DayMonthComparable(2, 7), "Horse")
        chineseYears["1979"] = SeparatorDate("Horse", DayMonthComparable(1, 28), "Ram")
        chineseYears["1980"] = SeparatorDate("Ram", DayMonthComparable(2, 16), "Monkey")
        chineseYears["1981"] = SeparatorDate("Monkey", DayMonthComparable(2, 5), "Rooster")
        chineseYears["1982"] = SeparatorDate("Rooster", DayMonthComparable(1, 25), "Dog")
        chineseYears["1983"] = SeparatorDate("Dog", DayMonthComparable(2, 13), "Pig")
        chineseYears["1984"] = SeparatorDate("Pig", DayMonthComparable(2, 2), "Rat")
        chineseYears["1985"] = SeparatorDate("Rat", DayMonthComparable(2, 20), "Ox")
        chineseYears["1986"] = SeparatorDate("Ox", DayMonthComparable(2, 9), "Tiger")
        chineseYears["1987"] = SeparatorDate("Tiger", DayMonthComparable(1, 29), "Rabbit")
        chineseYears["1988"] = SeparatorDate("Rabbit", DayMonthComparable(2, 17), "Dragon")
        chineseYears["1989"] = SeparatorDate("Dragon", DayMonthComparable(2, 6), "Snake")
        chineseYears["1990"] = SeparatorDate("Snake", DayMonthComparable(1, 27), "Horse")
        chineseYears["1991"] = SeparatorDate("Horse", DayMonthComparable(2, 15), "Ram")
        chineseYears["1992"] = SeparatorDate("Ram", DayMonthComparable(2, 4), "Monkey")
        chineseYears["1993"] = SeparatorDate("Monkey", DayMonthComparable(1, 23), "Rooster")
        chineseYears["1994"] = SeparatorDate("Rooster", DayMonthComparable(2, 10), "Dog")
        chineseYears["1995"] = SeparatorDate("Dog", DayMonthComparable(1, 31), "Pig")
        chineseYears["1996"] = SeparatorDate("Pig", DayMonthComparable(2, 19), "Rat")
        chineseYears["1997"] = SeparatorDate("Rat", DayMonthComparable(2, 7), "Ox")
        chineseYears["1998"] = SeparatorDate("Ox", DayMonthComparable(1, 28), "Tiger")
        chineseYears["1999"] = SeparatorDate("Tiger", DayMonthComparable(2, 16), "Rabbit")
        chineseYears["2000"] = SeparatorDate("Rabbit", DayMonthComparable(2, 5), "Dragon")
        chineseYears["2001"] = SeparatorDate("Dragon", DayMonthComparable(1, 24), "Snake")
        chineseYears["2002"] = SeparatorDate("Snake", DayMonthComparable(2, 12), "Horse")
        chineseYears["2003"] = SeparatorDate("Horse", DayMonthComparable(2, 1), "Ram")
        chineseYears["2004"] = SeparatorDate("Ram", DayMonthComparable(1, 22), "Monkey")
        chineseYears["2005"] = SeparatorDate("Monkey", DayMonthComparable(2, 9), "Rooster")
        chineseYears["2006"] = SeparatorDate("Rooster", DayMonthComparable(1, 29), "Dog")
        chineseYears["2007"] = SeparatorDate("Dog", DayMonthComparable(2, 18), "Pig")
        chineseYears["2008"] = SeparatorDate("Pig", DayMonthComparable(2, 7), "Rat")
        chineseYears["2009"] = SeparatorDate("Rat", DayMonthComparable(1, 26), "Ox")
        chineseYears["2010"] = SeparatorDate("Ox", DayMonthComparable(2, 14), "Tiger")
        chineseYears["2011"] = SeparatorDate("Tiger", DayMonthComparable(2, 3), "Rabbit")
        chineseYears["2012"] = SeparatorDate("Rabbit", DayMonthComparable(1, 23), "Dragon")
        chineseYears["2013"] = SeparatorDate("Dragon", DayMonthComparable(2, 10), "Snake")
        chineseYears["2014"] = SeparatorDate("Snake", DayMonthComparable(1, 31), "Horse")
        chineseYears["2015"] = SeparatorDate("Horse", DayMonthComparable(2, 19), "Ram")
        chineseYears["2016"] = SeparatorDate("Ram", DayMonthComparable(2, 8), "Monkey")
        chineseYears["2017"] = SeparatorDate("Monkey", DayMonthComparable(1, 28), "Rooster")
        chineseYears["2018"] = SeparatorDate("Rooster", DayMonthComparable(2, 16), "Dog")
        chineseYears["2019"] = SeparatorDate("Dog", DayMonthComparable(2, 5), "Pig")
        chineseYears["2020"] = SeparatorDate("Pig", DayMonthComparable(1, 25), "Rat")
        chineseYears["2021"] = SeparatorDate("Rat", DayMonthComparable(2, 12), "Ox")
        chineseYears["2022"] = SeparatorDate("Ox", DayMonthComparable(2, 1), "Tiger")
        chineseYears["2023"] = SeparatorDate("Tiger", DayMonthComparable(1, 22), "Rabbit")
        chineseYears["2024"] = SeparatorDate("Rabbit", DayMonthComparable(2, 10), "Dragon")
        chineseYears["2025"] = SeparatorDate("Dragon", DayMonthComparable(1, 29), "Snake")
        chineseYears["2026"] = SeparatorDate("Snake", DayMonthComparable(2, 17), "Horse")
        chineseYears["2027"] = SeparatorDate("Horse", DayMonthComparable(2, 6), "Ram")
        chineseYears["2028"] = SeparatorDate("Ram", DayMonthComparable(1, 26), "Monkey")
        chineseYears["2029"] = SeparatorDate("Monkey", DayMonthComparable(2, 13), "Rooster")
        chineseYears["2030"] = SeparatorDate("Rooster", DayMonthComparable(2, 3), "Dog")
        chineseYears["2031"] = SeparatorDate("Dog", DayMonthComparable(1, 23), "Pig")
        chineseYears["2032"] = SeparatorDate("Pig", DayMonthComparable(2, 11), "Rat")
        chineseYears["2033"] = SeparatorDate("Rat", DayMonthComparable(1, 31), "Ox")
        chineseYears["2034"] = SeparatorDate("Ox", DayMonthComparable(2, 19), "Tiger")
        chineseYears["2035"] = SeparatorDate("Tiger", DayMonthComparable(2, 8), "Rabbit")
        chineseYears["2036"] = SeparatorDate("Rabbit", DayMonthComparable(1, 28), "Dragon")
        chineseYears["2037"] = SeparatorDate("Dragon", DayMonthComparable(2, 15), "Snake")
        chineseYears["2038"] = SeparatorDate("Snake", DayMonthComparable(2, 4), "Horse")
        chineseYears["2039"] = SeparatorDate("Horse", DayMonthComparable(1, 24), "Ram")
        chineseYears["2040"] = SeparatorDate("Ram", DayMonthComparable(2, 12), "Monkey")
        chineseYears["2041"] = SeparatorDate("Monkey", DayMonthComparable(2, 1), "Rooster")
        chineseYears["2042"] = SeparatorDate("Rooster", DayMonthComparable(1, 22), "Dog")
        chineseYears["2043"] = SeparatorDate("Dog", DayMonthComparable(2, 10), "Pig")
    }

    /**
     * Keys are (month, day) start dates listed in ascending calendar order. The scan in
     * getDruidTree needs that order, so a new date must go in its calendar position. Each period
     * runs from its key up to the day before the next key. The close pairs 3/21–3/22, 6/24–6/25
     * and 9/23–9/24 therefore give oak, birch and olive one day each, and 12/21–12/23 gives beech
     * two days.
     */
    private fun initDruidDates() {
        druidDates[DayMonthComparable(1, 2)] = "fir"
        druidDates[DayMonthComparable(1, 12)] = "elm"
        druidDates[DayMonthComparable(1, 25)] = "cypress"
        druidDates[DayMonthComparable(2, 4)] = "poplar"
        druidDates[DayMonthComparable(2, 9)] = "cedar"
        druidDates[DayMonthComparable(2, 19)] = "pine"
        druidDates[DayMonthComparable(3, 1)] = "willow"
        druidDates[DayMonthComparable(3, 11)] = "linden"
        druidDates[DayMonthComparable(3, 21)] = "oak"
        druidDates[DayMonthComparable(3, 22)] = "hazel"
        druidDates[DayMonthComparable(4, 1)] = "mountain"
        druidDates[DayMonthComparable(4, 11)] = "maple"
        druidDates[DayMonthComparable(4, 21)] = "nutwood"
        druidDates[DayMonthComparable(5, 1)] = "jasmine"
        druidDates[DayMonthComparable(5, 15)] = "chestnut"
        druidDates[DayMonthComparable(5, 25)] = "ash"
        druidDates[DayMonthComparable(6, 4)] = "hornbeam"
        druidDates[DayMonthComparable(6, 14)] = "fig"
        druidDates[DayMonthComparable(6, 24)] = "birch"
        druidDates[DayMonthComparable(6, 25)] = "apple"
        druidDates[DayMonthComparable(7, 5)] = "fir"
        druidDates[DayMonthComparable(7, 15)] = "elm"
        druidDates[DayMonthComparable(7, 26)] = "cypress"
        druidDates[DayMonthComparable(8, 5)] = "poplar"
        druidDates[DayMonthComparable(8, 14)] = "cedar"
        druidDates[DayMonthComparable(8, 24)] = "pine"
        druidDates[DayMonthComparable(9, 3)] = "willow"
        druidDates[DayMonthComparable(9, 13)] = "linden"
        druidDates[DayMonthComparable(9, 23)] = "olive"
        druidDates[DayMonthComparable(9, 24)] = "hazel"
        druidDates[DayMonthComparable(10, 4)] = "mountain"
        druidDates[DayMonthComparable(10, 14)] = "maple"
        druidDates[DayMonthComparable(10, 24)] = "nutwood"
        druidDates[DayMonthComparable(11, 3)] = "jasmine"
        druidDates[DayMonthComparable(11, 12)] = "chestnut"
        druidDates[DayMonthComparable(11, 22)] = "ash"
        druidDates[DayMonthComparable(12, 2)] = "hornbeam"
        druidDates[DayMonthComparable(12, 12)] = "fig"
        druidDates[DayMonthComparable(12, 21)] = "beech"
        druidDates[DayMonthComparable(12, 23)] = "apple"
    }

    /**
     * Looks up the year's entry, lets signFor choose a sign for the (month, day), and lowercases
     * the result with Locale.US. That fixed locale keeps device locales with special casing rules,
     * such as Turkish, from altering the name. Any exception from the lookup or from signFor is
     * logged, and the method returns null.
     */
    fun getChineseSign(
        year: Int,
        month: Int,
        day: Int
    ): String? {
        val sign: String
        sign = try {
            // The year is turned into a string key, e.g. 1987 becomes "1987", to match the table's
            // keys. A year outside 1912–2043 finds no entry, so !! throws and the catch below
            // returns null.
            chineseYears["" + year]!!
            .signFor(DayMonthComparable(month, day)).lowercase(
                Locale.US
            )
        } catch (e: Exception) {
            Timber.e(e, "Exception: trying to get Chinese sign")
            // This return leaves the whole function from inside the catch, so sign is assigned
            // only when the lookup succeeds.
            return null
        }
        //sign now holds English name for chinese sign (e.g. "rat", "dog") in English
        try {
            // The logging has its own try, so a failure while logging still lets the sign that was
            // found be returned.
            Timber.d("Returning chinese sign:%s", sign)
        } catch (e: Exception) {
            Timber.e(e, "Exception: trying to get Chinese sign")
        }
        return sign
    }

    /**
     * Branches are tested from top to bottom and the first match wins. Because && binds tighter
     * than ||, each branch means "late in its start month" or "early in its end month". Pisces is
     * the fallback and covers February 19 through March 20. For example, (2, 19) fails aquarius's
     * day <= 18, and (3, 20) fails aries's day >= 21. The fallback also catches any pair that no
     * branch matches, such as month 0 or month 13.
     */
    fun getZodiacSign(
        year: Int,
        month: Int,
        day: Int
    ): String {
        // Day values are not range-checked. For example, (4, 31) satisfies taurus's day >= 20 in
        // April and returns taurus.
        return if (day >= 21 && month == 3 // 21st march
            || day <= 19 && month == 4 // 19th april
        ) {
            "aries"
        } else if (day >= 20 && month == 4 /* 20th april */ || day <= 20 && month == 5 // 20th may
        ) {
            "taurus"
        } else if (day >= 21 && month == 5 /* 21st may */ || day <= 20 && month == 6 // 20th june
        ) {
            "gemini"
        } else if (day >= 21 && month == 6 /* 21st june */ || day <= 22 && month == 7 // 22nd july
        ) {
            "cancer"
        } else if (day >= 23 && month == 7 /* 23rd */ || day <= 22 && month == 8 // 22nd august
        ) {
            "leo"
        } else if (day >= 23 && month == 8 /* 23th */ || day <= 22 && month == 9 // 22nd september
        ) {
            "virgo"
        } else if (day >= 23 && month == 9 /* 23th */ || day <= 22 && month == 10 // 22nd october
        ) {
            "libra"
        } else if (day >= 23 && month == 10 /* 23th */ || day <= 21 && month == 11 // 21st november
        ) {
            "scorpio"
        } else if (day >= 22 && month == 11 /* 22nd */ || day <= 21 && month == 12 //21st december
        ) {
            "sagittarius"
        } else if (day >= 22 && month == 12 /* 22nd */ || day <= 19 && month == 1 // 19th january
        ) {
            "capricorn"
        } else if (day >= 20 && month == 1 /* 20th */ || day <= 18 && month == 2 // 18th february
        ) {
            "aquarius"
        } else {
            "pisces"
        }
    }

    // Tree of the last period that starts before the first key past the given date; "apple" otherwise
    fun getDruidTree(month: Int, day: Int): String? {
        // Month comes first in the constructor, the same argument order used for every key in
        // initDruidDates.
        val dayMonthComparable = DayMonthComparable(month, day)
        var i = 0
        val size = druidKeys.size
        // This is a linear scan over the ascending keys for the first start date strictly after
        // the given date; the result is the tree keyed just before it. With keys compared by
        // calendar date, (3, 15) passes 3/11 at index 7 and stops at 3/21 at index 8, giving
        // linden. A date equal to a key, e.g. (3, 11), is not past that key, so it also gives
        // linden: each start day belongs to its own period.
        while (i < size) {
            val dayMonthComparableEl = druidKeys[i]
            if (dayMonthComparableEl.compareTo(dayMonthComparable) > 0) {
                // i is 0 only for a date before the first key, January 2, which here means January
                // 1. That day falls in the year-end period, so it returns apple directly.
                return if (i > 0) druidDates[druidKeys[i - 1]] else "apple"
            }
            i++
        }
        // Reached when no key lies past the date, i.e. from December 23 through December 31. Those
        // days are in apple's period, which wraps into January 1.
        return "apple"
    }
}
