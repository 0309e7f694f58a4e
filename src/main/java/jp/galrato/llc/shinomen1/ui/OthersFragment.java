/*
 * Shows the app version and the time of the last data update. onCreateView fills in the version
 * text and registers OthersUpdateReceiver for the local DB update broadcast, and onDestroy
 * unregisters it. The update time is read from preferences and shown again on every onResume.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Date;

import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.notification.TalkCommon;
import jp.galrato.llc.shinomen1.notification.UserPrefs;

public class OthersFragment extends Fragment {
    private TextView updateText;
    private TextView versionText;
    private Handler handler = new Handler();

    private BroadcastReceiver updateReceiver = new OthersUpdateReceiver(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUpdateTime();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_others, container, false);

        this.updateText = (TextView) rootView.findViewById(R.id.others_update);
        this.versionText = (TextView) rootView.findViewById(R.id.others_version);
        // The version is the fixed text 1.0, passed into the format string.
        versionText.setText(getString(R.string.others_version_format, "1.0"));

        IntentFilter dbUpdateFilter = new IntentFilter();
        dbUpdateFilter.addAction("jp.galrato.llc.shinomen1.ACTION_UPDATE_DB");
        // Registers the same receiver object that onDestroy unregisters.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(updateReceiver, dbUpdateFilter);

        return rootView;
    }

    /**
     * Reads the last update date from the default preferences and formats it with TalkCommon's
     * date format. It writes to updateText, so it must run after onCreateView.
     */
    public void refreshUpdateTime() {
        Date date = UserPrefs.getLastUpdateDate(PreferenceManager.getDefaultSharedPreferences(getContext()));

        String fromDate = TalkCommon.getDateFormat().format(date);
        Log.i("updateTime ", fromDate);

        updateText.setText(getString(R.string.others_update_format, fromDate));
    }
}
