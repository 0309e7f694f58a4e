// Stands in for the GlideApp that Glide's annotation processor generates from MyAppGlideModule.
package jp.galrato.llc.shinomen1;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideApp {
    private GlideApp() {
    }

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
