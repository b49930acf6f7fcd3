/*
 * Drives MainScreenActivity and the screens it opens under Robolectric, then reads what they show.
 * Most checks read list rows by asking the adapter for a fresh view. They poll with idleUntil
 * wherever data arrives in the background. Screens the app would start, such as the help overlay
 * and round grid, are built by the test from the captured intent, and their result is handed back
 * by hand. Network failure is produced by pointing the http.proxyPort system property at a port
 * that was just closed, and restoring the old value afterwards.
 */
package com.renvato.liga1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.parse.ParseInstallation;
import com.renvato.liga1.e.LeagueDataManager;
import com.renvato.turkey.league.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.List;

/**
 * The main screen: start, loading the league and season, the three tabs, the match summary,
 * round navigation, the season picker and refresh.
 */
public class MainScreenTest extends AppTestBase {

    /**
     * Casts the view to TextView, so it throws ClassCastException if the id names another kind of
     * view and NullPointerException if the id is not under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Passes no view to recycle, so each call builds a new row from the adapter's current data
     * even if the ListView has not laid it out yet.
     */
    private static View row(Activity activity, int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Switching tabs alone does not prove the tab's list exists, so this waits until the list id
     * can be found before callers read it.
     */
    private static void showTab(MainScreenActivity main, int tab, int listId) {
        ((TabHost) main.findViewById(R.id.tabHost)).setCurrentTab(tab);
        idleUntil(() -> main.findViewById(listId) != null);
    }

    /**
     * Takes the first child of ptr_layout as the loading header, so the check depends on that
     * child order.
     */
    private static View loadingHeader(Activity activity) {
        return ((ViewGroup) activity.findViewById(R.id.ptr_layout)).getChildAt(0);
    }

    /** Points the app's requests at a port where nothing answers, for the length of the call. */
    private static void withNetworkDown(Runnable action) throws Exception {
        // Saved so the finally block can put the previous proxy port back.
        String port = System.getProperty("http.proxyPort");
        int closed;
        // Binding port 0 lets the system pick a free port. Closing the socket at once leaves a
        // port on this machine where connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(closed));
        try {
            action.run();
        } finally {
            // Restoring inside finally keeps later tests on the working port even when an
            // assertion inside the action fails.
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void startShowsHelpOnceAndSubscribesToTheBroadcastChannel() {
        MainScreenActivity main = launchMainScreen();
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpOverlayActivity.class.getName(), help.getComponent().getClassName());
        HelpOverlayActivity overlay = Robolectric.buildActivity(HelpOverlayActivity.class, help).setup().get();
        overlay.findViewById(R.id.helpOverlayLinearLayout).performClick();
        assertTrue(overlay.isFinishing());

        // A second launch in the same test starts no activity, so the help overlay appears on the
        // first start only.
        assertNull(shadowOf(launchMainScreen()).getNextStartedActivity());
        // The channel list is filled in the background, so this polls until the installation's
        // channels contain the expected entry rather than checking once.
        idleUntil(() -> {
            List<String> channels = ParseInstallation.getCurrentInstallation().getList("channels");
            return channels != null && channels.contains("");
        });
    }

    @Test
    public void loadsTheLatestStartedSeasonAndShowsItFromTheCacheAtTheNextStart() throws Exception {
        // The first start loads from the network. The expected picks from the test league data are
        // season 2026/2027 and round 5.
        MainScreenActivity main = startMainScreen();
        assertEquals("2026/2027", text(main, R.id.seasonPickerButton));
        assertEquals("Round 5", text(main, R.id.stage_button));

        // With requests refused, the new launch can only show round 5 and its three results from
        // data kept by the earlier start.
        withNetworkDown(() -> {
            MainScreenActivity next = launchMainScreen();
            assertEquals("Round 5", text(next, R.id.stage_button));
            assertEquals(3, rowCount(next, R.id.resultsList));
        });
    }

    @Test
    public void aFailedRequestHidesTheLoadingState() throws Exception {
        withNetworkDown(() -> {
            MainScreenActivity main = launchMainScreen();
            // The failure arrives only after the refused connection is reported, so the check
            // polls until the header is GONE.
            idleUntil(() -> loadingHeader(main).getVisibility() == View.GONE);
        });
    }

    @Test
    public void resultsShowLiveUnplayedFinishedAndPostponedMatches() {
        MainScreenActivity main = startMainScreen();
        View live = row(main, R.id.resultsList, 0);
        assertEquals("Dag Gucu", text(live, R.id.homeTeamName));
        assertEquals("Ova SK", text(live, R.id.awayTeamName));
        assertEquals(View.VISIBLE, live.findViewById(R.id.matchLiveMinuteLayout).getVisibility());
        assertEquals("1", text(live, R.id.homeTeamLiveScore));
        assertEquals("67", text(live, R.id.matchLiveMinuteTextView));
        // A running AnimationDrawable shows that the live indicator was started, not merely made
        // visible.
        assertTrue(((AnimationDrawable) live.findViewById(R.id.matchLiveAnimation).getBackground()).isRunning());

        View unplayed = row(main, R.id.resultsList, 1);
        assertEquals("Vadi FK", text(unplayed, R.id.homeTeamName));
        assertEquals(View.VISIBLE, unplayed.findViewById(R.id.matchDateLayout).getVisibility());
        assertTrue(text(unplayed, R.id.matchDateTextView).startsWith("10 Jan"));
        assertEquals("TV 1", text(unplayed, R.id.matchTvPostTextView));
        // INVISIBLE rather than GONE means the postponed label still takes its space in the row.
        assertEquals(View.INVISIBLE, unplayed.findViewById(R.id.matchPostponedTextView).getVisibility());

        View finished = row(main, R.id.resultsList, 2);
        assertEquals("Orman Spor", text(finished, R.id.homeTeamName));
        assertEquals(View.VISIBLE, finished.findViewById(R.id.matchResultLayout).getVisibility());
        assertEquals("1", text(finished, R.id.homeTeamScore));
        assertEquals("0", text(finished, R.id.awayTeamScore));
        assertTrue(text(finished, R.id.matchPastDateTextView).startsWith("31 Oct"));

        // Round 5 is the last, so the right arrow wraps to round 1. There, the same home team's
        // third-row match is postponed and shows TBA instead of a date.
        main.findViewById(R.id.buttonRight).performClick();
        View postponed = row(main, R.id.resultsList, 2);
        assertEquals("Orman Spor", text(postponed, R.id.homeTeamName));
        assertEquals("TBA", text(postponed, R.id.matchDateTextView));
        assertEquals(View.VISIBLE, postponed.findViewById(R.id.matchPostponedTextView).getVisibility());
    }

    @Test
    public void aTapOnAResultShowsItsGoalsAndVideoLink() {
        MainScreenActivity main = startMainScreen();
        // Moves to round 1, whose second result carries the goals checked below.
        main.findViewById(R.id.buttonRight).performClick();
        row(main, R.id.resultsList, 1).findViewById(R.id.matchResultLayout).performClick();
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // In the expected list, each goal puts its minute on the scoring team's side: home goals
        // read minute then name, away goals name then minute.
        List<String> goals = rows(content, R.id.scorersListView);
        assertEquals(List.of("12' | Emre Aydin", "Deniz Sahin | 34'", "78' | Burak Kaya"), goals);
        assertEquals("Video summary", text(content, R.id.rezumatVideo));

        // Tapping the video link is expected to put up an interstitial dialog; where the link
        // leads is not checked here.
        content.findViewById(R.id.rezumatVideo).performClick();
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial != null && interstitial.isShowing());

        content.findViewById(R.id.closeButton).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void theTableShowsEachTeamsFiguresInItsBandAndNoneForAnIgnoredRound() {
        MainScreenActivity main = startMainScreen();
        showTab(main, 1, R.id.rankingsList);
        // Waits for all six team rows, since the table loads after the tab opens.
        idleUntil(() -> rowCount(main, R.id.rankingsList) == 6);
        List<String> table = rows(main.getWindow().getDecorView(), R.id.rankingsList);
        // In the expected rows, 5 = 2 + 2 + 1 and 8 = 3·2 + 2, which fits played, wins, draws,
        // losses and three points a win. For Orman Spor, 4 = 1 + 1 + 2 and 4 = 3 + 1.
        assertEquals("1 | Deniz Spor | 5 | 2 | 2 | 1 | 6 - 5 | 8 | (-1)", table.get(0));
        assertEquals("6 | Orman Spor | 4 | 1 | 1 | 2 | 4 - 7 | 4 | (+1)", table.get(5));
        // The colour bands by position are 1st, 2nd and 3rd each with their own colour, 4th the
        // default and 6th, the last place, its own; position 5 is not checked.
        assertEquals(main.getColor(R.color.rank_champ_league), band(main, 0));
        assertEquals(main.getColor(R.color.rank_champ_league_qualifications), band(main, 1));
        assertEquals(main.getColor(R.color.rank_europa_league), band(main, 2));
        assertEquals(main.getColor(R.color.rank_default), band(main, 3));
        assertEquals(main.getColor(R.color.rank_last_teams), band(main, 5));

        // Two steps back from round 5 reach a stage that the test data names Cup, and for that
        // stage the table list is hidden.
        main.findViewById(R.id.buttonLeft).performClick();
        main.findViewById(R.id.buttonLeft).performClick();
        assertEquals("Cup", text(main, R.id.stage_button));
        assertEquals(View.GONE, main.findViewById(R.id.rankingsList).getVisibility());
    }

    /**
     * GradientDrawable.getColor returns a ColorStateList, so its default colour is the one
     * compared with the band colour.
     */
    private static int band(MainScreenActivity main, int position) {
        View background = row(main, R.id.rankingsList, position).findViewById(R.id.rankingPositonLayout);
        return ((GradientDrawable) background.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void scorersCountGoalsAndPenaltiesUpToTheShownRound() {
        MainScreenActivity main = startMainScreen();
        showTab(main, 2, R.id.scorersList);
        idleUntil(() -> rowCount(main, R.id.scorersList) > 0);
        View root = main.getWindow().getDecorView();
        // Each row reads player | team | goals | penalties, summed over rounds up to the shown
        // round 5.
        assertEquals("Deniz Sahin | Dag Gucu | 4 | 0", rows(root, R.id.scorersList).get(0));
        assertTrue(rows(root, R.id.scorersList).contains("Umut Polat | Orman Spor | 3 | 1"));

        // After the wrap to round 1, only that round's goals count, so every total drops to one.
        // The expected order is checked exactly.
        main.findViewById(R.id.buttonRight).performClick();
        assertEquals(List.of("Kerem Celik | Nehir FK | 1 | 0", "Serkan Kurt | Ova SK | 1 | 0",
                "Emre Aydin | Deniz Spor | 1 | 0", "Deniz Sahin | Dag Gucu | 1 | 0", "Burak Kaya | Deniz Spor | 1 | 1"),
                rows(root, R.id.scorersList));
    }

    @Test
    public void theArrowsWrapAroundAndTheRoundGridShowsTheChosenRound() {
        MainScreenActivity main = startMainScreen();
        // From round 5, right wraps to round 1. Then two steps left go back through round 5 to
        // round 4.
        main.findViewById(R.id.buttonRight).performClick();
        assertEquals("Round 1", text(main, R.id.stage_button));
        main.findViewById(R.id.buttonLeft).performClick();
        main.findViewById(R.id.buttonLeft).performClick();
        assertEquals("Round 4", text(main, R.id.stage_button));

        main.findViewById(R.id.stage_button).performClick();
        // Robolectric records the request instead of starting the grid, so the grid is built here
        // from that intent.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        SelectStageDialogActivity grid = Robolectric.buildActivity(SelectStageDialogActivity.class, pick).setup().get();
        GridView buttons = (GridView) grid.findViewById(R.id.selectStageGridLayout);
        assertEquals(5, buttons.getAdapter().getCount());
        // Round 4 is shown and round 5 is the latest: a button recycled from either for round 1
        // shows neither the shown round's colour nor the pressed state.
        View recycled = buttons.getAdapter().getView(0, buttons.getAdapter().getView(3, null, buttons), buttons);
        // getCurrent gives the drawable for the button's current state, which must be the plain
        // grid colour.
        assertEquals(grid.getColor(R.color.grid_button_bg), ((ColorDrawable) recycled.getBackground().getCurrent()).getColor());
        assertFalse(buttons.getAdapter().getView(0, buttons.getAdapter().getView(4, null, buttons), buttons).isPressed());
        buttons.getAdapter().getView(1, null, buttons).findViewById(R.id.gridButton).performClick();
        assertTrue(grid.isFinishing());
        // The grid's result intent is delivered to the main screen by hand, matched to the request
        // it made.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(grid).getResultIntent());
        assertEquals("Round 2", text(main, R.id.stage_button));
        // The first result of round 2 has Vadi FK at home.
        assertEquals("Vadi FK", text(row(main, R.id.resultsList, 0), R.id.homeTeamName));
    }

    @Test
    public void theSeasonPickerShowsTheChosenSeasonOrCancels() {
        MainScreenActivity main = startMainScreen();
        main.findViewById(R.id.seasonPickerButton).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Cancel closes the picker and leaves the shown season unchanged.
        picker.findViewById(R.id.buttonCancel).performClick();
        assertFalse(picker.isShowing());
        assertEquals("2026/2027", text(main, R.id.seasonPickerButton));

        main.findViewById(R.id.seasonPickerButton).performClick();
        picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.seasonPicker)).setValue(0);
        // Value 0 selects the older season, 2025/2026.
        picker.findViewById(R.id.buttonSet).performClick();
        assertEquals("2025/2026", text(main, R.id.seasonPickerButton));
        // The older season loads in the background: first its current round, expected to be round
        // 2, then its three results.
        idleUntil(() -> "Round 2".contentEquals(((TextView) main.findViewById(R.id.stage_button)).getText()));
        idleUntil(() -> rowCount(main, R.id.resultsList) == 3);
        assertEquals("Dag Gucu", text(row(main, R.id.resultsList, 2), R.id.homeTeamName));
    }

    @Test
    public void anOlderSeasonsGoallessSummaryAndMatchWithAMissingTeamShow() {
        MainScreenActivity main = startMainScreen();
        main.findViewById(R.id.seasonPickerButton).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.seasonPicker)).setValue(0);
        picker.findViewById(R.id.buttonSet).performClick();
        idleUntil(() -> "Round 2".contentEquals(((TextView) main.findViewById(R.id.stage_button)).getText()));
        idleUntil(() -> rowCount(main, R.id.resultsList) == 3);

        // Ova SK 0-0 Orman Spor came with a video link and no scorer list.
        View goalless = row(main, R.id.resultsList, 1);
        // The goalless match sits in the second row of round 2.
        assertEquals("Ova SK", text(goalless, R.id.homeTeamName));
        goalless.findViewById(R.id.matchResultLayout).performClick();
        View summary = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        // A summary without a scorer list still opens, with an empty goals list.
        assertEquals(0, ((ListView) summary.findViewById(R.id.scorersListView)).getCount());

        // Round 1's unplayed match is against a team missing from the season's team list.
        main.findViewById(R.id.buttonLeft).performClick();
        // Expects a row that begins with the home team and then the date, so the row is still
        // built when the away team is not in the season's team list.
        assertTrue(rows(main.getWindow().getDecorView(), R.id.resultsList).stream().anyMatch(r -> r.startsWith("Vadi FK | 07 Sep")));
    }

    @Test
    public void aPullOnAListReloadsTheLeague() {
        MainScreenActivity main = startMainScreen();
        // The reload is detected by the manager holding a different list instance, not different
        // content.
        List<?> stages = LeagueDataManager.getInstance().getStages();
        View layout = main.findViewById(R.id.ptr_layout);
        long time = SystemClock.uptimeMillis();
        // A down at y=10, a move to y=2000 and an up there, 100 ms apart, form one long downward
        // drag on the layout.
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 10, 2000, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 10, 2000, 0));
        idleUntil(() -> LeagueDataManager.getInstance().getStages() != stages);
    }

    @Test
    public void aLiveMatchInTheShownRoundReloadsTheSeasonOnATimer() {
        // Each season answer the app receives is printed by its listener; the timer's reload is
        // the second one, with no user action.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Kept so the finally block gives later tests the real console back.
        PrintStream console = System.out;
        System.setOut(new PrintStream(printed, true));
        try {
            launchMainScreen();
            // Splitting with limit -1 keeps trailing empty parts, so length minus one counts every
            // occurrence. For example, a"rounds"b"rounds" splits into three parts, which is two
            // answers.
            idleUntil(() -> printed.toString().split("\"rounds\"", -1).length - 1 >= 2);
        } finally {
            System.setOut(console);
        }
    }
}
