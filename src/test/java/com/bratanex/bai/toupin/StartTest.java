/*
 * Covers app start and the main screen's tabs. start launches the package's launcher activity,
 * waits until that activity starts something, checks that it is MainActivity and launches it. The
 * tests check the tab shown after start, that a server config with closeAd 1 sets
 * AppConfig.adClosed and leaves UMConfigure uninitialised, and that every bottom tab shows its own
 * fragment.
 */
package com.bratanex.bai.toupin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.bratanex.bai.toupin.common.AppConfig;
import com.jtbnau.oguiia.pbi.R;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;

import java.util.Collections;

/** The launcher, the main screen's tabs. */
public class StartTest extends AppTest {

    /** Starts the app from its launcher intent and returns the screen it ends on. */
    static MainActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // A one-element array, so that the lambda can store what it took from nextStarted.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return launch(next[0]);
    }

    static Fragment shownFragment(MainActivity main) {
        // Returns the first fragment that is not hidden, or null. This relies on the tabs being
        // shown and hidden rather than replaced.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) return fragment;
        }
        return null;
    }

    /** The README's start command: prints the screen the app ends on. */
    @Test
    public void launcherWithoutServerEndsOnMainScreen() {
        MainActivity main = start();
        Fragment tab = shownFragment(main);
        assertEquals("MediaPickerFragment", tab.getClass().getSimpleName());
        System.out.println("screen: " + main.getClass().getSimpleName() + ", tab: " + tab.getClass().getSimpleName()
                + ", texts: " + texts(main.getWindow().getDecorView()));
    }

    @Test
    public void closedAdsFromTheServerOpenMainWithoutTheAdSdk() throws Exception {
        // These are static fields, so they are reset here to show what this start changed.
        AppConfig.adClosed = false;
        AppConfig.splashCodeId = "887000001";
        UMConfigure.initialized = false;
        serve(Collections.singletonMap("api/queryConfigByKey", "{\"code\":200,\"closeAd\":1,\"obj\":{\"status\":\"1\"}}"));
        start();
        assertTrue(AppConfig.adClosed);
        assertFalse(UMConfigure.initialized);
        // The config request must carry the app's config key.
        assertTrue(received.get(0).contains("key=" + AppConfig.getConfigKey()));
    }

    @Test
    public void eachBottomTabShowsItsFragment() {
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        int[] tabs = {R.id.tab_home, R.id.tab_find, R.id.tab_link, R.id.tab_tool, R.id.tab_tp};
        // The names line up with tabs by index, and the last tab shows the same fragment that
        // start lands on.
        String[] names = {"HomeFrament", "Tab2Fragment", "Tab3Fragment", "ToolFragment", "MediaPickerFragment"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Fragment shown = shownFragment(main);
            assertEquals(names[i], shown.getClass().getSimpleName());
            assertEquals(View.VISIBLE, shown.requireView().getVisibility());
        }
    }
}
