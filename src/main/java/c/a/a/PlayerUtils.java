package c.a.a;

import android.view.View;
import android.view.ViewGroup;

import app.log.SdkLog;

/**
 * View and log helpers of the ad player.
 */
public final class PlayerUtils {
    private PlayerUtils() {
    }

    // Detaches the view from its parent, if it has one
    public static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void logError(String message) {
        SdkLog.error(message, null);
    }
}
