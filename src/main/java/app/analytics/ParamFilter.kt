/*
 * Strips parameters from an analytics event Bundle using key sets taken from the app settings.
 * loadFilters fills sensitiveKeys, which are removed from every event, and eventKeyFilters, which
 * are removed only from the named event. filterParams reads both sets and does nothing unless
 * filteringEnabled is true. The names of removed keys are recorded in the Bundle itself under
 * _filteredKey.
 */
package app.analytics

import android.os.Bundle
import com.facebook.FacebookSdk
import com.facebook.internal.Utility
import com.facebook.internal.FetchedAppSettingsManager
import crashguard.CrashGuard
import org.json.JSONArray

object ParamFilter {

    @JvmStatic
    var filteringEnabled: Boolean = false
    @JvmStatic
    var sensitiveKeys: HashSet<String> = HashSet()
    @JvmStatic
    var eventKeyFilters: HashMap<String, HashSet<String>> = HashMap()

    @JvmStatic
    fun filterParams(parameters: Bundle?, eventName: String) {

        if (CrashGuard.isCrashing(ParamFilter::class.java))
        {
            return
        }

        try
        {
            // Exits early, leaving the Bundle untouched, when filtering is off, when there is no
            // Bundle, or when there is neither a global key set nor a set for this event.
            if (!filteringEnabled ||
                    parameters == null ||
                    sensitiveKeys.isEmpty() && !eventKeyFilters.containsKey(eventName))
            {
                return
            }
            val removedParams = JSONArray()
            try
            {
                val eventFilterKeys: HashSet<String>? = eventKeyFilters[eventName]
                val keys = parameters.keySet()
                // Iterating over a copy of the key set lets keys be removed from the Bundle inside
                // the loop.
                val keysToRemove = ArrayList(keys)
                for (key in keysToRemove)
                {
                    var shouldRemove = false
                    if (CrashGuard.isCrashing(this))
                    {
                        continue
                    }
                    try
                    {
                        if (sensitiveKeys.contains(key))
                        {
                            shouldRemove = true
                        }
                        else if ((eventFilterKeys != null) && !eventFilterKeys.isEmpty() && eventFilterKeys.contains(key))
                        {
                            shouldRemove = true
                        }
                    }
                    catch (t: Throwable)
                    {
                        CrashGuard.handle(this, t)
                    }
                    // Example: with sensitiveKeys {email} and eventKeyFilters["purchase"] {phone},
                    // a purchase Bundle holding email, phone and value loses email and phone and
                    // keeps value. It also gets _filteredKey, a JSON array text of the two removed
                    // names.
                    if (shouldRemove)
                    {
                        parameters.remove(key)
                        removedParams.put(key)
                    }
                }
            }
            catch (ex: Exception)
            {
                // Note that process param filter struct with keys exception
            }
            // The marker is written only when at least one key was removed. This includes the case
            // where an exception stopped the loop, and the marker then names the keys removed
            // before it.
            if (removedParams.length() > 0)
            {
                parameters.putString("_filteredKey", removedParams.toString())
            }

        }catch (t: Throwable)
        {
            CrashGuard.handle(ParamFilter::class.java, t)
        }
    }

    fun loadFilters() {
        if (CrashGuard.isCrashing(this)) {
            return
        }
        try {
            val applicationId = FacebookSdk.getApplicationId()
            val settings = FetchedAppSettingsManager.queryAppSettings(applicationId, false) ?: return
            try {
                // Both collections are reset before parsing, so empty or missing settings data
                // leaves no filters, and a parse error leaves whatever was read before it. When
                // settings are null, the earlier return keeps the previous collections.
                sensitiveKeys = HashSet()
                eventKeyFilters = HashMap()
                val responseJSONArray = settings.sensitiveParams
                if (responseJSONArray == null || responseJSONArray.length() == 0) {
                    return
                }
                val responseJSONArrayLength = responseJSONArray.length()
                for (index in 0 until responseJSONArrayLength) {
                    val singleEventFilterJsonObject = responseJSONArray.getJSONObject(index)
                    val hasKeyField = singleEventFilterJsonObject.has("key")
                    val hasValueField = singleEventFilterJsonObject.has("value")
                    if (hasKeyField && hasValueField) {
                        val eventName = singleEventFilterJsonObject.getString("key")
                        val fieldArrayJson = singleEventFilterJsonObject.getJSONArray("value")
                        if (fieldArrayJson != null) {
                            val fields = Utility.convertJSONArrayToHashSet(fieldArrayJson)
                            if (fields != null) {
                                val EMPTY_STRING_KEY = "_MTSDK_Default_"
                                // The entry whose key is _MTSDK_Default_ supplies the global set
                                // and replaces sensitiveKeys. Every other key names one event.
                                if (eventName == EMPTY_STRING_KEY) {
                                    sensitiveKeys = fields
                                } else {
                                    eventKeyFilters[eventName] = fields
                                }
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                // Parsing sdk filter setting error
            }

        } catch (t: Throwable) {
            CrashGuard.handle(this, t)
        }
    }
}
