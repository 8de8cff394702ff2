/*
 * Lifecycle contract for the model layer, driven by a presenter.
 */
package com.taldatia.beerparty.main;

public interface IMainInteractor {
    void start();

    void stop();

    void attachPresenter(IMainPresenter presenter);

    void detachPresenter();
}
