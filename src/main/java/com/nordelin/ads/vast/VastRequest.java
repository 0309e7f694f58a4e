package com.nordelin.ads.vast;

import android.os.AsyncTask;

import com.nordelin.ads.ErrorCode;
import com.nordelin.ads.PlacementInfo;
import com.nordelin.common.AsyncTasks;
import com.nordelin.common.Log;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Fetches a VAST document in the background and follows its Wrappers to the InLine ad, up to
 * five deep. The result goes to the listener on the main thread: the ad with the placement's
 * settings ({@code <Extension type="placement" skipOffset= sound="on|off">}, outermost first;
 * without one, no close button and no sound), or a failure when a document has no ad, the InLine
 * has no media file, or a fetch or parse fails.
 */
public class VastRequest extends AsyncTask<URL, Void, VastAd> {

  public interface VastRequestListener {
    /**
     * The URL to fetch for a Wrapper's VASTAdTagURI, or null to give up.
     */
    URL buildVastAdTagUrl(URL vastAdTagUrl);

    void failedToLoadVastAd(ErrorCode errorCode);

    void vastAdDidLoaded(PlacementInfo placementInfo, VastAd vastAd);
  }

  private static final int MAX_WRAPPERS = 5;

  private final VastRequestListener listener;
  private PlacementInfo placementInfo;

  public VastRequest(VastRequestListener listener) {
    this.listener = listener;
  }

  public void load(URL url) {
    AsyncTasks.safeExecuteOnExecutor(this, url);
  }

  /**
   * The listener hears nothing more.
   */
  public void cancel() {
    cancel(true);
  }

  @Override
  protected VastAd doInBackground(URL... urls) {
    VastAd vastAd = new VastAd();
    URL url = urls[0];
    try {
      for (int depth = 0; depth <= MAX_WRAPPERS && url != null && !isCancelled(); depth++) {
        Element ad = fetch(url);
        if (ad == null) {
          return null;
        }
        readPlacement(ad);
        vastAd.add(ad);
        if (ad.getTagName().equals("InLine")) {
          return vastAd.getMediaFiles().isEmpty() ? null : vastAd;
        }
        url = listener.buildVastAdTagUrl(new URL(VastAd.text(VastAd.first(ad, "VASTAdTagURI"))));
      }
    } catch (Exception e) {
      Log.e(ErrorCode.UNSPECIFIED, e);
    }
    return null;
  }

  /**
   * The InLine or Wrapper of the document's first Ad, or null when it has none.
   */
  private static Element fetch(URL url) throws Exception {
    InputStream in = url.openStream();
    try {
      Element vast = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
      Element ad = VastAd.first(vast, "Ad");
      if (ad == null) {
        return null;
      }
      Element inLine = VastAd.first(ad, "InLine");
      return inLine != null ? inLine : VastAd.first(ad, "Wrapper");
    } finally {
      in.close();
    }
  }

  private void readPlacement(Element ad) {
    NodeList nodes = ad.getElementsByTagName("Extension");
    for (int i = 0; i < nodes.getLength() && placementInfo == null; i++) {
      Element extension = (Element) nodes.item(i);
      if (extension.getAttribute("type").equals("placement")) {
        placementInfo = new PlacementInfo(Integer.parseInt(extension.getAttribute("skipOffset")),
            extension.getAttribute("sound").equals("on"));
      }
    }
  }

  @Override
  protected void onPostExecute(VastAd vastAd) {
    if (vastAd == null) {
      listener.failedToLoadVastAd(ErrorCode.UNSPECIFIED);
    } else {
      listener.vastAdDidLoaded(placementInfo != null ? placementInfo : new PlacementInfo(-1, false), vastAd);
    }
  }
}
