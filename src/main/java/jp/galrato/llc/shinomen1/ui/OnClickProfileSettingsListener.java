package jp.galrato.llc.shinomen1.ui;

/**
 * Host of the friend list: opens the user's name and sound settings.
 */
public interface OnClickProfileSettingsListener {
    void openProfileSettings();
}
