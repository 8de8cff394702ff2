/*
 * Contract the activity calls into: lifecycle hooks, view attach and detach, beer count changes,
 * season start and end, and the elapsed-time timer.
 */
package com.taldatia.beerparty.main;

import com.taldatia.beerparty.main.ui.IMainView;

public interface IMainPresenter {
    void start();

    void stop();

    void destroy();

    void attachView(IMainView view);

    void detachView();

    void onIncrementDrunkedBeers();

    void onDecrementDrunkedBeers();

    void startNewSeason();

    void endSeason();

    void resetDrunkedBeers();

    void resetTime();

    String getFormattedTime(int time);

    void startTimerCount();

    void stopTimerCount();
}
