package jp.obnotia.vamp.player.b;

import java.io.Serializable;

/**
 * The ad shown by the player. It records its start (the impression) and its close, and travels
 * with the configuration, so a restarted player keeps them.
 */
public class Ad implements Serializable {
    private boolean impressionRecorded;
    private boolean closed;

    public void recordImpression() {
        impressionRecorded = true;
    }

    public void recordClose() {
        closed = true;
    }
}
