/*
 * Drives AdManager, AdView, FullscreenActivity and AdvertisingIdInfo through a Robolectric
 * activity, against an HttpServer that AdServer starts before each test; its address is published
 * through system properties and cleared afterwards. Each test records AdListener callbacks as
 * strings in events, in call order, and counts requests per path with AdServer.hits to check
 * tracking beacons, video fetches and ad requests. The helpers chain together: loaded() waits
 * until the manager is ready, playing() shows the ad inline and waits for its video to play, and
 * tracked() checks that each named beacon arrived exactly once.
 */
package com.nordelin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.nordelin.common.CacheService;
import com.nordelin.common.VideoView;
import com.nordelin.server.AdServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import jp.galrato.llc.shinomen1.AppFlow;

/** The VAST ad library as a caller uses it, against the ad server's stand-in on a free port. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private HttpServer server;
    private Activity activity;
    private FrameLayout container;
    /**
     * Tests compare whole lists, so each callback must append exactly one string; a failure
     * appends "failed " followed by the ErrorCode's toString, such as "failed UNSPECIFIED".
     */
    private final List<String> events = new ArrayList<>();
    private final AdListener listener = new AdListener() {
        public void onReadyToPlayAd() { events.add("ready"); }
        public void onPlayingAd() { events.add("playing"); }
        public void onFailedToPlayAd(ErrorCode errorCode) { events.add("failed " + errorCode); }
        public void onCompletionAd() { events.add("completed"); }
        public void onClickAd() { events.add("click"); }
        public void onCloseAd() { events.add("close"); }
        public void onMuteAd() { events.add("mute"); }
        public void onUnmuteAd() { events.add("unmute"); }
        public void onReplayAd() { events.add("replay"); }
    };

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port. Both URL properties are built from the bound
        // address, so the library and the assertions reach the same server; the images URL is a
        // copy of the ad server URL.
        server = AdServer.start(0);
        System.setProperty("nordelin.adserver.url", "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort());
        System.setProperty("nordelin.images.url", System.getProperty("nordelin.adserver.url"));
        // Every data source prepares with no delay and reports 8000 ms of media, so quartile
        // beacons and completion come about once the looper has run far enough.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(8000, 0));
        // The window is made visible before the container is set, so the waits on isShown and
        // isPlaying in the tests can be met.
        activity = shown(Robolectric.buildActivity(Activity.class).setup().get());
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void stop() {
        // stop(0) returns without waiting for open exchanges; clearing the properties keeps the
        // next test from building URLs for a stopped server.
        server.stop(0);
        System.clearProperty("nordelin.adserver.url");
        System.clearProperty("nordelin.images.url");
    }

    /** Robolectric's window session doesn't tell the window it is visible, as the window manager does. */
    private static <T extends Activity> T shown(T activity) {
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        // Idling the main looper lets the visibility change reach the views before the activity is
        // handed back.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Uses publisher id "pub-1" and returns only once isReady holds, so events already starts with
     * "ready".
     */
    private AdManager loaded() {
        AdManager adManager = new AdManager(activity, "pub-1");
        adManager.setAdListener(listener);
        adManager.load();
        AppFlow.runUntil(adManager::isReady);
        return adManager;
    }

    /**
     * The video is AdView's first child; the tests reach the other controls by index as well: 1
     * and 2 appear on the end card (2 is the link), 3 is close, 4 replays, 5 mutes and 6 unmutes.
     */
    private static VideoView video(AdView adView) {
        return (VideoView) adView.getChildAt(0);
    }

    private AdView playing(AdManager adManager) {
        adManager.showAd(container);
        // The child count is checked first, so getChildAt(0) and the cast run only once showAd has
        // added a view.
        AppFlow.runUntil(() -> container.getChildCount() > 0 && video((AdView) container.getChildAt(0)).isPlaying());
        return (AdView) container.getChildAt(0);
    }

    private static void tracked(String... events) {
        for (String event : events) {
            // Waits for at least one hit, then asserts exactly one, so a beacon sent twice fails
            // with the event name as the message.
            AppFlow.runUntil(() -> AdServer.hits("/track/" + event) > 0);
            assertEquals(event, 1, AdServer.hits("/track/" + event));
        }
    }

    @Test
    public void readmeExampleLoadsAndPlaysInlineToTheEnd() {
        AdManager adManager = new AdManager(activity, "pub-1");
        adManager.setAdListener(listener);
        adManager.load();
        AppFlow.runUntil(adManager::isReady);
        adManager.showAd(container);
        AppFlow.runUntil(() -> events.contains("completed"));

        // "mute" follows "playing" with no tap, so the ad starts muted; the list holds no "click"
        // or "close".
        assertEquals(Arrays.asList("ready", "playing", "mute", "completed"), events);
        // the mp4 nearest the screen's size and shape; the webm is not played
        assertTrue(adManager.getAdConfiguration().getVastAd().getBestMediaFileNetworkUrl().endsWith("/video.mp4?size=small"));
        // The wrapper document's beacons (the "wrapper-" paths) are counted along with the inline
        // ad's, each exactly once.
        tracked("impression", "wrapper-impression", "start", "firstQuartile", "midpoint", "thirdQuartile",
                "complete", "wrapper-complete", "inView", "mute");
    }

    @Test
    public void controlsUnmuteMutePauseResumeAndClose() {
        AdManager adManager = loaded();
        AdView adView = playing(adManager);
        // Child 6 unmutes and child 5 mutes again, which yields "unmute" then "mute" in the list
        // below; pause and play go straight to AdView.
        AppFlow.tap(adView.getChildAt(6));
        AppFlow.tap(adView.getChildAt(5));
        adView.pause();
        assertFalse(video(adView).isPlaying());
        adView.play();
        assertTrue(video(adView).isPlaying());

        View close = adView.getChildAt(3);
        // Child 3 stays hidden until the skip offset passes; the test also waits for its image
        // before tapping it.
        AppFlow.runUntil(close::isShown); // past the skip offset
        AppFlow.runUntil(() -> ((ImageView) close).getDrawable() != null);
        AppFlow.tap(close);
        assertEquals(0, container.getChildCount());
        assertFalse(adManager.isReady());
        // The second "playing" comes from play() after pause(); pause() adds no listener event,
        // yet a pause beacon still reaches the server.
        assertEquals(Arrays.asList("ready", "playing", "mute", "unmute", "mute", "playing", "close"), events);
        tracked("unmute", "pause", "resume");
        // Two mute hits: the automatic mute at start and the tap on child 5.
        assertEquals(2, AdServer.hits("/track/mute"));
    }

    @Test
    public void endCardOpensTheClickThroughAndReplays() {
        loaded().showAd(container);
        AppFlow.runUntil(() -> events.contains("completed"));
        AdView adView = (AdView) container.getChildAt(0);
        TextView link = (TextView) adView.getChildAt(2);
        assertTrue(link.isShown());
        assertEquals("Learn more", link.getText().toString());
        assertTrue(adView.getChildAt(1).isShown());

        // The link starts an ACTION_VIEW for the click-through, on the server's port at /landing,
        // and also sends the click beacon.
        AppFlow.tap(link);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(server.getAddress().getPort(), opened.getData().getPort());
        assertEquals("/landing", opened.getData().getPath());
        tracked("click");

        // Replay restarts the video, hides the end card link, ends the event list with "replay"
        // and sends the rewind beacon.
        AppFlow.tap(adView.getChildAt(4));
        assertTrue(video(adView).isPlaying());
        assertFalse(link.isShown());
        assertEquals("replay", events.get(events.size() - 1));
        tracked("rewind");
    }

    @Test
    public void interstitialPlaysFullScreenAndReportsBackToTheManager() {
        AdManager adManager = loaded();
        // With this flag, starting an activity the manifest does not declare fails, so reaching
        // the assertions shows FullscreenActivity is declared.
        shadowOf(activity.getApplication()).checkActivities(true); // as Android, only what the manifest names starts
        adManager.showInterstitial(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullscreenActivity.class.getName(), intent.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_ACTIVITY_NO_HISTORY;
        // Masking keeps any other flags from mattering; both named flags must be present.
        assertEquals(flags, intent.getFlags() & flags);

        // The started intent builds a real FullscreenActivity, whose AdView is the first child of
        // android.R.id.content.
        FullscreenActivity fullscreen = shown(Robolectric.buildActivity(FullscreenActivity.class, intent).setup().get());
        AdView adView = (AdView) ((ViewGroup) fullscreen.findViewById(android.R.id.content)).getChildAt(0);
        AppFlow.runUntil(() -> video(adView).isPlaying());
        // another manager's events are not this one's
        AdManagerBroadcastReceiver.sendLocalBroadcast(activity, 0L, AdManagerBroadcastReceiver.ACTION_CLOSE);
        View close = adView.getChildAt(3);
        AppFlow.runUntil(close::isShown);
        // Neither the id-0 broadcast nor the wait for the close control produced a "close" event.
        assertFalse(events.contains("close"));

        AppFlow.tap(close);
        // A close inside the full-screen activity finishes it and still reaches this manager's
        // listener, since "close" ends the same events list.
        assertTrue(fullscreen.isFinishing());
        assertEquals(Arrays.asList("ready", "playing", "mute", "close"), events);
    }

    @Test
    public void aClickPastTheSkipOffsetGoesFullScreenUntilFinished() {
        AdManager adManager = loaded();
        AdView adView = playing(adManager);
        AppFlow.tap(video(adView));
        // Before the skip offset a tap on the video gives no click.
        assertFalse(events.contains("click"));

        AppFlow.runUntil(adView.getChildAt(3)::isShown);
        AppFlow.tap(video(adView));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullscreenActivity.class.getName(), intent.getComponent().getClassName());
        // After the close control appears, a tap starts FullscreenActivity with PLAY_MORE set,
        // ends the events with "click" and sends the fullscreen beacon.
        assertTrue(intent.getBooleanExtra("PLAY_MORE", false));
        assertEquals("click", events.get(events.size() - 1));
        tracked("fullscreen");

        FullscreenActivity fullscreen = Robolectric.buildActivity(FullscreenActivity.class, intent).setup().get();
        // finishInterstitial takes effect once the main looper runs, which finishes the activity
        // started from the click.
        adManager.finishInterstitial();
        ShadowLooper.idleMainLooper();
        assertTrue(fullscreen.isFinishing());
    }

    @Test
    public void theScreenGoingOffStopsTheAdAndComingOnLoadsANewOne() {
        AdManager adManager = loaded();
        AdView adView = playing(adManager);
        // The broadcasts go through the activity and reach receivers when the looper idles; screen
        // off stops the video and drops readiness.
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertFalse(video(adView).isPlaying());
        assertFalse(adManager.isReady());

        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        AppFlow.runUntil(() -> video(adView).isPlaying());
        // Screen on makes a second ad request and plays again in the same AdView.
        assertEquals(2, AdServer.hits("/ad"));
    }

    @Test
    public void advertisingIdComesFromTheClientElseARandomOneWithTrackingLimited() {
        AdvertisingIdInfo[] got = new AdvertisingIdInfo[2];
        new AdvertisingIdInfo(activity, info -> got[0] = info).request();
        // A ContextWrapper around null has no base context, so its calls fail and the request
        // takes its fallback path.
        new AdvertisingIdInfo(new ContextWrapper(null), info -> got[1] = info).request();
        AppFlow.runUntil(() -> got[0] != null && got[1] != null);

        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(activity).getId(), got[0].getAdvertisingId());
        assertFalse(got[0].isLAT());
        // A string that round-trips through UUID.fromString and toString unchanged is a UUID in
        // canonical form; that random id comes with limit-ad-tracking set.
        assertEquals(got[1].getAdvertisingId(), UUID.fromString(got[1].getAdvertisingId()).toString());
        assertTrue(got[1].isLAT());
    }

    @Test
    public void aSeekWhilePausedStaysPaused() {
        AdView adView = playing(loaded());
        adView.pause();
        video(adView).seekTo(2000);
        // After a one-second run the video still isn't playing, so the seek did not resume it.
        AppFlow.run(Duration.ofSeconds(1));
        assertFalse(video(adView).isPlaying());
    }

    @Test
    public void aNewVideoUrlReplacesThePlayingVideo() {
        VideoView video = video(playing(loaded()));
        video.setVideoURL(System.getProperty("nordelin.adserver.url") + "/video.mp4");
        video.start();
        // The first fetch of /video.mp4 came from showing the ad; a second one shows the new URL
        // was loaded rather than the old player resumed.
        AppFlow.runUntil(() -> AdServer.hits("/video.mp4") == 2);
        AppFlow.runUntil(video::isPlaying);
    }

    @Test
    public void aVideoPlayedFromTheNetworkIsCachedAndTheNextAdPlaysItFromDisk() {
        AdManager first = loaded();
        first.showAd(container);
        AppFlow.runUntil(() -> events.contains("completed"));
        // The first ad plays from the network URL; the test waits until CacheService has stored it
        // on disk before destroying the manager.
        String url = first.getAdConfiguration().getVastAd().getBestMediaFileNetworkUrl();
        AppFlow.runUntil(() -> CacheService.containsKeyDiskCache(url));
        first.destroy();

        events.clear();
        AdManager second = loaded();
        String path = second.getAdConfiguration().getVastAd().getBestMediaFileUrl();
        // The second ad's media URL is the cache's file path for the same network URL, and one
        // /video.mp4 hit in total shows it was not fetched again.
        assertEquals(CacheService.getFilePathDiskCache(url), path);
        assertTrue(new File(path).isFile());
        second.showAd(container);
        AppFlow.runUntil(() -> events.contains("completed"));
        assertEquals(1, AdServer.hits("/video.mp4"));
    }

    @Test
    public void preloadAllIsReadyOnlyOnceTheVideoIsOnDisk() {
        AdManager adManager = new AdManager(activity, "pub-1");
        adManager.setAdListener(listener);
        // With PreloadType.ALL readiness waits for the download, so the single fetch happens
        // before isReady and showing the ad causes no second one.
        adManager.setPreloadType(AdManager.PreloadType.ALL);
        adManager.load();
        AppFlow.runUntil(adManager::isReady);
        assertEquals(1, AdServer.hits("/video.mp4"));
        assertTrue(new File(adManager.getAdConfiguration().getVastAd().getBestMediaFileUrl()).isFile());

        adManager.showAd(container);
        AppFlow.runUntil(() -> events.contains("completed"));
        assertEquals(1, AdServer.hits("/video.mp4"));
    }

    @Test
    public void loadFailuresReachTheListener() {
        // Without hardware acceleration the load fails after one looper idle; the single /ad hit
        // counted later shows this failure comes before any ad request.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        AdManager adManager = new AdManager(activity, "pub-1");
        adManager.setAdListener(listener);
        adManager.load();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("failed HARDWARE_ACCELERATION_DISABLED"), events);

        // without a pub id the ad server answers 400
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        adManager = new AdManager(activity, "");
        adManager.setAdListener(listener);
        adManager.load();
        // The second manager's failure is the second event, since the list still holds the first
        // one.
        AppFlow.runUntil(() -> events.size() == 2);
        assertEquals("failed UNSPECIFIED", events.get(1));
        assertEquals(1, AdServer.hits("/ad"));
        assertFalse(adManager.isReady());
    }

    @Test
    public void aPlaybackErrorReportsUnspecifiedAndNoCompletion() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(8000, 0);
            // The error is scheduled 3000 ms into 8000 ms of media; running 6 more seconds passes
            // where the end would be, yet no completion is reported and the video stays stopped.
            info.scheduleErrorAtOffset(3000, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            return info;
        });
        AdView adView = playing(loaded());
        AppFlow.runUntil(() -> events.contains("failed UNSPECIFIED"));
        AppFlow.run(Duration.ofSeconds(6));
        assertFalse(events.contains("completed"));
        assertFalse(video(adView).isPlaying());
    }
}
