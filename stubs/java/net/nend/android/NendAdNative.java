/*
 * Maps each binder id to a view by findViewById, skipping missing ids and non-TextViews, and
 * forwards a tap on the whole view to the click listener.
 */
package net.nend.android;

import android.view.View;
import android.widget.TextView;

/** Stand-in for one nend native ad: binds a plain placeholder (title "AD", a coloured image) into the app's views. */
public class NendAdNative {
    public enum AdvertisingExplicitly {
        PR
    }

    public interface OnClickListener {
        void onClick(NendAdNative ad);
    }

    private OnClickListener clickListener;

    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    public void intoView(View view, NendAdNativeViewBinder binder) {
        setText(view, binder.getTitleId(), "AD");
        setText(view, binder.getContentId(), "Advertisement");
        setText(view, binder.getPrId(), binder.pr.name());
        View image = view.findViewById(binder.adImageId);
        if (image != null) {
            image.setBackgroundColor(0xFFFFD54F);
        }
        view.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(this);
            }
        });
    }

    private static void setText(View view, int id, String text) {
        View target = view.findViewById(id);
        if (target instanceof TextView) {
            ((TextView) target).setText(text);
        }
    }
}
