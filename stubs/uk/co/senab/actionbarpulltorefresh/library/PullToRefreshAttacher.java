// A small working replacement for the pull-to-refresh library: one attacher per activity that
// holds the refreshing state and shows it in every PullToRefreshLayout attached to it.
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class PullToRefreshAttacher {
    private static final Map<Activity, PullToRefreshAttacher> ATTACHERS = new WeakHashMap<>();

    // Weak, so that an attacher (kept per activity) does not keep old layouts, and through them
    // the activity, alive.
    private final List<WeakReference<PullToRefreshLayout>> layouts = new ArrayList<>();
    private boolean refreshing;

    /** Called once per downward pull on an attached layout; the view is that layout. */
    public interface OnRefreshListener {
        void onRefreshStarted(View view);
    }

    private PullToRefreshAttacher() {
    }

    /** Returns the activity's attacher, made on the first call. */
    public static synchronized PullToRefreshAttacher get(Activity activity) {
        PullToRefreshAttacher attacher = ATTACHERS.get(activity);
        if (attacher == null) {
            attacher = new PullToRefreshAttacher();
            ATTACHERS.put(activity, attacher);
        }
        return attacher;
    }

    /** Shows (true) or hides (false) the refreshing state in every attached layout. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        for (Iterator<WeakReference<PullToRefreshLayout>> it = layouts.iterator(); it.hasNext(); ) {
            PullToRefreshLayout layout = it.next().get();
            if (layout == null) {
                it.remove();
            } else {
                layout.showRefreshing(refreshing);
            }
        }
    }

    /** Ends the refreshing state. */
    public void setRefreshComplete() {
        setRefreshing(false);
    }

    /**
     * isRefreshing is package-private in this stub, while the library's attacher offers it
     * publicly.
     */
    boolean isRefreshing() {
        return refreshing;
    }

    void addLayout(PullToRefreshLayout layout) {
        removeLayout(layout);
        layouts.add(new WeakReference<>(layout));
        layout.showRefreshing(refreshing);
    }

    void removeLayout(PullToRefreshLayout layout) {
        for (Iterator<WeakReference<PullToRefreshLayout>> it = layouts.iterator(); it.hasNext(); ) {
            PullToRefreshLayout other = it.next().get();
            if (other == null || other == layout) {
                it.remove();
            }
        }
    }
}
