package app.prefs

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

/**
 * One preference as a flow: its current value, then each change.
 */
class PrefFlow<T>(val prefs: SharedPreferences, val key: String, val default: T) : Flow<T> {
    @Suppress("UNCHECKED_CAST")
    fun get(): T = (prefs.all[key] as T?) ?: default

    private val flow = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
            if (changed == key) trySend(get())
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        trySend(get())
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }.conflate()

    override suspend fun collect(collector: FlowCollector<T>) = flow.collect(collector)
}
