package jp.galrato.llc.shinomen1.ui;

/**
 * Host of the chat room: plays a message's sound, given by its id.
 */
public interface MessageSoundListener {
    void playMessageSound(int soundId);
}
