/*
 * Process-wide registry that passes string messages, such as MESSAGE_OPEN_LOGIN_ACTIVITY, to every
 * registered observer. The observer set is static, and the single instance is created on the first
 * getInstance call through a holder class. Registering, removing and notifying use no locking.
 */
package com.huawei.partner360library.util;

import com.huawei.cbg.phoenix.PhX;

import java.util.HashSet;
import java.util.Set;

public class CookieObservableImpl implements Observable {
    private static final String TAG = "CookieObservableImpl";

    public static final String MESSAGE_OPEN_LOGIN_ACTIVITY = "open LoginActivity";

    /**
     * HashSet ignores duplicate registrations and gives no defined notification order.
     */
    private static final Set<Observer> observers = new HashSet<>();

    private CookieObservableImpl() {
    }

    static {
        observers.clear();
    }

    public static CookieObservableImpl getInstance() {
        return LazyCookieObservableImpl.INSTANCE;
    }

    @Override
    public void notifyObservers(String message) {
        // With nobody registered, the call only logs and returns.
        if (observers.size() <= 0) {
            PhX.log().i(TAG, "no observer");
            return;
        }
        // The set's iterator is fail-fast, so an observer must not register or remove observers
        // inside response.
        for (Observer observer : observers) {
            observer.response(message);
        }
    }

    @Override
    public void registerObserver(Observer o) {
        observers.add(o);
    }

    @Override
    public void removeObserver(Observer o) {
        if (observers.contains(o)) {
            observers.remove(o);
        }
    }

    /**
     * The JVM initialises this holder on first access, which creates the instance lazily and only
     * once.
     */
    public static class LazyCookieObservableImpl {
        static final CookieObservableImpl INSTANCE = new CookieObservableImpl();

        private LazyCookieObservableImpl() {
        }
    }
}
