/*
 * Keeps a key-to-value state map copied from the initial map.
 */
package app.state2

import observable.StateObserver

class StateStore(initialState: Map<String, Any?>) {
    val state = LinkedHashMap<String, Any?>(initialState)
    val pendingWatchers = LinkedHashMap<String, StateObserver>()
    val bindings =  LinkedHashMap<String, StateObserver>()
    val listeners =  LinkedHashMap<String, StateObserver>()
    val content = StateContent(this)


    /**
     * Stores the value, then pushes it to the binding and listener observers under that key, if
     * any are registered.
     */
    fun put(o: Any?, key: String) {
        state[key] = o
        bindings[key]?.setValue(o)
        listeners[key]?.setValue(o)
    }
}
