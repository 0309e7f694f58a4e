/*
 * Runs the launch screen: a splash image, a delayed tap-to-start prompt, a notice check, then a
 * chain of server fetches before MainActivity opens. onCreate prepares the views, preferences, a
 * Realm instance and a device UUID that goes with every request. The companion's handleSplashClick
 * calls startIntro, which loads the notice and hands on a continuation; startLoad asks for a
 * profile first if no user name is stored, otherwise it posts processApi("CHARACTERS"). Each fetch
 * method sends its data type's last-fetched date and passes a next state to its callback, and
 * doneProcess stores the time the load began and opens MainActivity. A refresh resets every
 * last-fetched date and runs the chain again, and Java helper classes reach the private state only
 * through the companion's static entry points.
 */
package jp.galrato.llc.shinomen1

import android.app.DatePickerDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import io.realm.Realm
import java.util.Date
import java.util.Locale
import jp.galrato.llc.shinomen1.api.ApiClient
import jp.galrato.llc.shinomen1.notification.PreferenceKey
import jp.galrato.llc.shinomen1.notification.TalkCommon
import jp.galrato.llc.shinomen1.notification.UserPrefs
import jp.galrato.llc.shinomen1.notification.AppUtils
import jp.galrato.llc.shinomen1.ui.BirthdayPickerDialog
import jp.galrato.llc.shinomen1.ui.NoticeDialog
import jp.galrato.llc.shinomen1.ui.UserProfileDialog
import kotlin.jvm.internal.Ref

/**
 * Implements OnDateSetListener so that picks from a date picker arrive in onDateSet.
 */
class SplashActivity : AppCompatActivity(), DatePickerDialog.OnDateSetListener {

    private val tag = "SplashActivity"
    /**
     * Created while the activity is constructed on the main thread, so its posts run on the main
     * thread; the fetch methods and processApi post through it, and getHandler exposes it.
     */
    private val handler = Handler()
    /**
     * Holds a reference to this activity and is posted once, with no delay, from onCreate.
     */
    private val fullscreenRunnable: Runnable = FullscreenSplashRunnable(this)
    //インスタンス変数
    private lateinit var mRealm: Realm
    private lateinit var pref: SharedPreferences
    /**
     * The stored device UUID, passed as the first argument of every load call.
     */
    private lateinit var dbKey: String
    /**
     * Written by startLoad and startCharacterFetch and read by saveLastUpdateDate, so doneProcess
     * must follow one of them or the lateinit access throws.
     */
    private lateinit var lastUpdateString: String				// 最終更新日（文字列）

    //データ取得制御
    private lateinit var progress: ProgressBar
    private lateinit var downloadCountText: TextView
    private lateinit var webApiRequest: ApiClient

    //画面構成要素
    private lateinit var layoutTap: View
    private lateinit var textIntro: View
    private var textView: TextView? = null
    /**
     * Assigned only in showNoticeDialog, so getNoticeDialog throws if it is called before the
     * first notice has been shown.
     */
    private lateinit var noticeDialog: NoticeDialog
    private lateinit var refreshButton: ImageButton
    private lateinit var blackAlphaLayout: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
	    setContentView(R.layout.activity_splash)
	    Log.i(tag, "textView:2" + textView)

        val decorView = findViewById<View>(android.R.id.content)
        // LAYOUT_FULLSCREEN lets the content draw under the status bar, and LAYOUT_STABLE keeps
        // the insets steady when the bars are shown or hidden.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
	    progress = findViewById<ProgressBar>(R.id.progress_splash)
	    downloadCountText = findViewById<TextView>(R.id.download_count_text)
	    layoutTap = findViewById<View>(R.id.splash_tap_to_start)
	    textIntro = findViewById<View>(R.id.splash_intro)
	    refreshButton = findViewById<ImageButton>(R.id.reflesh_button)
	    blackAlphaLayout = findViewById<FrameLayout>(R.id.black_alpha_layout)

	    pref = PreferenceManager.getDefaultSharedPreferences(this)

        // Closed in onDestroy; the open here and the close there must stay paired.
        mRealm = Realm.getDefaultInstance()

	    webApiRequest = ApiClient()
        // A UUID is generated and stored only when none is saved yet, so later launches reuse the
        // same key.
        if (UserPrefs.accessor.getUuid(pref).isEmpty()) {
	        val uuid = AppUtils.getDeviceUuid(this, pref)
            UserPrefs.accessor.setUuid(pref, uuid)
        }
        // The set key is read once the device ID exists, so a first launch does not use "".
        dbKey = UserPrefs.accessor.getUuid(pref)

	    // Uses the main looper; the start button appears after splashDelay (5000 ms), while
	    // fullscreenRunnable, posted with no delay, runs first.
	    val handler = Handler(Looper.getMainLooper())
	    handler.postDelayed(ShowStartButtonRunnable(this), splashDelay.toLong())
	    handler.post(fullscreenRunnable)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    override fun onDestroy() {
        Log.d(tag, "onDestroy.")

	    mRealm.close()
	    // Drops the bitmap so the image view does not keep it alive after the activity is gone.
	    findViewById<ImageView>(R.id.splash_image).setImageBitmap(null)
        super.onDestroy()
    }

    /**
     * Every fetch method follows the same steps: format the saved last-fetched date with the
     * shared date format, post a UI runnable, then call ApiClient with dbKey, that date, and a
     * callback that carries the same formatter and nextState; nothing here waits for the result.
     */
    fun fetchCharacterSet(nextState: String) {
        val timestamp = UserPrefs.accessor.getLastCharacter(pref)
        val sdf = TalkCommon.instance.getDateFormat()
        val strLastDate = sdf.format(timestamp)
        handler.post(ClearTextRunnable(this@SplashActivity))
        // 取得結果はコールバック側で保存する
        webApiRequest.loadCharacters(this.dbKey, strLastDate, SplashCharactersLoadedCallback(this@SplashActivity, sdf, nextState))
        Log.i(tag, "[SPLASH] CharacterSet => onCreate.")
    }

    fun fetchEndingSet(nextState: String) {
        val timestamp = UserPrefs.accessor.getLastEnding(pref)
        val sdf = TalkCommon.instance.getDateFormat()
        val strLastDate = sdf.format(timestamp)
        handler.post(EndingsFetchDashRunnable(this@SplashActivity))
        webApiRequest.loadEndings(dbKey, strLastDate, SplashEndingsLoadedCallback(this@SplashActivity, sdf, nextState))
        Log.i(tag, "[SPLASH] EndingSet => onCreate.")
    }

    fun fetchHintSet(nextState: String) {
        val timestamp = UserPrefs.accessor.getLastHints(pref)
        val sdf = TalkCommon.instance.getDateFormat()
        val strLastDate = sdf.format(timestamp)
        handler.post(HintsFetchDashRunnable(this@SplashActivity))
        webApiRequest.loadHints(this.dbKey, strLastDate, SplashHintsLoadedCallback(this@SplashActivity, sdf, nextState))
        Log.i(tag, "[SPLASH] MessageImageSet => onCreate.")
    }

    fun fetchImageSet(nextState: String) {
        val timestamp = UserPrefs.accessor.getLastImage(pref)
        val sdf = TalkCommon.instance.getDateFormat()
        val strLastDate = sdf.format(timestamp)

        handler.post(ImagesFetchDashRunnable(this@SplashActivity))
        webApiRequest.loadMessageImages(this.dbKey, strLastDate, SplashImagesLoadedCallback(this@SplashActivity, sdf, nextState))
        Log.i(tag, "[SPLASH] MessageImageSet => onCreate.")
    }

    fun fetchSoundSet(nextState: String) {
        val timestamp = UserPrefs.accessor.getLastSound(pref)
        val sdf = TalkCommon.instance.getDateFormat()
        val strLastDate = sdf.format(timestamp)

        handler.post(SoundsFetchDashRunnable(this@SplashActivity))
        webApiRequest.loadMessageSounds(this.dbKey, strLastDate, SplashSoundsLoadedCallback(this@SplashActivity, sdf, nextState))
        Log.i(tag, "[SPLASH] MessageSoundSet => onCreate.")
    }

    fun fetchMessageSet(nextState: String) {
        val timestamp = UserPrefs.accessor.getLastMessage(pref)
        val sdf = TalkCommon.instance.getDateFormat()
        val strLastDate = sdf.format(timestamp)

        // The Ref boxes are mutable holders shared with SplashProgressCallback, so each progress
        // call can see and update the first-call flag and both counters; they start at true, 0 and
        // 0.
        val firstFlag = Ref.BooleanRef().apply { element = true }

        val maxRowCount = Ref.IntRef().apply { element = 0 }	   // 取得対象の総件数
        val rowCount = Ref.IntRef().apply { element = 0 }		 // 取得したデータ件数

        handler.post(MessagesFetchDashRunnable(this@SplashActivity))
        // The progress callback updates the download count while messages arrive, and
        // SplashMessagesLoadedCallback stores the result.
        webApiRequest.loadMessages(this.dbKey, strLastDate, SplashMessagesLoadedCallback(this@SplashActivity, sdf, nextState),
                SplashProgressCallback(this@SplashActivity, firstFlag, maxRowCount, rowCount))
        Log.i(tag, "[SPLASH] MessageSet => onCreate.")
    }

    fun fetchTalkSpeedSet(nextState: String) {
        val timestamp = UserPrefs.accessor.getLastTalkSpeed(pref)
        val sdf = TalkCommon.instance.getDateFormat()
        val strLastDate = sdf.format(timestamp)
        handler.post(TalkSpeedFetchDashRunnable(this@SplashActivity))
        webApiRequest.loadTalkSpeed(this.dbKey, strLastDate, SplashTalkSpeedLoadedCallback(this@SplashActivity, sdf, nextState))
        Log.i(tag, "[SPLASH] MessageImageSet => onCreate.")
    }

    fun onTextClicked(v: View, birthdayText: String) {
        // Taps and date picks on the dialog go back to this activity through
        // BirthdaySelectedListener.
        BirthdayPickerDialog.newInstance(birthdayText).run {
            setListener(BirthdaySelectedListener(this@SplashActivity, v))
            show(supportFragmentManager, null)
        }
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        Log.i(tag, "日付をセットします。")

        // 誕生日
        val birthday = String.format(Locale.US, "%d/%d/%d", year, (month + 1), dayOfMonth)
	    Log.i(tag, "DatePicker\u3000取得データ:${birthday}")
	    Log.i(tag, "textView3:${textView.toString()}")

        // The formatted birthday is only logged here; the profile dialog follows, and
        // ProfileThenLoadListener continues from there.
        UserProfileDialog(this, this).showDialog(ProfileThenLoadListener(this))
    }

    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Locks the screen while the notice loads: the overlay appears, the tap targets lose their
     * listeners, and the pulsing prompt is hidden and stopped.
     */
    private fun startIntro() {
        textIntro.visibility = View.VISIBLE
        blackAlphaLayout.visibility = View.VISIBLE
        // A no-op listener makes the overlay consume taps, so the views under it cannot start the
        // flow a second time.
        blackAlphaLayout.setOnClickListener(NoOpClickListener.INSTANCE)
        findViewById<ImageView>(R.id.splash_image).setOnClickListener(null)
        layoutTap.setOnClickListener(null)
        layoutTap.visibility = View.INVISIBLE
        layoutTap.clearAnimation()

	    // StartLoadLambda is handed to NoticeCallback as the step to run once the notice has been
	    // handled.
	    loadNotice(StartLoadLambda(this))
    }

    private fun startLoad() {
        // The time is taken when loading starts, not when it ends; doneProcess stores this value
        // as the last update date.
        val currentDate = Date()
        val dateFormat = TalkCommon.instance.getDateFormat()
        val stringCurrentDate = dateFormat.format(currentDate)
        Log.i("currentDate ", stringCurrentDate)
        lastUpdateString = stringCurrentDate
        findViewById<ImageView>(R.id.splash_image).setOnClickListener(null)
        layoutTap.setOnClickListener(null)

        // With no user info yet, the profile dialog comes first. ProfileThenLoadListener continues
        // the flow once it closes.
        if (!UserPrefs.accessor.hasUserName(pref)) {
            // user info has not been entered yet
            val defaultImgResId = R.drawable.loading_bg
            // With no profile yet, a plain loading background is shown, scaled by Glide to a
            // splashImageSize square.
            val request = GlideApp.with(this).load(ResourcesCompat.getDrawable(resources, defaultImgResId, null))
            request.override(AppConfig.splashImageSize, AppConfig.splashImageSize)
            request.into(findViewById<ImageView>(R.id.splash_image))
            progress.visibility = View.VISIBLE

            UserProfileDialog(this, this).showDialog(ProfileThenLoadListener(this))
        } else {
            // user info has already been entered
            findViewById<ImageView>(R.id.splash_image).setImageResource(R.drawable.shinomen_bg)
            layoutTap.visibility = View.INVISIBLE
            layoutTap.clearAnimation()
            textIntro.visibility = View.VISIBLE
            progress.visibility = View.VISIBLE
            downloadCountText.visibility = View.VISIBLE
	        // Starts the fetch chain at its first state.
	        processApi("CHARACTERS")
        }
    }

    private fun showNoticeDialog(title: String?, image: String?, content: String?, next: ()->Unit) {
        // Kept in the field so Java helpers can reach the open dialog through getNoticeDialog.
        noticeDialog = NoticeDialog(this)
        noticeDialog.showNotice(title, image, content, NoticeCloseNextListener(this, next))
    }

    /**
     * Ends the fetch chain: it saves the load start time, hides the progress, and either asks for
     * a profile (ProfileThenMainListener) or goes straight to MainActivity.
     */
    fun doneProcess() {
	    Log.i(tag, "[SPLASH]doneProcess")
        saveLastUpdateDate()
        progress.visibility = View.INVISIBLE
        textIntro.visibility = View.INVISIBLE
        // まだユーザ情報が入力されていないか確認
        if (!UserPrefs.accessor.hasUserName(pref)) {
            UserProfileDialog(this, this).showDialog(ProfileThenMainListener(this))
        } else {
            openMainActivity()
        }
    }

    fun showFetchError() {
        // Brings the tap-to-start prompt back, so a failed fetch can be retried from the
        // beginning.
        showErrorDialog("データの取得に失敗しました。もう一度お試しください。")
        showStartButton()
    }

    private fun showErrorDialog(msg: CharSequence?) {
        val builderDownloadError = AlertDialog.Builder(this).apply {
            setMessage(msg)
            setPositiveButton(R.string.splash_btn_close, DismissDialogListener.instance)
        }
        builderDownloadError.show()
    }

    private fun saveLastUpdateDate() {
        val sdf = TalkCommon.instance.getDateFormat()
        // Parses back the string written at load start, so the stored date keeps only the
        // precision of the shared date format; the !! throws if parse gives null.
        val dateLastUpdate = sdf.parse(lastUpdateString)

        // Reads the default preferences again before writing.
        pref = PreferenceManager.getDefaultSharedPreferences(this)
        UserPrefs.accessor.setLastUpdateDate(pref, dateLastUpdate!!)
    }

    private fun loadNotice(callbackFunction: () -> Unit) {
    // 最後に受け取ったお知らせＩＤを取得
        val lastId = UserPrefs.accessor.getAppearRecentNoticeId(pref)
        Log.d("appear recent notice id", "$lastId")
    // バージョン番号を取得
        val version = AppConfig.version
        Log.d("versionNumber", "$version")
    // お知らせをリクエスト
        webApiRequest.requestNotice(lastId, version)

		    // Both listeners are set before execute, so a fast reply still reaches them;
		    // NoticeCallback receives the continuation to run afterwards.
		    webApiRequest.setErrorListener(NoticeFailureListener(this))
			  webApiRequest.setResponseListener(NoticeCallback(this, callbackFunction))
        webApiRequest.execute()
    }

    private fun processApi(state: String) {
        Log.i(tag, "[SPLASH] processApi:" + state)
        // Posting rather than calling directly lets the step run on a later main-loop turn, after
        // the current callback has returned.
        handler.post(SplashLoadStepRunnable(this, state))
    }

    private fun showStartButton() {
        blackAlphaLayout.visibility = View.GONE
        // Re-arms both tap targets that startIntro, startLoad and onAppRefreshDone clear.
        findViewById<ImageView>(R.id.splash_image).setOnClickListener(SplashImageClickListener(this))
        layoutTap.setOnClickListener(TapToStartClickListener(this))
        layoutTap.startAnimation(AnimationUtils.loadAnimation(this, R.anim.splash_tap_to_start))
        layoutTap.visibility = View.VISIBLE
        progress.visibility = View.INVISIBLE
        textIntro.visibility = View.INVISIBLE
        // The refresh button only gets a listener here, so it stays inert until the start prompt
        // has been shown at least once.
        refreshButton.setOnClickListener { onAppRefresh() }
    }

    private fun onAppRefresh() {
        Log.v("SplashActivity", "appliRefresh")
	    showResetDialog()
    }

    private fun showResetDialog() {
        val builderResetConfirm = AlertDialog.Builder(this)
        val message = "アプリデータをリフレッシュしますか？（ゲームデータを残したままアプリを修復します）"
        builderResetConfirm.setMessage(message)
            .setNegativeButton("いいえ", RefreshNoListener(this))
            .setPositiveButton("はい", RefreshYesListener(this))
            .setCancelable(true)
        // Reaches onAppRefreshDone or onAppRefreshCancel through the companion's onRefreshAccepted
        // and onRefreshDeclined entry points.
        builderResetConfirm.create().show()
    }

    private fun onAppRefreshCancel() {
        Log.v("SplashActivity", "appliRefreshCancel")
    }

    private fun onAppRefreshDone() {
        Log.v("SplashActivity", "appliRefreshDone")
        // Locks the screen the same way startIntro does while the refreshed data is loading.
        blackAlphaLayout.visibility = View.VISIBLE
        blackAlphaLayout.setOnClickListener(NoOpClickListener.INSTANCE)
        findViewById<ImageView>(R.id.splash_image).setOnClickListener(null)
        layoutTap.setOnClickListener(null)
        layoutTap.visibility = View.INVISIBLE
        layoutTap.clearAnimation()

	    // The dates are reset before the notice request, so the fetch chain that follows asks for
	    // every data set from its default date.
	    resetLastDates()

	    // Unlike startIntro, the continuation skips the profile check and goes straight to
	    // startCharacterFetch.
	    loadNotice(StartCharacterFetchLambda(this))
    }

	    /**
	     * Writes each data type's default last-fetched date back to the preferences; only these
	     * timestamps change, and nothing in Realm is touched here.
	     */
	    private fun resetLastDates() {
        		//Characters
        val timestamp = PreferenceKey.LastCharacter.getDefaultValue() as Long
        UserPrefs.accessor.setLastCharacter(pref, Date(timestamp))
        		//Messages
        val timestampMessage = PreferenceKey.LastMessage.getDefaultValue() as Long
        UserPrefs.accessor.setLastMessage(pref, Date(timestampMessage))
        		//Endings
        val timestampEnding = PreferenceKey.LastEnding.getDefaultValue() as Long
        UserPrefs.accessor.setLastEnding(pref, Date(timestampEnding))
			//Sound
        val timestampSound = PreferenceKey.LastSound.getDefaultValue() as Long
        UserPrefs.accessor.setLastSound(pref, Date(timestampSound))
			//Image
        val timestampImage = PreferenceKey.LastImage.getDefaultValue() as Long
        UserPrefs.accessor.setLastImage(pref, Date(timestampImage))
			//TalkSpeed
        val timestampTalkSpeed = PreferenceKey.LastTalkSpeed.getDefaultValue() as Long
        UserPrefs.accessor.setLastTalkSpeed(pref, Date(timestampTalkSpeed))
			//Hints
        val timestampHints = PreferenceKey.LastHints.getDefaultValue() as Long
        UserPrefs.accessor.setLastHints(pref, Date(timestampHints))
    }

	    /**
	     * A refresh-time version of startLoad: it records the load start time for
	     * saveLastUpdateDate and starts the chain without checking for a profile.
	     */
	    private fun startCharacterFetch() {
        val currentDate = Date()
        val dateFormat = TalkCommon.instance.getDateFormat()
        val stringCurrentDate = dateFormat.format(currentDate)
        Log.i("currentDate ", stringCurrentDate)
        lastUpdateString = stringCurrentDate
        progress.visibility = View.VISIBLE
        processApi("CHARACTERS")
    }

    companion object {
        private const val shortDelay = 300
        /**
         * Milliseconds before the start button appears; onCreate reads it each time it runs.
         */
        private var splashDelay = 5000

        // Entry points for the Java helpers of this screen.
        @JvmStatic fun getTag(a: SplashActivity) = a.tag
        /**
         * Returns the field handler, not the main-looper handler that onCreate creates locally.
         */
        @JvmStatic fun getHandler(a: SplashActivity) = a.handler
        @JvmStatic fun getNoticeDialog(a: SplashActivity) = a.noticeDialog
        @JvmStatic fun getProgressTextView(a: SplashActivity) = a.downloadCountText
        @JvmStatic fun getSettingsPrefs(a: SplashActivity) = a.pref
        /**
         * Returns the same preferences object as getSettingsPrefs.
         */
        @JvmStatic fun getPreferences(a: SplashActivity) = a.pref
        @JvmStatic fun processApi(a: SplashActivity, state: String) = a.processApi(state)
        @JvmStatic fun showError(a: SplashActivity, msg: CharSequence?) = a.showErrorDialog(msg)
        @JvmStatic fun showNotice(a: SplashActivity, title: String?, image: String?, content: String?, next: () -> Unit) =
                a.showNoticeDialog(title, image, content, next)
        @JvmStatic fun startCharacterFetch(a: SplashActivity) = a.startCharacterFetch()
        @JvmStatic fun showStartButton(a: SplashActivity) = a.showStartButton()
        /**
         * Begins the notice-then-load flow from a tap on the splash.
         */
        @JvmStatic fun handleSplashClick(a: SplashActivity) = a.startIntro()
        @JvmStatic fun startLoad(a: SplashActivity) = a.startLoad()
        /**
         * Goes back into startLoad, which checks hasUserName again: if a name is now stored it
         * starts fetching, and otherwise it shows the profile dialog once more.
         */
        @JvmStatic fun onProfileRegistered(a: SplashActivity) = a.startLoad()
        /**
         * Used after the profile dialog that doneProcess opens, so it goes straight to
         * MainActivity without another fetch.
         */
        @JvmStatic fun onProfileUpdated(a: SplashActivity) = a.openMainActivity()
        @JvmStatic fun onRefreshAccepted(a: SplashActivity) = a.onAppRefreshDone()
        @JvmStatic fun onRefreshDeclined(a: SplashActivity) = a.onAppRefreshCancel()

        /** The notice request failed: say so and let the user tap to start again. */
        @JvmStatic fun onNoticeFailed(a: SplashActivity) {
            a.showErrorDialog(a.getString(R.string.alert_network_error))
            a.showStartButton()
        }
    }
}
