/*
 * Fixture that every app test extends. A stub server started once per JVM answers the app's
 * requests. Each main screen launched through launchMainScreen is recorded so resetProcessState
 * can destroy it after the test; that method also clears Parse, the singletons and the refresh
 * listener lists. idleUntil drives the main looper until a condition holds, and rowCount, rows and
 * texts turn list rows into plain strings that tests compare.
 */
package com.renvato.liga1;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseReset;
import com.renvato.turkey.league.R;
import com.renvato.liga1.d.RatingPrompt;
import com.renvato.liga1.d.RefreshHub;
import com.renvato.liga1.e.LeagueDataManager;
import com.renvato.liga1.e.PreferenceStore;
import com.renvato.liga1.refresh.RefreshDispatcher;
import com.renvato.liga1.refresh.RefreshLimiter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The shared fixture: the stub server answers the app's requests from stubs/data, the app starts
 * as Android starts it, and the app's process-wide state is reset after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static and package-visible, so it lives for the whole JVM and is shared by every test class.
     */
    static StubServer server;
    private static final List<ActivityController<MainScreenActivity>> started = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        // The null check means only the first test class starts the server and calls useAsProxy;
        // later classes reuse it.
        if (server == null) {
            server = StubServer.start(new File("stubs/data"));
            server.useAsProxy();
        }
    }

    @After
    public void resetProcessState() throws Exception {
        // Destroying the main screens stops their refresh timers, which would outlive the test.
        for (ActivityController<MainScreenActivity> controller : started) {
            // Each screen goes through pause and stop before destroy, the order Android itself
            // uses.
            controller.pause().stop().destroy();
        }
        // Cleared so the next test does not destroy these controllers again.
        started.clear();
        ParseReset.reset();
        // Each of these classes keeps its object in a private static field named instance; setting
        // it to null drops the previous test's object.
        for (Class<?> singleton : new Class<?>[] {LeagueDataManager.class, PreferenceStore.class,
                RatingPrompt.class, RefreshLimiter.class}) {
            // Throws NoSuchFieldException if one of these classes has no such field, which fails
            // the test in its teardown.
            Field field = singleton.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // Listeners left by destroyed screens would otherwise still be in these static lists when
        // the next test starts.
        listeners(RefreshHub.class).clear();
        listeners(RefreshDispatcher.class).clear();
    }

    /**
     * Returns the class's own static list, not a copy, so clearing the result empties the list
     * itself.
     */
    static List<?> listeners(Class<?> hub) throws Exception {
        Field field = hub.getDeclaredField("listeners");
        field.setAccessible(true);
        return (List<?>) field.get(null);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void idleUntil(BooleanSupplier condition) {
        // Wall-clock deadline, because the work being waited for runs on real background threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs every task posted to the main looper so far, including results that background
            // threads have handed back.
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is tested before the deadline, so a condition that becomes true on the
            // last pass still passes.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                // A short pause lets background threads make progress before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts the main screen as Android does. */
    static MainScreenActivity launchMainScreen() {
        // setup takes the activity through create, start and resume until it is visible. Recording
        // the controller lets resetProcessState destroy it.
        ActivityController<MainScreenActivity> controller = Robolectric.buildActivity(MainScreenActivity.class).setup();
        started.add(controller);
        return controller.get();
    }

    /** Starts the main screen and waits until the season's results are shown. */
    static MainScreenActivity startMainScreen() {
        MainScreenActivity activity = launchMainScreen();
        idleUntil(() -> rowCount(activity, R.id.resultsList) > 0);
        return activity;
    }

    static int rowCount(android.app.Activity activity, int listId) {
        ListView list = (ListView) activity.findViewById(listId);
        // Returns 0 when the list is not in the layout yet or has no adapter, so it can be polled
        // safely while a screen loads.
        return list == null || list.getAdapter() == null ? 0 : Math.max(0, list.getAdapter().getCount());
    }

    /** The texts of each row of a list, each row's visible texts joined by " | ". */
    static List<String> rows(View root, int listId) {
        ListView list = (ListView) root.findViewById(listId);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // Rows come from the adapter, not from the visible children, so rows scrolled off screen
        // are included too; a null adapter gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position.
            rows.add(texts(adapter.getView(i, null, list)));
        }
        return rows;
    }

    /**
     * Works recursively. A view that is not VISIBLE gives "" along with all its children, a
     * TextView (a Button too) gives its text, and a group joins its children's non-empty texts.
     */
    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder joined = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = texts(group.getChildAt(i));
                if (!text.isEmpty()) {
                    // Empty texts are skipped so no separators double up. For example, children
                    // "1", a hidden view and "Nehir FK" give "1 | Nehir FK".
                    joined.append(joined.length() == 0 ? "" : " | ").append(text);
                }
            }
        }
        return joined.toString();
    }
}
