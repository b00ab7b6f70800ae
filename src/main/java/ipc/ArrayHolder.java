/*
 * Abstract SimpleArrayMap base created with capacity zero, so storage grows only as entries are
 * added.
 */
package ipc;

import androidx.collection.SimpleArrayMap;

public abstract class ArrayHolder extends SimpleArrayMap {

    protected ArrayHolder() {
        super(0);
    }
}
