/*
 * Full-screen Activity that plays one video ad and reports its lifecycle to the launcher through
 * PlayerBroadcasts, keyed by broadcastIdentifier. onCreate reads the AdConfiguration from saved
 * state or the Intent, registers a receiver for screen-off and user-present events, and places a
 * PlayerView in a FrameLayout; without a configuration it broadcasts a failure and finishes.
 * onResume requests audio focus and starts playback when the resume broadcast succeeds and the
 * screen is not locked. onPause pauses playback, abandons focus it was granted and lets the screen
 * sleep. The end-credits, cancel-dialog, landing-page and auto-install flags survive recreation
 * through the saved-state Bundle.
 */
package jp.obnotia.vamp.player;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class VAMPPlayerActivity extends Activity implements jp.obnotia.vamp.player.c.PlayerView.Host {
    private jp.obnotia.vamp.player.a.AdConfiguration adConfiguration;
    private jp.obnotia.vamp.player.b.Ad ad;
    private jp.obnotia.vamp.player.a.Placement placement;
    private String videoUri;
    /**
     * Tags every PlayerBroadcasts message from this playback; it is -1 when the launching Intent
     * lacks the extra.
     */
    private long broadcastIdentifier;
    private AlertDialog dialog;
    private FrameLayout container;
    private BroadcastReceiver screenReceiver;
    private jp.obnotia.vamp.player.c.PlayerView playerView;
    private jp.obnotia.vamp.player.c.AutoInstallSetting autoInstallSetting;
    /**
     * onResume starts playback only while screenLocked is false; inForeground becomes true after a
     * successful resume broadcast and false in onPause.
     */
    boolean screenLocked;
    boolean inForeground;
    /**
     * pausePlayback stores the result of PlayerView.pause() here, and startPlayback reads it to
     * return to the end credits instead of restarting the video.
     */
    private boolean endCreditsShown;
    private boolean cancelDialogShown;
    private int audioFocusRequestResult;
    /**
     * lpFinished and autoInstall are only carried through the saved-state Bundle in this class.
     */
    private boolean lpFinished;
    private boolean autoInstall;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;

    public VAMPPlayerActivity() {
        // A single listener instance is kept because the same object must be passed to both
        // requestAudioFocus and abandonAudioFocus.
        audioFocusListener = new AudioFocusListener(this);
    }

    // Releases the player, the screen receiver, the dialog and the container
    private void release() {
        // Every resource is nulled after release, so when onDestroy calls this again after
        // releaseAndFinish() nothing is unregistered or dismissed twice.
        if (playerView != null) {
            if (playerView.isPlaying()) {
                playerView.pause();
            }

            playerView.release();
            playerView = null;
        }

        unregisterScreenReceiver();

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        // With ad nulled, startPlayback and pausePlayback do nothing afterwards, since both
        // require it.
        ad = null;
        placement = null;
        videoUri = null;
        adConfiguration = null;

        if (container != null) {
            c.a.a.PlayerUtils.removeFromParent(container);
            container = null;
        }
    }

    private void fail(FailReason reason) {
        // The failure reason is broadcast before finishing, so the launcher learns why the player
        // closed.
        jp.obnotia.vamp.player.a.PlayerBroadcasts.sendFailure(this, broadcastIdentifier, reason);
        releaseAndFinish();
    }

    private void releaseAndFinish() {
        release();
        finish();
    }

    /**
     * unregisterReceiver throws for a receiver that is not registered. Nulling screenReceiver
     * keeps a second call from trying again.
     */
    private void unregisterScreenReceiver() {
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
    }

    /**
     * Does nothing until both ad and playerView exist.
     */
    final void startPlayback() {
        if (ad != null && playerView != null) {
            // On this path the end credits are shown again and no impression is recorded a second
            // time.
            if (endCreditsShown) {
                showEndCredits();
                playerView.play();
            } else if (!playerView.isPlaying()) {
                showVideo();
                playerView.play();
                if (!cancelDialogShown) {
                    ad.recordImpression();
                }
            }
        }
    }

    final void pausePlayback() {
        if (ad != null && playerView != null) {
            endCreditsShown = playerView.pause();
        }
    }

    // Clears FLAG_KEEP_SCREEN_ON
    private void clearKeepScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void showEndCredits() {
        // The end credits let the screen sleep again, while showVideo keeps it on.
        clearKeepScreenOn();
        endCreditsShown = true;
        playerView.showEndCredits();
    }

    // Sets FLAG_KEEP_SCREEN_ON
    private void showVideo() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        endCreditsShown = false;
        playerView.hideEndCredits();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onBackPressed() {
        // If recordClose throws, the close broadcast and finish still happen, so both paths end
        // the activity the same way.
        try {
            ad.recordClose();
        } catch (Exception e) {
            e.printStackTrace();
            jp.obnotia.vamp.player.a.PlayerBroadcasts.send(this, broadcastIdentifier, "jp.obnotia.vamp.player.action.close");
            releaseAndFinish();
            return;
        }
        jp.obnotia.vamp.player.a.PlayerBroadcasts.send(this, broadcastIdentifier, "jp.obnotia.vamp.player.action.close");
        releaseAndFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // requestWindowFeature must come before setContentView, which runs later in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Drops any receiver still held before a new one is registered, so at most one is
        // registered at a time.
        unregisterScreenReceiver();
        screenReceiver = new ScreenReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, intentFilter);

        // A non-null Bundle means the activity is being recreated, so saved state takes precedence
        // over the launching Intent.
        if (savedInstanceState != null) {
            adConfiguration = (jp.obnotia.vamp.player.a.AdConfiguration) savedInstanceState.getSerializable("jp.obnotia.vamp.player.AdConfigurationKey");
            broadcastIdentifier = savedInstanceState.getLong("jp.obnotia.vamp.player.AdBroadcastIdentifier");
            endCreditsShown = savedInstanceState.getBoolean("jp.obnotia.vamp.player.EndCredits");
            cancelDialogShown = savedInstanceState.getBoolean("jp.obnotia.vamp.player.CancelDialogKey");
            lpFinished = savedInstanceState.getBoolean("jp.obnotia.vamp.player.LpFinishKey");
            autoInstall = savedInstanceState.getBoolean("jp.obnotia.vamp.player.AutoInstallKey");
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                adConfiguration = (jp.obnotia.vamp.player.a.AdConfiguration) intent.getSerializableExtra("jp.obnotia.vamp.player.AdConfigurationKey");
                broadcastIdentifier = intent.getLongExtra("jp.obnotia.vamp.player.AdBroadcastIdentifier", -1L);
            }

            // A fresh launch starts with every flag cleared.
            endCreditsShown = false;
            cancelDialogShown = false;
            lpFinished = false;
            autoInstall = false;
        }

        // Focus counts as not held until onResume requests it.
        audioFocusRequestResult = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        if (adConfiguration != null) {
            ad = adConfiguration.getAd();
            placement = adConfiguration.getPlacement();
            placement.setShowing(true);
            videoUri = adConfiguration.getVideoUri();
            // This activity is passed as the PlayerView.Host, so the view calls back into it.
            playerView = new jp.obnotia.vamp.player.c.PlayerView(this, this, videoUri);
            container = new FrameLayout(this);
            container.addView(playerView);
            setContentView(container);
            // Returning here skips the failure path, which is reached only when no configuration
            // was found.
            return;
        }

        fail(FailReason.UNSPECIFIED);
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        inForeground = false;
        pausePlayback();
        // Focus is abandoned only if onResume was granted it; because the field starts at
        // AUDIOFOCUS_REQUEST_FAILED, a pause before any grant abandons nothing.
        if (audioFocusRequestResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(audioFocusListener);
        }

        // The screen may sleep while the activity is not in the foreground.
        clearKeepScreenOn();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate and rereads the same keys, so values written by
        // onSaveInstanceState replace what onCreate set.
        adConfiguration = (jp.obnotia.vamp.player.a.AdConfiguration) savedInstanceState.getSerializable("jp.obnotia.vamp.player.AdConfigurationKey");
        broadcastIdentifier = savedInstanceState.getLong("jp.obnotia.vamp.player.AdBroadcastIdentifier");
        endCreditsShown = savedInstanceState.getBoolean("jp.obnotia.vamp.player.EndCredits");
        cancelDialogShown = savedInstanceState.getBoolean("jp.obnotia.vamp.player.CancelDialogKey");
        lpFinished = savedInstanceState.getBoolean("jp.obnotia.vamp.player.LpFinishKey");
        autoInstall = savedInstanceState.getBoolean("jp.obnotia.vamp.player.AutoInstallKey");
        // The restored flag is pushed back into the live setting when one exists.
        if (autoInstallSetting != null) {
            autoInstallSetting.setAutoInstall(autoInstall);
        }

        // Like onCreate, restoring loads ad, placement and videoUri from the configuration.
        if (adConfiguration != null) {
            ad = adConfiguration.getAd();
            placement = adConfiguration.getPlacement();
            videoUri = adConfiguration.getVideoUri();
        }
    }

    @Override
    protected void onResume() {
        // The request result is kept in audioFocusRequestResult so that onPause knows whether to
        // abandon focus.
        audioFocusRequestResult = ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        super.onResume();
        // If this check fails, startPlayback() is skipped and only UNSPECIFIED is passed on.
        if (jp.obnotia.vamp.player.a.PlayerBroadcasts.send(this, broadcastIdentifier, "jp.obnotia.vamp.player.action.resume")) {
            // inForeground is set only after a successful broadcast; startPlayback is also held
            // back while the screen is locked.
            inForeground = true;
            if (!screenLocked) {
                startPlayback();
            }
        } else {
            c.a.a.PlayerUtils.logError(FailReason.UNSPECIFIED.toString());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate and onRestoreInstanceState; renaming one
        // here would make restoration silently read defaults.
        outState.putSerializable("jp.obnotia.vamp.player.AdConfigurationKey", adConfiguration);
        outState.putLong("jp.obnotia.vamp.player.AdBroadcastIdentifier", broadcastIdentifier);
        outState.putBoolean("jp.obnotia.vamp.player.EndCredits", endCreditsShown);
        outState.putBoolean("jp.obnotia.vamp.player.CancelDialogKey", cancelDialogShown);
        outState.putBoolean("jp.obnotia.vamp.player.LpFinishKey", lpFinished);
        // autoInstall is refreshed from autoInstallSetting before saving so the stored
        // AutoInstallKey is current. onRestoreInstanceState passes it back to autoInstallSetting.
        if (autoInstallSetting != null) {
            autoInstall = autoInstallSetting.isAutoInstall();
        }

        outState.putBoolean("jp.obnotia.vamp.player.AutoInstallKey", autoInstall);
    }
}
