package com.jalbeza.mjpt.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** main(): boots Robolectric (through its JUnit runner) and starts the app's launcher activity. */
public final class Launch {
    private Launch() {}

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppLauncher.class);
        for (Failure f : result.getFailures()) {
            System.err.println("Launch failed: " + f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
