/*
 * Runs the counter screen: it binds layout views, loads a banner ad, forwards button clicks to
 * MainPresenter and renders what the presenter sends back. onStart attaches itself as the view and
 * starts the presenter, onStop reverses both, and onDestroy ends the presenter's timer. Display
 * methods post their work with runOnUiThread because setSeasonTime arrives from the Timer thread.
 * Each bottle cap is an ImageView kept both in linearLayoutContainerBeerCaps and in
 * imageViewBottleCapList at the same index, and the scroll view's height follows each added or
 * removed cap, capped at the outer container's height.
 */
package com.taldatia.beerparty.main.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.taldatia.beerparty.R;
import com.taldatia.beerparty.main.IMainPresenter;
import com.taldatia.beerparty.main.MainPresenter;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements IMainView {

    @BindView(R.id.editTextBeerCapsCounter)
    EditText editTextBeerCapsCounter;
    @BindView(R.id.editTextTimeElapse)
    EditText editTextTimeElapse;
    @BindView(R.id.containerLayout)
    LinearLayout containerLayout;
    @BindView(R.id.scrollViewBeerCaps)
    ScrollView scrollViewBeerCaps;
    @BindView(R.id.linearLayoutContainerBeerCaps)
    LinearLayout linearLayoutContainerBeerCaps;
    @BindView(R.id.linearLayoutStartContainer)
    LinearLayout linearLayoutStartContainer;
    @BindView(R.id.buttonStart)
    Button buttonStart;

    @BindView(R.id.adView)
    AdView mAdView;


    /**
     * Mirrors the children of linearLayoutContainerBeerCaps in order, so the last element is also
     * the last child; removeLastBottleCap relies on this.
     */
    List<ImageView> imageViewBottleCapList = new ArrayList<>();

    /**
     * When true, setupAdMob registers this device as an ad test device.
     */
    private boolean debug = false;

    /**
     * Field initializers run in order, so context is set before the presenter receives it.
     */
    Context context = this;
    IMainPresenter presenter = new MainPresenter(context);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, since binding looks views up in the window's decor view and
        // fails on a missing required view.
        ButterKnife.bind(this);
        setupAdMob();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Attaching before start lets anything start triggers already reach the view.
        presenter.attachView(this);
        presenter.start();
    }


    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
        // While detached, the presenter's timer keeps counting but skips display updates, so the
        // shown time catches up on the first tick after the next onStart.
        presenter.detachView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    @OnClick(R.id.buttonPlus)
    public void onIncrementDrunkedBeers() {
        Log.d("MAIN", "onIncrementDrunkedBeers: ");
        presenter.onIncrementDrunkedBeers();
    }

    @Override
    @OnClick(R.id.buttonMinus)
    public void onDecrementDrunkedBeers() {
        Log.d("MAIN", "onDecrementDrunkedBeers: ");
        presenter.onDecrementDrunkedBeers();
    }

    @Override
    @OnClick(R.id.buttonStart)
    public void onStartNewSeason() {
        Log.d("MAIN", "onStartNewSeason: ");
        presenter.startNewSeason();
    }

    @Override
    public void setDrunkedBeers(final Integer number) {
        Log.d("MAIN", "setDrunkedBeers: " + number);
        // Posted to the UI thread in case the presenter calls from elsewhere; a call already on
        // the UI thread runs immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                editTextBeerCapsCounter.setText(number.toString());
            }
        });
    }

    @Override
    @OnClick(R.id.buttonReset)
    public void onEndSeason() {
        Log.d("MAIN", "onEndSeason: ");
        presenter.endSeason();
    }

    /**
     * No thread switch here. Every presenter call to showAlert comes from a click handler on
     * the UI thread.
     */
    @Override
    public void showAlert(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void cleanScreen() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                linearLayoutContainerBeerCaps.removeAllViews();
                // Replaced rather than left holding removed views, keeping the list in step with
                // the now empty container.
                imageViewBottleCapList = new ArrayList<>();
            }
        });
    }

    @Override
    public void setSeasonTime(final String time) {
        Log.d("MAIN", "setSeasonTime: " + time);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                editTextTimeElapse.setText(time);
            }
        });
    }

    @Override
    public void hideStartButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                linearLayoutStartContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showStartButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                linearLayoutStartContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void setNewBottleCap() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The cap goes in at index size - 1, which is the end of the container as long as
                // the list and the children stay in step.
                ImageView mImageView = getNewBottleCap();
                imageViewBottleCapList.add(mImageView);
                linearLayoutContainerBeerCaps.addView(mImageView, imageViewBottleCapList.size() - 1);
                // A second cap is built only to read its layout height, 25dp in pixels, which is
                // the amount added to the scroll view.
                resizeScrollView(getNewBottleCap().getLayoutParams().height);
            }
        });

    }

    /**
     * Sets the scroll view height to the caps container's current height plus plusHeight, capped
     * at containerLayout's height. getHeight reflects the last layout pass, so a cap just added or
     * removed is not counted yet, hence the delta. Example: container 1000px, caps 300px, plus 65
     * gives 365; caps 980px plus 65 gives 1045, capped to 1000.
     */
    private void resizeScrollView(int plusHeight) {
        int scrollViewHeight = scrollViewBeerCaps.getLayoutParams().height;
        int containerHeight = getContainerHeight();
        int containerBeerCapsHeight = getLinearLayoutContainerBeerCapsHeight();
        int newScrollViewHeight = (containerBeerCapsHeight + plusHeight);
        newScrollViewHeight = newScrollViewHeight >= containerHeight ? containerHeight : newScrollViewHeight;

        Log.d("HEIGHT", "scrollViewHeight = " + scrollViewHeight +
                ", containerHeight = " + containerHeight +
                ", newScrollViewHeight = " + newScrollViewHeight);
        scrollViewBeerCaps.getLayoutParams().height = newScrollViewHeight;
    }


    @Override
    public void removeLastBottleCap() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (imageViewBottleCapList.size() > 0) {
                    int lastIndex = imageViewBottleCapList.size() - 1;
                    ImageView lastBeerCap = imageViewBottleCapList.get(lastIndex);
                    linearLayoutContainerBeerCaps.removeViewAt(lastIndex);
                    imageViewBottleCapList.remove(lastIndex);
                    // Uses the cap's measured height, read before removal, as the negative delta
                    // for resizeScrollView.
                    resizeScrollView(-lastBeerCap.getHeight());
                }
            }
        });

    }

    private ImageView getNewBottleCap() {
        int ADAPTIVE_SIZE_DP = 25;
        Resources r = getResources();

        // Converts 25dp to pixels for the screen density and truncates: at density 2.0 that is
        // 50px, at 2.625 it is 65.625, stored as 65.
        int ADAPTIVE_SIZE_PIX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ADAPTIVE_SIZE_DP, r.getDisplayMetrics());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ADAPTIVE_SIZE_PIX
        );
        ImageView mImageView = new ImageView(context);
        mImageView.setImageResource(R.mipmap.chapa);
        mImageView.setLayoutParams(params);

        return mImageView;
    }

    private int getContainerHeight() {
        return containerLayout.getHeight();
    }

    private int getLinearLayoutContainerBeerCapsHeight() {
        return linearLayoutContainerBeerCaps.getHeight();
    }

    private void setupAdMob() {
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdRequest adRequest;

        if (debug) {
            String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            // The test-device id is the upper-case hex MD5 of the device's ANDROID_ID.
            String deviceId = md5(android_id).toUpperCase();
            adRequest = new AdRequest.Builder()
                    .addTestDevice(deviceId)
                    .build();
        } else {
            adRequest = new AdRequest.Builder()
                    .build();
        }
        mAdView.loadAd(adRequest);
    }

    /**
     * Returns the lowercase hex MD5 of the bytes of s in the platform default charset, two digits
     * per byte; if MD5 is unavailable it returns an empty string.
     */
    private static final String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255: byte -5 becomes 251, giving
                // "fb".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                // Pads single digits: 0x0A gives "a", written as "0a", so the result is always 32
                // characters for MD5's 16 bytes.
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
        }
        return "";
    }

}
