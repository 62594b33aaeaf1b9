// Stands in for the content web service that the remote-config setting ws_sources names: an HTTP
// server on this machine answering /<daily|weekly|monthly>/<sign>/<period> from its data files.
package contentserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.format.DateTimeFormat
import java.net.InetSocketAddress
import kotlin.math.abs

/**
 * Serves the readings of daily.json, weekly.json and monthly.json ({sign: [texts]}): a period
 * gets the text at its number (day, week or month count) modulo the sign's list. Answers
 * `status: ok` with data[0].reading, or `err_details` (err, request, msg).
 */
class ContentServer private constructor(private val server: HttpServer) {

    val port: Int
        get() = server.address.port

    fun stop() = server.stop(0)

    private class Answer(val code: Int, val json: JsonObject)

    private fun answer(exchange: HttpExchange): Answer {
        val path = exchange.requestURI.path
        val deviceTime = exchange.requestHeaders.getFirst("X-Device-Time")
        if (deviceTime != null && abs(DateTime.parse(deviceTime).millis - System.currentTimeMillis()) > DAY_MILLIS) {
            return error(400, "device_date_invalid", path, "The device's date differs from the server's")
        }
        val parts = path.trim('/').split('/')
        val number = parts.takeIf { it.size == 3 }?.let { periodNumber(it[0], it[2]) }
            ?: return error(400, "malformed_req", path, "Expected /<daily|weekly|monthly>/<sign>/<period>")
        val texts = readings[parts[0]]?.getAsJsonArray(parts[1])
            ?.takeIf { it.size() > 0 }
            ?: return error(404, "no_content", path, "No reading for ${parts[1]} in ${parts[2]}")
        val item = JsonObject().apply {
            addProperty("sign", parts[1])
            addProperty("period", parts[2])
            addProperty("reading", texts[Math.floorMod(number, texts.size())].asString)
        }
        return Answer(200, JsonObject().apply {
            addProperty("status", "ok")
            add("data", JsonArray().apply { add(item) })
        })
    }

    /**
     * Stands in for the favorites sync service as well (the remote-config setting favsync_url):
     * POST {IDs, uid, token} answers each id `<period>_<sign>` that names a reading with its text.
     */
    private fun favSync(exchange: HttpExchange): Answer {
        val request = JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject
        if (request["uid"]?.asString.isNullOrEmpty() || request["token"]?.asString.isNullOrEmpty()) {
            return error(401, "unauthorized", exchange.requestURI.path, "A uid and its token are required")
        }
        return Answer(200, JsonObject().apply {
            request.getAsJsonArray("IDs").map { it.asString }.forEach { id ->
                val period = id.substringBeforeLast('_')
                val type = if (WEEK.matches(period)) "weekly" else if (MONTH.matches(period)) "monthly" else "daily"
                reading(type, id.substringAfterLast('_'), period)?.let { addProperty(id, it) }
            }
        })
    }

    private fun handle(exchange: HttpExchange) {
        val answer = try {
            if (exchange.requestURI.path.trimEnd('/') == "/favsync") favSync(exchange) else answer(exchange)
        } catch (e: Exception) {
            error(400, "malformed_req", exchange.requestURI.path, e.toString())
        }
        val bytes = answer.json.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(answer.code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        private const val DAY_MILLIS = 24 * 3600 * 1000L
        private val DAY = DateTimeFormat.forPattern("yyyy-MM-dd")
        private val WEEK = Regex("(\\d{4})w(\\d{2})")
        private val MONTH = Regex("(\\d{4})m(\\d{2})")

        private val readings: Map<String, JsonObject> = listOf("daily", "weekly", "monthly").associateWith {
            val text = ContentServer::class.java.getResource("/contentserver/$it.json")!!.readText()
            JsonParser.parseString(text).asJsonObject
        }

        /**
         * The count of days, weeks or months the period key names; null when it is not one.
         */
        private fun periodNumber(type: String, period: String): Int? = when (type) {
            "daily" -> runCatching { Days.daysBetween(DateTime(0L), DAY.parseDateTime(period)).days }.getOrNull()
            "weekly" -> WEEK.matchEntire(period)?.destructured?.let { (y, w) -> y.toInt() * 53 + w.toInt() }
            "monthly" -> MONTH.matchEntire(period)?.destructured?.let { (y, m) -> y.toInt() * 12 + m.toInt() }
            else -> null
        }

        private fun reading(type: String, sign: String, period: String): String? {
            val number = periodNumber(type, period) ?: return null
            val texts = readings[type]?.getAsJsonArray(sign)?.takeIf { it.size() > 0 } ?: return null
            return texts[Math.floorMod(number, texts.size())].asString
        }

        private fun error(code: Int, err: String, request: String, msg: String) = Answer(code, JsonObject().apply {
            addProperty("status", "err")
            add("err_details", JsonObject().apply {
                addProperty("err", err)
                addProperty("request", request)
                addProperty("msg", msg)
            })
        })

        /**
         * Starts serving on [port] of this machine (0: any free port).
         */
        @JvmStatic
        fun start(port: Int): ContentServer {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            return ContentServer(http).also {
                http.createContext("/") { exchange -> it.handle(exchange) }
                http.start()
            }
        }

        /**
         * Runs the server in the foreground: `ContentServer [port]` (8765 by default).
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 8765)
            println("content server on http://127.0.0.1:${server.port}")
        }
    }
}
