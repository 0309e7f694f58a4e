package jp.galrato.llc.shinomen1.notification;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Small helpers shared by the screens: the device id, raw sounds by name and the chat time labels.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * The id kept in pref_key_device_id. The first call makes a random UUID and stores it, so every
     * later call, from any screen, returns the same id.
     */
    public static String getDeviceUuid(Context context, SharedPreferences pref) {
        String uuid = UserPrefs.getUuid(pref);
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            UserPrefs.setUuid(pref, uuid);
        }
        return uuid;
    }

    /**
     * The id of res/raw/&lt;name&gt;, e.g. "button"; a name with no such sound throws.
     */
    public static int getSoundResourceId(String name, Context context) throws IOException {
        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        if (id == 0) {
            throw new FileNotFoundException("raw/" + name);
        }
        return id;
    }

    /** Time of a chat bubble, e.g. "9:05". */
    public static String formatTimeOfDay(Date date) {
        return date == null ? "" : new SimpleDateFormat("H:mm", Locale.JAPAN).format(date);
    }

    /** Date and time of the last message in a chat-list row, e.g. "3/14 9:05"; none gives "". */
    public static String formatDateLabel(Date date) {
        return date == null ? "" : new SimpleDateFormat("M/d H:mm", Locale.JAPAN).format(date);
    }
}
