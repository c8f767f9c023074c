/*
 * Makes a LiveData channel skip the value it already holds when an observer joins. Each registered
 * observer is wrapped, and the wrapper forwards a change only when the channel's version counter
 * has grown since the wrapper was made. The map from each original observer to its wrapper lets
 * removeObserver find the wrapper that LiveData actually holds.
 */
package com.huawei.cbg.phoenix.eventbus;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * Event bus channel that is not sticky: an observer gets only the events sent after it started
 * observing.
 *
 * @param <T> value type
 */
public class PhxNonStickyLiveData<T> extends PhxBusLiveData<T> {
    private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();

    /**
     * Counts setValue calls. For example, an observer that joins at version 3 ignores the held
     * value and is first called after the next set makes it 4.
     */
    private int version;

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrap(observer));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Observer<T> wrapper = wrappers.remove(observer);
        if (wrapper == null) {
            wrappers.values().remove(observer);
        }
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    private Observer<T> wrap(Observer<? super T> observer) {
        final int startVersion = version;
        Observer<T> wrapper = new Observer<T>() {
            private int seen = startVersion;

            @Override
            public void onChanged(T value) {
                if (version > seen) {
                    seen = version;
                    observer.onChanged(value);
                }
            }
        };
        wrappers.put(observer, wrapper);
        return wrapper;
    }
}
