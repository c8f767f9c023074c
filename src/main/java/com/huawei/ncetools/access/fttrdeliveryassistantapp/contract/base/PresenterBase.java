package com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base;

/**
 * 封装PBase
 *
 */
public abstract class PresenterBase<V extends IViewContract> implements IBasePresenter<V>, IPresenterContract {

    /**
     * View Interface
     *
     */
    public V view;

    @Override
    public final V getView() {
        // Null until register has been called.
        return view;
    }

    @Override
    public final void register(IViewContract viewInterface) {
        // The cast is unchecked under erasure, so callers must pass a view of type V; a mismatch
        // only surfaces where view is used as V.
        this.view = (V) viewInterface;
    }
}
