/*
 * Never fetches a real ad. Once a load succeeds the box stays shown, and a later start() that
 * fails does not hide it again.
 */
package com.socdm.d.adgeneration;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Ad Generation (ADG) banner view: no ad server. start() answers its listener on the main looper:
 * NEED_CONNECTION when offline, NO_AD without a location id, else a plain "AD" box shows and onReceiveAd follows.
 * A tap on the box reports onClickAd.
 */
public class ADG extends FrameLayout {
    public enum AdFrameSize {
        SP(320, 50), RECT(300, 250), FREE(0, 0);

        int width;
        int height;

        AdFrameSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public AdFrameSize setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable load = this::load;
    private final TextView box;
    private String locationId;
    private ADGListener listener;

    public ADG(Context context) {
        super(context);
        box = new TextView(context);
        box.setText("AD");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(0xFF000000);
        box.setBackgroundColor(0xFFFFD54F);
        box.setVisibility(INVISIBLE);
        box.setOnClickListener(v -> listener.onClickAd());
        addView(box);
        setAdFrameSize(AdFrameSize.SP);
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    /**
     * A zero side falls back to full width or a 50 dp height; at density 2, SP gives a 640 by 100
     * px box.
     */
    public void setAdFrameSize(AdFrameSize size) {
        float dp = getResources().getDisplayMetrics().density;
        box.setLayoutParams(new LayoutParams(size.width > 0 ? (int) (size.width * dp) : LayoutParams.MATCH_PARENT,
                size.height > 0 ? (int) (size.height * dp) : (int) (50 * dp), Gravity.CENTER));
    }

    public void setAdListener(ADGListener listener) {
        this.listener = listener;
    }

    /** Test ads are all this stand-in has. */
    public void setEnableTestMode(boolean enable) {
    }

    public void start() {
        handler.removeCallbacks(load);
        handler.post(load);
    }

    public void pause() {
        handler.removeCallbacks(load);
    }

    private void load() {
        if (listener == null) {
            return;
        }
        NetworkInfo network = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            listener.onFailedToReceiveAd(ADGConsts.ADGErrorCode.NEED_CONNECTION);
        } else if (locationId == null || locationId.isEmpty()) {
            listener.onFailedToReceiveAd(ADGConsts.ADGErrorCode.NO_AD);
        } else {
            box.setVisibility(VISIBLE);
            listener.onReceiveAd();
        }
    }
}
