package jp.obnotia.vamp.player.a;

import java.io.Serializable;

/**
 * The ad configuration a caller hands to the player in its Intent: the ad, its placement and the
 * URI of the ad's video.
 */
public class AdConfiguration implements Serializable {
    private final jp.obnotia.vamp.player.b.Ad ad;
    private final Placement placement;
    private final String videoUri;

    public AdConfiguration(jp.obnotia.vamp.player.b.Ad ad, Placement placement, String videoUri) {
        this.ad = ad;
        this.placement = placement;
        this.videoUri = videoUri;
    }

    public jp.obnotia.vamp.player.b.Ad getAd() {
        return ad;
    }

    public Placement getPlacement() {
        return placement;
    }

    public String getVideoUri() {
        return videoUri;
    }
}
