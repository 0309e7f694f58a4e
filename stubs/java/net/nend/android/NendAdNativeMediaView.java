package net.nend.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for nend's video-ad view: a plain view (this stand-in serves no video ads). */
public class NendAdNativeMediaView extends View {
    public NendAdNativeMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
