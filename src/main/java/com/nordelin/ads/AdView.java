/*
 * Plays a VAST video ad inside a frame layout that stacks a full-size video, an end-credit image,
 * a link text and four image buttons whose pictures load asynchronously. The listener supplies
 * readiness, configuration, colors and sizes, and receives every click, playback and lifecycle
 * callback. After startAd loads the configuration, a background RefreshTimer keeps posting
 * viewability checks to the main thread, and checkViewability plays or pauses the video as it
 * enters or leaves the screen and reports start, quartile and skip-offset progress to the VAST ad.
 * reset, used on errors, closing and window hiding, stops the timer and clears the configuration
 * so startAd can run again.
 */
package com.nordelin.ads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.AndroidRuntimeException;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordelin.ads.vast.VastEventState;
import com.nordelin.common.AsyncTasks;
import com.nordelin.common.HttpGetImageViewBitmapTask;
import com.nordelin.common.Log;
import com.nordelin.common.VideoView;
import com.nordelin.common.util.DeviceUtils;
import com.nordelin.common.util.Strings;
import com.nordelin.common.util.Views;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class AdView extends FrameLayout implements VideoView.VideoViewListener {

    /**
     * Runs on its own thread and posts a ViewabilityCheck to the handler every 100 ms. The view is
     * held weakly so this thread does not keep it reachable, and the loop stops itself once the
     * view has been collected.
     */
    static class RefreshTimer implements Runnable {
        /**
         * Volatile because the main thread writes it and the timer thread reads it.
         */
        volatile boolean running = false;
        /**
         * The loop compares this with the current thread, so clearing or replacing it ends any
         * older loop.
         */
        private volatile Thread thread = null;
        /**
         * Created in start, so it posts to the Looper of the thread that first calls start, which
         * must have one for the checks to run there.
         */
        private Handler handler = null;
        private WeakReference<AdView> viewRef;

        public RefreshTimer(AdView view) {
            super();
            viewRef = new WeakReference<AdView>(view);
        }

        @Override
        public void run() {
            // A loop whose thread a stop and a new start replaced ends here too.
            while (running && thread == Thread.currentThread()) {
                AdView view = viewRef.get();
                if (view != null) {
                    handler.post(new ViewabilityCheck(this, view));
                } else {
                    stop();
                    return;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    ;
                }
            }
        }

        /**
         * Two starts without a stop reach Thread.start on an already started thread; the
         * IllegalThreadStateException is swallowed, so the second call only sets running again.
         */
        public void start() {
            if (thread == null) {
                thread = new Thread(this);
            }
            if (handler == null) {
                handler = new Handler();
            }
            try {
                running = true;
                thread.start();
            } catch (IllegalThreadStateException e) {
                ;
            }
        }

        /**
         * A Thread can be started only once, so dropping it here makes the next start build a
         * fresh one.
         */
        public void stop() {
            running = false;
            thread = null;
        }
    }

    private class CloseClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            Log.d(toString() + ": onClick");
            close();
        }
    }

    private class ClickThroughListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            Log.d(toString() + ": onClick");
            // Clicks that arrive before the listener reports ready are dropped; the same holds for
            // content clicks.
            if(listener.isReady()) {
                listener.onClickThrough();
            }
        }
    }

    private class ContentClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            Log.d(toString() + ": onClick");
            if(listener.isReady()) {
                listener.onClick();
            }
        }
    }

    private class MuteClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            Log.d(toString() + ": onClick");
            mute();
        }
    }

    private class ReplayClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            Log.d(toString() + ": onClick");
            replay();
        }
    }

    private class UnmuteClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            Log.d(toString() + ": onClick");
            unmute();
        }
    }

    /**
     * Starts as true in initViews; while true, hideCloseButton may hide the button.
     */
    private boolean closeButtonHidden;
    private ImageView closeButton;
    private Context context;
    private boolean linkTextHidden;
    private TextView linkTextView;
    private AdViewListener listener;
    private ImageView replayButton;
    /**
     * Last state set by mute or unmute; updateControlVisibility uses it to pick which sound button
     * to show.
     */
    private boolean soundEnabled;
    private ImageView soundOffButton;
    private ImageView soundOnButton;
    private final RefreshTimer refreshTimer = new RefreshTimer(this);
    /**
     * Last result of getViewability, so onViewable and onNotViewable run only when that result
     * changes.
     */
    private boolean viewable;
    private VideoView videoView;
    private ImageView endCreditImage;

    /**
     * Null until startAd loads it and again after reset; while it is set, startAd does nothing.
     */
    private AdConfiguration adConfiguration;

    /**
     * Always throws; only the listener constructor builds the child views.
     */
    public AdView(Context context) {
        super(context);

        throw new AndroidRuntimeException("Default constructor cannot use.");
    }

    /**
     * Child views are built before startAd because startAd writes into the video and link views.
     * If the listener is not ready yet, the caller has to call startAd later.
     */
    public AdView(AdViewListener listener, Context context) {
        super(context);

        this.context = context;
        this.listener = listener;

        initViews();

        if (listener.isReady()) {
            startAd();
        }
    }

    /**
     * No child views are created here and listener stays null.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initAttributes(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        initAttributes(context, attrs);
    }

    /**
     * Width and height are in dp, plus 5. With density 2 and a size of 30, the button is (30+5)*2
     * = 70 px square with floor(5*2) = 10 px padding. The image arrives later from imageUrl, so
     * the button is empty until the task finishes.
     */
    private ImageView createControlButton(int width, int height, int gravity,
                                          String imageUrl) {
        ImageView button = null;
        int padding;
        float densityScale = context.getResources().getDisplayMetrics().density;
        padding = (int) Math.floor(5f * densityScale);

        button = new ImageView(context);
        button.setAlpha(1.0f);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setPadding(padding, padding, padding, padding);

        LayoutParams params = new FrameLayout.LayoutParams(
                (int) ((width + 5) * densityScale),
                (int) ((height + 5) * densityScale));
        params.gravity = gravity;
        button.setLayoutParams(params);

        HttpGetImageViewBitmapTask imageTask = new HttpGetImageViewBitmapTask(
                button);

        AsyncTasks.safeExecuteOnExecutor(imageTask, imageUrl);

        return button;
    }

    /**
     * Used by play and replay to leave the end card: it hides the replay button and end-credit
     * image, hides the link text if linkTextHidden allows, and shows the sound button that matches
     * soundEnabled.
     */
    private void updateControlVisibility() {
        replayButton.setVisibility(INVISIBLE);

        if (endCreditImage != null) {
            endCreditImage.setVisibility(INVISIBLE);
        }

        if (linkTextView != null) {
            hideLinkText();
        }

        if (soundEnabled) {
            soundOnButton.setVisibility(VISIBLE);
        } else {
            soundOffButton.setVisibility(VISIBLE);
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
    }

    /**
     * The throwable is null when called from onError. reset runs before the listener hears of the
     * failure, so the listener sees playback already stopped.
     */
    private void handleError(ErrorCode errorCode, Throwable throwable) {
        Log.e(errorCode, throwable);

        reset();

        listener.onFailedToPlayAd(errorCode);
    }

    /**
     * Views stack in the order they are added: the video at the bottom, then the end-credit image,
     * the link text and the buttons on top. Replay, sound-on and sound-off share the bottom-start
     * corner, and their visibility toggles decide which of them shows.
     */
    private void initViews() {
        viewable = false;
        linkTextHidden = true;
        closeButtonHidden = true;

        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setBackgroundColor(listener.getBackgroundColor());

        videoView = new VideoView(context);
        videoView.setVideoViewListener(this);
        videoView.setOnClickListener(new ContentClickListener());

        LayoutParams contentParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentParams.gravity = Gravity.CENTER;
        addView(videoView, contentParams);

        endCreditImage = new ImageView(context);
        endCreditImage.setVisibility(INVISIBLE);
        endCreditImage.setBackgroundColor(Color.TRANSPARENT);

        LayoutParams endCreditImageParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        endCreditImageParams.gravity = Gravity.CENTER;
        addView(endCreditImage, endCreditImageParams);

        float densityScale = context.getResources().getDisplayMetrics().density;
        int padding = (int) Math.floor(5f * densityScale);

        linkTextView = new TextView(context);
        linkTextView.setId(new SecureRandom().nextInt());
        linkTextView.setTextColor(Color.WHITE);
        linkTextView.setTextSize(12f);
        linkTextView.setPadding(padding * 2, padding, padding * 2, padding);
        linkTextView.setGravity(Gravity.CENTER);
        linkTextView.setVisibility(INVISIBLE);

        GradientDrawable linkTextBackground = new GradientDrawable();
        linkTextBackground.setShape(GradientDrawable.RECTANGLE);
        linkTextBackground.setColor(Color.argb(128, 0, 0, 0));
        linkTextBackground.setStroke(1, Color.WHITE);
        linkTextBackground.setCornerRadius(7.5f);

        linkTextView.setBackgroundDrawable(linkTextBackground);
        linkTextView.setOnClickListener(new ClickThroughListener());

        LayoutParams linkTextParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linkTextParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        linkTextParams.setMargins(padding, padding, padding, padding);
        addView(linkTextView, linkTextParams);

        // One base size in dp serves all four buttons.
        int size = listener.getBaseControlSize();

        closeButton = createControlButton(size, size, Gravity.TOP
                | Gravity.END, Config.imagesUrl() + "/ui/uvat-2.x/close.png");
        closeButton.setVisibility(INVISIBLE);
        closeButton.setOnClickListener(new CloseClickListener());
        addView(closeButton);

        replayButton = createControlButton(size, size, Gravity.START
                | Gravity.BOTTOM, Config.imagesUrl() + "/ui/uvat-2.x/replay.png");
        replayButton.setVisibility(INVISIBLE);
        replayButton.setOnClickListener(new ReplayClickListener());
        addView(replayButton);

        soundOnButton = createControlButton(size, size, Gravity.START
                | Gravity.BOTTOM,
                Config.imagesUrl() + "/ui/uvat-2.x/soundon.png");
        soundOnButton.setVisibility(INVISIBLE);
        soundOnButton.setOnClickListener(new MuteClickListener());
        addView(soundOnButton);

        soundOffButton = createControlButton(size, size, Gravity.START
                | Gravity.BOTTOM,
                Config.imagesUrl() + "/ui/uvat-2.x/soundoff.png");
        soundOffButton.setVisibility(INVISIBLE);
        soundOffButton.setOnClickListener(new UnmuteClickListener());
        addView(soundOffButton);
    }

    /**
     * play is called only when compareStateNext(COMPLETE) is true; inView is reported in either
     * case.
     */
    private void onViewable() {
        viewable = true;

        if (adConfiguration != null && adConfiguration.getVastAd() != null) {

            if (adConfiguration.getVastAd().compareStateNext(
                    VastEventState.COMPLETE)) {
                play();
            }

            adConfiguration.getVastAd().inView();
        }
    }

    /**
     * Pause comes before outView, and pause reports to the VAST ad only if the video was actually
     * playing.
     */
    private void onNotViewable() {
        viewable = false;

        if (adConfiguration != null && adConfiguration.getVastAd() != null) {
            pause();

            adConfiguration.getVastAd().outView();
        }
    }

    /**
     * A placement skip offset below 0 means no close button and no skip callback. The flag is
     * still set, so trackProgress does not call this method again.
     */
    private void onSkipOffsetReached() {
        if (adConfiguration.getPlacementInfo().getSkipOffset() > -1) {
            showCloseButton();

            listener.onThroughSkipOffset();
        }

        adConfiguration.getVastAd().setWasThroughSkipOffset(true);
    }

    /**
     * Progress is position over duration; for example, 6000 / 20000 = 0.3 passes the
     * first-quartile test. Float division means a zero duration gives NaN or infinity instead of
     * throwing, so no quartile test passes.
     */
    private void trackProgress() {
        if (videoView != null && videoView.isPlaying()) {
            float duration = videoView.getDuration();
            float currentTime = videoView.getCurrentPosition();
            float progress = currentTime / duration;

            // The VAST skip offset is compared directly with the playback position in the same
            // units that getCurrentPosition returns.
            if (!adConfiguration.getVastAd().wasThroughSkipOffset()) {
                if (currentTime > adConfiguration.getVastAd().getSkipOffset()) {
                    onSkipOffsetReached();
                }
            }

            // Because of the else-if chain, at most one VAST event fires per check. A jump past
            // several thresholds is reported over successive 100 ms ticks, and start also needs
            // more than 1000 of playback and fires after impressions.
            if (adConfiguration.getVastAd().compareStateNext(
                    VastEventState.START)
                    && currentTime > 1000) {
                adConfiguration.getVastAd().impressions();
                adConfiguration.getVastAd().start();
            } else if (adConfiguration.getVastAd().compareStateNext(
                    VastEventState.FIRST_QUARTILE)
                    && progress > 0.25f) {
                adConfiguration.getVastAd().firstQuartile();
            } else if (adConfiguration.getVastAd().compareStateNext(
                    VastEventState.MIDPOINT)
                    && progress > 0.5f) {
                adConfiguration.getVastAd().midpoint();
            } else if (adConfiguration.getVastAd().compareStateNext(
                    VastEventState.THIRD_QUARTILE)
                    && progress > 0.75f) {
                adConfiguration.getVastAd().thirdQuartile();
            }
        }
    }

    /**
     * Called through the timer's posted checks and from onPrepared. Progress is tracked on every
     * call while the listener is ready, but a viewability change triggers play or pause only on a
     * transition.
     */
    final void checkViewability() {
        if (listener.isReady()) {
            boolean viewability = getViewability();

            if (viewability != viewable) {
                if (viewability) {
                    onViewable();
                } else {
                    onNotViewable();
                }
            }

            trackProgress();
        }
    }

    /**
     * Returns false whenever the window is not visible. The view's context must be an Activity, or
     * the cast throws.
     */
    private boolean getViewability() {
        if (getWindowVisibility() != View.VISIBLE) {
            return false;
        }

        @SuppressWarnings("deprecation")
        ViewGroup content = ((Activity) getContext()).getWindow()
                .getDecorView().findViewById(android.R.id.content);

        int[] contentLocation = { 0, 0 };

        int top = 0;
        int left = 0;

        if (content != null) {
            contentLocation[0] = content.getTop();
            contentLocation[1] = content.getLeft();

            // getLocationInWindow overwrites both entries with the window x and then the y, so top
            // receives the content's x and left its y.
            content.getLocationInWindow(contentLocation);

            top = contentLocation[0];
            left = contentLocation[1];
        }

        int[] location = { getTop(), getLeft() };
        getLocationInWindow(location);

        int x = location[0];
        int y = location[1];

        Point deviceSize = DeviceUtils.getDeviceDimensions(context);

        int deviceWidth = deviceSize.x;
        int deviceHeight = deviceSize.y;

        int width = this.getWidth();
        int height = this.getHeight();

        int centerX = x + (width / 2);
        int centerY = y + (height / 2);

        // This checks the view's center. For example, take a view at window (0, 300) of size
        // 1080x600 with the content at (0, 75) on a 1080x1920 device: centerX = 540 and centerY =
        // 600. Then 600-75 > 0, 540-0 > 0, 600+75 < 1920 and 540+0 < 1080, so the view counts as
        // viewable.
        int rightDistance = centerY + left;
        int topDistance = centerX + top;

        int leftDistance = centerY;
        int bottomDistance = centerX;

        return (leftDistance - left > 0)
                && (bottomDistance - top > 0)
                && (rightDistance < deviceHeight)
                && (topDistance < deviceWidth);
    }

    /**
     * Works only when the video is not playing, as on the end card. It seeks to 0 and restarts,
     * rewinds the VAST event state, then hides the end card through updateControlVisibility.
     */
    private void replay() {
        if (videoView != null && !videoView.isPlaying()) {
            videoView.pause();
            videoView.seekTo(0);
            videoView.start();

            adConfiguration.getVastAd().rewind();

            listener.onReplay();

            updateControlVisibility();
        }
    }

    /**
     * Does not detach the view or notify the listener. Clearing adConfiguration lets a later
     * startAd load the ad again.
     */
    private void reset() {
        Log.d(this.toString() + ": reset");

        refreshTimer.stop();
        videoView.stopPlayback();
        viewable = false;
        adConfiguration = null;
    }

    /**
     * Hides both sound buttons so that only replay occupies the shared corner. The end-credit
     * image shows only if a URL exists, since startAd loads it only in that case.
     */
    private void showEndCard() {
        replayButton.setVisibility(VISIBLE);
        soundOffButton.setVisibility(INVISIBLE);
        soundOnButton.setVisibility(INVISIBLE);

        if (adConfiguration.getVastAd() != null) {
            if (!Strings.isNullOrEmpty(adConfiguration.getVastAd()
                    .getEndCreditImageUrl())) {
                endCreditImage.setVisibility(VISIBLE);
            }

            if (!Strings.isNullOrEmpty(adConfiguration.getVastAd()
                    .getLinkText())) {
                showLinkText();
            }
        }
    }

    /**
     * Closes video <br>
     * <br>
     * This causes this view to be removed from its parent.
     */
    public void close() {
        if (videoView != null) {
            videoView.stopPlayback();
        }

        reset();

        // The view is detached before onClose, so the listener already sees it removed.
        Views.removeFromParent(this);

        listener.onClose();
    }

    /**
     * Hides the close button, unless {@link #isCloseButtonHidden()} returns
     * <code>false</code>.
     *
     * @see {@link #setCloseButtonHidden(boolean)}
     */
    public void hideCloseButton() {
        if (closeButtonHidden) {
            closeButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * Does nothing while linkTextHidden is false.
     */
    public void hideLinkText() {
        if (linkTextHidden && linkTextView != null) {
            linkTextView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Check if close button may be hidden
     *
     *
     * @return <code>true</code> if the close button may be hidden, else
     * <code>false</code>.
     */
    public boolean isCloseButtonHidden() {
        return closeButtonHidden;
    }

    /**
     * Check if link text may be hidden
     *
     *
     * @return <code>true</code> if the link text may be hidden, else
     * <code>false</code>.
     */
    public boolean isLinkTextHidden() {
        return linkTextHidden;
    }

    /**
     * Mutes the video.
     */
    public void mute() {
        // Swaps the two sound buttons, silences the player and reports the mute to the VAST ad.
        // adConfiguration must already be loaded.
        soundOffButton.setVisibility(VISIBLE);
        soundOnButton.setVisibility(INVISIBLE);
        videoView.setVolume(0, 0);

        adConfiguration.getVastAd().mute();

        listener.onMute();

        soundEnabled = false;
    }

    @Override
    public void onAvailable() {
        Log.d(this.toString() + ": onAvailable");
    }

    @Override
    public void onCompletion() {
        Log.d(this.toString() + ": onCompletion");

        // complete is reported only when it is the VAST ad's next expected state.
        if (adConfiguration.getVastAd().compareStateNext(VastEventState.COMPLETE)) {
            adConfiguration.getVastAd().complete();
        }

        listener.onCompletion();

        showEndCard();
    }

    @Override
    public void onError() {
        Log.d(this.toString() + ": onError");

        handleError(ErrorCode.UNSPECIFIED, null);
    }

    @Override
    public void onPrepared() {
        // Applies the placement's sound setting and seeks to the VAST start position. It then
        // checks viewability at once, so an ad already on screen starts without waiting for a
        // timer tick.
        Log.d(this.toString() + ": onPreapared");

        if (adConfiguration.getPlacementInfo().isSoundEnabled()) {
            unmute();
        } else {
            mute();
        }

        videoView.seekTo(adConfiguration.getVastAd().getSeekTo());

        checkViewability();
    }

    /**
     * Stops the timer and playback. The ad restarts only through startAd.
     */
    public void onScreenOff() {
        reset();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        Log.d(this.toString() + ": onWindowVisibilityChanged:" + visibility);

        super.onWindowVisibilityChanged(visibility);

        // Any state other than VISIBLE, including GONE, resets the ad before the listener is told.
        if (visibility == View.VISIBLE) {
            listener.onAdViewVisible();
        } else {
            reset();
            listener.onAdViewInvisible();
        }
    }

    /**
     * Pauses the video.
     */
    public void pause() {
        // The VAST pause event is reported only for a real pause, so repeated calls do not report
        // it again.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();

            adConfiguration.getVastAd().pause();
        }
    }

    public void play() {
        updateControlVisibility();

        if (videoView != null && !videoView.isPlaying()) {
            // A position above 0 means playback is resuming, so resume is reported. A first play
            // from 0 reports nothing here, because trackProgress reports start later.
            int position = videoView.getCurrentPosition();
            if ((position > 0)) {
                adConfiguration.getVastAd().resume();
            }
            videoView.start();

            if (listener != null) {
                listener.onPlaying();
            }

        }
    }

    /**
     * Sets whether {@link #hideCloseButton()} may hide the close button.
     *
     * @param closeButtonHidden
     *            <ul>
     *            <li><code>true</code>: close button can be hidden</li>
     *            <li><code>false</code>: close button is not hidden by
     *            {@link #hideCloseButton()}</li>
     *            </ul>
     * @see {@link #hideCloseButton()}
     * @see {@link #showCloseButton()}
     */
    public void setCloseButtonHidden(boolean closeButtonHidden) {
        this.closeButtonHidden = closeButtonHidden;
    }

    /**
     * Sets whether {@link #hideLinkText()} may hide the link text.
     *
     * @param linkTextHidden
     *            <ul>
     *            <li><code>true</code>: link text can be hidden</li>
     *            <li><code>false</code>: link text is not hidden by
     *            {@link #hideLinkText()}</li>
     *            </ul>
     * @see {@link #hideLinkText()}
     * @see {@link #showLinkText()}
     */
    public void setLinkTextHidden(boolean linkTextHidden) {
        this.linkTextHidden = linkTextHidden;
    }

    /**
     * Shows the close button.
     */
    public void showCloseButton() {
        closeButton.setVisibility(VISIBLE);
    }

    /**
     * Shows the link text.
     */
    public void showLinkText() {
        if (linkTextView != null) {
            linkTextView.setVisibility(VISIBLE);
        }
    }

    public void startAd() {
        Log.d(this.toString() + ": startAd");

        // The null check makes repeated calls no-ops until reset. Any exception, including one
        // from a null configuration, goes to handleError, which resets.
        if (listener.isReady() && adConfiguration == null) {
            try {
                adConfiguration = listener.getAdConfiguration();

                // The end-credit image starts loading now, so it is ready when showEndCard makes
                // it visible.
                if (!Strings.isNullOrEmpty(adConfiguration.getVastAd().getEndCreditImageUrl())) {
                    AsyncTasks.safeExecuteOnExecutor(
                            new HttpGetImageViewBitmapTask(endCreditImage), adConfiguration
                            .getVastAd().getEndCreditImageUrl());
                }

                if (!Strings.isNullOrEmpty(adConfiguration.getVastAd()
                        .getLinkText())) {
                    linkTextView.setText(adConfiguration.getVastAd()
                            .getLinkText());
                }

                // The timer starts before the video URL is set. Until onPrepared runs, isPlaying
                // stays false, so trackProgress does nothing.
                refreshTimer.start();

                videoView.setVideoURL(adConfiguration.getVastAd()
                        .getBestMediaFileUrl());
            } catch (Exception e) {
                handleError(ErrorCode.UNSPECIFIED, e);
            }
        }
    }

    /**
     * Unmutes the video.
     */
    public void unmute() {
        // Mirrors mute by swapping the two sound buttons, restoring full volume and reporting
        // unmute.
        soundOffButton.setVisibility(INVISIBLE);
        soundOnButton.setVisibility(VISIBLE);
        videoView.setVolume(1, 1);

        adConfiguration.getVastAd().unmute();

        listener.onUnmute();

        soundEnabled = true;
    }

}
