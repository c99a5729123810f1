/*
 * Test helpers that keep running the Robolectric main looper, so that work posted from background
 * threads reaches the test.
 */
package com.dorrovex.msmart;

import com.dorrovex.msmart.manager.TcpClient;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/** Runs the main looper until the condition holds (the stand-ins answer on other threads). */
public class Wait {
    public static void until(Callable<Boolean> condition) throws Exception {
        // Gives the condition 10 seconds before the assertion fails.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the due main-looper tasks, then sleeps so that background threads can make
            // progress.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Closes the relay channel and lets TcpClient (one per JVM) see the disconnect before the next test. */
    public static void closeRelay() throws Exception {
        TcpClient.getInstance().destroy();
        // 25 rounds of 20 ms give the disconnect at least half a second to be handled.
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
