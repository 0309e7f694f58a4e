/*
 * Close button handler for the zoom fragment: each click is logged and handed to the fragment's
 * zoom listener, which the attached context supplies.
 */
package jp.galrato.llc.shinomen1.ui;

import android.util.Log;
import android.view.View;

class ImageZoomCloseListener implements View.OnClickListener {
    final ImageZoomFragment fragment;
    ImageZoomCloseListener(ImageZoomFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        Log.i("imageZoom","onClick");
        fragment.imageZoomListener.onZoomClose();
    }
}
