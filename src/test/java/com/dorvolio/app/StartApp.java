/*
 * Command-line entry point that runs the StartScreen test through JUnit, prints each failure's
 * trace, and ends the JVM with exit status 0 on success or 1 on failure.
 */
package com.dorvolio.app;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The README's start command: runs the app under Robolectric, its host here, and writes a PNG of its first screen. */
public class StartApp {
    public static void main(String[] args) {
        // Set before the run starts, so that Robolectric reads it when it sets up.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(StartScreen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric leaves a non-daemon thread running
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
