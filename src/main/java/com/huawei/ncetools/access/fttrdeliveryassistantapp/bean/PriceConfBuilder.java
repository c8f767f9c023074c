/*
 * Holds a service type together with a Fragment of type T, and only stores and returns these two
 * values, both of which setters can replace.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.bean;

import androidx.fragment.app.Fragment;

/**
 * T is bounded to Fragment, so getFragment returns the concrete subclass without a cast.
 */
public class PriceConfBuilder<T extends Fragment> {

    private FTTRServiceType fttrServiceType;

    private T fragment;

    public PriceConfBuilder(FTTRServiceType fttrServiceType, T fragment) {
        this.fttrServiceType = fttrServiceType;
        this.fragment = fragment;
    }

    public T getFragment() {
        return fragment;
    }

    public FTTRServiceType getFttrServiceType() {
        return fttrServiceType;
    }

    public void setFragment(T fragment) {
        this.fragment = fragment;
    }

    public void setFttrServiceType(FTTRServiceType fttrServiceType) {
        this.fttrServiceType = fttrServiceType;
    }
}
