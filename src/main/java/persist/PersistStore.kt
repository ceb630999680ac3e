package persist

import android.content.Context

/**
 * Values that outlive the process: lists under their keys, and a set of keys kept under
 * "PersistedSetValues". The application opens both at start.
 */
object PersistStore {
    lateinit var listStore: ListValueStore
    lateinit var setStore: SetValueStore
    val changedKeys: MutableSet<String> = HashSet()

    fun init(context: Context) {
        listStore = ListValueStore(context.getSharedPreferences("VALSAZA_PERSIST_LIST", Context.MODE_PRIVATE))
        setStore = SetValueStore(context.getSharedPreferences("VALSAZA_PERSIST_SET", Context.MODE_PRIVATE))
    }
}
