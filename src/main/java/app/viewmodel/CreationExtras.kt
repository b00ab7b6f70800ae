/*
 * A key-value bag passed to view model creation; EmptyExtras answers null for every key.
 */
package app.viewmodel

abstract class CreationExtras {
    val map: MutableMap<ExtrasKey, Any?> = mutableMapOf()

    abstract operator fun get(key: ExtrasKey): Any?

    object EmptyExtras : CreationExtras() {
        override fun get(key: ExtrasKey): Any? {
            return null
        }
    }

    interface ExtrasKey
}
