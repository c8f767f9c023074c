/*
 * Turns a view click into a call on a shared Listener, passing the fixed id given at construction
 * and the clicked view, so one listener can serve many views and tell them apart by id.
 */
package com.huawei.cbg.wp.ui.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener listener;

    public final int id;

    public OnClickListener(Listener listener, int id) {
        this.listener = listener;
        this.id = id;
    }

    @Override
    public void onClick(android.view.View v) {
        listener._internalCallbackOnClick(id, v);
    }

    public interface Listener {
        void _internalCallbackOnClick(int id, android.view.View callbackArg0);
    }
}
