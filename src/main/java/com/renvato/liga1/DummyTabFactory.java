package com.renvato.liga1;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives each tab an empty view; the tab's real content is its fragment.
 */
class DummyTabFactory implements TabHost.TabContentFactory
{
    private final Context context;

    DummyTabFactory(Context context)
    {
        this.context = context;
    }

    /**
     * The returned view has no minimum size, so it takes no room from the tab's fragment.
     */
    public View createTabContent(String tag)
    {
        View view = new View(context);
        view.setMinimumWidth(0);
        view.setMinimumHeight(0);
        return view;
    }
}
