/*
 * Covers CrashDispatcher through its singleton. getInstance needs NpthProvider to hold a context.
 * handleCrash tags a ReportEntity with its crash type, and collectCrash builds, files and hands on
 * a new report for each type. buildPayload wraps reports with a device header. Private fields are
 * reached by reflection to reset the singleton and to read the handler map.
 */
package com.ralnevan.insight.runtime.dispatch

import android.os.Build
import com.qr.valsaza.base.MyApplication
import com.ralnevan.insight.CrashType
import com.ralnevan.insight.NpthProvider
import com.ralnevan.insight.entity.ReportEntity
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CrashDispatcherTest {
    private val app = MyApplication.getInstance()

    @Test
    fun oneDispatcherOnceTheAppHasStarted() {
        // Clearing the cached instance and the context makes getInstance throw
        // IllegalArgumentException with the message NpthBus not init. Once the context is set,
        // each call returns the same object.
        CrashDispatcher::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        NpthProvider.setContext(null)
        assertEquals("NpthBus not init", assertThrows(IllegalArgumentException::class.java) { CrashDispatcher.getInstance() }.message)
        NpthProvider.setContext(app)
        assertSame(CrashDispatcher.getInstance(), CrashDispatcher.getInstance())
    }

    @Test
    fun handledCrashIsTheEntityWithItsType() {
        val entity = ReportEntity().apply { put("stack", "at Game.run") }
        // handleCrash returns the same entity with crash_type added from the enum name. With a
        // null type the entity comes back empty, and no npth folder is written under filesDir.
        assertSame(entity, CrashDispatcher.getInstance().handleCrash(CrashType.JAVA, entity))
        assertEquals("JAVA", entity.toJson().getString("crash_type"))
        assertEquals("at Game.run", entity.toJson().getString("stack"))
        val untouched = ReportEntity()
        assertSame(untouched, CrashDispatcher.getInstance().handleCrash(null, untouched))
        assertEquals(0, untouched.toJson().length())
        assertFalse(File(app.filesDir, "npth").exists())
    }

    @Test
    fun collectedCrashIsNewKeptAndHandedOn() {
        val dispatcher = CrashDispatcher.getInstance()
        // Each CrashType yields a report that is passed exactly once to the callback and tagged
        // with that type. The npth folder ends up with one file per type.
        for (type in CrashType.values()) {
            val handed = mutableListOf<ReportEntity>()
            val report = dispatcher.collectCrash(type) { handed += it }!!
            assertEquals(listOf(report), handed)
            assertEquals(type.name, report.toJson().getString("crash_type"))
        }
        assertEquals(CrashType.values().size, File(app.filesDir, "npth").list()!!.size)
        // A null type returns null and does not call the callback.
        assertNull(dispatcher.collectCrash(null) { throw AssertionError("no report for no type") })

        // The handlers map holds an AnrCrashHandler for ANR, and collecting with a null callback
        // leaves that same handler in place.
        val handlers = CrashDispatcher::class.java.getDeclaredField("handlers").apply { isAccessible = true }.get(dispatcher) as Map<*, *>
        val anr = handlers[CrashType.ANR]
        assertTrue(anr is AnrCrashHandler)
        dispatcher.collectCrash(CrashType.ANR, null)
        assertSame(anr, handlers[CrashType.ANR])
    }

    @Test
    fun payloadCarriesTheReportsAndTheHeader() {
        val dispatcher = CrashDispatcher.getInstance()
        // An empty report list gives no payload.
        assertNull(dispatcher.buildPayload(emptyList(), JSONArray()))
        val reports = listOf(ReportEntity().apply { put("id", 1) }, ReportEntity().apply { put("id", 2) })
        // The payload keeps the reports in order under data and the passed array under all_data.
        // Its header carries the package, device model, SDK level, a positive max_memory,
        // report_time and language.
        val payload = dispatcher.buildPayload(reports, JSONArray().put("all")).toJson()
        assertEquals(2, payload.getJSONArray("data").getJSONObject(1).getInt("id"))
        assertEquals("all", payload.getJSONArray("all_data").getString(0))
        val header = payload.getJSONObject("header")
        assertEquals("com.valsaza.android", header.getString("package"))
        assertEquals(Build.MODEL, header.getString("model"))
        assertEquals(Build.VERSION.SDK_INT, header.getInt("os_api"))
        assertTrue(header.getLong("max_memory") > 0)
        assertTrue(header.has("report_time") && header.has("language"))
    }
}
