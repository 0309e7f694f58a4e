package jp.obnotia.vamp.player.b;

import java.io.Serializable;

/**
 * The ad shown by the player. It records its start (the impression) and its close, and travels
 * with the configuration, so a restarted player keeps them.
 */
public class a_2 implements Serializable {
    private boolean a;
    private boolean b;

    public void a() {
        a = true;
    }

    public void b() {
        b = true;
    }
}
