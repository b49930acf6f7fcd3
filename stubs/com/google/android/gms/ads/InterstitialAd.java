// A plain stand-in for the ad service's full-screen ad: loading makes it ready at once, and
// showing it opens a plain dialog saying "Advertisement" (a tap closes it). It fetches nothing.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Ready at once; the SDK loads asynchronously and throws when no ad unit id is set.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad once; it must be loaded again before it shows again. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;

        final Dialog dialog = new Dialog(context);
        TextView screen = new TextView(context);
        screen.setText("Advertisement");
        screen.setGravity(Gravity.CENTER);
        screen.setTextSize(24);
        screen.setPadding(48, 96, 48, 96);
        screen.setBackgroundColor(Color.rgb(0xDD, 0xDD, 0xDD));
        screen.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(screen);
        dialog.show();
    }
}
