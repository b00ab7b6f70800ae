/*
 * Extras whose entries begin as a copy of another instance's map and can then be set by key.
 */
package app.viewmodel

class MutableExtras(initialExtras: CreationExtras = CreationExtras.EmptyExtras) : CreationExtras() {

    init {
        map.putAll(initialExtras.map)
    }

    override fun get(key: ExtrasKey): Any? {
        return map[key]
    }

    operator fun set(key: ExtrasKey, value: Any?) {
        map[key] = value
    }
}
