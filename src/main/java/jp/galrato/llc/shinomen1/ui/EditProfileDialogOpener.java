package jp.galrato.llc.shinomen1.ui;

/**
 * Callback whose only member is showEditProfileDialog.
 */
public interface EditProfileDialogOpener {
    void showEditProfileDialog();
}
