// A small working replacement for the pull-to-refresh library: the listener that a
// PullToRefreshLayout calls when the user pulls its list down.
package uk.co.senab.actionbarpulltorefresh.library;

import android.view.View;

public interface j {
    /** Called once per downward pull on an attached layout; the view is that layout. */
    void a(View view);
}
