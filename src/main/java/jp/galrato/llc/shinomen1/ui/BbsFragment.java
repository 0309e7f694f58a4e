/*
 * Shows a bulletin-board list read from Realm, with an ad banner above it. onCreate opens a Realm
 * instance and creates the ad view once. onCreateView inflates the layout, attaches the ad, and
 * binds a RecyclerView adapter to a Realm query of BbsDataSet. On every resume,
 * BbsDataSetClearTransaction runs in a Realm transaction, then a list request is sent with
 * BbsResponseCallback as its response listener, and the ad is started. The ad is paused in
 * onPause, and the Realm instance is closed in onDestroy.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.socdm.d.adgeneration.ADG;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import jp.galrato.llc.shinomen1.AppConfig;
import jp.galrato.llc.shinomen1.AppRequestBuilder;
import jp.galrato.llc.shinomen1.GlideApp;
import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.api.ApiClient;
import jp.galrato.llc.shinomen1.model.BbsDataSet;
import jp.galrato.llc.shinomen1.notification.AppUtils;

public class BbsFragment extends Fragment {

    private RecyclerView bbsListView;
    private BulletinBoardAdapter bbsAdapter;
    private LayoutInflater inflater;
    private ImageView bbsImage;
    private Realm realmInstance;

    private ApiClient apiClient;

    /**
     * Package-private and created once per fragment instance in onCreate, so the same ad view
     * outlives every view made by onCreateView.
     */
    ADG adView;
    private FrameLayout adContainer;

    /**
     * Set true in onCreate and never reset in this class.
     */
    public boolean initialized = false;

    /**
     * This runs on every onCreateView while adView is created once in onCreate. Adding a view that
     * already has a parent throws, so the ad leaves the container of an earlier view first.
     */
    private void loadAd() {
        adView.setLocationId("102074");
        adView.setAdFrameSize(ADG.AdFrameSize.FREE);
        adView.setAdListener(new BbsAdListener(this));
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adContainer.addView(adView);
    }

    /**
     * Builds the request URL from the API base path and the device UUID read through default
     * shared preferences, sets the listeners, then executes. It uses the ApiClient created in
     * onCreateView, which the fragment lifecycle runs before onResume calls this method.
     */
    private void loadBbsList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Overwrites the inflater field; its context is used only to look up the UUID.
        inflater = LayoutInflater.from(getContext());
        String uuid = AppUtils.getDeviceUuid(inflater.getContext(), prefs);
        Log.i("bbs_uuid:", uuid);
        apiClient.requestUrl(AppConfig.apiPath + "/get_bbs?uuid=" + uuid);
        // Both listeners are registered before execute, so a reply always finds its handlers in
        // place.
        apiClient.setErrorListener(new NoOpFailureCallback(this));
        apiClient.setResponseListener(new BbsResponseCallback(this));
        apiClient.execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each Realm.getDefaultInstance must be balanced by a close, which onDestroy does; the
        // query in onCreateView needs this instance open.
        realmInstance = Realm.getDefaultInstance();
        initialized = true;

        adView = new ADG(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bbs, container, false);

        adContainer = (FrameLayout)view.findViewById(R.id.ad_container);
        loadAd();

        bbsImage = (ImageView)view.findViewById(R.id.bbs_list);
        AppRequestBuilder<Drawable> requestBuilder =
                GlideApp.with(getContext()).load(getResources().getDrawable(R.drawable.bbs_input_bg));
        // Glide decodes the drawable at 450 by 450 pixels instead of using the ImageView's
        // measured size.
        requestBuilder.override(450, 450);
        requestBuilder.into(bbsImage);

        // A new ApiClient is made for each view, and loadBbsList uses whichever one was made last.
        apiClient = new ApiClient();


        bbsListView = (RecyclerView) view.findViewById(R.id.layout_bbs);

        Context context = inflater.getContext();
        RealmQuery<BbsDataSet> query = realmInstance.where(BbsDataSet.class);
        // Rows with the largest modified value come first.
        query.sort("modified", Sort.DESCENDING);        // set ordering
        RealmResults queryResult = query.findAll();                   // execute query
        bbsAdapter = new BulletinBoardAdapter(context, queryResult);
        bbsListView.setAdapter(bbsAdapter);

        // add divider between items
        FragmentActivity activity = getActivity();
        // getActivity is null once the fragment is detached; the list then shows without a
        // divider.
        if (activity != null) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(inflater.getContext(),
                    new LinearLayoutManager(activity).getOrientation());
            Drawable d = ContextCompat.getDrawable(activity, R.drawable.bbs_line);
            dividerItemDecoration.setDrawable(d);
            bbsListView.addItemDecoration(dividerItemDecoration);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        Log.d("BbsFragment","onDestroy.");
        if (realmInstance != null) {
            realmInstance.close();
        }
        bbsImage.setImageBitmap(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // executeTransaction is synchronous, so whatever the transaction changes is finished
        // before the new request goes out.
        realmInstance.executeTransaction(new BbsDataSetClearTransaction(this));
        loadBbsList();

        // adView is assigned in onCreate, so this check passes whenever onCreate has run.
        if (adView != null) {
            Log.e("BbsFragment", "--MOV----------------------------------------");
            adView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

}
