/*
 * Looks up the Google Play advertising ID and its limit-ad-tracking flag on a background thread,
 * then hands the result to a listener through a handler. If the lookup fails, a random UUID is
 * used and limit tracking is treated as on. request calls the listener directly once an ID is
 * held; otherwise it runs the task.
 */
package com.nordelin.ads;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.nordelin.common.AsyncTasks;
import com.nordelin.common.Log;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;

public class AdvertisingIdInfo extends AsyncTask<String, Integer, String> {

    public interface AdvertisingIdInfoListener {
        void advertisingIdInfoIsReady(AdvertisingIdInfo advertisingIdInfo);
    }

    private static String statusFailed = "failed";
	private static String statusSuccess = "success";

	private String advertisingId;
	private Context context;
	private boolean isLat;
    AdvertisingIdInfoListener listener;
    private Handler handler;

	public AdvertisingIdInfo(Context context, AdvertisingIdInfo.AdvertisingIdInfoListener listener) {
		this.context = context;
        this.listener = listener;

        // Bound to the Looper of the constructing thread, where the ResultRunnable runs.
        handler = new Handler();
	}

	@Override
	protected String doInBackground(String... params) {
		try {

			AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.context
					.getApplicationContext());

			this.advertisingId = adInfo.getId();

			this.isLat = adInfo.isLimitAdTrackingEnabled();

			return statusSuccess;
		} catch (Exception e) {
			Log.e(ErrorCode.UNSPECIFIED, e);

			return statusFailed;
		}
	}

	@Override
	protected void onPostExecute(String status) {
        ResultRunnable resultRunnable = new ResultRunnable(this, this);

		if (status.equals(statusFailed)) {
			// Fake data

			this.advertisingId = UUID.randomUUID().toString();
			this.isLat = true;
		}

        handler.post(resultRunnable);
	}

	public String getAdvertisingId() {
		return this.advertisingId;
	}

	public boolean isLAT() {
		return this.isLat;
	}

	/**
	 * A successful or failed run always leaves an ID, so later calls answer at once instead of
	 * running this AsyncTask a second time.
	 */
	public void request() {
		if (this.advertisingId != null) {
            this.listener.advertisingIdInfoIsReady(this);
		} else {
			AsyncTasks.safeExecuteOnExecutor(this);
		}
	}

}
