package com.braleren.zgz.member;

import com.braleren.zgz.AppTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;

import java.lang.reflect.Field;

/**
 * Base of the member screens' tests: screens and fragments of earlier tests stay subscribed to the
 * app's EventBus (nothing destroys them), so each test starts with a new default bus.
 */
abstract class MemberScreenTest extends AppTest {
    @Before
    public void freshEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }
}
