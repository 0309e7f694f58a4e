// Stand-in for NotificationManagerCompat under its shrunk name; hands on to the support library.
package android.support.v4.app;

import android.app.Notification;
import android.content.Context;

public final class ba {
    private final NotificationManagerCompat manager;

    private ba(NotificationManagerCompat manager) {
        this.manager = manager;
    }

    public static ba a(Context context) {
        return new ba(NotificationManagerCompat.from(context));
    }

    public void a(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
