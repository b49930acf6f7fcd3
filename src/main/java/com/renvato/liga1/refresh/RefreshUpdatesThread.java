package com.renvato.liga1.refresh;

import android.os.Handler;
import android.os.Looper;

/**
 * Started by RefreshDispatcher when nobody listens: waits a second, then raises the refresh again
 * on the main thread, so the event reaches the next screen that registers.
 */
public class RefreshUpdatesThread extends Thread {

    public RefreshUpdatesThread() {
        // Daemon, so a pending retry never keeps the JVM alive.
        setDaemon(true);
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // An interrupt during the wait drops the retry altogether.
            return;
        }
        // The refresh is raised on the main looper, not on this thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                raise();
            }
        });
    }

    /**
     * Protected so a subclass can change what the retry raises.
     */
    protected void raise() {
        RefreshDispatcher.refreshAll();
    }
}
