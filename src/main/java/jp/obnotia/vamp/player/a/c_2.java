package jp.obnotia.vamp.player.a;

import java.io.Serializable;

/**
 * The placement that shows the ad; it records whether its ad is on screen.
 */
public class c_2 implements Serializable {
    private boolean a;

    public void a(boolean showing) {
        a = showing;
    }
}
