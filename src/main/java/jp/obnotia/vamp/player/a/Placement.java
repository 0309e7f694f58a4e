package jp.obnotia.vamp.player.a;

import java.io.Serializable;

/**
 * The placement that shows the ad; it records whether its ad is on screen.
 */
public class Placement implements Serializable {
    private boolean showing;

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
