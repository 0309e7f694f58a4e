/*
 * Shows a character's message as a system notification that opens MainActivity when tapped.
 * showNotification fills the stored user name into the message and picks a path by API level: from
 * Android O it creates channel "1" if missing and posts with BigTextStyle; below O it posts with
 * InboxStyle. Both paths wrap buildContentIntent in a PendingIntent keyed by intentID and post
 * under the fixed id 100. isVib decides whether the raw sound from buildSoundUri is attached.
 */
package jp.galrato.llc.shinomen1.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import jp.galrato.llc.shinomen1.MainActivity;
import jp.galrato.llc.shinomen1.R;

public class NotificationHelper {

    /**
     * Starts MainActivity in a fresh task, clearing any task it had. The action and the name,
     * message and charID extras carry the data. Both paths pass the message after the name
     * replacement.
     */
    public static Intent buildContentIntent(Context context, String charaName, String message, int charID) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setAction("action_message_notify");
        intent.putExtra("intent_message_chara_name", charaName);
        intent.putExtra("intent_message", message);
        intent.putExtra("charID", charID);
        return intent;
    }

    private static Uri buildSoundUri(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(ContentResolver.SCHEME_ANDROID_RESOURCE);
        stringBuilder.append("://");
        stringBuilder.append(context.getPackageName());
        stringBuilder.append("/");
        stringBuilder.append(R.raw.onp);
        return Uri.parse(stringBuilder.toString());
    }

    /**
     * Every occurrence of %%name%% is replaced, and a message without it passes through unchanged.
     * A null message throws before any notification is built.
     */
    public static void showNotification(Context context, int intentID, String charName, String message, int charID, boolean isVib) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String userName = UserPrefs.getUserName(pref);
        // A plain replace, so a $ or \ in the user name is taken as it is.
        String replacedMessage = message.replace("%%name%%", userName);
        // NotificationChannel exists only from API 26, so the channel path must stay behind this
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showOreoNotification(context, intentID, charName, replacedMessage, charID, isVib);
        } else {
            showLegacyNotification(context, intentID, charName, replacedMessage, charID, isVib);
        }
    }

    private static void showLegacyNotification(Context context, int intentID, String charaName, String message, int charID, boolean isVib) {
        String title = context.getString(R.string.app_name);
        String text = String.format(context.getString(R.string.notification_message_format), charaName, message);
        // intentID is the request code. With FLAG_UPDATE_CURRENT, a later notification with the
        // same intentID overwrites the extras of the existing PendingIntent, while a different
        // intentID gets its own.
        PendingIntent contentIntent = PendingIntent.getActivity(
                context,
                intentID,
                buildContentIntent(context, charaName, message, charID),
                PendingIntent.FLAG_UPDATE_CURRENT);
        Log.i("showOldNotification", "charID = " + String.valueOf(charID));
        NotificationCompat.Builder builder;
        // The builder's channel id has no effect below O. Both branches build the same
        // notification, except that the non-vibrating one also sets the raw sound.
        if (isVib) {
            builder = new NotificationCompat.Builder(context, "action_message_notify")
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true)
                    .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        } else {
            builder = new NotificationCompat.Builder(context, "action_message_notify")
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true)
                    .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                    .setSound(buildSoundUri(context));
        }
        // When expanded, the title and the formatted text show as two separate lines.
        builder.setStyle(new NotificationCompat.InboxStyle().addLine(title).addLine(text));
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The fixed id 100 makes each new notification replace the previous one posted here. A
            // null manager means nothing is shown.
            notificationManager.notify(100, builder.build());
        }
    }

    private static void showOreoNotification(Context context, int intentID, String charaName, String message, int charID, boolean isVib) {
        // The channel name string also serves as the channel description and the notification
        // title.
        String channelName = context.getString(R.string.notification_channel1);
        String text = String.format(context.getString(R.string.notification_message_format), charaName, message);
        Log.i("showOreoNotification", "charID = " + String.valueOf(charID) + ";intentId = " + String.valueOf(intentID));
        PendingIntent contentIntent = PendingIntent.getActivity(
                context,
                intentID,
                buildContentIntent(context, charaName, message, charID),
                PendingIntent.FLAG_UPDATE_CURRENT);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();
        // Channel "1" is built on every call, but it only takes effect if the check below finds no
        // such channel yet.
        NotificationChannel channel = new NotificationChannel("1", channelName, NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(channelName);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        if (isVib) {
            channel.enableVibration(true);
        } else {
            channel.enableVibration(false);
        }
        channel.enableLights(true);
        channel.setLightColor(Color.BLUE);
        // The raw sound goes on the channel only when not vibrating; otherwise the channel keeps
        // its default sound.
        if (!isVib) {
            channel.setSound(buildSoundUri(context), audioAttributes);
        }
        channel.setShowBadge(true);

        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            // Once channel "1" exists it is never recreated, so its vibration and sound stay as
            // set by the isVib of the call that created it. Later calls with another isVib change
            // nothing about the channel.
            if (notificationManager.getNotificationChannel("1") != null) {
                Log.v("MyNotificationManager", "channel already create:" + "1");
            } else {
                Log.v("MyNotificationManager", "channel create:" + "1");
                notificationManager.createNotificationChannel(channel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "1")
                .setSmallIcon(R.drawable.icon_noti_small)
                .setContentTitle(channelName)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setSound(buildSoundUri(context));
        // BigTextStyle lets the full formatted text show when the notification is expanded.
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // This posts under the same id 100 as the legacy path, so a new message replaces the one
        // shown.
        notificationManagerCompat.notify(100, builder.build());
    }
}
