/*
 * Plays the sound sample a chat message points to. The message content is parsed as an integer
 * sound ID, and the matching MessageSound's Base64 data is decoded into a temporary file in the
 * cache directory. The holder's MediaPlayer is then reset and started on that file.
 */
package jp.galrato.llc.shinomen1.ui;

import android.util.Base64;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.galrato.llc.shinomen1.model.HelpHistory;
import jp.galrato.llc.shinomen1.model.MessageSound;

class SamplePlayClickListener implements View.OnClickListener {
    final ChatAdapter.MessageViewHolder holder;
    final HelpHistory history;

    SamplePlayClickListener(ChatAdapter.MessageViewHolder messageViewHolder, HelpHistory chatHistory) {
        this.holder = messageViewHolder;
        this.history = chatHistory;
    }

    @Override
    public void onClick(View view) {
        if (this.history.getContent() != null) {
            // Swapped before the lookup. SampleCompletionListener or StopSampleClickListener swaps
            // them back, as does a failure to write or prepare the sound.
            this.holder.senderSoundStop.setVisibility(View.VISIBLE);
            this.holder.senderSoundPlay.setVisibility(View.GONE);
            // Integer.parseInt throws NumberFormatException for content that is not a decimal
            // integer, and only IOException is caught below.
            MessageSound messageSound = MessageSound.getSoundByID(Integer.parseInt(this.history.getContent()));
            if (!(messageSound == null || messageSound.getSound() == null)) {

                byte[] bytes = Base64.decode(messageSound.getSound(), Base64.DEFAULT);
                try {
                    // createTempFile inserts a generated number between the prefix and the suffix,
                    // so each click writes a new file instead of overwriting the last one.
                    File file = File.createTempFile("sample", "mp3", this.holder.parent.context.getCacheDir());
                    file.deleteOnExit();
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(bytes);
                    fileOutputStream.close();
                    // reset returns the player to idle so a new data source can be set after
                    // earlier playback.
                    this.holder.mediaPlayer.reset();
                    FileInputStream fileInputStream = new FileInputStream(file);
                    this.holder.mediaPlayer.setDataSource(fileInputStream.getFD());
                    // The player holds its own copy of the descriptor once setDataSource returns.
                    fileInputStream.close();
                    // prepare loads the file synchronously. The completion listener is set before
                    // start, so the end of playback restores the buttons.
                    this.holder.mediaPlayer.prepare();
                    this.holder.mediaPlayer.setOnCompletionListener(new SampleCompletionListener(this));
                    this.holder.mediaPlayer.start();
                } catch (IOException e) {
                    e.toString();
                    e.printStackTrace();
                    // Nothing plays, so the play button comes back.
                    this.holder.senderSoundStop.setVisibility(View.GONE);
                    this.holder.senderSoundPlay.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
