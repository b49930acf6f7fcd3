/*
 * Exercises the menu, rating, ad, purchase, analytics and refresh-limit behaviour of the app
 * through the main screen and its singletons. Before each test the help overlay is switched off in
 * PreferenceStore, and after each test BillingService's static ownedSkus map is cleared by
 * reflection, so no test inherits those from another. Dialogs are found through Robolectric's
 * latest-dialog records after the main looper is idled or advanced. Listeners added to
 * RefreshDispatcher and RefreshHub count the events raised by RefreshLimiter and RatingPrompt.
 * Saved timestamp lists in PreferenceStore set up the 30-day counts directly.
 */
package com.renvato.liga1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.BillingService;
import com.renvato.liga1.d.RatingPrompt;
import com.renvato.liga1.d.RefreshHub;
import com.renvato.liga1.e.PreferenceStore;
import com.renvato.liga1.refresh.RefreshDispatcher;
import com.renvato.liga1.refresh.RefreshLimiter;
import com.renvato.turkey.league.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Other apps, the menu, the rating prompt, ads, the ads-free purchase and analytics.
 */
public class MenuAndAdsTest extends AppTestBase {
    /**
     * Used to build the app's market page URI and to record the owned purchase.
     */
    static final String PACKAGE = "com.renvato.turkey.league";
    static final String RATE_PAGE = "market://details?id=" + PACKAGE;

    @Before
    public void skipHelp() {
        // With help off, a start opens no help activity, so getNextStartedActivity returns the
        // intent each test is after.
        PreferenceStore.getInstance().setShowHelp(false);
    }

    /** The store stand-in keeps its purchases for the whole run: drop what a test recorded. */
    @After
    public void forgetPurchases() throws Exception {
        // getDeclaredField plus setAccessible reaches the non-public map; get(null) works because
        // the field is static.
        Field field = BillingService.class.getDeclaredField("ownedSkus");
        field.setAccessible(true);
        ((Map<?, ?>) field.get(null)).clear();
    }

    @Test
    public void otherAppsListsTheAppsAndATapOpensTheAppsMarketPage() {
        MainScreenActivity main = startMainScreen();
        shadowOf(main).clickMenuItem(R.id.action_other_apps);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherAppsActivity.class.getName(), started.getComponent().getClassName());

        OtherAppsActivity apps = Robolectric.buildActivity(OtherAppsActivity.class, started).setup().get();
        // The list of apps fills in the background, so this waits for rows before comparing.
        idleUntil(() -> rowCount(apps, R.id.listView) > 0);
        assertEquals(Arrays.asList(
                "Tide Tables | High and low tides for the coast, day by day.",
                "Pocket Chess | Play chess against the phone or a friend.",
                "Trail Notes | Keep notes and photos of your walks."),
                rows(apps.getWindow().getDecorView(), R.id.listView));
        // The progress bar is hidden once the rows have arrived.
        assertEquals(View.INVISIBLE, apps.findViewById(R.id.progress_bar).getVisibility());

        ListView list = (ListView) apps.findViewById(R.id.listView);
        // Item 1 is the second app, Pocket Chess, whose market page is the expected URI.
        shadowOf(list).performItemClick(1);
        Intent market = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.pocketchess", market.getDataString());
    }

    @Test
    public void menuSendsFeedbackByMailAndOpensTheAppsMarketPage() {
        MainScreenActivity main = startMainScreen();
        shadowOf(main).clickMenuItem(R.id.action_send_feedback);
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        // The subject carries the app name; no recipient is checked beyond the bare mailto scheme.
        assertEquals("Liga 1", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        shadowOf(main).clickMenuItem(R.id.action_rate_app);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(RATE_PAGE, rate.getDataString());
    }

    @Test
    public void tenVisitsMakeTheNextStartShowTheRateDialogTwoSecondsLater() {
        // The ten visits are recorded straight on RatingPrompt before any screen starts.
        for (int i = 0; i < 10; i++) {
            RatingPrompt.getInstance().recordVisit();
        }
        MainScreenActivity main = startMainScreen();
        // Nothing shows at start; the dialog is expected only after the main looper is advanced by
        // two seconds.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Rate Liga 1", shadowOf(dialog).getTitle().toString());
        assertEquals("If you enjoy Liga 1, please take a moment to rate it. Thank you!",
                shadowOf(dialog).getMessage().toString());
        assertEquals("Rate it now", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the click's posted work, after which the dialog is closed and the market
        // page started.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(RATE_PAGE, shadowOf(main).getNextStartedActivity().getDataString());

        // The visits stay at ten, so the next start asks again; "Remind me later" only closes it.
        MainScreenActivity again = startMainScreen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // A new dialog instance must be showing, not the one closed above.
        assertTrue(second != dialog && second.isShowing());
        assertEquals("Remind me later", second.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The negative button closes the dialog and starts no activity.
        second.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    // The banner, and the interstitial on the fourth round change in a row
    @Test
    public void bannerShowsAndTheFourthRoundChangeShowsTheInterstitial() {
        MainScreenActivity main = startMainScreen();
        View banner = main.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Ad", ((TextView) banner).getText().toString());

        for (int i = 0; i < 3; i++) {
            main.findViewById(R.id.buttonRight).performClick();
        }
        // Idling first lets any posted ad work run, so the null check after three changes is
        // meaningful.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        main.findViewById(R.id.buttonRight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertInterstitialShown();
    }

    // Two team screens are recorded, the third raises the refresh
    @Test
    public void theThirdTeamScreenShowsTheInterstitial() {
        MainScreenActivity main = startMainScreen();
        for (int i = 0; i < 2; i++) {
            // Each opened team screen shows its own banner; openTeamOfFirstResult has already
            // idled, so the visibility is settled.
            assertEquals(View.VISIBLE, openTeamOfFirstResult(main).findViewById(R.id.adView).getVisibility());
        }
        assertNull(ShadowDialog.getLatestDialog());
        openTeamOfFirstResult(main);
        assertInterstitialShown();
    }

    // Ads free
    @Test
    public void adsFreeHidesTheBannerAndShowsNoInterstitial() {
        // Set before the start so the screen is checked as first built with the flag on.
        PreferenceStore.getInstance().setAdsFree(true);
        MainScreenActivity main = startMainScreen();
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        for (int i = 0; i < 4; i++) {
            main.findViewById(R.id.buttonRight).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        // The team screen hides its banner too.
        assertEquals(View.GONE, openTeamOfFirstResult(main).findViewById(R.id.adView).getVisibility());
    }

    // The store answers unpaid
    @Test
    public void purchaseFailsAtTheStoreIsReportedAndTheAdsStay() {
        MainScreenActivity main = startMainScreen();
        shadowOf(main).clickMenuItem(R.id.action_purchase_ads_free);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(report.isShowing());
        assertEquals("Error purchasing: Could not buy ads_free (response 3: billing not available)",
                shadowOf(report).getMessage().toString());
        // The failed purchase leaves the banner and the stored flag as they were.
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
        assertFalse(PreferenceStore.getInstance().isAdsFree());
    }

    // An owned purchase
    @Test
    public void ownedPurchaseHidesTheAdsStoresItAndDropsTheMenuItem() {
        // Recorded before the start so the purchase already exists when the screen checks with the
        // store.
        BillingService.recordPurchaseForTest(PACKAGE, "ads_free");
        MainScreenActivity main = startMainScreen();
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        assertTrue(PreferenceStore.getInstance().isAdsFree());
        // The purchase item is dropped from the options menu while the other items stay.
        Menu menu = shadowOf(main).getOptionsMenu();
        assertNotNull(menu.findItem(R.id.action_other_apps));
        assertNull(menu.findItem(R.id.action_purchase_ads_free));
    }

    @Test
    public void screensAndTeamTapsReachTheTrackers() {
        MainScreenActivity main = startMainScreen();
        // The start logs one screen view per tracker: the property id first, then global_tracker.
        assertEquals(Arrays.asList(
                "placeholder-analytics-property-id screen=matches {hitType=screenview}",
                "global_tracker screen=matches {hitType=screenview}"),
                analyticsHits());
        tapTeamOfFirstResult(main);
        List<String> hits = analyticsHits();
        // subList(2, …) skips the two screen views from the start, leaving only the team event
        // labelled with the tapped team's name.
        assertEquals(Arrays.asList("placeholder-analytics-property-id screen=matches "
                + "{hitType=event, category=team, action=selected, label=Dag Gucu}"),
                hits.subList(2, hits.size()));
    }

    // The rules: a forced refresh fires at once, and each burst raises one refresh only.
    @Test
    public void limiterRaisesOneRefreshPerBurstAndAForcedOneAtOnce() {
        // A one-element array lets the lambda change the count, since a lambda can only capture
        // effectively final locals.
        int[] refreshes = new int[1];
        RefreshDispatcher.addListener(() -> refreshes[0]++);
        RefreshLimiter limiter = RefreshLimiter.getInstance();

        limiter.recordSecondaryRequest();
        limiter.recordSecondaryRequest();
        limiter.setForced(true);
        // Two team screens stay under the limit; forcing raises a refresh at once.
        assertEquals(1, refreshes[0]);
        // The forced refresh also dropped the two team screens recorded before it.
        limiter.recordSecondaryRequest();
        limiter.recordSecondaryRequest();
        assertEquals(1, refreshes[0]);
        // The third team screen after the forced refresh raises the second one, so three team
        // screens make a burst.
        limiter.recordSecondaryRequest();
        assertEquals(2, refreshes[0]);

        for (int i = 0; i < 3; i++) {
            limiter.recordPrimaryRequest();
        }
        // Three round changes raise nothing, and by the fifth one more refresh has come.
        assertEquals(2, refreshes[0]);
        limiter.recordPrimaryRequest();
        limiter.recordPrimaryRequest();
        assertEquals(3, refreshes[0]);
    }

    // The rule: only visits of the last 30 days count.
    @Test
    public void visitsOlderThanThirtyDaysDoNotCount() {
        int[] prompts = new int[1];
        RefreshHub.addListener(() -> prompts[0]++);
        long day = 24L * 60 * 60 * 1000;
        long now = new Date().getTime();
        ArrayList<Long> visits = new ArrayList<>();
        // Nine visits from 29 days ago count and the one from 31 days ago does not.
        for (int i = 0; i < 9; i++) {
            visits.add(now - 29 * day);
        }
        visits.add(now - 31 * day);
        PreferenceStore.getInstance().saveRatingVisits(visits);

        // Had the old visit counted, this visit would make eleven. The expected counts show that
        // only the ten recent visits count, and that the next visit, the eleventh recent one,
        // raises the prompt.
        RatingPrompt.getInstance().recordVisit();
        assertEquals(0, prompts[0]);
        RatingPrompt.getInstance().recordVisit();
        assertEquals(1, prompts[0]);
    }

    // The rule: round changes and team screens of the last 30 days count towards the limits.
    @Test
    public void requestsOfTheLastThirtyDaysCount() {
        int[] refreshes = new int[1];
        RefreshDispatcher.addListener(() -> refreshes[0]++);
        long day = 24L * 60 * 60 * 1000;
        long now = new Date().getTime();
        // Two of the three round changes are recent, so one more makes three and raises nothing.
        // Two recent team screens plus one make three, which raises the refresh.
        PreferenceStore.getInstance().saveRoundsChanged(new ArrayList<>(List.of(now - 29 * day, now - day, now - 31 * day)));
        PreferenceStore.getInstance().saveTeamDetails(new ArrayList<>(List.of(now - 29 * day, now - day)));

        RefreshLimiter.getInstance().recordPrimaryRequest();
        assertEquals(0, refreshes[0]);
        RefreshLimiter.getInstance().recordSecondaryRequest();
        assertEquals(1, refreshes[0]);
    }

    /** Taps the team in the home slot of the first result (Dag Gucu) and gives the intent sent. */
    private static Intent tapTeamOfFirstResult(MainScreenActivity main) {
        // Builds the first row fresh from the adapter and taps its home team area.
        ListView results = (ListView) main.findViewById(R.id.resultsList);
        View row = results.getAdapter().getView(0, null, results);
        row.findViewById(R.id.homeTeamLayout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails the calling test unless the tap started the team screen.
        assertEquals(TeamMatchesActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static TeamMatchesActivity openTeamOfFirstResult(MainScreenActivity main) {
        // Robolectric only records the start, so the team activity is built from the intent. The
        // main looper is idled so work it posted runs before the caller checks.
        Intent intent = tapTeamOfFirstResult(main);
        TeamMatchesActivity team = Robolectric.buildActivity(TeamMatchesActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return team;
    }

    private static void assertInterstitialShown() {
        // Expects the newest dialog to be showing with the Advertisement text alone.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotNull(ad);
        assertTrue(ad.isShowing());
        assertEquals("Advertisement", texts(ad.getWindow().getDecorView()));
    }

    private static List<String> analyticsHits() {
        List<String> hits = new ArrayList<>();
        // Collects the messages logged under the Analytics tag, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            hits.add(item.msg);
        }
        return hits;
    }
}
