/*
 * Keeps an in-process map from event instances to listener lists and delivers published events to
 * them synchronously on the caller's thread. Subscribe and unsubscribe replace a key's list
 * instead of mutating it, and clear drops every subscription at once.
 */
package com.philips.c2me.dataact.filemanager

object EventBus {
    private val listeners = mutableMapOf<FileOperationEvent, List<(FileOperationEvent) -> Unit>>()

    fun subscribe(event: FileOperationEvent, listener: (FileOperationEvent) -> Unit) {
        listeners[event] = listeners[event]?.plus(listener) ?: listOf(listener)
    }

    fun unsubscribe(event: FileOperationEvent, listener: (FileOperationEvent) -> Unit) {
        // A key that had no listeners ends up mapped to an empty list.
        listeners[event] = listeners[event]?.minus(listener) ?: emptyList()
    }

    fun clear() {
        listeners.clear()
    }

    fun publish(event: FileOperationEvent) {
        // Listeners are matched by the event's class, so any instance of that event type reaches them.
        listeners.filter { it.key.javaClass == event.javaClass }.forEach { (_, listeners) ->
            listeners.forEach { listener ->
                listener(event)
            }
        }
    }
}
