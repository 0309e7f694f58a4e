// Stands in for the request class (GlideRequest) that Glide's annotation processor generates: a
// Glide RequestBuilder.
package jp.galrato.llc.shinomen1;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class AppRequestBuilder<T> extends RequestBuilder<T> {
    AppRequestBuilder(Glide glide, RequestManager manager, Class<T> transcodeClass, Context context) {
        super(glide, manager, transcodeClass, context);
    }
}
