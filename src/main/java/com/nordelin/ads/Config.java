package com.nordelin.ads;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The ad request's parameters and the ad server's address. The address is the system property
 * {@code nordelin.adserver.url} (default http://localhost:8091, where the stand-in in stubs/
 * listens by default); the server answers {@code /ad} with VAST. The player's button images are
 * fetched from the system property {@code nordelin.images.url} (default the same stand-in).
 */
public class Config {

  private final String adServerUrl = System.getProperty("nordelin.adserver.url", "http://localhost:8091");

  static String imagesUrl() {
    return System.getProperty("nordelin.images.url", "http://localhost:8091");
  }

  private String pubId;
  private AdvertisingIdInfo advertisingIdInfo;

  public Config(Context context, Env env) {
  }

  public void setPubId(String pubId) {
    this.pubId = pubId;
  }

  /**
   * Null until the advertising id has been fetched.
   */
  public AdvertisingIdInfo getAdvertisingIdInfo() {
    return advertisingIdInfo;
  }

  public void setAdvertisingIdInfo(AdvertisingIdInfo advertisingIdInfo) {
    this.advertisingIdInfo = advertisingIdInfo;
  }

  public URL buildAdRequestURL() throws MalformedURLException {
    return new URL(adServerUrl + "/ad?pub=" + encode(pubId) + "&" + deviceParameters());
  }

  /**
   * A wrapper's tag URL with the device's parameters added, so the next server sees them too.
   */
  public URL buildVastAdTagUrl(URL vastAdTagUrl) throws MalformedURLException {
    String url = vastAdTagUrl.toString();
    return new URL(url + (vastAdTagUrl.getQuery() == null ? "?" : "&") + deviceParameters());
  }

  private String deviceParameters() {
    return "adid=" + encode(advertisingIdInfo.getAdvertisingId()) + "&lat=" + (advertisingIdInfo.isLAT() ? 1 : 0);
  }

  private static String encode(String value) {
    try {
      return URLEncoder.encode(value, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new AssertionError(e);
    }
  }
}
