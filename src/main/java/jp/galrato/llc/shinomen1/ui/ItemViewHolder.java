/*
 * View holder for native ad rows. It resolves each child view once, and callers then read the
 * public fields directly. The id source given to the constructor decides which fields get filled,
 * and the other fields stay null.
 */
package jp.galrato.llc.shinomen1.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.nend.android.NendAdNativeMediaView;
import net.nend.android.NendAdNativeViewBinder;

/**
 * Holder for native ad rows. One constructor looks up views by ids from a NendAdNativeViewBinder,
 * the other by ids from a NativeAdViewIds.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * This is set only when a non-null id source is passed. The RecyclerView.ViewHolder base
     * always receives the row view.
     */
    public View rootView;
    private NativeAdViewIds viewIds;
    public ImageView logoImage;
    public TextView titleText;
    public TextView contentText;
    public TextView extraText;
    public TextView prText;
    public NendAdNativeViewBinder binder;
    public LinearLayout bottomLayout;
    public TextView subText;
    public TextView actionText;
    public NendAdNativeMediaView mediaView;

    public ItemViewHolder(View rootView, NendAdNativeViewBinder binder) {
        super(rootView);
        // With a null binder, no lookups are done and every field stays null. A view id missing
        // from the layout also leaves its field null.
        if(binder != null) {
            this.rootView = rootView;
            this.binder = binder;

            try {
                this.logoImage = (ImageView)rootView.findViewById(binder.getLogoImageId());
                this.titleText = (TextView)rootView.findViewById(binder.getTitleId());
                this.contentText = (TextView)rootView.findViewById(binder.getContentId());
                this.prText = (TextView)rootView.findViewById(binder.getPrId());
                this.actionText = (TextView)rootView.findViewById(binder.getActionId());
            } catch (ClassCastException e) {
                this.logoImage = null;
                this.titleText = null;
                this.contentText = null;
                this.prText = null;
                this.actionText = null;
            }

        }
    }

    /**
     * Each NativeAdViewIds getter is used as a view id as it stands.
     */
    public ItemViewHolder(View rootView, NativeAdViewIds viewIds) {
        super(rootView);
        // With a null viewIds, nothing is looked up. This path never sets prText.
        if(viewIds != null) {
            this.rootView = rootView;
            this.viewIds = viewIds;

            try {
                this.mediaView = (NendAdNativeMediaView)rootView.findViewById(viewIds.getMediaViewId());
                this.logoImage = (ImageView)rootView.findViewById(viewIds.getLogoImageId());
                this.titleText = (TextView)rootView.findViewById(viewIds.getTitleId());
                this.contentText = (TextView)rootView.findViewById(viewIds.getContentId());
                this.extraText = (TextView)rootView.findViewById(viewIds.getExtraTextId());
                this.bottomLayout = (LinearLayout)rootView.findViewById(viewIds.getBottomLayoutId());
                this.subText = (TextView)rootView.findViewById(viewIds.getSubTextId());
                this.actionText = (TextView)rootView.findViewById(viewIds.getActionId());
            } catch (ClassCastException e) {
                this.logoImage = null;
                this.titleText = null;
                this.contentText = null;
                this.prText = null;
                this.bottomLayout = null;
                this.subText = null;
                this.actionText = null;
            }

        }
    }
}
