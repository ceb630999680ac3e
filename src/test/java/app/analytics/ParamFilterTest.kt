/*
 * Robolectric tests of ParamFilter and FilterConfigLoader. loadFilters turns the protected-mode
 * rules into sensitiveKeys, which apply to every event, and eventKeyFilters, which apply per event
 * name. filterParams strips matching keys from a Bundle and lists them as a JSON array under
 * _filteredKey.
 */
package app.analytics

import android.os.Bundle
import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettingsManager
import crashguard.CrashGuard
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParamFilterTest {
    /**
     * Clears CrashGuard's private crashing set by reflection and resets ParamFilter's statics,
     * since static state outlives a single test in the same run.
     */
    @Before
    fun reset() {
        (CrashGuard::class.java.getDeclaredField("crashing").apply { isAccessible = true }.get(null) as MutableSet<*>).clear()
        ParamFilter.filteringEnabled = true
        ParamFilter.sensitiveKeys = HashSet()
        ParamFilter.eventKeyFilters = HashMap()
    }

    /**
     * Hands the app settings to the SDK's own parser, as it reads them from its cache at a launch: Facebook's
     * server can't be reached from here, and a failed fetch would replace the cached settings with empty ones.
     */
    private fun settings(appId: String, rules: String) {
        FacebookSdk.setApplicationId(appId)
        // The parser is Kotlin-internal, so its JVM name carries the module suffix and must be
        // looked up by that exact name.
        FetchedAppSettingsManager::class.java.getMethod("parseAppSettingsFromJSON\$facebook_core_release", String::class.java, JSONObject::class.java)
            .invoke(FetchedAppSettingsManager, appId, JSONObject("""{"protected_mode_rules":$rules}"""))
    }

    private fun bundle(vararg keys: String) = Bundle().apply { keys.forEach { putString(it, "v") } }

    /**
     * Null when nothing was removed; otherwise the removed keys, read back from the JSON array.
     */
    private fun filtered(bundle: Bundle) = bundle.getString("_filteredKey")?.let { JSONArray(it) }?.let { a -> List(a.length()) { a.getString(it) }.toSet() }

    @Test
    fun sensitiveParamsAreFilteredFromEvents() {
        // email applies to every event via _MTSDK_Default_ and card to purchase only; the entry
        // without a key and the one without values are dropped.
        settings("filter-app", """{"sensitive_params":[{"key":"_MTSDK_Default_","value":["email"]},{"key":"purchase","value":["card"]},{"value":["price"]},{"key":"login"}]}""")
        ParamFilter.loadFilters()
        assertEquals(setOf("email"), ParamFilter.sensitiveKeys)
        assertEquals(mapOf("purchase" to setOf("card")), ParamFilter.eventKeyFilters)

        val purchase = bundle("email", "card", "price")
        ParamFilter.filterParams(purchase, "purchase")
        // purchase loses the global email and its own card, while price stays.
        assertEquals(setOf("price", "_filteredKey"), purchase.keySet())
        assertEquals(setOf("email", "card"), filtered(purchase))
        val login = bundle("email", "card")
        ParamFilter.filterParams(login, "login")
        assertEquals(setOf("email"), filtered(login))
        // card is filtered only for purchase, so login keeps it.
        assertTrue(login.containsKey("card"))
        val clean = bundle("price")
        ParamFilter.filterParams(clean, "purchase")
        // With nothing matched, no _filteredKey is added.
        assertEquals(setOf("price"), clean.keySet())
        ParamFilter.filteringEnabled = false
        val off = bundle("email")
        ParamFilter.filterParams(off, "purchase")
        assertEquals(setOf("email"), off.keySet())
        // A null bundle passes without throwing.
        ParamFilter.filterParams(null, "purchase")
    }

    @Test
    fun anEmptyListClearsTheRules() {
        ParamFilter.sensitiveKeys = hashSetOf("email")
        ParamFilter.eventKeyFilters = hashMapOf("purchase" to hashSetOf("card"))
        settings("empty-app", """{"sensitive_params":[]}""")
        ParamFilter.loadFilters()
        assertTrue(ParamFilter.sensitiveKeys.isEmpty())
        assertTrue(ParamFilter.eventKeyFilters.isEmpty())
    }

    @Test
    fun redactedEventsBecomeEventFilters() {
        // There are two purchase entries; the later one, price, replaces card instead of adding to
        // it.
        settings("redacted-app", """{"redacted_events":[{"key":"purchase","value":["card"]},{"key":"login","value":["email"]},{"key":"purchase","value":["price"]}]}""")
        FilterConfigLoader.loadFilters()
        assertEquals(mapOf("purchase" to setOf("price"), "login" to setOf("email")), FilterConfigLoader.eventFilters)
    }

    @Test
    fun aCheckThatThrowsEndsFiltering() {
        ParamFilter.sensitiveKeys = object : HashSet<String>(listOf("email")) {
            // A lookup that throws leaves the bundle untouched.
            override fun contains(element: String): Boolean = throw IllegalStateException("broken rules")
        }
        val first = bundle("email", "price")
        ParamFilter.filterParams(first, "purchase")
        assertEquals(setOf("email", "price"), first.keySet())
        // Even with working rules back, email is kept, so one throw turns filtering off for later
        // calls.
        ParamFilter.sensitiveKeys = hashSetOf("email")
        val later = bundle("email")
        ParamFilter.filterParams(later, "purchase")
        assertEquals(setOf("email"), later.keySet())
    }
}
