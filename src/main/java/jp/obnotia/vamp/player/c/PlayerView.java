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
public class PlayerView extends FrameLayout {
    /**
     * The player's host. Close on the end credits is handled like Back.
     */
    public interface Host {
        void onBackPressed();
    }

    private final VideoView videoView;
    private final TextView closeButton;

    public PlayerView(Context context, Host host, String videoUri) {
        super(context);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        videoView.setVideoURI(Uri.parse(videoUri));
        videoView.setOnCompletionListener(mp -> showEndCredits());
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        closeButton = new TextView(context);
        closeButton.setText("Close");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setBackgroundColor(Color.DKGRAY);
        closeButton.setPadding(32, 16, 32, 16);
        closeButton.setVisibility(GONE);
        closeButton.setOnClickListener(v -> host.onBackPressed());
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    // Releases the video
    public void release() {
        videoView.stopPlayback();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    // Shows the end credits
    public void showEndCredits() {
        closeButton.setVisibility(VISIBLE);
    }

    // Shows the video again
    public void hideEndCredits() {
        closeButton.setVisibility(GONE);
    }

    // Starts or resumes the video, unless the end credits are up
    public void play() {
        if (closeButton.getVisibility() != VISIBLE) {
            videoView.start();
        }
    }

    // Pauses the video; true when the end credits are up
    public boolean pause() {
        videoView.pause();
        return closeButton.getVisibility() == VISIBLE;
    }
}
