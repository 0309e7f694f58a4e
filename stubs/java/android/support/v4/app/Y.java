// Stand-in for NotificationCompat (its Builder, InboxStyle and BigTextStyle) under its shrunk name;
// hands on to the support library.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public final class Y {
    private Y() {
    }

    public static class d_2 extends NotificationCompat.Builder {
        public d_2(Context context, String channelId) {
            super(context, channelId);
        }

        public d_2 f(int icon) {
            setSmallIcon(icon);
            return this;
        }

        public d_2 c(CharSequence title) {
            setContentTitle(title);
            return this;
        }

        public d_2 b(CharSequence text) {
            setContentText(text);
            return this;
        }

        public d_2 e(int priority) {
            setPriority(priority);
            return this;
        }

        public d_2 g(int visibility) {
            setVisibility(visibility);
            return this;
        }

        public d_2 a(PendingIntent intent) {
            setContentIntent(intent);
            return this;
        }

        public d_2 a(boolean autoCancel) {
            setAutoCancel(autoCancel);
            return this;
        }

        public d_2 b(int defaults) {
            setDefaults(defaults);
            return this;
        }

        public d_2 a(Uri sound) {
            setSound(sound);
            return this;
        }

        public d_2 a(NotificationCompat.Style style) {
            setStyle(style);
            return this;
        }

        public Notification a() {
            return build();
        }
    }

    public static class f_2 extends NotificationCompat.InboxStyle {
        public f_2 a(CharSequence line) {
            addLine(line);
            return this;
        }
    }

    public static class c_2 extends NotificationCompat.BigTextStyle {
        public c_2 a(CharSequence text) {
            bigText(text);
            return this;
        }
    }
}
