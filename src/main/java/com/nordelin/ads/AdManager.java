/*
 * Drives one video ad from request to display. load() gets advertising-id info when the config
 * lacks it, then starts a VAST request. When the ad arrives, vastAdDidLoaded picks the media file
 * that best fits the screen, may download it to the disk cache, and then marks the manager ready.
 * Readiness either starts an attached ad view or posts a ready callback through the handler.
 * Fullscreen and interstitial playback run in a separate activity, whose events come back as local
 * broadcasts tagged with a persisted id. resetState clears readiness, configuration, container and
 * any running request; close, screen off, invisibility and destroy all call it.
 */
package com.nordelin.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.view.ViewGroup;

import com.nordelin.ads.vast.MediaFile;
import com.nordelin.ads.vast.VastAd;
import com.nordelin.ads.vast.VastEventState;
import com.nordelin.ads.vast.VastRequest;
import com.nordelin.ads.vast.VastVideoDownloadTask;
import com.nordelin.common.AsyncTasks;
import com.nordelin.common.CacheService;
import com.nordelin.common.Log;
import com.nordelin.common.util.DeviceUtils;
import com.nordelin.common.util.Views;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class AdManager implements AdViewListener, VastRequest.VastRequestListener {

  // Properties

  public static final String AD_CONFIGURATION_KEY = "AD_CONFIGURATION";

  /**
   * Only files of these types are scored in pickBestMediaFile; any other type can be chosen only
   * through its first-file fallback.
   */
  private static final List<String> supportedMimeTypes = Arrays.asList("video/mp4", "video/3gpp");

  Context context;

  ViewGroup container;

  AdvertisingIdInfo advertisingIdInfo;

  private VastRequest vastRequest;
  private AdConfiguration adConfiguration;

  private AdManagerBroadcastReceiver broadcastReceiver;
  private Long broadcastId;

  AdView adView;
  Config config;

  private ScreenStateBroadcastReceiver screenStateReceiver;

  /**
   * These two fields hold density-independent sizes. measureScreen sets them once during init, and
   * scoreDimensions divides by both, so they must be set before any ad loads.
   */
  private int screenArea;
  private double aspectRatio;

  private Handler handler;

  private int backgroundColor;

  AdListener adListener;

  PreloadType preloadType;

  /**
   * Set by markReadyAndShow and cleared by resetState; load, onClick and onClickThrough all check
   * it first.
   */
  private boolean ready;

  // Constructors

  public AdManager(Context context, String pubId) {
    // Unlike the three-argument constructor, this one leaves the log level unchanged.
    init(context, pubId, Env.PRODUCTION);
  }

  public AdManager(Context context, String pubId, Env env) {
    // DEVELOPMENT lowers logging to DEBUG and TEST raises it to WARNING; any other env keeps the
    // current level.
    if (env.equals(Env.DEVELOPMENT)) {
      Log.setLevel(Log.Level.DEBUG);
    } else if (env.equals(Env.TEST)) {
      Log.setLevel(Log.Level.WARNING);
    }
    init(context, pubId, env);
  }

  // Private methods

  // Lower is better: penalizes deviation from the screen's aspect ratio and size.
  private double scoreDimensions(int width, int height) {
    // Worked example on a 640x360 dp screen (area 230400). A 640x360 file has ratio 1 and size
    // ratio 1, so both logs are 0 and the score is 0. A 1280x720 file has size ratio 4, so it
    // scores 16*ln4*70, about 1553. A 320x180 file has size ratio 0.25, so it scores
    // 0.0625*ln4*70, about 6. Files smaller than the screen are penalized far less than larger
    // ones.
    double mediaFileAspectRatio = (double)width / height;
    double aspectRatioScore = (mediaFileAspectRatio / aspectRatio);
    double sizeRatio = (double)(width * height) / screenArea;
    double score = 30.0 * Math.abs(Math.log(aspectRatioScore)) + Math.pow(sizeRatio, 2) * Math.abs(Math.log(sizeRatio)) * 70.0;
    return score;
  }

  /**
   * The lowest score wins, and on a tie the earlier file is kept. Files with an unsupported type
   * or non-positive size are skipped. If none qualifies, the first file is taken. The result is
   * null only when the list is empty.
   */
  private MediaFile pickBestMediaFile(List<MediaFile> mediaFiles) {
    MediaFile bestMediaFile = null;
    double bestScore = Double.POSITIVE_INFINITY;

    for (MediaFile mediaFile : mediaFiles) {

      String mimeType = mediaFile.getType();
      URL networkUrl = mediaFile.getUrl();
      // A null URL disqualifies a file in the same way an unsupported type does.
      if (supportedMimeTypes.contains(mimeType) && (networkUrl != null)) {
        int width = mediaFile.getWidth();
        int height = mediaFile.getHeight();
        if (width > 0 && height > 0) {
          double score = scoreDimensions(width, height);
          if (score < bestScore) {
            bestScore = score;
            bestMediaFile = mediaFile;
          }
        }
      }
    }

    // The fallback does not check the type, URL or size of the first file.
    if (bestMediaFile == null && !mediaFiles.isEmpty()) {
      bestMediaFile = mediaFiles.get(0);
    }

    return bestMediaFile;
  }

  private Long loadOrCreateId(String key) {
    SharedPreferences preferences = context.getSharedPreferences("apvSharedPreferences", Context.MODE_PRIVATE);
    // -1 marks an absent key. The loop below only accepts positive values, so a stored id is never
    // confused with that marker.
    Long id = preferences.getLong(key, -1);

    if (id == -1) {
      Random random = new Random();
      while (true) {
        id = random.nextLong();
        if (id > 0L) {
          break;
        }
      }
      SharedPreferences.Editor editor = preferences.edit();
      editor.putLong(key, id);
      // apply() writes asynchronously. Later calls read the same id back, so the id is stable
      // across runs of the app.
      editor.apply();
    }

    return id;
  }

  /**
   * Converts pixels to dp by dividing by density and rounding up. Using max and min makes the
   * result the same in either orientation. Example: 1920x1080 px at density 3 gives 640x360 dp, so
   * the aspect ratio is about 1.78 and the area is 230400.
   */
  private void measureScreen() {
    Point point = DeviceUtils.getDeviceDimensions(context);

    // Obtém width e height da tela
    int screenWidth = point.x;
    int screenHeight = point.y;

    int max = Math.max(screenWidth, screenHeight);
    int min = Math.min(screenWidth, screenHeight);

    float density = context.getResources().getDisplayMetrics().density;

    int deviceMax = (int) Math.ceil(max / density);
    int deviceMin = (int) Math.ceil(min / density);

    aspectRatio = (double) deviceMax / deviceMin;
    screenArea = (deviceMax * deviceMin);
  }

  private void init(Context context, String pubId, Env env) {
    this.context = context;
    // context must be assigned before measureScreen and CacheService.initialize read it.
    this.config = new Config(context, env);
    config.setPubId(pubId);
    ready = false;
    preloadType = PreloadType.METADATA;
    // A Handler created without arguments binds to the calling thread's Looper. Every later post
    // (ready, failure, playing, showAd) therefore runs on the thread that built this manager.
    handler = new Handler();
    // The default background is black with an alpha of 75 out of 255.
    backgroundColor = Color.argb(75, 0, 0, 0);
    measureScreen();
    CacheService.initialize(this.context);
  }

  private void preload(VastAd vastAd) {

    // Without a working disk cache the video cannot be stored, so the ad fails with
    // CACHE_SERVICE_ERROR.
    if (!CacheService.initializeDiskCache(context)) {
      onFailedToPlayAd(ErrorCode.CACHE_SERVICE_ERROR);
      return;
    }

    if (isCachedOnDisk(vastAd)) {
      // vastAdDidLoaded calls preload only when the type is ALL, so a cache hit reaches this
      // branch and marks the ad ready at once.
      if (preloadType == PreloadType.ALL) {
        markReadyAndShow();
      }
    } else {
      VastVideoDownloadTask vastVideoDownloadTask = new VastVideoDownloadTask(new VideoDownloadCallback(this, vastAd));
      try {
        Log.d("Start download: " + vastAd.getBestMediaFileNetworkUrl());
        // The download is keyed by the network URL chosen in setBestMediaFileUrl. Any exception
        // while starting the task is reported as UNSPECIFIED.
        AsyncTasks.safeExecuteOnExecutor(vastVideoDownloadTask, vastAd.getBestMediaFileNetworkUrl());
      } catch (Exception e) {
        Log.e(ErrorCode.UNSPECIFIED, e);
        onFailedToPlayAd(ErrorCode.UNSPECIFIED);
      }
    }
  }

  final void markReadyAndShow() {
    Log.d(toString() + ": ready: adView is null? = " + (adView == null));
    ready = true;
    // With an attached view the ad starts playing directly. Otherwise the listener is told it is
    // ready through a handler post.
    if (adView != null) {
      adView.startAd();
    } else {
      onReadyToPlayAd();
    }
  }

  final boolean isCachedOnDisk(VastAd vastAd) {
    String bestMediaFileNetworkUrl = vastAd.getBestMediaFileNetworkUrl();
    // The network URL is the cache key. On a hit, this method also records the cached file path on
    // the ad, so it has a side effect as well as returning a result.
    if (CacheService.containsKeyDiskCache(bestMediaFileNetworkUrl)) {
      vastAd.setBestMediaFileDiskUrl(CacheService.getFilePathDiskCache(bestMediaFileNetworkUrl));
      return true;
    }
    return false;
  }

  private void registerBroadcastReceiver() {
    // Dropping the previous receiver first keeps a single registration. The id is the same
    // persisted value each time, so broadcasts from any launch still match.
    unregisterBroadcastReceiver();
    broadcastId = loadOrCreateId("com.nordelin.ads.AdManagerBroadcastIdentifier");
    broadcastReceiver = new AdManagerBroadcastReceiver(this, broadcastId);
    broadcastReceiver.register(context);
  }

  private void setBestMediaFileUrl(VastAd vastAd) {
    // Assumes the ad has a media file with a URL. The chosen file's network URL becomes the
    // download source and the cache key.
    MediaFile bestMediaFile = pickBestMediaFile(vastAd.getMediaFiles());
    String networkUrl = bestMediaFile.getUrl().toString();
    vastAd.setBestMediaFileNetworkUrl(networkUrl);
  }

  private void registerScreenReceiver() {
    unregisterScreenReceiver();
    screenStateReceiver = new ScreenStateBroadcastReceiver(this);
    screenStateReceiver.register(context);
  }

  private void resetState() {
    Log.d(toString() + ": reset");
    ready = false;
    adConfiguration = null;
    // The ad view and the receivers are left in place; only load-related state is cleared.
    container = null;
    if (vastRequest != null) {
      // Dropping the request lets the next load() start a new one instead of logging that one is
      // running.
      vastRequest.cancel();
      vastRequest = null;
    }
  }

  private void unregisterBroadcastReceiver() {
    // The field stays set after unregistering. A second call is harmless because the receiver
    // clears its own registered context.
    if (broadcastReceiver != null) {
      broadcastReceiver.unregister();
    }
  }

  private void unregisterScreenReceiver() {
    if (screenStateReceiver != null) {
      screenStateReceiver.unregister();
    }
  }

  // Public methods

  @Override
  public URL buildVastAdTagUrl(URL vastAdTagUrl) {
    try {
      // On a malformed URL the error is logged and null is returned.
      return config.buildVastAdTagUrl(vastAdTagUrl);
    } catch (MalformedURLException ex) {
      Log.e(ErrorCode.UNSPECIFIED, ex);
    }
    return null;
  }

  public void destroy() {
    Log.d(toString() + ": destroy");
    resetState();
    unregisterScreenReceiver();
    unregisterBroadcastReceiver();
    // The view is detached from its parent, but the adView reference is kept.
    if (adView != null) {
      Views.removeFromParent(adView);
    }
  }

  public void enterFullscreen() {
    // Requires a loaded configuration. The ad is marked fullscreen before the activity receives
    // the configuration.
    adConfiguration.getVastAd().fullscreen();
    registerBroadcastReceiver();

    Intent intent = new Intent(context, FullscreenActivity.class);
    intent.setAction(Intent.ACTION_VIEW);
    intent.putExtra(AD_CONFIGURATION_KEY, adConfiguration);
    intent.putExtra("com.nordelin.ads.AdManagerBroadcastIdentifier", broadcastId);
    intent.putExtra("PLAY_MORE", true);

    // NO_USER_ACTION suppresses the user-leave hint for this launch. NO_HISTORY removes the
    // activity from the stack once the user leaves it.
    intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

    context.startActivity(intent);
  }

  @Override
  public void failedToLoadVastAd(ErrorCode errorCode) {
    // Clearing the request first means a later load() is not blocked by the request-running
    // branch.
    vastRequest = null;
    onFailedToPlayAd(errorCode);
  }

  public void finishInterstitial() {
    // broadcastId exists only after a fullscreen or interstitial launch, so before that this
    // method does nothing.
    if (broadcastId != null) {
      FullscreenActivityBroadcastReceiver.sendLocalBroadcast(context, broadcastId, AdManagerBroadcastReceiver.ACTION_FINISH);
    }
  }

  @Override
  public AdConfiguration getAdConfiguration() {
    return adConfiguration;
  }

  @Override
  public int getBackgroundColor() {
    return backgroundColor;
  }

  @Override
  public int getBaseControlSize() {
    return 20;
  }

  @Override
  public boolean isReady() {
    return ready;
  }

  @Override
  public void load() {
    // The context must be an Activity here, because it is cast before the hardware-acceleration
    // check.
    if (!Views.hasHardwareAcceleration((Activity) context)) {
      onFailedToPlayAd(ErrorCode.HARDWARE_ACCELERATION_DISABLED);
      return;
    }

    // The branches are checked in order: already ready, an ad-id lookup in progress, no ad id yet,
    // a VAST request in progress, or start a new request. Each call takes at most one step.
    if (isReady()) {
      Log.d("ad is already loaded");
    } else if (advertisingIdInfo != null) {
      Log.d(toString() + ": AdvertisingIdInfo request is running...");
    } else if (config.getAdvertisingIdInfo() == null) {
      advertisingIdInfo = new AdvertisingIdInfo(context, new AdvertisingIdListener(this));
      advertisingIdInfo.request();
    } else if (vastRequest != null) {
      Log.d(toString() + ": Ad request is running...");
    } else {
      // Do ads requests
      try {
        URL adRequestURL = config.buildAdRequestURL();

        vastRequest = new VastRequest(this);
        vastRequest.load(adRequestURL);

        Log.d(toString() + ": start ad requesting: " + adRequestURL.toString());
      } catch (MalformedURLException e) {
        Log.e(ErrorCode.UNSPECIFIED, e);
        onFailedToPlayAd(ErrorCode.UNSPECIFIED);
      }
    }
  }

  @Override
  public void onAdViewInvisible() {
    Log.d(toString() + ": onAdViewInvisible");
    // The broadcast receiver stays registered; only the screen receiver is dropped.
    resetState();
    unregisterScreenReceiver();
  }

  @Override
  public void onAdViewVisible() {
    Log.d(toString() + ": onAdViewVisible: ad is ready? = " + isReady());
    registerScreenReceiver();
    // When the ad is not ready, load() restarts the chain. Its result reaches the view later
    // through markReadyAndShow.
    if (isReady()) {
      if (adView != null) {
        adView.startAd();
      }
    } else {
      load();
    }
  }

  @Override
  public void onClick() {
    // Clicks count only once the skip offset has passed. If fullscreen is enabled and the next
    // state is COMPLETE, the click goes fullscreen; otherwise it opens the click-through. The
    // listener is notified in both cases.
    if (isReady() && adConfiguration.getVastAd().wasThroughSkipOffset()) {
      if (adConfiguration.getVastAd().isFullscreenEnabled() && adConfiguration.getVastAd().compareStateNext(VastEventState.COMPLETE)) {
        enterFullscreen();
      } else {
        onClickThrough();
      }
      if (adListener != null) {
        adListener.onClickAd();
      }
    }
  }

  @Override
  public void onClickThrough() {
    if (isReady()) {
      adConfiguration.getVastAd().clickThrough(context);
    }
  }

  @Override
  public void onClose() {
    if (adListener != null) {
      adListener.onCloseAd();
    }
    resetState();
  }

  @Override
  public void onCompletion() {
    if (adListener != null) {
      adListener.onCompletionAd();
    }
  }

  @Override
  public void onFailedToPlayAd(ErrorCode errorCode) {
    // The error is logged immediately, but the listener is notified later on the handler thread.
    Log.e(errorCode);
    handler.post(new FailedToPlayTask(this, errorCode));
  }

  @Override
  public void onMute() {
    if (adListener != null) {
      adListener.onMuteAd();
    }
  }

  @Override
  public void onPlaying() {
    handler.post(new PlayingTask(this));
  }

  public void onReadyToPlayAd() {
    handler.post(new ReadyToPlayTask(this));
  }

  @Override
  public void onReplay() {
    if (adListener != null) {
      adListener.onReplayAd();
    }
  }

  public void onScreenOff() {
    Log.d(toString() + ": onScreenOff");
    // After this reset, ready is false, so onScreenOn goes through load() rather than straight to
    // playback.
    resetState();
    if (adView != null) {
      adView.onScreenOff();
    }
  }

  public void onScreenOn() {
    Log.d(toString() + ": onScreenOn");
    onAdViewVisible();
  }

  @Override
  public void onThroughSkipOffset() {
  }

  @Override
  public void onUnmute() {
    if (adListener != null) {
      adListener.onUnmuteAd();
    }
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public void setBackgroundColor(int backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  public void setPreloadType(PreloadType preloadType) {
    this.preloadType = preloadType;
  }

  public void showAd(ViewGroup container) {
    Log.d(toString() + "showAd isReady? = " + isReady());
    // The container is handed to the posted task and is not stored here.
    handler.post(new ShowAdTask(this, this, container));
  }

  public void showInterstitial(Activity activity) {
    // Unlike enterFullscreen, this does not mark the ad fullscreen or send PLAY_MORE, and it
    // starts from the given activity.
    registerBroadcastReceiver();

    Intent intent = new Intent(activity, FullscreenActivity.class);
    intent.setAction(Intent.ACTION_VIEW);
    intent.putExtra(AD_CONFIGURATION_KEY, adConfiguration);
    intent.putExtra("com.nordelin.ads.AdManagerBroadcastIdentifier", broadcastId);
    intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

    activity.startActivity(intent);
  }

  @Override
  public void vastAdDidLoaded(PlacementInfo placementInfo, VastAd vastAd) {

    Log.d(toString() + ": Ad request is running...");

    // Clears any earlier configuration and readiness, and cancels and drops the finished request
    // before the new ad is stored.
    resetState();

    vastRequest = null;

    adConfiguration = new AdConfiguration(vastAd, placementInfo);

    setBestMediaFileUrl(adConfiguration.getVastAd());

    if (preloadType.equals(PreloadType.ALL)) {
      preload(adConfiguration.getVastAd());
    } else {
      // For NONE and METADATA no download happens. The ad is ready as soon as its metadata is in,
      // and a disk copy is used if one already exists.
      isCachedOnDisk(adConfiguration.getVastAd()); // to update bestDiskUrl
      markReadyAndShow();
    }
  }

  // Inner types

  public static enum PreloadType {
    // preloads nothing: like METADATA, ready once the ad metadata is in
    NONE,
    // loads only the ad metadata before reporting ready (default)
    METADATA,
    // also downloads the video before reporting ready
    ALL
  }

}
