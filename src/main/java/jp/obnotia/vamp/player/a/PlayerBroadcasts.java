package jp.obnotia.vamp.player.a;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Sends the player's status to its caller as local broadcasts carrying the caller's identifier
 * under "jp.obnotia.vamp.player.AdBroadcastIdentifier".
 */
public final class PlayerBroadcasts {
    private PlayerBroadcasts() {
    }

    /**
     * Reports a failure with action "jp.obnotia.vamp.player.action.fail"; the reason's name
     * travels under "jp.obnotia.vamp.player.FailReason".
     */
    public static void sendFailure(Context context, long id, jp.obnotia.vamp.player.FailReason reason) {
        send(context, id, new Intent("jp.obnotia.vamp.player.action.fail").putExtra("jp.obnotia.vamp.player.FailReason", reason.toString()));
    }

    /**
     * Returns true when a receiver got the broadcast.
     */
    public static boolean send(Context context, long id, String action) {
        return send(context, id, new Intent(action));
    }

    private static boolean send(Context context, long id, Intent intent) {
        intent.putExtra("jp.obnotia.vamp.player.AdBroadcastIdentifier", id);
        // The application context, so that the caller and the player share one manager.
        return LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }
}
