package com.nordelin.ads.vast;

import java.io.Serializable;
import java.net.URL;

/**
 * One {@code <MediaFile>} of a linear creative. The URL is null when the document's is malformed.
 */
public class MediaFile implements Serializable {

  private static final long serialVersionUID = 1L;

  private final String type;
  private final URL url;
  private final int width;
  private final int height;

  MediaFile(String type, URL url, int width, int height) {
    this.type = type;
    this.url = url;
    this.width = width;
    this.height = height;
  }

  public String getType() {
    return type;
  }

  public URL getUrl() {
    return url;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }
}
