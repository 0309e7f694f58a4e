/*
 * Lists chat rooms from HelpTalkCharacter in a RecyclerView. On each resume it refreshes talk
 * data, the unread count and the scheduled notification, then checks for a birthday gift. The host
 * must implement CharacterSelectListener and CharacterClickListener, which onAttach checks, and it
 * must be a MainActivity, whose isReady field is written and whose lastDate field is read here. A
 * gift box animation is shown only when more than 120 seconds have passed since lastDate, today
 * matches the stored birthday, and BirthdayGiftChecker reports the gift as not yet received. In
 * every other case isReady is set false.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Date;

import io.realm.Realm;

import jp.galrato.llc.shinomen1.MainActivity;
import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.model.HelpCharacter;
import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;
import jp.galrato.llc.shinomen1.notification.NotificationScheduler;
import jp.galrato.llc.shinomen1.notification.TalkCommon;
import jp.galrato.llc.shinomen1.notification.UserPrefs;

/**
 * Fragment of Chat room view.
 */
public class ChatRoomListFragment extends Fragment {
    private static final String TAG = "ChatRoomListFragment";

    /**
     * Holds the host as a CharacterClickListener, while clickListener below holds it as a
     * CharacterSelectListener.
     */
    private CharacterClickListener listListener;
    private CharacterSelectListener clickListener;

    private Realm realmInstance;
    private RecyclerView recyclerView;

    /**
     * Keeps the last gift dialog created by showGiftBoxAnimation.
     */
    BirthdayPresentDialog giftBoxAnimation;

    public ChatRoomListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // RealmResults become invalid once their Realm is closed, so this instance stays open
        // until onDestroy.
        realmInstance = Realm.getDefaultInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chatroom_list, container, false);

        // If the layout root is not a RecyclerView, the view is returned without an adapter or
        // divider.
        if (view instanceof RecyclerView) {
            recyclerView = (RecyclerView) view;

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            // add divider between items
            FragmentActivity activity = getActivity();
            if (activity != null) {
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(inflater.getContext(),
                        new LinearLayoutManager(activity).getOrientation());
                recyclerView.addItemDecoration(dividerItemDecoration);
            }

            // The listeners passed here were set in onAttach, which runs before onCreateView, and
            // are kept until onDetach, so a view created again from the back stack gets them too.
            recyclerView.setAdapter(new ChatRoomAdapter(getContext(),
                    HelpTalkCharacter.getTalkList(realmInstance),
                    listListener,
                    clickListener));
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throwing at attach time makes a host that lacks either interface fail at once rather
        // than at the first click.
        if (context instanceof CharacterSelectListener) {
            clickListener = (CharacterSelectListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnClickCharacterListener");
        }

        if (context instanceof CharacterClickListener) {
            listListener = (CharacterClickListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both listeners are dropped with the host, so the fragment holds no reference to it
        // through them.
        clickListener = null;
        listListener = null;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG,"onDestroy.");
        if (realmInstance != null) {
            realmInstance.close();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // These updates run before the unread count is read, so the count and the notification see
        // whatever they changed.
        HelpCharacter.setAppearTime();
        // update talk scripts.
        HelpTalkCharacter.updateTalkCharacter();
        ((MainActivity) getActivity()).updateUnreadCount();
        Log.v(TAG, "RoomList onResume setNotification");
        NotificationScheduler.setNotification(getContext(), HelpTalkCharacter.getUnreadCount(), null);
        // Any local receiver registered for this action string is told that the room list resumed.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("jp.galrato.llc.shinomen1.ACTION_FRAGMENT_ON_RESUME"));

        checkBirthday();
    }

    /**
     * Writes MainActivity.isReady; checkBirthday sets it true only on the path that shows the gift
     * animation.
     */
    public void setBirthdayFlag(Boolean newValue) {
        ((MainActivity)getActivity()).isReady = newValue;
    }

    public void checkBirthday() {
        Log.d(TAG,"birthdayMethod.");
        Date nowDate = new Date(TalkCommon.getNowMillis());
        Boolean intervalElapsed = false;
        BirthdayGiftChecker checker;

        // 120 is in seconds, so a check within two minutes of MainActivity.lastDate skips the
        // birthday path and clears the flag.
        intervalElapsed = Boolean.valueOf(isIntervalElapsed(nowDate, 120));
        if (intervalElapsed && isBirthdayToday(nowDate)) {
            // The returned checker's gotGift and birthdayIndex describe this date; the index is
            // handed on to the gift animation.
            checker = new BirthdayGiftChecker().checkBirthdayGift(nowDate);
            if (!checker.gotGift) {
                setBirthdayFlag(Boolean.valueOf(true));
                showGiftBoxAnimation(nowDate, checker.birthdayIndex);
                // Returning here keeps the flag true; only the fall-through path sets it false.
                return;
            }
        }

        setBirthdayFlag(Boolean.valueOf(false));
    }

    public boolean isLeapYear(int year) {
        // Gregorian rule: 2024 is a leap year, 1900 is not because it is divisible by 100 but not
        // by 400, and 2000 is because it is divisible by 400.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    public boolean isBirthdayToday(Date nowDate) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(((MainActivity)getActivity()));

        int userBirthdayMonth = UserPrefs.getUserBirthdayMonth(prefs);
        int userBirthdayDay = UserPrefs.getUserBirthdayDay(prefs);

        DateParts nowDateParts = new DateParts().fromDate(nowDate);

        // Feb 29 birthdays are celebrated on Mar 1 in non-leap years
        if (userBirthdayMonth == 2 && userBirthdayDay == 29) {
            if (!isLeapYear(nowDateParts.year)) {
                userBirthdayDay = 1;
                userBirthdayMonth = 3;
            }
        }

        // Only month and day are compared, never the year, so the match repeats every year.
        return nowDateParts.month == userBirthdayMonth &&
                nowDateParts.day == userBirthdayDay;
    }

    public boolean isIntervalElapsed(Date nowDate, Integer intervalSeconds) {
        // A null lastDate counts as elapsed, so the first check can show the gift at once.
        Date lastDate = ((MainActivity) getActivity()).lastDate;

        if (lastDate == null) {
            return true;
        } else {
            // Integer division truncates: 120999 ms gives 120, which is not greater than 120, so
            // the interval counts as elapsed only from 121000 ms.
            return (nowDate.getTime() - lastDate.getTime()) / 1000 > intervalSeconds;
        }
    }

    public void showGiftBoxAnimation(final Date nowDate, final int birthdayIndex) {
        Log.v(TAG, "giftBoxAnimationAddAndStart");
        final MainActivity activity = (MainActivity)getActivity();

        // GiftBoxOpenedListener receives the date, the gift index and the activity captured here.
        giftBoxAnimation = new BirthdayPresentDialog(getActivity());
        giftBoxAnimation.showAnimated(new GiftBoxOpenedListener(this, nowDate, birthdayIndex, activity));
    }
}
