/*
 * RecyclerView adapter for a list of HelpEnding entries. Each row is inflated from
 * item_ending_list and bound by its holder. The holder sets the title, picks an icon and attaches
 * a HelpEndingClickListener carrying that row's ending.
 */
package jp.galrato.llc.shinomen1.ui;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import jp.galrato.llc.shinomen1.AppRequestBuilder;
import jp.galrato.llc.shinomen1.GlideApp;
import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.model.HelpCharacter;
import jp.galrato.llc.shinomen1.model.HelpEnding;

public class EndingListAdapter extends RecyclerView.Adapter<EndingListAdapter.EndingViewHolder> {

    /**
     * The list is kept by reference, not copied. getItemCount reads its current size on every
     * call, so callers that change the list must notify the adapter.
     */
    private ArrayList<HelpEnding> endings;
    final EndingCallback listener;

    public EndingListAdapter(ArrayList<HelpEnding> endings, EndingCallback listener){
         this.endings = endings;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.endings.size();
    }

    @Override
    public void onBindViewHolder(EndingViewHolder holder, int position) {
        holder.bind(this.endings.get(position));
    }
    
    @Override
    public EndingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ending_list, parent, false);
        EndingViewHolder vh = new EndingViewHolder(view);
        return vh;
    }


    public class EndingViewHolder extends RecyclerView.ViewHolder {
        /**
         * Reference to the enclosing adapter, reachable from the holder.
         */
        final EndingListAdapter adapter = EndingListAdapter.this;
        public final TextView title;
        public final ImageView icon;

        public EndingViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.user_icon);
            this.title = (TextView) itemView.findViewById(R.id.ending_title);
        }
        
        /**
         * For the icon, a non-null dataIcon is loaded through Glide without animation. Otherwise
         * targetSex 0 gives the male icon and any other value gives the female icon. When the
         * ending has no character, the icon view is not touched.
         */
        public void bind(HelpEnding ending) {

            HelpCharacter character = ending.getCharacter();
            if(character != null) {
                if(character.dataIcon() != null) {
                    AppRequestBuilder<Drawable> request = GlideApp.with(this.itemView.getContext()).load(character.dataIcon());
                    request.dontAnimate();
                    request.into(this.icon);
                }else if(character.getTargetSex() == 0) {
                    this.icon.setImageResource(R.drawable.user_icon_male);
                }else{
                    this.icon.setImageResource(R.drawable.user_icon_female);
                }
            }
            this.title.setText(ending.getEndingTitle());
            // A new listener is made on each bind, so a recycled row always clicks through to the
            // ending it currently shows.
            this.itemView.setOnClickListener(new HelpEndingClickListener(this, ending));
        }
    }
}
