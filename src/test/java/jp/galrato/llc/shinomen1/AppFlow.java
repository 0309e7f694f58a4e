package jp.galrato.llc.shinomen1;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.BindException;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import jp.galrato.llc.shinomen1.server.GameServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app from its start as a user would: the game server's stand-in on AppConfig.port, the
 * launcher from the manifest, taps on what the screen shows, and the main looper run meanwhile.
 */
public final class AppFlow {

    private AppFlow() {
    }

    /** Starts the server stand-in once per process (the port stays bound for the later tests). */
    public static void server() {
        try {
            GameServer.start(AppConfig.port);
        } catch (BindException e) {
            // already serving
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts the activity the manifest names as the launcher, with MyApplication already created. */
    public static Activity launch() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Runs the main looper for the given app time, letting the network threads answer meanwhile. */
    public static void run(Duration time) {
        for (long ms = 0; ms < time.toMillis(); ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        }
    }

    /** Runs the main looper until the condition holds, for at most a minute of app time. */
    public static void runUntil(BooleanSupplier condition) {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the screen never got there");
        }
    }

    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog on top, once one shows. */
    public static Dialog dialog() {
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * From the launcher to the main screen: tap to start, the notice closed, on a first launch the
     * name and birthday form sent, then the data download; returns the MainActivity it opens.
     */
    public static MainActivity toMain(String name) throws ReflectiveOperationException {
        return toMain(name, 0, 0);
    }

    /** As toMain(name); a month above 0 is picked with the form's birthday picker instead of typing "4月1日". */
    public static MainActivity toMain(String name, int month, int day) throws ReflectiveOperationException {
        server();
        // FileProvider keeps its roots per process, while Robolectric gives each test its own data folder
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        SplashActivity splash = (SplashActivity) launch();
        View tapToStart = splash.findViewById(R.id.splash_tap_to_start);
        runUntil(tapToStart::isShown);
        tap(tapToStart);
        Intent next = null;
        for (int i = 0; i < 600 && (next = shadowOf(splash).getNextStartedActivity()) == null; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View close = dialog.findViewById(R.id.noticeCloseButton);
                TextView nameInput = dialog.findViewById(R.id.edit_input_user_name);
                if (close != null) {
                    tap(close);
                } else if (nameInput != null && nameInput.length() == 0) {
                    nameInput.setText(name);
                    if (month > 0) {
                        pickBirthday(dialog.findViewById(R.id.edit_input_birthday_form), month, day);
                    } else {
                        ((TextView) dialog.findViewById(R.id.edit_input_birthday_form)).setText("4月1日");
                    }
                    tap(dialog.findViewById(R.id.btn_close_pane));
                }
            }
            run(Duration.ofMillis(100));
        }
        if (next == null) {
            throw new AssertionError("the splash never opened the main screen");
        }
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Taps the birthday field, turns the picker's two wheels to month and day, and taps OK. */
    public static void pickBirthday(View field, int month, int day) {
        tap(field);
        AlertDialog picker = (AlertDialog) dialog();
        ((NumberPicker) picker.findViewById(R.id.numPickerMonth)).setValue(month);
        ((NumberPicker) picker.findViewById(R.id.numPickerDay)).setValue(day);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
