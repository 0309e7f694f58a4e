/*
 * Robolectric tests of VAMPPlayerActivity, launched with an ad configuration and a broadcast
 * identifier. A local broadcast receiver registered before each test records the resume, close and
 * fail actions. last idles the main looper, returns the latest of them and checks that it carries
 * identifier 7. The helpers reach the video view and the close view by child position under the
 * content view, so they rely on that view order. The tests cover playback and back, a missing
 * configuration, pausing around a locked screen, audio focus, completion surviving recreation, and
 * SdkLog's message format.
 */
package jp.obnotia.vamp.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.log.SdkLog;

@RunWith(RobolectricTestRunner.class)
public class VAMPPlayerActivityTest {
    /**
     * The test only compares this URI with the one the VideoView was given, so it must pass
     * through unchanged.
     */
    private static final String VIDEO = "file:///data/local/tmp/ad.mp4";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Broadcasts are appended in arrival order; last reads the newest.
     */
    private final List<Intent> received = new ArrayList<>();

    @Before
    public void listen() {
        IntentFilter filter = new IntentFilter("jp.obnotia.vamp.player.action.resume");
        filter.addAction("jp.obnotia.vamp.player.action.close");
        filter.addAction("jp.obnotia.vamp.player.action.fail");
        // The receiver is registered on LocalBroadcastManager, so only broadcasts sent through it
        // with one of the three actions are recorded.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, filter);
    }

    private ActivityController<VAMPPlayerActivity> start() {
        // This builds the launch intent with a configuration and identifier 7. setup drives the
        // activity through create, start and resume, so playback has begun when it returns.
        Intent intent = new Intent(app, VAMPPlayerActivity.class)
                .putExtra("jp.obnotia.vamp.player.AdConfigurationKey", new jp.obnotia.vamp.player.a.AdConfiguration(
                        new jp.obnotia.vamp.player.b.Ad(), new jp.obnotia.vamp.player.a.Placement(), VIDEO))
                .putExtra("jp.obnotia.vamp.player.AdBroadcastIdentifier", 7L);
        return Robolectric.buildActivity(VAMPPlayerActivity.class, intent).setup();
    }

    private static ViewGroup player(VAMPPlayerActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The player layout is the first child of the content root's first child. Its child 0 is
        // the video and its child 1 is the close view.
        return (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    private static VideoView video(VAMPPlayerActivity activity) {
        return (VideoView) player(activity).getChildAt(0);
    }

    private static boolean keepsScreenOn(VAMPPlayerActivity activity) {
        // This masks the window flags for the keep-screen-on bit.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    private Intent last() {
        // LocalBroadcastManager delivers through a main-looper handler, so idling is needed before
        // reading. The read throws if nothing was received.
        shadowOf(app.getMainLooper()).idle();
        Intent intent = received.get(received.size() - 1);
        // The default of -1 makes a missing identifier fail the check instead of passing silently.
        assertEquals(7L, intent.getLongExtra("jp.obnotia.vamp.player.AdBroadcastIdentifier", -1));
        return intent;
    }

    @Test
    public void playsTheVideoFullScreenAndBackClosesIt() {
        VAMPPlayerActivity activity = start().get();
        VideoView video = video(activity);
        assertEquals(VIDEO, shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(keepsScreenOn(activity));

        // Back must send close, finish the activity and stop the video.
        activity.onBackPressed();
        assertEquals("jp.obnotia.vamp.player.action.close", last().getAction());
        assertTrue(activity.isFinishing());
        assertFalse(video.isPlaying());
    }

    @Test
    public void withoutConfigurationReportsUnspecifiedAndFinishes() {
        Intent intent = new Intent(app, VAMPPlayerActivity.class).putExtra("jp.obnotia.vamp.player.AdBroadcastIdentifier", 7L);
        // Only create runs. Without a configuration, the activity reports failure with reason
        // UNSPECIFIED and finishes at once.
        VAMPPlayerActivity activity = Robolectric.buildActivity(VAMPPlayerActivity.class, intent).create().get();
        assertEquals("jp.obnotia.vamp.player.action.fail", last().getAction());
        assertEquals("UNSPECIFIED", last().getStringExtra("jp.obnotia.vamp.player.FailReason"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pausesWithTheActivityAndWaitsForTheUnlockedScreen() {
        ActivityController<VAMPPlayerActivity> controller = start();
        VideoView video = video(controller.get());
        // Pausing stops the video and clears keep-screen-on.
        controller.pause();
        assertFalse(video.isPlaying());
        assertFalse(keepsScreenOn(controller.get()));

        // These are system broadcasts, not local ones. After the screen goes off, resuming alone
        // must not restart playback; only the unlocked-screen broadcast does.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(app.getMainLooper()).idle();
        controller.resume();
        assertFalse(video.isPlaying());

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(app.getMainLooper()).idle();
        assertTrue(video.isPlaying());
    }

    @Test
    public void audioFocusLossPausesAndGainResumes() {
        VAMPPlayerActivity activity = start().get();
        // This takes the listener from the last audio focus request, which is the one the activity
        // made when it started.
        AudioManager.OnAudioFocusChangeListener listener =
                shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;
        // A transient loss pauses playback, and a gain resumes it.
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(video(activity).isPlaying());
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(video(activity).isPlaying());
    }

    @Test
    public void endCreditsSurviveARestartAndCloseEndsIt() {
        ActivityController<VAMPPlayerActivity> controller = start();
        VideoView video = video(controller.get());
        // Completion is signalled with a null player. After recreate, controller.get returns a new
        // activity whose video stays stopped and whose close view is still visible, which shows
        // the ended state was restored.
        shadowOf(video).getOnCompletionListener().onCompletion(null);

        controller.recreate();
        VAMPPlayerActivity activity = controller.get();
        assertFalse(video(activity).isPlaying());
        View close = player(activity).getChildAt(1);
        assertEquals(View.VISIBLE, close.getVisibility());

        close.performClick();
        assertEquals("jp.obnotia.vamp.player.action.close", last().getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sdkLogNamesTheCallersPlace() {
        // The line number is taken on the same line as the SdkLog call, so it matches the line in
        // the expected tag. Splitting this line would break the assertion.
        int line = new Throwable().getStackTrace()[0].getLineNumber(); SdkLog.error("boom", null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("VAMPSDK");
        // The message is logged under VAMPSDK as "[Class#method:line] text", with the simple name
        // of the calling class.
        assertEquals("[VAMPPlayerActivityTest#sdkLogNamesTheCallersPlace:" + line + "] boom", logs.get(logs.size() - 1).msg);
    }
}
