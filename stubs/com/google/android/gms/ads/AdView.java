// A plain stand-in for the ad service's banner view: a light grey box that shows the word
// "Ad" once an ad has been requested. It fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        init();
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setBackgroundColor(Color.rgb(0xDD, 0xDD, 0xDD));
        setTextColor(Color.rgb(0x33, 0x33, 0x33));
        setGravity(Gravity.CENTER);
    }

    /** Shows the placeholder in place of a served ad. */
    public void loadAd(AdRequest request) {
        // The SDK throws here unless the ad size and ad unit id are set.
        setText("Ad");
    }

    /** Drops the shown placeholder. */
    public void destroy() {
        setText("");
    }

    /** Nothing runs in the stand-in, so there is nothing to pause. */
    public void pause() {
    }

    /** Nothing runs in the stand-in, so there is nothing to resume. */
    public void resume() {
    }
}
