package com.nordelin.ads.vast;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.nordelin.ads.ErrorCode;
import com.nordelin.common.Log;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

/**
 * A VAST linear ad: its media files and what it reports. The InLine document gives the media
 * files, the click-through, the skip offset ({@code <Linear skipoffset="HH:MM:SS">}) and, in
 * {@code <Extension type="creative" fullscreen= endCreditImage= linkText=>}, the end card and
 * whether a click opens full screen. Impressions, {@code <Tracking event=>} and click trackers
 * of every Wrapper on the way add to the InLine's. Besides VAST's events this library reports
 * "inView" and "outView". Each playback event of VastEventState is reported once.
 */
public class VastAd implements Serializable {

  private static final long serialVersionUID = 1L;

  private final List<MediaFile> mediaFiles = new ArrayList<MediaFile>();
  private final ArrayList<String> impressions = new ArrayList<String>();
  private final ArrayList<String> clickTrackings = new ArrayList<String>();
  private final HashMap<String, ArrayList<String>> trackings = new HashMap<String, ArrayList<String>>();
  private final EnumSet<VastEventState> sent = EnumSet.noneOf(VastEventState.class);

  private String clickThroughUrl;
  private int skipOffset;
  private boolean fullscreenEnabled;
  private String endCreditImageUrl;
  private String linkText;

  private String bestMediaFileNetworkUrl;
  private String bestMediaFileDiskUrl;
  private boolean wasThroughSkipOffset;

  VastAd() {
  }

  static Element first(Element parent, String tag) {
    NodeList nodes = parent.getElementsByTagName(tag);
    return nodes.getLength() == 0 ? null : (Element) nodes.item(0);
  }

  static String text(Element element) {
    return element == null ? null : element.getTextContent().trim();
  }

  private static List<String> texts(Element parent, String tag, List<String> into) {
    NodeList nodes = parent.getElementsByTagName(tag);
    for (int i = 0; i < nodes.getLength(); i++) {
      into.add(text((Element) nodes.item(i)));
    }
    return into;
  }

  private static int number(String value) {
    return value.isEmpty() ? 0 : Integer.parseInt(value);
  }

  /**
   * Adds what one {@code <InLine>} or {@code <Wrapper>} holds.
   */
  void add(Element ad) {
    texts(ad, "Impression", impressions);
    texts(ad, "ClickTracking", clickTrackings);
    NodeList nodes = ad.getElementsByTagName("Tracking");
    for (int i = 0; i < nodes.getLength(); i++) {
      Element tracking = (Element) nodes.item(i);
      String event = tracking.getAttribute("event");
      if (!trackings.containsKey(event)) {
        trackings.put(event, new ArrayList<String>());
      }
      trackings.get(event).add(text(tracking));
    }
    if (!ad.getTagName().equals("InLine")) {
      return;
    }
    nodes = ad.getElementsByTagName("MediaFile");
    for (int i = 0; i < nodes.getLength(); i++) {
      Element file = (Element) nodes.item(i);
      URL url;
      try {
        url = new URL(text(file));
      } catch (MalformedURLException e) {
        url = null;
      }
      mediaFiles.add(new MediaFile(file.getAttribute("type"), url,
          number(file.getAttribute("width")), number(file.getAttribute("height"))));
    }
    clickThroughUrl = text(first(ad, "ClickThrough"));
    Element linear = first(ad, "Linear");
    if (linear != null && linear.hasAttribute("skipoffset")) {
      // HH:MM:SS or HH:MM:SS.mmm
      String[] parts = linear.getAttribute("skipoffset").split(":");
      skipOffset = (int) Math.round(1000 * (Integer.parseInt(parts[0]) * 3600
          + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2])));
    }
    nodes = ad.getElementsByTagName("Extension");
    for (int i = 0; i < nodes.getLength(); i++) {
      Element extension = (Element) nodes.item(i);
      if (extension.getAttribute("type").equals("creative")) {
        fullscreenEnabled = Boolean.parseBoolean(extension.getAttribute("fullscreen"));
        endCreditImageUrl = extension.getAttribute("endCreditImage");
        linkText = extension.getAttribute("linkText");
      }
    }
  }

  /**
   * Sends the GET requests of the tracking URLs in the background; failures are only logged.
   */
  private static void ping(final List<String> urls) {
    if (urls == null) {
      return;
    }
    for (final String url : urls) {
      AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
        @Override
        public void run() {
          try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.getResponseCode();
            connection.disconnect();
          } catch (Exception e) {
            Log.e(ErrorCode.UNSPECIFIED, e);
          }
        }
      });
    }
  }

  private void track(String event) {
    ping(trackings.get(event));
  }

  private void track(VastEventState state, String event) {
    sent.add(state);
    track(event);
  }

  public List<MediaFile> getMediaFiles() {
    return mediaFiles;
  }

  public String getBestMediaFileNetworkUrl() {
    return bestMediaFileNetworkUrl;
  }

  public void setBestMediaFileNetworkUrl(String url) {
    bestMediaFileNetworkUrl = url;
  }

  public void setBestMediaFileDiskUrl(String path) {
    bestMediaFileDiskUrl = path;
  }

  /**
   * The cached copy when there is one, else the network URL.
   */
  public String getBestMediaFileUrl() {
    return bestMediaFileDiskUrl != null ? bestMediaFileDiskUrl : bestMediaFileNetworkUrl;
  }

  public boolean isFullscreenEnabled() {
    return fullscreenEnabled;
  }

  public boolean wasThroughSkipOffset() {
    return wasThroughSkipOffset;
  }

  public void setWasThroughSkipOffset(boolean wasThroughSkipOffset) {
    this.wasThroughSkipOffset = wasThroughSkipOffset;
  }

  /**
   * Milliseconds of play after which the ad may be skipped or clicked; 0 when the ad gives none.
   */
  public int getSkipOffset() {
    return skipOffset;
  }

  /**
   * Playback starts at the beginning.
   */
  public int getSeekTo() {
    return 0;
  }

  public String getEndCreditImageUrl() {
    return endCreditImageUrl;
  }

  public String getLinkText() {
    return linkText;
  }

  /**
   * Whether the event is still to come: not reported yet.
   */
  public boolean compareStateNext(VastEventState state) {
    return !sent.contains(state);
  }

  /**
   * Reports the click and opens the click-through URL.
   */
  public void clickThrough(Context context) {
    ping(clickTrackings);
    if (clickThroughUrl != null) {
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickThroughUrl)));
    }
  }

  public void impressions() {
    ping(impressions);
  }

  public void start() {
    track(VastEventState.START, "start");
  }

  public void firstQuartile() {
    track(VastEventState.FIRST_QUARTILE, "firstQuartile");
  }

  public void midpoint() {
    track(VastEventState.MIDPOINT, "midpoint");
  }

  public void thirdQuartile() {
    track(VastEventState.THIRD_QUARTILE, "thirdQuartile");
  }

  public void complete() {
    track(VastEventState.COMPLETE, "complete");
  }

  public void mute() {
    track("mute");
  }

  public void unmute() {
    track("unmute");
  }

  public void pause() {
    track("pause");
  }

  public void resume() {
    track("resume");
  }

  public void rewind() {
    track("rewind");
  }

  public void fullscreen() {
    track("fullscreen");
  }

  public void inView() {
    track("inView");
  }

  public void outView() {
    track("outView");
  }
}
