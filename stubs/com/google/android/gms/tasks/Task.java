// Stand-in for Google Play services' Task: the outcome of work that ends once, with a result or an
// exception. Listeners run on the main thread, in the order they were added, also when they are
// added after the work has ended.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    /** Ends the task with a result (what the worker calls). */
    public void setResult(TResult result) {
        finish(result, null);
    }

    /** Ends the task with an exception (what the worker calls). */
    public void setException(Exception exception) {
        finish(null, exception);
    }

    private synchronized void finish(TResult result, Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.result = result;
        this.exception = exception;
        complete = true;
        for (Runnable listener : waiting) {
            main.post(listener);
        }
        waiting.clear();
    }

    private synchronized void whenComplete(Runnable listener) {
        if (complete) {
            main.post(listener);
        } else {
            waiting.add(listener);
        }
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        // Gives null before the task ends and after a failure, where Play services' getResult
        // throws IllegalStateException and RuntimeExecutionException respectively.
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
        whenComplete(() -> {
            if (isSuccessful()) listener.onSuccess(getResult());
        });
        return this;
    }

    public Task<TResult> addOnFailureListener(final OnFailureListener listener) {
        whenComplete(() -> {
            if (!isSuccessful()) listener.onFailure(getException());
        });
        return this;
    }

    public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
        whenComplete(() -> listener.onComplete(this));
        return this;
    }
}
