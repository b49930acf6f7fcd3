/*
 * Checks the date rules by which the shared LeagueDataManager picks the current season and round.
 * Seasons and rounds are built with dates given as day offsets from today, so the expectations
 * hold on whatever day the tests run. Each call replaces the data held by the singleton before
 * reading the answer, so no test depends on what an earlier one left behind.
 */
package com.renvato.liga1;

import static org.junit.Assert.assertEquals;

import com.renvato.liga1.e.LeagueDataManager;
import com.renvato.liga1.model.Match;
import com.renvato.liga1.model.Round;
import com.renvato.liga1.model.Season;

import org.json.JSONObject;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The rules that choose what the main screen shows first: the current season and round.
 */
public class LeagueRulesTest extends AppTestBase {
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * Formats the current time shifted by whole days as yyyy-MM-dd in the default time zone; for
     * example, day(-30) is the date thirty days ago.
     */
    private static String day(long offsetDays) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offsetDays * DAY));
    }

    private static Season season(int id, long startOffsetDays) throws Exception {
        return new Season(new JSONObject().put("id", id).put("start_date", day(startOffsetDays)));
    }

    /**
     * Numbers the rounds 1 to n by both id and order, gives round i the date offset
     * roundOffsetDays[i-1], and sets an empty match list before asking for the current round
     * number.
     */
    private static int currentRound(long... roundOffsetDays) throws Exception {
        ArrayList<Round> rounds = new ArrayList<>();
        for (int i = 0; i < roundOffsetDays.length; i++) {
            rounds.add(new Round(new JSONObject().put("id", i + 1).put("order", i + 1).put("date", day(roundOffsetDays[i]))));
        }
        LeagueDataManager data = LeagueDataManager.getInstance();
        data.setRounds(rounds, true);
        data.setMatches(new ArrayList<Match>());
        return data.currentRoundNumber();
    }

    @Test
    public void theCurrentSeasonIsTheLatestAlreadyStarted() throws Exception {
        LeagueDataManager data = LeagueDataManager.getInstance();
        // The seasons started 400 and 30 days ago, and one starts in 30 days, so the latest
        // started is 2. In the second case neither season has started and the first listed, 1, is
        // expected.
        data.setStages(new ArrayList<>(List.of(season(1, -400), season(2, -30), season(3, 30))));
        assertEquals(2, data.currentStageId());
        data.setStages(new ArrayList<>(List.of(season(1, 10), season(2, 30))));
        assertEquals(1, data.currentStageId());
    }

    @Test
    public void theCurrentRoundIsTheNextWithinTwoDaysOrTheLastPlayed() throws Exception {
        // Round 3 is ten days away, beyond the two-day window, so the last played, round 2, is
        // chosen. One day away makes round 3 current. With all three played the last, 3, is
        // current, and with none played the first, 1.
        assertEquals(2, currentRound(-20, -10, 10));
        assertEquals(3, currentRound(-20, -10, 1));
        assertEquals(3, currentRound(-20, -10, -5));
        assertEquals(1, currentRound(5, 12, 19));
    }
}
