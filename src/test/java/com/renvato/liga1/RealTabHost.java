package com.renvato.liga1;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Takes the place of Robolectric's own TabHost shadows with shadows that implement nothing, so the
 * real TabHost runs and makes its tab indicators, as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /**
     * This is empty on purpose: with no shadow methods, every TabSpec call reaches the real code.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
