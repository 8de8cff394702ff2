/*
 * Checks each user job of the beer counter against the real MainActivity and its MainPresenter,
 * run under Robolectric. A fresh activity is built before every test, and tests act only by
 * tapping views and reading what those views then show. Each tap is followed by draining the main
 * looper, so that any work the click posted has run before the asserts. The season clock ticks on
 * the presenter's Timer in real time, so timing tests sleep and then drain the looper to see the
 * posted display updates.
 */
package com.taldatia.beerparty.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.taldatia.beerparty.R;
import com.taldatia.beerparty.main.MainPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * One test a job of the app, each driving the real MainActivity and its MainPresenter through the
 * views, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // setup() drives create, start and resume, so each test begins from a resumed activity
        // with the start container showing.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void opensWithStartShowingAndTheViewsBound() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayoutStartContainer).getVisibility());
        // Compares against the view the layout inflated, so this fails if the field is bound to
        // another view or left null.
        assertEquals(activity.findViewById(R.id.buttonStart), activity.buttonStart);
        assertNotNull(activity.editTextBeerCapsCounter);
        assertNotNull(activity.editTextTimeElapse);
        assertNotNull(activity.containerLayout);
        assertNotNull(activity.scrollViewBeerCaps);
        assertNotNull(activity.linearLayoutContainerBeerCaps);
        assertNotNull(activity.mAdView);
    }

    @Test
    public void startBeginsASeason() {
        tap(R.id.buttonStart);

        assertEquals("0", text(R.id.editTextBeerCapsCounter));
        // Allows one second because a tick may land between the tap and this read.
        assertTrue(seconds() <= 1);
        assertEquals(0, caps());
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayoutStartContainer).getVisibility());
        assertEquals(activity.getString(R.string.msgAlertStartNewSeason), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clockCountsSecondsAlsoWhileStoppedAndEndsAtDestroy() throws InterruptedException {
        tap(R.id.buttonStart);
        waitForTicks();
        int shownWhenStopped = seconds();
        assertTrue(shownWhenStopped >= 1);

        controller.stop();
        waitForTicks();
        controller.start();
        waitForTicks();

        // Two waits of about 1.1 s each follow the reading, so a clock that kept counting while
        // stopped shows at least 2 s more. For example, 1 becomes at least 3.
        assertTrue(seconds() >= shownWhenStopped + 2);

        // java.util.Timer throws IllegalStateException when a cancelled timer is given new work,
        // so reaching the catch shows that destroy cancelled the presenter's Timer.
        controller.pause().stop().destroy();
        try {
            activity.presenter.startTimerCount();
            fail("the Timer outlives the activity");
        } catch (IllegalStateException timerCancelled) {
        }
    }

    @Test
    public void formattedTimeDoesNotWrapHours() {
        MainPresenter presenter = new MainPresenter(activity);
        assertEquals("00:00:00", presenter.getFormattedTime(0));
        // 3725 = 1·3600 + 2·60 + 5.
        assertEquals("01:02:05", presenter.getFormattedTime(3725));
        // 90061 = 25·3600 + 60 + 1, so hours past 24 must show as 25 and not wrap to 01.
        assertEquals("25:01:01", presenter.getFormattedTime(90061));
    }

    @Test
    public void plusCountsABeerAndAddsACap() {
        tap(R.id.buttonStart);
        tap(R.id.buttonPlus);
        tap(R.id.buttonPlus);

        assertEquals("2", text(R.id.editTextBeerCapsCounter));
        assertEquals(2, caps());
    }

    @Test
    public void minusTakesABeerBack() {
        tap(R.id.buttonStart);
        tap(R.id.buttonPlus);
        tap(R.id.buttonPlus);
        tap(R.id.buttonMinus);

        assertEquals("1", text(R.id.editTextBeerCapsCounter));
        assertEquals(1, caps());
    }

    @Test
    public void minusAtZeroChangesNothingAndAlerts() {
        tap(R.id.buttonStart);
        tap(R.id.buttonMinus);

        assertEquals("0", text(R.id.editTextBeerCapsCounter));
        assertEquals(0, caps());
        assertEquals(activity.getString(R.string.msgAlertZeroBeers), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void endStopsTheClockAndStartBeginsAnotherSeason() throws InterruptedException {
        // Ending before any start still gives the end-of-season toast, with a count of 0.
        tap(R.id.buttonReset);
        assertEquals(String.format(activity.getString(R.string.msgAlertEndSeason), 0), ShadowToast.getTextOfLatestToast());

        tap(R.id.buttonStart);
        tap(R.id.buttonPlus);
        tap(R.id.buttonReset);
        String timeAtEnd = text(R.id.editTextTimeElapse);

        assertEquals(String.format(activity.getString(R.string.msgAlertEndSeason), 1), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayoutStartContainer).getVisibility());
        waitForTicks();
        // The text is unchanged after more than a second, which shows the end stopped the clock.
        assertEquals(timeAtEnd, text(R.id.editTextTimeElapse));

        tap(R.id.buttonStart);
        assertEquals("0", text(R.id.editTextBeerCapsCounter));
        assertEquals(0, caps());
        assertTrue(seconds() <= 1);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // Without this idle, work posted by the click would not have run before the caller's
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits a little over a second of real time, as the presenter's Timer does, then runs the
     * display updates that its ticks posted.
     */
    private static void waitForTicks() throws InterruptedException {
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private int seconds() {
        String[] parts = text(R.id.editTextTimeElapse).split(":");
        // Reverses the hh:mm:ss format. "01:02:05" gives 3600 + 120 + 5 = 3725, and hours above 99
        // still parse.
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    private int caps() {
        // The tests expect one child view per counted beer, so this count must follow the counter.
        return ((LinearLayout) activity.findViewById(R.id.linearLayoutContainerBeerCaps)).getChildCount();
    }
}
