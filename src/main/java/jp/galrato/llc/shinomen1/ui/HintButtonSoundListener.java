package jp.galrato.llc.shinomen1.ui;

/**
 * Host of the hint screen: told when the hint button is tapped, to play its sound.
 */
public interface HintButtonSoundListener {
    void onRefresh();
}
