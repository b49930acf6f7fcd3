/*
 * Holds one tab's tag, fragment class and arguments, plus its fragment once it has been found or
 * created.
 */
package com.renvato.liga1;

import android.os.Bundle;

final class TabInfo
{
    final String tag;
    final Class fragmentClass;
    final Bundle args;
    android.support.v4.app.Fragment fragment;

    TabInfo(String name, Class cls, Bundle data)
    {
        tag = name;
        fragmentClass = cls;
        args = data;
    }
}
