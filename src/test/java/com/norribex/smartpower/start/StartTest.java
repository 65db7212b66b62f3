/*
 * Starts the app through AppHost, with or without a signed-in user. The tests check where the
 * splash routes to, the main shell's three tabs and the fragment each one shows, the "+" popup's
 * rows, and the back-twice exit. The helpers walk the trees: resumedFragment scans the fragment
 * manager, while findList and collect walk views depth first. The exit test sleeps for real
 * because the presses are timed with the wall clock.
 */
package com.norribex.smartpower.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.norribex.smartpower.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import host.AppHost;

/**
 * From the launcher: the splash routes a signed-in user to the main shell and anyone
 * else to login; the shell's tabs, its "+" menu and its back-twice exit. The screens are named,
 * not imported, as the routes name them: they build only with every class of the route groups.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Compared by class name as a string, never imported as a class.
     */
    private static final String MAIN = "com.norribex.smartpower.activity.MainActivity";

    @Test
    public void signedInStartReachesMainShellAndEachTabShowsItsFragment() {
        AppHost.signIn("13900000001", "secret1");

        Activity main = AppHost.start();

        assertEquals(MAIN, main.getClass().getName());
        assertEquals(3, ((com.google.android.material.bottomnavigation.BottomNavigationView)
                main.findViewById(R.id.bottom_bar)).getMenu().size());
        int[] tabs = {R.id.navigation_home, R.id.navigation_device, R.id.navigation_me};
        String[] fragments = {"HomeFragment", "DeviceFragment", "MineFragment"};
        String[] titles = {"Home", "Devices", "Me"};
        // Tabs are visited in reverse (Me, Devices, Home), and after each click the pager must be
        // at index i.
        for (int i = 2; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            AppHost.idle();
            assertEquals(i, ((ViewPager2) main.findViewById(R.id.vp_main)).getCurrentItem());
            // If no fragment is resumed, this is null and the class check below fails with a
            // NullPointerException.
            Fragment shown = resumedFragment((FragmentActivity) main);
            assertEquals("com.norribex.smartpower.fragment." + fragments[i], shown.getClass().getName());
            assertTrue(shown.getView().isShown());
            assertTrue(AppHost.visibleTexts(main).contains(titles[i]));
        }
    }

    @Test
    public void withNoUserTheHomeRouteIsInterceptedTowardsLogin() {
        Activity screen = AppHost.start();

        // With no signed-in user, start lands on LoginActivity.
        assertEquals("com.norribex.login.LoginActivity", screen.getClass().getName());

    }

    @Test
    public void plusOpensThePopupWithScanAndAddDevice() {
        AppHost.signIn("13900000002", "secret2");
        Activity main = AppHost.start();

        main.findViewById(R.id.action_add_device).performClick();
        AppHost.idle();

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        // Every row the list offers, laid out or not.
        ListView list = findList(popup.getContentView());
        List<String> texts = new ArrayList<>();
        // Calling getView(i, null, list) inflates each row anew, so rows that are not laid out are
        // included too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), texts);
        }
        // Exactly these two rows, in this order.
        assertEquals(List.of("Scan", "Add device"), texts);
    }

    @Test
    public void secondBackWithinTwoSecondsExitsAndOneLaterDoesNot() {
        AppHost.signIn("13900000003", "secret3");
        Activity main = AppHost.start();

        // The first press only shows the toast.
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // MainActivity times the presses with System.currentTimeMillis, the wall clock.
        sleep(2_100);
        // Resetting the toasts makes the next check see a newly shown toast, not the earlier one.
        ShadowToast.reset();
        // Coming 2.1 s after the last press, this press counts as a first press again: it shows
        // the toast and does not finish.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // A press 1.5 s after the previous one falls inside the window, so the activity finishes.
        sleep(1_500);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static Fragment resumedFragment(FragmentActivity activity) {
        // Returns the first resumed fragment in the manager's order.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isResumed()) {
                return fragment;
            }
        }
        return null;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of shortening the wait.
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search in child order that returns the first ListView found, or null.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /**
     * Pre-order walk that adds non-empty TextView texts to the list, parents before children.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof android.widget.TextView) {
            CharSequence text = ((android.widget.TextView) view).getText();
            if (text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
