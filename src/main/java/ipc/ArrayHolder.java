package ipc;

import androidx.collection.o_2;

public abstract class ArrayHolder extends o_2 {

    protected ArrayHolder() {
        super(0);
    }
}
