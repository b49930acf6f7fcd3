/*
 * Support-library Fragment base that adds nothing; its onCreateView defers to Fragment, which
 * returns no view unless a subclass overrides it.
 */
package com.renvato.liga1.matches;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragment extends android.support.v4.app.Fragment {

    public BaseFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
