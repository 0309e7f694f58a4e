package jp.obnotia.vamp.player.c;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * The player view: plays the ad's video full screen and, once it has ended, shows the end
 * credits with a close control.
 */
public class b_2 extends FrameLayout {
    /**
     * The player's host. Close on the end credits is handled like Back.
     */
    public interface a_2 {
        void onBackPressed();
    }

    private final VideoView a;
    private final TextView b;

    public b_2(Context context, a_2 host, String videoUri) {
        super(context);
        setBackgroundColor(Color.BLACK);
        a = new VideoView(context);
        a.setVideoURI(Uri.parse(videoUri));
        a.setOnCompletionListener(mp -> c());
        addView(a, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        b = new TextView(context);
        b.setText("Close");
        b.setTextColor(Color.WHITE);
        b.setBackgroundColor(Color.DKGRAY);
        b.setPadding(32, 16, 32, 16);
        b.setVisibility(GONE);
        b.setOnClickListener(v -> host.onBackPressed());
        addView(b, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    // Releases the video
    public void a() {
        a.stopPlayback();
    }

    public boolean b() {
        return a.isPlaying();
    }

    // Shows the end credits
    public void c() {
        b.setVisibility(VISIBLE);
    }

    // Shows the video again
    public void d() {
        b.setVisibility(GONE);
    }

    // Starts or resumes the video, unless the end credits are up
    public void e() {
        if (b.getVisibility() != VISIBLE) {
            a.start();
        }
    }

    // Pauses the video; true when the end credits are up
    public boolean f() {
        a.pause();
        return b.getVisibility() == VISIBLE;
    }
}
