/*
 * Initialises PhX with an application and app id, then checks its module lookup and its event bus.
 * The bus hands back a stream per event class through on, and send delivers events to the
 * observers of that class. One test first binds a non-sticky stream type to an event class, so an
 * event sent before anyone observes is not replayed to a later observer. Each test calls init
 * itself.
 */
package com.huawei.cbg.phoenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Observer;
import org.robolectric.RuntimeEnvironment;

import com.huawei.cbg.phoenix.eventbus.PhxBusBaseEvent;
import com.huawei.cbg.phoenix.eventbus.PhxEventBus;
import com.huawei.cbg.phoenix.eventbus.PhxNonStickyLiveData;
import com.huawei.cbg.phoenix.log.PhxMergeLog;
import com.huawei.cbg.phoenix.modules.IPhxEventBus;
import com.huawei.cbg.phoenix.modules.IPhxLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhXTest {
    /** Event of the test. */
    public static class NameEvent extends PhxBusBaseEvent<String> {
        public NameEvent(String name) {
            super(name);
        }
    }

    /** Second event of the test, bound to a non-sticky channel. */
    public static class LateEvent extends PhxBusBaseEvent<String> {
        public LateEvent(String name) {
            super(name);
        }
    }

    @Test
    public void defaultModulesAreBuiltAndRegisteredOnesWin() {
        PhX.init(RuntimeEnvironment.getApplication(), "appId");
        assertTrue(PhX.events() instanceof PhxEventBus);
        // Two calls return the same instance, so the default bus is built once and then reused.
        assertSame(PhX.events(), PhX.events());

        IPhxLog log = new PhxMergeLog();
        // A module registered for an interface replaces the default that log would otherwise
        // return.
        PhX.registerModule(IPhxLog.class, log);
        assertSame(log, PhX.log());
    }

    @Test
    public void sentEventReachesObserver() {
        PhX.init(RuntimeEnvironment.getApplication(), "appId");
        List<String> seen = new ArrayList<>();
        PhX.events().on(NameEvent.class).observeForever(ev -> seen.add(ev.getData()));
        PhX.events().send(new NameEvent("a"));
        // The observer has already run by the time send returns, because the list is checked
        // straight after.
        assertEquals(List.of("a"), seen);
    }

    @Test
    public void nonStickyChannelSkipsEarlierEvents() {
        PhX.init(RuntimeEnvironment.getApplication(), "appId");
        // The binding is made before the first send and the first on for this event class.
        PhX.events().bindCustomLiveData(LateEvent.class, PhxNonStickyLiveData.class);
        PhX.events().send(new LateEvent("before"));
        List<String> seen = new ArrayList<>();
        Observer<IPhxEventBus.Event<String>> observer = ev -> seen.add(ev.getData());
        PhX.events().on(LateEvent.class).observeForever(observer);
        PhX.events().send(new LateEvent("after"));
        // "before" was sent with no observer attached and is not replayed, so only "after" is
        // seen.
        assertEquals(List.of("after"), seen);
    }
}
