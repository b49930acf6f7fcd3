package com.renvato.liga1;

import android.widget.Button;
import android.widget.TabHost;

import com.renvato.turkey.league.R;

import org.junit.Test;

/**
 * Starts the app as Android does (the application, then the launcher activity) against the stub
 * server, waits for the league and the season, and prints what the main screen shows.
 * Run it alone: mvn -q test -Dtest=AppStart
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        MainScreenActivity activity = startMainScreen();
        TabHost tabs = (TabHost) activity.findViewById(R.id.tabHost);
        // The season and round buttons show what the app chose as current.
        System.out.println("Season: " + ((Button) activity.findViewById(R.id.seasonPickerButton)).getText());
        System.out.println("Round:  " + ((Button) activity.findViewById(R.id.stage_button)).getText());
        print("Results", activity, R.id.resultsList);
        // A list can still be empty right after its tab is switched to, so each print waits for
        // rows first.
        tabs.setCurrentTab(1);
        idleUntil(() -> rowCount(activity, R.id.rankingsList) > 0);
        print("Table", activity, R.id.rankingsList);
        tabs.setCurrentTab(2);
        idleUntil(() -> rowCount(activity, R.id.scorersList) > 0);
        print("Scorers", activity, R.id.scorersList);
    }

    /**
     * Each row is printed as its visible texts joined by " | ", indented by two spaces.
     */
    private static void print(String title, MainScreenActivity activity, int listId) {
        System.out.println(title + ":");
        for (String row : rows(activity.getWindow().getDecorView(), listId)) {
            System.out.println("  " + row);
        }
    }
}
