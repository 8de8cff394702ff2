/*
 * Wires MainActivity to its layout: the constructor looks up each annotated view by id, stores it
 * in the activity's fields and installs click listeners that call the activity's handler methods,
 * and unbind reverses this. A required view missing from the layout makes the lookup throw, and
 * the description string passed with each id names the field or method in that error. The four
 * button views are kept in private fields so unbind can remove their listeners. The target's
 * content view must already be set, and unbind may be called only once.
 */
package com.taldatia.beerparty.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.taldatia.beerparty.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View buttonStartView;
  private View buttonPlusView;
  private View buttonMinusView;
  private View buttonResetView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so it finds the views that setContentView put
    // there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.editTextBeerCapsCounter = Utils.findRequiredViewAsType(source, R.id.editTextBeerCapsCounter, "field 'editTextBeerCapsCounter'", EditText.class);
    target.editTextTimeElapse = Utils.findRequiredViewAsType(source, R.id.editTextTimeElapse, "field 'editTextTimeElapse'", EditText.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", LinearLayout.class);
    target.scrollViewBeerCaps = Utils.findRequiredViewAsType(source, R.id.scrollViewBeerCaps, "field 'scrollViewBeerCaps'", ScrollView.class);
    target.linearLayoutContainerBeerCaps = Utils.findRequiredViewAsType(source, R.id.linearLayoutContainerBeerCaps, "field 'linearLayoutContainerBeerCaps'", LinearLayout.class);
    target.linearLayoutStartContainer = Utils.findRequiredViewAsType(source, R.id.linearLayoutStartContainer, "field 'linearLayoutStartContainer'", LinearLayout.class);
    // buttonStart serves as both a field and a click target, so it is found once, cast, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.buttonStart, "field 'buttonStart' and method 'onStartNewSeason'");
    target.buttonStart = Utils.castView(view, R.id.buttonStart, "field 'buttonStart'", Button.class);
    buttonStartView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one's re-enable post
    // has run, across all such listeners, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartNewSeason();
      }
    });
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    // buttonPlus has no field, only a click target; buttonMinus and buttonReset are bound the same
    // way.
    view = Utils.findRequiredView(source, R.id.buttonPlus, "method 'onIncrementDrunkedBeers'");
    buttonPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIncrementDrunkedBeers();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonMinus, "method 'onDecrementDrunkedBeers'");
    buttonMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDecrementDrunkedBeers();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonReset, "method 'onEndSeason'");
    buttonResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndSeason();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Nulling target first makes a second unbind throw here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextBeerCapsCounter = null;
    target.editTextTimeElapse = null;
    target.containerLayout = null;
    target.scrollViewBeerCaps = null;
    target.linearLayoutContainerBeerCaps = null;
    target.linearLayoutStartContainer = null;
    target.buttonStart = null;
    target.mAdView = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    buttonStartView.setOnClickListener(null);
    buttonStartView = null;
    buttonPlusView.setOnClickListener(null);
    buttonPlusView = null;
    buttonMinusView.setOnClickListener(null);
    buttonMinusView = null;
    buttonResetView.setOnClickListener(null);
    buttonResetView = null;
  }
}
