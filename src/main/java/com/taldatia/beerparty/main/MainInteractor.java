/*
 * Keeps the context and, between attachPresenter and detachPresenter, a reference to the
 * presenter, while start and stop do nothing; MainPresenter builds it and drives these calls.
 */
package com.taldatia.beerparty.main;

import android.content.Context;

public class MainInteractor implements IMainInteractor {
    IMainPresenter presenter;
    Context context;

    public MainInteractor(Context context) {
        this.context = context;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void attachPresenter(IMainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void detachPresenter() {
        this.presenter = null;
    }
}
