package jp.obnotia.vamp.player;

/**
 * Why the player could not show its ad.
 */
public enum FailReason {
    UNSPECIFIED
}
