/*
 * Reads the redacted-event list from the app settings fetched by the Facebook SDK and turns it
 * into a map from event name to the set of field names listed for it. Each list item is a JSON
 * object whose key holds the event name and whose value array holds the fields. Items that lack
 * either field are skipped.
 */
package app.analytics

import com.facebook.FacebookSdk
import com.facebook.internal.Utility
import com.facebook.internal.FetchedAppSettingsManager
import crashguard.CrashGuard

/**
 * Loads the per-event parameter filter sets from the app settings.
 */
object FilterConfigLoader {

    @JvmStatic
    var enabled: Boolean = false
    @JvmStatic
    var eventFilters: HashMap<String, HashSet<String>> = HashMap()

    /**
     * Rebuilds eventFilters from settings.redactedEvents; when settings are null the previous map
     * is kept.
     */
    fun loadFilters() {
        // Returns without doing anything while CrashGuard reports this object as crashing.
        if (CrashGuard.isCrashing(this)) return
        try {
            val applicationId = FacebookSdk.getApplicationId()
            val settings = FetchedAppSettingsManager.queryAppSettings(applicationId, false)
            if (settings != null)
            {
                try {
                    // The map is replaced before parsing, so an empty or absent list leaves it
                    // empty. A parse error part-way leaves the entries read up to that point.
                    eventFilters = HashMap()
                    val responseJSONArray = settings.redactedEvents
                    if (responseJSONArray == null || responseJSONArray.length() == 0) return
                    val responseJSONArrayLength = responseJSONArray.length()
                    // Example: [{"key":"purchase","value":["email","phone"]}] yields
                    // eventFilters["purchase"] = {email, phone}. A later item with the same key
                    // overwrites the earlier set.
                    for (index in 0 until responseJSONArrayLength)
                    {
                        val singleEventFilterJsonObject = responseJSONArray.getJSONObject(index)
                        val hasKeyField = singleEventFilterJsonObject.has("key")
                        val hasValueField = singleEventFilterJsonObject.has("value")
                        if (hasKeyField && hasValueField)
                        {
                            val eventName = singleEventFilterJsonObject.getString("key")
                            val fieldArrayJson = singleEventFilterJsonObject.getJSONArray("value")
                            if (eventName != null)
                            {
                                val fields = Utility.convertJSONArrayToHashSet(fieldArrayJson)
                                // A null result from convertJSONArrayToHashSet drops this event's entry.
                                if (fields != null)
                                {
                                    eventFilters[eventName] = fields
                                }
                            }
                        }
                    }
                }catch (ex: Exception)
                {
                    // Parsing sdk filter setting error
                    return
                }
            }
        }catch (t: Throwable)
        {
            CrashGuard.handle(this, t)
        }
    }
}
