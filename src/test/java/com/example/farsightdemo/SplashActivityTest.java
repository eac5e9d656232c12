/*
 * Checks, without the test server, that a new splash screen starts nothing at once and opens the
 * login screen once four seconds of main-looper time have passed.
 */
package com.example.farsightdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void withNoStoredSessionOpensLoginAfterItsDelay() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Idling advances the main looper's own clock by four seconds, which runs the splash
        // screen's delayed start.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
