package com.renvato.liga1.d;

import android.os.Handler;
import android.os.Looper;

/**
 * Started by RefreshHub when nobody listens: waits a second, then raises the refresh again on the
 * main thread, so the event reaches the next screen that registers.
 */
class DataLoader extends Thread {

    DataLoader() {
        setDaemon(true);
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RefreshHub.refreshAll();
            }
        });
    }
}
