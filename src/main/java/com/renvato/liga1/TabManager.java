/*
 * Connects a TabHost to fragments shown in one container, using TabInfo entries keyed by tab tag.
 * addTab gives each tab its content from DummyTabFactory, then finds or creates the tab's fragment
 * and runs the transaction at once. onTabChanged detaches the current tab's fragment and attaches
 * or creates the selected one, so only the selected tab's fragment stays attached.
 */
package com.renvato.liga1;

import android.os.Bundle;
import android.widget.TabHost;

import java.util.HashMap;

public class TabManager implements TabHost.OnTabChangeListener
{
    private final android.support.v4.app.FragmentActivity activity;
    private final TabHost tabHost;
    private final int containerId;
    private final HashMap tabInfos = new HashMap();
    TabInfo currentTab;

    public TabManager(android.support.v4.app.FragmentActivity activity, TabHost tabHost, int containerId)
    {
        this.activity = activity;
        this.tabHost = tabHost;
        this.containerId = containerId;
        this.tabHost.setOnTabChangedListener(this);
    }

    /**
     * Reuses a fragment already registered under the tab's tag, else creates and adds one. A
     * detached tab keeps its fragment but shows nothing until selected, and
     * executePendingTransactions makes the fragment findable by tag as soon as this returns.
     */
    public void addTab(android.widget.TabHost.TabSpec tabSpec, Class cls, Bundle args, boolean detached)
    {
        tabSpec.setContent(new DummyTabFactory(this.activity));
        String tag = tabSpec.getTag();
        TabInfo tabInfo = new TabInfo(tag, cls, args);
        tabInfo.fragment = this.activity.getSupportFragmentManager().findFragmentByTag(tag);
        android.support.v4.app.FragmentTransaction ft = this.activity.getSupportFragmentManager().beginTransaction();
        if (tabInfo.fragment == null)
        {
            tabInfo.fragment = android.support.v4.app.Fragment.instantiate(this.activity, tabInfo.fragmentClass.getName(), tabInfo.args);
            ft.add(containerId, tabInfo.fragment, tabInfo.tag);
        }

        if (detached)
            ft.detach(tabInfo.fragment);

        ft.commit();
        this.activity.getSupportFragmentManager().executePendingTransactions();
        // The map entry is stored before tabHost.addTab, because TabHost selects the first tab
        // added and reports it to onTabChanged, which looks the tag up in this map.
        tabInfos.put(tag, tabInfo);
        tabHost.addTab(tabSpec);
    }

    /**
     * Reselecting the current tab does nothing. An unknown tag only detaches the current fragment
     * and leaves currentTab null.
     */
    public void onTabChanged(String tabId)
    {
        TabInfo newTab = (TabInfo) tabInfos.get(tabId);

        if (currentTab != newTab)
        {
            android.support.v4.app.FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

            if ((currentTab != null) && (currentTab.fragment != null))
                ft.detach(currentTab.fragment);

            if (newTab != null)
                if (newTab.fragment == null)
                {
                    newTab.fragment = android.support.v4.app.Fragment.instantiate(activity, newTab.fragmentClass.getName(), newTab.args);
                    ft.add(containerId, newTab.fragment, newTab.tag);
                }
                else
                {
                    ft.attach(newTab.fragment);
                }

            currentTab = newTab;
            ft.commit();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
    }
}
