package appkit.history.core.data.db

import app.util.store.core.KeyValueStore
import com.google.gson.Gson

/**
 * The saved speed tests, newest first, kept as one JSON array under "speed_history".
 */
object SpeedHistoryStore {
    private const val KEY = "speed_history"
    private val gson = Gson()

    fun save(bean: NetSpeedBean) {
        KeyValueStore.put(KEY, gson.toJson(listOf(bean) + list()))
    }

    fun list(): List<NetSpeedBean> {
        val json = KeyValueStore.getString(KEY)
        if (json.isEmpty()) return emptyList()
        return gson.fromJson(json, Array<NetSpeedBean>::class.java).toList()
    }
}
