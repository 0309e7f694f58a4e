/*
 * Checks that Robolectric creates MyApplication from the manifest, and that AppFlow.launch
 * resolves the launcher to SplashActivity, whose splash image is on screen once setup has run.
 */
package jp.galrato.llc.shinomen1;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsFromTheManifestAtTheLauncher() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Activity launcher = AppFlow.launch();
        assertEquals(SplashActivity.class, launcher.getClass());
        assertTrue(launcher.findViewById(R.id.splash_image).isShown());
    }
}
