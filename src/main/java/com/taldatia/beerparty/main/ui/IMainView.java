/*
 * Callbacks the activity implements: click handlers that forward to the presenter, and display
 * updates the presenter calls, some from a background thread.
 */
package com.taldatia.beerparty.main.ui;

public interface IMainView {
    void onIncrementDrunkedBeers();

    void onDecrementDrunkedBeers();

    void onStartNewSeason();

    void onEndSeason();

    void setDrunkedBeers(Integer number);

    void showAlert(String msg);

    void cleanScreen();

    void setSeasonTime(String time);

    void hideStartButton();

    void showStartButton();

    void setNewBottleCap();

    void removeLastBottleCap();
}
