/*
 * Wraps a view in a dynamic proxy that forwards each interface call to the real view, which is
 * held only through a SoftReference. Once unbindView clears that reference or the view is
 * collected, calls are dropped and return null, so a presenter can still call view methods after
 * the screen is gone.
 */
package com.huawei.appatomiccbb.appbase;

import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class BaseRemotePresenter<V> {

    private final SoftReference viewReference;

    protected V view;

    private Object invokeOnView(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        if (!isViewAlive()) {
            return null;
        }
        Object view = getReferent();
        return method.invoke(view, args);
    }

    private Object getReferent() {
        return viewReference.get();
    }

    public BaseRemotePresenter(V view) {
        this.viewReference = new SoftReference(view);
        // The proxy implements only the interfaces declared by the view's own class, so V must be
        // one of them.
        this.view = (V) Proxy.newProxyInstance(view.getClass().getClassLoader(),
                view.getClass().getInterfaces(), (proxy, method, args) -> invokeOnView(proxy, method, args));;
    }

    private boolean isViewAlive() {
        return viewReference != null && this.getReferent() != null;
    }

    public V getView() {
        return this.view;
    }

    public void unbindView() {
        if (isViewAlive()) {
            this.viewReference.clear();
        }
    }
}
