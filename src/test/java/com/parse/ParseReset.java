package com.parse;

/**
 * Parse keeps static state for the life of the test JVM; this resets it between tests.
 */
public class ParseReset {
    /**
     * AppTestBase calls this after each test, before it clears the app's singletons.
     */
    public static void reset() {
        Parse.destroy();
    }
}
