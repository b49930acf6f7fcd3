// A small working replacement for the pull-to-refresh library: a FrameLayout that holds a list
// (its child from XML), shows an indeterminate progress bar at its top while its attacher is
// refreshing, and turns a downward pull on the list, when the list is at its top, into a call
// of its listener.
package uk.co.senab.actionbarpulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class PullToRefreshLayout extends FrameLayout {
    private static final int THRESHOLD_WITHOUT_HEIGHT = 100;

    private final ProgressBar header;
    private PullToRefreshAttacher attacher;
    private PullToRefreshAttacher.OnRefreshListener listener;

    private boolean tracking;
    private boolean pulled;
    private float downY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The refreshing state shows as a progress bar at the top of this layout, whereas the
        // library shows its header over the activity's action bar, outside the layout.
        header = new ProgressBar(context);
        header.setIndeterminate(true);
        header.setVisibility(View.GONE);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        // The header is the first child but is drawn last, above the list.
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * Attaches this layout to the attacher: its refreshing state shows here, and a pull calls
     * the listener. A null attacher leaves the layout without pull to refresh.
     */
    public void setPullToRefreshAttacher(PullToRefreshAttacher attacher, PullToRefreshAttacher.OnRefreshListener listener) {
        if (this.attacher != null) {
            this.attacher.removeLayout(this);
        }
        this.attacher = attacher;
        this.listener = listener;
        if (attacher != null) {
            attacher.addLayout(this);
        } else {
            showRefreshing(false);
        }
    }

    void showRefreshing(boolean refreshing) {
        header.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int headerIndex = indexOfChild(header);
        if (headerIndex < 0) {
            return i;
        }
        if (i == childCount - 1) {
            return headerIndex;
        }
        return i < headerIndex ? i : i + 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // True once the pull is recognised: the rest of the gesture then comes to onTouchEvent.
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taking the gesture from its start keeps the pull working over an empty list.
        track(event);
        return isAttached();
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        // A list that starts scrolling asks its parents to stop intercepting; an attached layout
        // keeps watching for the pull and passes the request on to its own parent only.
        if (isAttached()) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(disallow);
            }
        } else {
            super.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private boolean isAttached() {
        return attacher != null && listener != null;
    }

    /** Follows one gesture; returns true when it is (or has become) a pull. */
    private boolean track(MotionEvent event) {
        if (!isAttached()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                tracking = true;
                pulled = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (tracking && !pulled && event.getY() - downY > threshold() && !contentCanScrollUp()) {
                    pulled = true;
                    attacher.setRefreshing(true);
                    listener.onRefreshStarted(this);
                }
                return pulled;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasPulled = pulled;
                tracking = false;
                pulled = false;
                return wasPulled;
            default:
                return pulled;
        }
    }

    private float threshold() {
        int height = getHeight();
        return height > 0 ? height / 3f : THRESHOLD_WITHOUT_HEIGHT;
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header) {
                return child.canScrollVertically(-1);
            }
        }
        return false;
    }
}
