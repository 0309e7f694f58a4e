package jp.obnotia.vamp.player;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Full-screen ad player. Its configuration comes from saved state when present, otherwise from the
 * launch intent.
 */
public class VAMPPlayerActivity extends Activity implements jp.obnotia.vamp.player.c.b_2.a_2 {
    private jp.obnotia.vamp.player.a.b_2 a;
    private jp.obnotia.vamp.player.b.a_2 b;
    private jp.obnotia.vamp.player.a.c_2 c_4;
    private String d;
    private long e;
    private AlertDialog f;
    private FrameLayout g;
    private BroadcastReceiver h;
    private jp.obnotia.vamp.player.c.b_2 i;
    private jp.obnotia.vamp.player.c.a_2 j;
    boolean k;
    boolean l;
    private boolean m;
    private boolean n;
    private int o;
    private boolean p;
    private boolean q;
    private AudioManager.OnAudioFocusChangeListener r;

    public VAMPPlayerActivity() {
        r = new jp.obnotia.vamp.player.a_2(this);
    }

    // Releases the player, the screen receiver, the dialog and the container
    private void a() {
        // Every resource is nulled after release, so when onDestroy calls this again after b()
        // nothing is unregistered or dismissed twice.
        if (i != null) {
            if (i.b()) {
                i.f();
            }

            i.a();
            i = null;
        }

        c();

        if (f != null) {
            f.dismiss();
            f = null;
        }

        b = null;
        c_4 = null;
        d = null;
        a = null;

        if (g != null) {
            c.a.a.a_2.a(g);
            g = null;
        }
    }

    /**
     * The reason is reported with the broadcast identifier before teardown, while the identifier
     * is still set.
     */
    private void a(c_2 reason) {
        jp.obnotia.vamp.player.a.a_2.a(this, e, reason);
        b();
    }

    /**
     * Cleanup runs before finish(). onDestroy repeats it, and that repeat does no harm.
     */
    private void b() {
        a();
        finish();
    }

    /**
     * unregisterReceiver throws for a receiver that is not registered. Nulling h keeps a second
     * call from trying again.
     */
    private void c() {
        if (h != null) {
            unregisterReceiver(h);
            h = null;
        }
    }

    /**
     * Does nothing until both b and i exist.
     */
    final void d() {
        if (b != null && i != null) {
            if (m) {
                g();
                i.e();
            } else if (!i.b()) {
                h();
                i.e();
                if (!n) {
                    b.a();
                }
            }
        }
    }

    final void e() {
        if (b != null && i != null) {
            m = i.f();
        }
    }

    // Clears FLAG_KEEP_SCREEN_ON
    private void f() {
        // Also called from onPause, so the screen may sleep while the activity is paused.
        getWindow().clearFlags(128);
    }

    private void g() {
        f();
        m = true;
        i.c();
    }

    // Sets FLAG_KEEP_SCREEN_ON
    private void h() {
        getWindow().addFlags(128);
        m = false;
        i.d();
    }

    @Override
    @TargetApi(17)
    public void onBackPressed() {
        try {
            b.b();
        } catch (Exception e) {
            e.printStackTrace();
            jp.obnotia.vamp.player.a.a_2.a(this, this.e, "jp.obnotia.vamp.player.action.close");
            b();
            return;
        }
        jp.obnotia.vamp.player.a.a_2.a(this, this.e, "jp.obnotia.vamp.player.action.close");
        b();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // 1024 is FLAG_FULLSCREEN and 16777216 is FLAG_HARDWARE_ACCELERATED.
        window.addFlags(1024);
        window.addFlags(16777216);
        // requestWindowFeature must be called before any content view is set, and none has been
        // set yet.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Removes any receiver left from an earlier registration before a new one is registered.
        c();
        h = new b_2(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(h, intentFilter);

        // Saved state takes precedence over the intent. A missing identifier extra gives -1, and
        // the flags start false on a fresh launch.
        if (savedInstanceState != null) {
            a = (jp.obnotia.vamp.player.a.b_2) savedInstanceState.getSerializable("jp.obnotia.vamp.player.AdConfigurationKey");
            e = savedInstanceState.getLong("jp.obnotia.vamp.player.AdBroadcastIdentifier");
            m = savedInstanceState.getBoolean("jp.obnotia.vamp.player.EndCredits");
            n = savedInstanceState.getBoolean("jp.obnotia.vamp.player.CancelDialogKey");
            p = savedInstanceState.getBoolean("jp.obnotia.vamp.player.LpFinishKey");
            q = savedInstanceState.getBoolean("jp.obnotia.vamp.player.AutoInstallKey");
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                a = (jp.obnotia.vamp.player.a.b_2) intent.getSerializableExtra("jp.obnotia.vamp.player.AdConfigurationKey");
                e = intent.getLongExtra("jp.obnotia.vamp.player.AdBroadcastIdentifier", -1L);
            }

            m = false;
            n = false;
            p = false;
            q = false;
        }

        // 0 is not AUDIOFOCUS_REQUEST_GRANTED (1), so focus counts as not held until onResume
        // requests it.
        o = 0;
        if (a != null) {
            b = a.a();
            c_4 = a.b();
            c_4.a(true);
            d = a.c();
            i = new jp.obnotia.vamp.player.c.b_2(this, this, d);
            g = new FrameLayout(this);
            g.addView(i);
            setContentView(g);
            return;
        }

        // With no configuration, the activity reports UNSPECIFIED and finishes at once.
        a(c_2.UNSPECIFIED);
    }

    @Override
    protected void onDestroy() {
        a();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        l = false;
        e();
        // Focus is abandoned only if the last request was granted.
        if (o == 1) {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(r);
        }

        f();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        a = (jp.obnotia.vamp.player.a.b_2) savedInstanceState.getSerializable("jp.obnotia.vamp.player.AdConfigurationKey");
        e = savedInstanceState.getLong("jp.obnotia.vamp.player.AdBroadcastIdentifier");
        m = savedInstanceState.getBoolean("jp.obnotia.vamp.player.EndCredits");
        n = savedInstanceState.getBoolean("jp.obnotia.vamp.player.CancelDialogKey");
        p = savedInstanceState.getBoolean("jp.obnotia.vamp.player.LpFinishKey");
        q = savedInstanceState.getBoolean("jp.obnotia.vamp.player.AutoInstallKey");
        if (j != null) {
            j.a(q);
        }

        // Like onCreate, restoring loads b, c_4 and d from the configuration.
        if (a != null) {
            b = a.a();
            c_4 = a.b();
            d = a.c();
        }
    }

    @Override
    protected void onResume() {
        // The request result is kept in o so that onPause knows whether to abandon focus.
        o = ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(r, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        super.onResume();
        // If this check fails, d() is skipped and only UNSPECIFIED is passed on.
        if (jp.obnotia.vamp.player.a.a_2.a(this, e, "jp.obnotia.vamp.player.action.resume")) {
            l = true;
            if (!k) {
                d();
            }
        } else {
            c.a.a.a_2.a(c_2.UNSPECIFIED.toString());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("jp.obnotia.vamp.player.AdConfigurationKey", a);
        outState.putLong("jp.obnotia.vamp.player.AdBroadcastIdentifier", e);
        outState.putBoolean("jp.obnotia.vamp.player.EndCredits", m);
        outState.putBoolean("jp.obnotia.vamp.player.CancelDialogKey", n);
        outState.putBoolean("jp.obnotia.vamp.player.LpFinishKey", p);
        // q is refreshed from j before saving so the stored AutoInstallKey is current.
        // onRestoreInstanceState passes it back to j.
        if (j != null) {
            q = j.a();
        }

        outState.putBoolean("jp.obnotia.vamp.player.AutoInstallKey", q);
    }
}
