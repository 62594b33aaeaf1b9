/*
 * Resolves a horoscope request to a SignInfo by trying a database cache, then a local source that
 * subclasses can supply, then each network source in turn. Content that arrives is extracted by a
 * request-specific ContentParser, cached under a period_sign key and rebuilt through
 * buildInfoFromCache, so fresh and cached answers look the same. Error replies become a SignInfo
 * with error fields set.
 */
package info.garrera.horoscope.horoinfo.providers

import android.content.Context

import androidx.annotation.WorkerThread

import com.beldadex.extensions.equalsIgnoreCase

import info.garrera.horoscope.HoroscopeApplication
import info.garrera.horoscope.cache.room.entities.HoroscopeCacheEntity
import info.garrera.horoscope.horoinfo.HoroscopeRequest
import info.garrera.horoscope.horoinfo.SignInfo
import info.garrera.horoscope.horoinfo.ZodiacSignData
import info.garrera.horoscope.horoinfo.parsers.ContentParser
import info.garrera.horoscope.horoinfo.parsers.DynamicContentParser
import info.garrera.horoscope.horosources.SourceManager
import info.garrera.horoscope.networking.NetworkRequest
import info.garrera.utils.AppUtils

import kotlinx.coroutines.runBlocking

import org.json.JSONObject

import timber.log.Timber

open class HoroscopeProvider(protected val context: Context) {

    @WorkerThread
    private fun loadFromCache(request: HoroscopeRequest): HoroscopeCacheEntity? {
            // Must match the key built in parseAndCache, e.g. sign "leo" gives "<period>_leo", or
            // lookups always miss.
            val key = request.period + "_" + request.sign
            val result = HoroscopeApplication.cacheDatabase.horoscopeCacheDao().findByKey(key)
            if (result != null)
                Timber.d("Cache -> HiT")
            else {
                Timber.d("Cache -> MiSS")
            }
            return result
    }

    @WorkerThread
    private fun fetchFromNetwork(request: HoroscopeRequest): SignInfo? {
        val manager = SourceManager(context)
        var json: JSONObject? = null

        // Sources are tried in order; the first that yields any JSON object, even an error reply,
        // ends the loop.
        for (url in manager.getSourceUrls()) {
            json = NetworkRequest()
                .addHeaders(AppUtils.requestHeaders())
                .get(url.toString() + "/" + request.apiPath)
                .toJsonObject()
            if (json != null)
                break
        }

        if (json != null) {

            // A missing status reads as "n/a", which routes the reply into the error branch.
            val status = json.optString("status", "n/a")
            if (status.equalsIgnoreCase("ok")) {
                // SUCCESSFUL CONTENT RETRIEVAL
                return parseAndCache(json, request)
            } else {
                // Starts from static sign data so the error result still carries the sign's fixed
                // fields.
                val signInfo = ZodiacSignData.findSignInfo(request.sign)

                // MALFORMED RESPONSE?
                val errDetails = json.optJSONObject("err_details")

                if (errDetails != null) {
                    Timber.d("ERR details:\n%s", errDetails)

                    signInfo.errorOccurred = true
                    signInfo.errorCode = errDetails.optString("err", "n/a")
                    signInfo.errorRequest = errDetails.optString("request", "n/a")

                    val err = errDetails.optString("err", "n/a")
                    // Codes not listed in errorMessage map to an empty title.
                    signInfo.title = errorMessage(err)

                    signInfo.content = errDetails.optString("msg")
                } else {
                    Timber.w("Could not extract the \"err_details\" key")
                }
                return signInfo
            }
        }

        return null
    }

    private fun errorMessage(errorCode: String): String {
        return when {
            errorCode.equals("no_content", true) -> "No Content"
            errorCode.equals("malformed_req", true) -> "Invalid Request"
            errorCode.equals("date_out_of_range", true) -> "Invalid Date Requested"
            errorCode.equals("device_date_invalid", true) -> "Invalid Date Settings"
            errorCode.equals("n/a", true) -> "Unknown Error"
            else -> ""
        }
    }

    protected open fun createContentParser(request: HoroscopeRequest): ContentParser = DynamicContentParser()

    @WorkerThread
    protected open fun fetchLocalInfo(request: HoroscopeRequest): SignInfo? { return null }

    @WorkerThread
    fun getInfo(request: HoroscopeRequest): SignInfo? = runBlocking {
        val result: SignInfo?
        var callForUpdate = false
        val entity = loadFromCache(request)

        if (entity != null) {
            result = buildInfoFromCache(entity, request)
            // A dirty entry's cached result is dropped and the network result is returned instead,
            // which is null if every source fails.
            if (entity.dirty) {
                callForUpdate = true
                Timber.d("CACHE ->  %s is DIRTY, initiating network re-fetch", entity.key)
            }
        } else {
            // Successful local or network loads are cached by parseAndCache, so the next call for
            // this key hits.
            result = fetchLocalInfo(request) ?: fetchFromNetwork(request)
        }

        if (callForUpdate) {
            fetchFromNetwork(request)
        } else {
            result
        }
    }

    protected open fun buildInfoFromCache(entity: HoroscopeCacheEntity, request: HoroscopeRequest) : SignInfo? {
        val result = ZodiacSignData.findSignInfo(request.sign)
        result.title = request.periodTitle

        val data = entity.content
        // strips characters up to and including '\n' from both ends
        result.content = data.trim { it <= '\n' }
        return result
    }

    protected fun parseAndCache(jsonData: JSONObject, request: HoroscopeRequest): SignInfo? {
        try {
            val parser = createContentParser(request)

            val content = parser.parse(jsonData)

            // Null or empty output is neither cached nor returned.
            if (content != null && content.isNotEmpty()) {
                val key = request.period + "_" + request.sign
                Timber.d("Cache -> insert to cache:%s with content:>>%s<<", key, content)
                val entry = HoroscopeCacheEntity(key)
                entry.content = content
                HoroscopeApplication.cacheDatabase.horoscopeCacheDao().insert(entry)

                // Uses the overridable builder, so a fresh answer matches a later cache hit.
                return buildInfoFromCache(entry, request)
            }
        } catch (e: Exception) {
            Timber.e(e, "Could not cache %s", request)
        }

        return null
    }
}
