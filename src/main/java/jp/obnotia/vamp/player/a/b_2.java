package jp.obnotia.vamp.player.a;

import java.io.Serializable;

/**
 * The ad configuration a caller hands to the player in its Intent: the ad, its placement and the
 * URI of the ad's video.
 */
public class b_2 implements Serializable {
    private final jp.obnotia.vamp.player.b.a_2 a;
    private final c_2 b;
    private final String c;

    public b_2(jp.obnotia.vamp.player.b.a_2 ad, c_2 placement, String videoUri) {
        a = ad;
        b = placement;
        c = videoUri;
    }

    public jp.obnotia.vamp.player.b.a_2 a() {
        return a;
    }

    public c_2 b() {
        return b;
    }

    public String c() {
        return c;
    }
}
