/*
 * Robolectric tests of the screens reached from the main screen. Each test starts the main screen
 * against the stub data. A click records the intent it starts, and the test builds the target
 * activity from that intent by hand. Assertions compare row strings built by the base class's rows
 * and texts, the grid cells drawn in the selected colour, and the current Parse installation's
 * "t_" channels. The push test instead sends Parse's broadcasts straight to the application and
 * checks the notification and the activity started from it.
 */
package com.renvato.liga1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.parse.ParseInstallation;
import com.renvato.liga1.e.LeagueDataManager;
import com.renvato.turkey.league.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/** The team, scorer and notifications screens, and the push receiver. */
public class DetailScreensTest extends AppTestBase {

    @Test
    public void teamScreenFromTableRowAndFromResult() {
        MainScreenActivity main = startMainScreen();
        ((TabHost) main.findViewById(R.id.tabHost)).setCurrentTab(1);
        // The table tab fills its list only after the switch, so the test waits for rows.
        idleUntil(() -> rowCount(main, R.id.rankingsList) > 0);
        // Nehir FK: 1-1 Ova SK (home), 0-2 at Dag Gucu, 1-0 at Deniz Spor (cup), 2-0 Orman Spor.
        assertEquals("2 | Nehir FK | 4 | 2 | 1 | 1 | 5 - 2 | 7 | (+1)",
                rows(main.getWindow().getDecorView(), R.id.rankingsList).get(1));
        // Row 1 is the second table row. The figures follow from the comment's results: won 2 (0-2
        // away, 2-0), drawn 1, lost 1, goals 1+0+1+0... for 5 scored and 2 conceded, and 2×3+1 = 7
        // points.
        ListView table = (ListView) main.findViewById(R.id.rankingsList);
        // Clicks position 1 with no view and id 0; the shadow records the intent the click starts.
        table.performItemClick(null, 1, 0);

        // Robolectric does not start the next activity by itself, so it is built from the recorded
        // intent.
        TeamMatchesActivity team = Robolectric.buildActivity(TeamMatchesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Only views that are shown count. The team screen repeats the table row without the team
        // name.
        assertEquals("2 | 4 | 2 | 1 | 1 | 5 - 2 | 7 | (+1)", shownTexts(team, R.id.teamPositon,
                R.id.teamNrOfMatches, R.id.teamMatchesWon, R.id.teamMatchesEqual, R.id.teamMatchesLost,
                R.id.teamGoals, R.id.teamNrPoints, R.id.teamTruth));
        // The header field holds the team's short name, while the action bar title holds the full
        // one.
        assertEquals("NEH", shownTexts(team, R.id.teamName));
        assertEquals("Nehir FK", texts(team.getActionBar().getCustomView().findViewById(R.id.title)));
        // The logo loads asynchronously, so the test waits until a bitmap is set.
        idleUntil(() -> hasBitmap(team.findViewById(R.id.teamLogo)));

        TabHost tabs = (TabHost) team.findViewById(R.id.tabHost);
        // The unplayed match shows no score. Its time is matched as any two-digit hours and
        // minutes rather than a fixed value.
        String unplayed = "\\| Vadi FK \\| 10 Jan \\d\\d:\\d\\d \\| Nehir FK";
        List<String> all = rows(team.getWindow().getDecorView(), R.id.teamMatchesList);
        // The first column numbers the rows within each tab, not the rounds. In the first tab, 4
        // played matches plus the unplayed one make 5 rows.
        assertEquals(Arrays.asList("1 | Nehir FK | 1 | 1 | Ova SK", "2 | Dag Gucu | 0 | 2 | Nehir FK",
                "3 | Deniz Spor | 1 | 0 | Nehir FK", "4 | Nehir FK | 2 | 0 | Orman Spor"), all.subList(0, 4));
        assertTrue(all.get(4), all.get(4).matches("5 " + unplayed));
        assertEquals(5, all.size());
        // The second tab lists only matches with Nehir FK as home team. The unplayed match is at
        // Vadi FK, so it is absent and only 2 rows remain.
        tabs.setCurrentTab(1);
        assertEquals(Arrays.asList("1 | Nehir FK | 1 | 1 | Ova SK", "2 | Nehir FK | 2 | 0 | Orman Spor"),
                rows(team.getWindow().getDecorView(), R.id.teamMatchesList));
        // The third tab has the two away results plus the unplayed match, renumbered as row 3.
        tabs.setCurrentTab(2);
        List<String> away = rows(team.getWindow().getDecorView(), R.id.teamMatchesList);
        assertEquals(Arrays.asList("1 | Dag Gucu | 0 | 2 | Nehir FK", "2 | Deniz Spor | 1 | 0 | Nehir FK"),
                away.subList(0, 2));
        assertTrue(away.get(2), away.get(2).matches("3 " + unplayed));
        assertEquals(3, away.size());

        // Round 5's first result: Dag Gucu (home) 1-1 Ova SK (away).
        ((TabHost) main.findViewById(R.id.tabHost)).setCurrentTab(0);
        ListView results = (ListView) main.findViewById(R.id.resultsList);
        // A fresh row from the adapter carries the same click listeners as the shown one.
        View row = results.getAdapter().getView(0, null, results);
        row.findViewById(R.id.awayTeamLayout).performClick();
        // Each getNextStartedActivity call takes the oldest recorded intent, so the away click is
        // checked before the home click is read.
        assertEquals(4, shadowOf(main).getNextStartedActivity().getIntExtra("extra_team_id", -1));
        row.findViewById(R.id.homeTeamLayout).performClick();
        Intent fromResult = shadowOf(main).getNextStartedActivity();
        assertEquals(2, fromResult.getIntExtra("extra_team_id", -1));
        // A screen opened from a result gets only the team id, not the table figures.
        TeamMatchesActivity dag = Robolectric.buildActivity(TeamMatchesActivity.class, fromResult).setup().get();
        assertEquals("Dag Gucu", texts(dag.getActionBar().getCustomView().findViewById(R.id.title)));
        // No table figures came with it: none of them shows.
        assertEquals("", shownTexts(dag, R.id.teamPositon, R.id.teamNrOfMatches, R.id.teamGoals,
                R.id.teamNrPoints, R.id.teamTruth));
        // Dag Gucu also has 5 matches in its first tab.
        assertEquals(5, rows(dag.getWindow().getDecorView(), R.id.teamMatchesList).size());
    }

    @Test
    public void teamScreenRestoredBeforeTheSeasonLoadsListsNoMatches() {
        // Android restores the team screen in a new process, where no season is loaded yet.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamMatchesActivity.class).putExtra("extra_team_id", 3);
        // The intent is built directly with team id 3, without starting the main screen first.
        TeamMatchesActivity team = Robolectric.buildActivity(TeamMatchesActivity.class, intent).setup().get();
        TabHost tabs = (TabHost) team.findViewById(R.id.tabHost);
        // The same list is checked after switching to each of the three tabs, and it stays empty
        // in every one.
        for (int tab = 0; tab < 3; tab++) {
            tabs.setCurrentTab(tab);
            assertEquals(0, ((ListView) team.findViewById(R.id.teamMatchesList)).getCount());
        }
    }

    /** Deniz Sahin's goals: 22002 (round 1), 22017 (Cup), 22022 and 22025 (round 4). */
    private static final List<String> DENIZ_SAHIN_MATCHES = Arrays.asList(
            "1 | Deniz Spor | 2 | 1 | Dag Gucu | 1 goals",
            "4 | Vadi FK | 1 | 3 | Dag Gucu | 2 goals",
            "Cup | Dag Gucu | 2 | 2 | Orman Spor | 1 goals");

    @Test
    public void scorerScreenListsTheMatchesThePlayerScoredIn() {
        MainScreenActivity main = startMainScreen();
        ((TabHost) main.findViewById(R.id.tabHost)).setCurrentTab(2);
        idleUntil(() -> rowCount(main, R.id.scorersList) > 0);
        // The first scorer row shows 4 goals, matching 1 + 2 + 1 in the expected match list.
        assertEquals("Deniz Sahin | Dag Gucu | 4 | 0", rows(main.getWindow().getDecorView(), R.id.scorersList).get(0));

        ScorerDetailsActivity scorer = openFirstScorer(main);
        assertEquals("Deniz Sahin", texts(scorer.getActionBar().getCustomView().findViewById(R.id.title)));
        // The rows are sorted before comparing; with natural string order "1" and "4" come before
        // "Cup".
        assertEquals(DENIZ_SAHIN_MATCHES, sortedRows(scorer, R.id.scorerGoalsInMatchesList));
    }

    @Test
    public void scorerScreenOpenedTwiceCountsEachGoalOnce() {
        MainScreenActivity main = startMainScreen();
        ((TabHost) main.findViewById(R.id.tabHost)).setCurrentTab(2);
        idleUntil(() -> rowCount(main, R.id.scorersList) > 0);
        // The first screen is discarded. Only the second one is checked, and its per-match goal
        // counts must not be doubled.
        openFirstScorer(main);
        assertEquals(DENIZ_SAHIN_MATCHES, sortedRows(openFirstScorer(main), R.id.scorerGoalsInMatchesList));
    }

    @Test
    public void closedScreensEndTheirRequestThreads() {
        // Worker threads alive before the test are noted so that ones left by earlier tests are
        // not counted.
        Set<Thread> before = requestThreads();
        // This controller is not added to the base class's list, so the test destroys it itself
        // below.
        ActivityController<MainScreenActivity> mainScreen = Robolectric.buildActivity(MainScreenActivity.class).setup();
        MainScreenActivity main = mainScreen.get();
        idleUntil(() -> rowCount(main, R.id.resultsList) > 0);
        ((TabHost) main.findViewById(R.id.tabHost)).setCurrentTab(2);
        idleUntil(() -> rowCount(main, R.id.scorersList) > 0);
        ((ListView) main.findViewById(R.id.scorersList)).performItemClick(null, 0, 0);
        ActivityController<ScorerDetailsActivity> scorer = Robolectric.buildActivity(ScorerDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // Waiting for the scorer's action-bar icon makes sure the scorer screen has already made
        // requests of its own.
        idleUntil(() -> hasBitmap(scorer.get().getActionBar().getCustomView().findViewById(R.id.abar_icon)));

        scorer.pause().stop().destroy();
        mainScreen.pause().stop().destroy();
        // Passes once every request worker started during this test has ended, or fails after the
        // usual ten seconds.
        idleUntil(() -> {
            Set<Thread> left = requestThreads();
            left.removeAll(before);
            return left.isEmpty();
        });
    }

    private static Set<Thread> requestThreads() {
        Set<Thread> threads = new HashSet<>(Thread.getAllStackTraces().keySet());
        // Threads are matched only by the name "request-queue-worker".
        threads.removeIf(thread -> !thread.getName().equals("request-queue-worker"));
        return threads;
    }

    @Test
    public void notificationsScreenSelectsTeamsAndSyncsChannels() {
        MainScreenActivity main = startMainScreen();
        ActivateNotificationsDialogActivity screen = openNotifications(main);
        // On first opening every team is selected, and the installation ends up with all six team
        // channels.
        assertEquals("DEN DAG NEH OVA ORM VAD", selected(screen));
        awaitTeamChannels("t_1 t_2 t_3 t_4 t_5 t_6");

        // In this data, grid position 2 is NEH and channel t_3, so this tap deselects NEH.
        tapTeam(screen, 2);
        assertEquals("DEN DAG OVA ORM VAD", selected(screen));
        screen.findViewById(R.id.checkSelectNone).performClick();
        assertEquals("", selected(screen));
        screen.findViewById(R.id.checkSelectAll).performClick();
        assertEquals("DEN DAG NEH OVA ORM VAD", selected(screen));
        // After "all", the tap deselects NEH again. Leaving the screen with back is what updates
        // the channels, so t_3 is dropped.
        tapTeam(screen, 2);
        screen.onBackPressed();
        awaitTeamChannels("t_1 t_2 t_4 t_5 t_6");

        // A new screen shows the stored selection, not all teams.
        assertEquals("DEN DAG OVA ORM VAD", selected(openNotifications(main)));

        // A season change drops the teams until its data arrives: the screen opens empty and
        // closes with the stored selection.
        LeagueDataManager.getInstance().reset();
        openNotifications(main).onBackPressed();
    }

    @Test
    public void notificationsTapAfterNoneOrAllSyncsWhatTheGridShows() {
        MainScreenActivity main = startMainScreen();
        // Opening and closing once first makes the installation hold all six team channels before
        // the checks.
        openNotifications(main).onBackPressed();
        awaitTeamChannels("t_1 t_2 t_3 t_4 t_5 t_6");

        ActivateNotificationsDialogActivity screen = openNotifications(main);
        screen.findViewById(R.id.checkSelectNone).performClick();
        // After "none", a tap on position 1 must select only DAG, so the toggle works on what the
        // grid shows.
        tapTeam(screen, 1);
        assertEquals("DAG", selected(screen));
        screen.onBackPressed();
        awaitTeamChannels("t_2");

        screen = openNotifications(main);
        screen.findViewById(R.id.checkSelectAll).performClick();
        // After "all", the same tap must leave every team selected except DAG.
        tapTeam(screen, 1);
        assertEquals("DEN NEH OVA ORM VAD", selected(screen));
        screen.onBackPressed();
        awaitTeamChannels("t_1 t_3 t_4 t_5 t_6");
    }

    @Test
    public void pushBecomesNotificationThatOpensMainScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // Parse's receive broadcast, whose JSON payload carries the alert text.
        Intent push = new Intent("com.parse.push.intent.RECEIVE").putExtra("com.parse.Data", "{\"alert\":\"Goal!\"}");
        context.sendBroadcast(push);
        // The receiver runs when the main looper is idled.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The notification is looked up by id 101.
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(101);
        assertNotNull(notification);
        // The title is "Liga 1" and the text is the payload's alert.
        assertEquals("Liga 1", shadowOf(notification).getContentTitle().toString());
        assertEquals("Goal!", shadowOf(notification).getContentText().toString());
        // The notification's tap intent targets the main screen.
        assertEquals(MainScreenActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Parse's open broadcast makes the application start the main screen, so the intent is
        // read from the application's shadow, not from an activity.
        context.sendBroadcast(new Intent("com.parse.push.intent.OPEN").putExtra("com.parse.Data", "{\"alert\":\"Goal!\"}"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent opened = shadowOf((android.app.Application) context).getNextStartedActivity();
        assertEquals(MainScreenActivity.class.getName(), opened.getComponent().getClassName());
    }

    private static ScorerDetailsActivity openFirstScorer(MainScreenActivity main) {
        ((ListView) main.findViewById(R.id.scorersList)).performItemClick(null, 0, 0);
        // Builds the scorer screen from the intent the click on position 0 started.
        return Robolectric.buildActivity(ScorerDetailsActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
    }

    private static ActivateNotificationsDialogActivity openNotifications(MainScreenActivity main) {
        // Clicks the options-menu item and checks that it starts the notifications screen before
        // building it.
        shadowOf(main).clickMenuItem(R.id.action_activate_notifications);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivateNotificationsDialogActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivateNotificationsDialogActivity.class, intent).setup().get();
    }

    private static void tapTeam(Activity screen, int position) {
        GridView grid = (GridView) screen.findViewById(R.id.selectTeamGrid);
        // The click goes to a freshly built cell for that position. Its listener updates the
        // selection, which the next selected call reads back.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.gridButtonLayout).performClick();
    }

    /** The short names of the grid cells drawn in the "selected" colour. */
    private static String selected(Activity screen) {
        GridView grid = (GridView) screen.findViewById(R.id.selectTeamGrid);
        // Selection is read from colour alone: a cell counts if its current background colour
        // equals this resource colour.
        int selectedColor = screen.getResources().getColor(R.color.grid_button_current_bg);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            // Casting assumes the background's current drawable is a ColorDrawable. For example,
            // if positions 1 and 3 are selected, the result is "DAG OVA".
            if (((ColorDrawable) cell.getBackground().getCurrent()).getColor() == selectedColor) {
                names.add(texts(cell.findViewById(R.id.teamName)));
            }
        }
        return String.join(" ", names);
    }

    /** Waits until the installation's team channels are the expected ones. */
    private static void awaitTeamChannels(String expected) {
        try {
            // Channel updates reach the installation asynchronously, so the test polls.
            idleUntil(() -> teamChannels().equals(expected));
        } catch (AssertionError timedOut) {
            // On timeout the test repeats the comparison, so the failure shows the expected and
            // actual channels instead of "timed out waiting".
            assertEquals(expected, teamChannels());
        }
    }

    /** The installation's team channels, sorted. */
    private static String teamChannels() {
        // The list is null until channels are first stored, and then "" is returned.
        List<?> channels = ParseInstallation.getCurrentInstallation().getList("channels");
        // Only "t_" channels are kept, sorted as strings, for example "t_1 t_2 t_4". With six
        // teams the string order matches the numeric order.
        return channels == null ? "" : channels.stream().map(String::valueOf)
                .filter(c -> c.startsWith("t_")).sorted().collect(Collectors.joining(" "));
    }

    /** The texts of the given views that are shown on screen, joined by " | ". */
    private static String shownTexts(Activity activity, int... ids) {
        List<String> shown = new ArrayList<>();
        for (int id : ids) {
            View view = activity.findViewById(id);
            // isShown requires the view and all its ancestors to be visible, so fields in a hidden
            // layout are left out too.
            if (view.isShown()) {
                shown.add(((TextView) view).getText().toString());
            }
        }
        return String.join(" | ", shown);
    }

    /** The rows of a list, sorted: the scorer screen lists its matches in no fixed order. */
    private static List<String> sortedRows(Activity activity, int listId) {
        List<String> rows = rows(activity.getWindow().getDecorView(), listId);
        // A null comparator sorts by natural String order.
        rows.sort(null);
        return rows;
    }

    private static boolean hasBitmap(View logo) {
        Drawable drawable = ((android.widget.ImageView) logo).getDrawable();
        // True only once the view holds a BitmapDrawable with a bitmap; any other drawable counts
        // as not loaded.
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null;
    }
}
