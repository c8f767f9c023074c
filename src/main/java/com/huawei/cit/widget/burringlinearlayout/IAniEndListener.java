package com.huawei.cit.widget.burringlinearlayout;

/**
 * Told when an {@link AniTrack} animation ends by itself (not when it is stopped).
 */
public interface IAniEndListener {
    void onAniEnd();
}
