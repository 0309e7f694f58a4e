package jp.galrato.llc.shinomen1;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (README): the game server's stand-in on this machine, then, as Android would,
 * MyApplication from the manifest and its launcher activity with the main looper run through the
 * splash's wait; then a user's first launch (notice, name and birthday, download) to the main
 * screen, and a second start. Prints the texts of each screen and writes PNGs of them to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        AppFlow.server();
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity splash = AppFlow.launch();
        AppFlow.run(Duration.ofSeconds(6));
        show(splash, "target/start-splash.png");
        show(AppFlow.toMain(System.getProperty("user.name.in.app", "ゆう")), "target/start-main.png");
        System.out.println("second start:");
        show(AppFlow.toMain(null), "target/start-again.png");
    }

    /** Prints the visible texts of the activity's window and writes a PNG of it. */
    static void show(Activity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
