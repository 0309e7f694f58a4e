package net.nend.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the nend native-ad client: no ad server. loadAd answers on the main looper with a plain placeholder ad,
 * or with a failure when the device is offline.
 */
public class NendAdNativeClient {
    public interface Callback {
        void onSuccess(NendAdNative ad);

        void onFailure(NendError error);
    }

    public enum NendError {
        NO_CONNECTION(340, "No network connection");

        private final int code;
        private final String message;

        NendError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public NendAdNativeClient(Context context, int spotId, String apiKey) {
        this.context = context;
    }

    public void loadAd(Callback callback) {
        handler.post(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                callback.onFailure(NendError.NO_CONNECTION);
            } else {
                callback.onSuccess(new NendAdNative());
            }
        });
    }
}
