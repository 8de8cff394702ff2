/*
 * Holds the state of a drinking session, the beer count and the elapsed seconds, and pushes each
 * change to an IMainView when one is attached. The activity forwards clicks here on the UI thread,
 * while a java.util.Timer background thread advances the time once a second, so the view methods
 * it reaches must switch threads themselves. Every view call is guarded by a null check because
 * the activity detaches in onStop, and the counters keep changing while detached. startNewSeason
 * resets both counters and schedules a fresh TimerTask, endSeason cancels it, and destroy ends the
 * Timer.
 */
package com.taldatia.beerparty.main;

import android.content.Context;

import com.taldatia.beerparty.R;
import com.taldatia.beerparty.main.ui.IMainView;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class MainPresenter implements IMainPresenter {
    IMainView view;
    IMainInteractor interactor;
    Context context;

    /**
     * Created once per presenter and reused across seasons; each season gets its own TimerTask
     * because a cancelled task cannot be scheduled again.
     */
    Timer timeManager;
    TimerTask timerTask;

    int drunkedBeers;
    /**
     * Elapsed seconds; incremented on the Timer thread, zeroed by resetTime.
     */
    int time;

    public MainPresenter(Context context) {
        this.context = context;
        interactor = new MainInteractor(context);
        timeManager = new Timer();
    }


    @Override
    public void attachView(IMainView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void start() {
        interactor.attachPresenter(this);
        interactor.start();
    }

    @Override
    public void stop() {
        interactor.stop();
        interactor.detachPresenter();
    }

    @Override
    public void onIncrementDrunkedBeers() {
        drunkedBeers++;
        if (isViewAttached()) {
            view.setDrunkedBeers(drunkedBeers);
            view.setNewBottleCap();
        }
    }

    @Override
    public void onDecrementDrunkedBeers() {
        // The count never goes below zero; at zero the user gets an alert instead.
        if (drunkedBeers > 0) {
            drunkedBeers--;
            if (isViewAttached()) {
                view.setDrunkedBeers(drunkedBeers);
                view.removeLastBottleCap();
            }
        } else {
            if (isViewAttached()) {
                view.showAlert(context.getString(R.string.msgAlertZeroBeers));
            }
        }
    }

    @Override
    public void startNewSeason() {
        resetTime();
        resetDrunkedBeers();
        startTimerCount();
        if (isViewAttached()) {
            view.hideStartButton();
            view.cleanScreen();
            view.showAlert(context.getString(R.string.msgAlertStartNewSeason));
        }
    }

    @Override
    public void endSeason() {
        stopTimerCount();
        if (isViewAttached()) {
            view.showAlert(String.format(context.getString(R.string.msgAlertEndSeason), drunkedBeers));
            view.showStartButton();
        }


    }

    @Override
    public void resetDrunkedBeers() {
        drunkedBeers = 0;
        if (isViewAttached()) {
            view.setDrunkedBeers(drunkedBeers);
        }
    }

    @Override
    public void resetTime() {
        time = 0;
        if (isViewAttached()) {
            view.setSeasonTime(getFormattedTime(time));
        }
    }

    @Override
    public String getFormattedTime(int time) {
        return String.format("%02d:%02d:%02d",
                TimeUnit.SECONDS.toHours(time),
                TimeUnit.SECONDS.toMinutes(time) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(time)),
                TimeUnit.SECONDS.toSeconds(time) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(time))
        );
    }

    @Override
    public void startTimerCount() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                time++;
                // Read once, because the UI thread may detach the view between a check and the call.
                IMainView attachedView = view;
                if (attachedView != null) {
                    attachedView.setSeasonTime(getFormattedTime(time));
                }
            }
        };
        // No initial delay, so the first tick runs at once and the display jumps to 00:00:01, then
        // advances one tick per second.
        timeManager.scheduleAtFixedRate(timerTask, 0, 1000);
    }

    @Override
    public void stopTimerCount() {
        // Only the task is cancelled, so timeManager can schedule the next season. purge drops the
        // cancelled task from its queue. There is no task before the first season.
        if (timerTask != null) {
            timerTask.cancel();
        }
        timeManager.purge();
    }

    @Override
    public void destroy() {
        // Ends the Timer's thread, which would otherwise outlive the activity.
        timeManager.cancel();
    }


    private boolean isViewAttached() {
        return view != null;
    }

}
