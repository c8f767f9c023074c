/*
 * Builds an empty view on the application context and sets a drawable resource as its loading
 * icon. It then switches to the loading state and uses the Robolectric drawable shadow to check
 * that the icon was created from that resource id.
 */
package com.huawei.cit.widget.emptyview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.huawei.cit.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The empty view's loading state shows the loading icon the caller set.
 */
@RunWith(RobolectricTestRunner.class)
public class EmptyViewTest {
    @Test
    public void loadingShowsTheLoadingIconThatWasSet() {
        EmptyView view = new EmptyView(RuntimeEnvironment.getApplication());

        // setLoadingDrawable returns the view, so the loading call chains on it.
        view.setLoadingDrawable(R.drawable.empty_view_default).loading();

        ImageView icon = view.findViewById(R.id.icon);
        assertEquals(R.drawable.empty_view_default, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
