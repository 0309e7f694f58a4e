package jp.galrato.llc.shinomen1.ui;

import android.util.Log;
import android.view.View;

/**
 * クリックリスナー
 */
class ImageZoomClickListener implements View.OnClickListener{
    final ChatAdapter.MessageViewHolder parentHolder;
    final int imageId;

    /* constructor */
    ImageZoomClickListener(ChatAdapter.MessageViewHolder parentHolder, int imageId) {
        this.parentHolder = parentHolder;
        // imageId is fixed when the listener is created, so a holder reused for another row needs
        // a new listener.
        this.imageId = imageId;
    }
    /* override method */
    @Override
    public void onClick(View view) {
        Log.v(ImageZoomClickListener.class.getName(), "onClick ImageImage");
        parentHolder.parent.mainActivity.showImageZoom(Integer.valueOf(this.imageId));
    }
}
