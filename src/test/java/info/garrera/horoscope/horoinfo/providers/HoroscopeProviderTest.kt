/*
 * Tests HoroscopeProvider against a local content server that is started on the port of the
 * ws_sources remote-config URL before each test and stopped after it. Reads run getInfo on the IO
 * dispatcher. The Room cache DAO is queried directly under the key period_sign to see what the
 * provider stored. The cases cover a first fetch later served from the cache with the server down,
 * a dirty entry that is fetched again, and a server error that is returned but not stored.
 */
package info.garrera.horoscope.horoinfo.providers

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.beldadex.android.util.FirRC
import contentserver.ContentServer
import info.garrera.horoscope.HoroscopeApplication
import info.garrera.horoscope.cache.room.entities.HoroscopeCacheEntity
import info.garrera.horoscope.horoinfo.HoroscopeRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

/** The content server stand-in runs where ws_sources points. */
@RunWith(RobolectricTestRunner::class)
class HoroscopeProviderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val cache = HoroscopeApplication.cacheDatabase.horoscopeCacheDao()
    private var server: ContentServer? = null

    @Before
    fun startServer() {
        server = ContentServer.start(URL(FirRC.getInstance(context).getString("ws_sources")).port)
    }

    @After
    fun stopServer() {
        // The safe call matters because the first test stops the server itself and sets this field
        // to null.
        server?.stop()
    }

    /**
     * Blocks the test until the block finishes on the IO dispatcher, which keeps DAO and provider
     * calls off the main thread.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private fun read(request: HoroscopeRequest) = io { HoroscopeProvider(context).getInfo(request) }

    @Test
    fun readingIsFetchedOnceThenServedFromTheCache() {
        val request = HoroscopeRequest.Weekly("leo", 0)
        val fetched = read(request)!!
        assertTrue(fetched.content.startsWith("This week favours"))
        assertEquals(request.periodTitle, fetched.title)
        assertEquals(fetched.content, io { cache.findByKey("${request.period}_leo") }!!.content)

        // With no server left, the second read of the same request can only succeed from the row
        // stored by the first read.
        server!!.stop()
        server = null
        assertEquals(fetched.content, read(HoroscopeRequest.Weekly("leo", 0))!!.content)
    }

    @Test
    fun dirtyEntryIsFetchedAgain() {
        val request = HoroscopeRequest.Daily("aries", 0)
        io { cache.insert(HoroscopeCacheEntity("${request.period}_aries").apply { content = "old"; dirty = true }) }
        val info = read(request)!!
        assertTrue(info.content.isNotEmpty() && info.content != "old")
    }

    @Test
    fun unknownEntryGivesTheServersErrorUncached() {
        val request = HoroscopeRequest.Daily("ophiuchus", 0)
        val info = read(request)!!
        assertEquals(true, info.errorOccurred)
        assertEquals("no_content", info.errorCode)
        assertEquals("No Content", info.title)
        assertNull(io { cache.findByKey("${request.period}_ophiuchus") })
    }
}
