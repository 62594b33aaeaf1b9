/*
 * Serves yearly zodiac and Chinese horoscopes from bundled asset files before any network request.
 * It picks the parser by sign and caches what it extracts through the base parseAndCache. Titles
 * and content are built from the cached text, which is reparsed when Resources.isChineseGeneral
 * holds for the sign.
 */
package info.garrera.horoscope.horoinfo.providers

import android.content.Context

import com.beldadex.android.util.streaming.StreamUtils

import info.garrera.horoscope.Resources
import info.garrera.horoscope.cache.room.entities.HoroscopeCacheEntity
import info.garrera.horoscope.horoinfo.HoroscopeRequest
import info.garrera.horoscope.horoinfo.SignInfo
import info.garrera.horoscope.horoinfo.parsers.ChineseGeneralContentParser
import info.garrera.horoscope.horoinfo.parsers.ChineseGeneralSignInfoParser
import info.garrera.horoscope.horoinfo.parsers.ContentParser
import info.garrera.horoscope.horoinfo.parsers.YearlyStaticContentParser

import org.json.JSONObject

class YearlyHoroscopeProvider(context: Context) : HoroscopeProvider(context) {

    private fun getSignType(request: HoroscopeRequest) : String {
        return when (request) {
            is HoroscopeRequest.YearlyZodiac -> "zodiac"
            is HoroscopeRequest.YearlyChinese -> "chinese"
            else -> ""
        }
    }

    /**
     * E.g. a YearlyChinese request with period "X" reads "yearly/chinese_X.json"; other request
     * types give "yearly/_X.json".
     */
    private fun buildPath(request: HoroscopeRequest) : String{
        return "yearly/${getSignType(request)}_${request.period}.json"
    }

    private fun getContentForSign(entity: HoroscopeCacheEntity, request: HoroscopeRequest) : String {
        // Chinese general entries cache a whole JSON object, so the text is reparsed to get its
        // content field.
        return if (Resources.isChineseGeneral(request.sign)) ChineseGeneralSignInfoParser(entity.content).content
                else entity.content
    }

    private fun getTitle(entity: HoroscopeCacheEntity, request: HoroscopeRequest) : String {
        return when (request) {
            is HoroscopeRequest.YearlyZodiac -> "${request.sign.capitalize()} horoscope for ${request.periodTitle}"
            is HoroscopeRequest.YearlyChinese -> {
                if (Resources.isChineseGeneral(request.sign)) {
                    // If the cached text is not valid JSON, the title shows the " ?? "
                    // placeholders.
                    val parser = ChineseGeneralSignInfoParser(entity.content)
                    "${request.periodTitle} – the year of the ${parser.yearElement} ${parser.yearSign}"
                } else "Year ${request.periodTitle} for the ${request.sign.capitalize()}"
            }
            else -> {request.periodTitle}
        }
    }

    override fun createContentParser(request: HoroscopeRequest): ContentParser {
        return if (Resources.isChineseGeneral(request.sign)) ChineseGeneralContentParser()
                    else YearlyStaticContentParser(request.sign)
    }

    override fun fetchLocalInfo(request: HoroscopeRequest): SignInfo? {
        // Any failure, such as a missing asset or invalid JSON, returns null so the base provider
        // falls back to the network.
        try {
            val path = buildPath(request)
            val data = StreamUtils.readAsset(context, path)
            val json = JSONObject(data)
            return parseAndCache(json, request)
        } catch (e: Exception) {
        }
        return null
    }

    override fun buildInfoFromCache(entity: HoroscopeCacheEntity, request: HoroscopeRequest): SignInfo {
        // Starts from an empty SignInfo rather than the static sign data, and unlike the base
        // builder it does not trim the content.
        val result = SignInfo()
        result.title = getTitle(entity, request)
        result.content = getContentForSign(entity, request)
        return result
    }
}
