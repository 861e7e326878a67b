/*
 * Runs the app end to end under Robolectric. An optional LocalBackend answers at the app's base
 * URL, SplashActivity is set up until it starts another screen, and that Intent builds
 * MainActivity. ApiRequests' flag then picks the tab set, and the app.tab, app.open and app.tap
 * lists are worked through in that order. Every screen goes through show, which numbers it with
 * the shared shot counter. A started screen is found by comparing StartRig.nextStarted before and
 * after a tap, and is then taken off the shadow application's queue.
 */
package com.evnenex.dol;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;


import backend.LocalBackend;

import com.evnenex.dol.api.ApiRequests;
import com.evnenex.dol.base.App;
import com.evnenex.dol.ui.activity.MainActivity;
import com.evnenex.dol.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the program as its users start it: the backend stand-in, then SplashActivity, which runs into
 * MainActivity. Prints the text on each screen and the requests the stand-in received, and saves a
 * screenshot of each screen in target/screenshots. Run: mvn -q test -Dtest=RunApp
 * Options: -Dapp.tab=home,shorts,explore,me,vip (review mode: trailer,search; default: every tab),
 * -Dapp.open=<text>,... (tap what shows that text on the last tab shown, e.g. a title or a filter chip),
 * -Dapp.tap=search|messages|downloads|genres|settings|feedback (toolbar buttons, comma separated),
 * -Dapp.switch=off (the stand-in's remote switches off: review mode), -Dapp.backend=off (no backend),
 * -Dapp.dump=true (every shown view's place and size, not only the controls at fault).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h720dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    /**
     * Incremented by show before each screenshot, so files run 01-splash, 02-main-home and on. The
     * open- names use the value before that step: with app.tab=vip, the shots are splash 1,
     * main-home 2 and tab-vip 3, so the first app.open saves 04-open-3.
     */
    private int shot;

    @Test
    public void run() throws Exception {
        // Retrofit answers on the main thread only on Dalvik, as on a device
        System.setProperty("java.vm.name", "Dalvik");
        // Stays null with app.backend=off, which also skips the request listing in the finally
        // block.
        LocalBackend backend = null;
        if (!"off".equals(System.getProperty("app.backend"))) {
            backend = LocalBackend.start(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
            backend.setSwitchValue("off".equals(System.getProperty("app.switch")) ? "0" : LocalBackend.SWITCH_ON);
        }
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            show(splash, "splash");
            if (!StartRig.runUntil(() -> StartRig.nextStarted() != null, 30000)) {
                System.out.println("SplashActivity opened nothing within 30 s");
                return;
            }
            Intent next = StartRig.nextStarted();
            System.out.println("SplashActivity " + (splash.isFinishing() ? "finished and " : "") + "opened " + next.getComponent().getShortClassName());
            // Built from the Intent that the splash started, so it gets the same extras.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            StartRig.run(3000);
            // Read only after the run above, since the flag decides whether the two review tabs or
            // the five normal tabs exist.
            boolean review = !ApiRequests.isFlagSet();
            System.out.println(review ? "Review mode: the two trailer tabs" : "Normal mode: the five tabs");
            show(main, review ? "main-trailer" : "main-home");

            // Insertion order is kept, so the default app.tab value lists the tabs in the order
            // they are put here.
            Map<String, Integer> tabs = new LinkedHashMap<>();
            if (review) {
                tabs.put("trailer", R.id.dDyj);
                tabs.put("search", R.id.dDXD);
            } else {
                tabs.put("home", R.id.dfDT);
                tabs.put("shorts", R.id.dcVn);
                tabs.put("explore", R.id.dgcI);
                tabs.put("me", R.id.dgZv);
                tabs.put("vip", R.id.dbiX);
            }
            // Without app.tab, every tab of the current mode is tapped in turn.
            for (String name : names("app.tab", String.join(",", tabs.keySet()))) {
                Integer id = tabs.get(name);
                if (id == null) {
                    System.out.println("No bottom tab named " + name + "; tabs: " + tabs.keySet());
                    continue;
                }
                tap(main, id);
                System.out.println("Tapped tab " + name + ": page " + main.contentPager.getCurrentItem() + " of " + main.contentPager.getAdapter().getCount());
                show(main, "tab-" + name);
                if ("home".equals(name)) {
                    // the feed's first page loads when it is shown again (its force-load argument is hidden), as
                    // after a user's swipe to the next page and back
                    View home = ((FragmentPagerAdapter) main.contentPager.getAdapter()).getItem(0).getView();
                    ViewPager pages = home == null ? null : home.findViewById(R.id.dFgp);
                    // Needs a second page to swipe to; home is null when the fragment has no view
                    // yet.
                    if (pages != null && pages.getAdapter() != null && pages.getAdapter().getCount() > 1) {
                        pages.setCurrentItem(1, false);
                        pages.setCurrentItem(0, false);
                        StartRig.run(3000);
                        show(main, "tab-home-swiped");
                    }
                }
            }

            // Empty by default, so nothing is tapped without app.open.
            for (String text : names("app.open", "")) {
                View view = StartRig.find(main.getWindow().getDecorView(), text);
                if (view == null) {
                    System.out.println("Nothing on the screen reads " + text);
                    continue;
                }
                // The Intent seen before the tap is compared by identity with the one seen after
                // it, so the same object means the tap started nothing. getNextStartedActivity
                // then takes the new Intent off, so the next comparison starts fresh.
                Intent before = StartRig.nextStarted();
                view.performClick();
                StartRig.run(2000);
                Intent opened = StartRig.nextStarted();
                // An Intent with no component names no class to build here.
                if (opened == null || opened == before || opened.getComponent() == null) {
                    System.out.println("Tapped " + text + ": no screen opened");
                    // Shows the current screen again, so whatever the tap changed in place is
                    // captured.
                    show(main, "open-" + shot);
                    continue;
                }
                shadowApp().getNextStartedActivity();
                System.out.println("Tapped " + text + ": opened " + opened.getComponent().getClassName());
                openScreen(opened, "open-" + shot);
            }

            Map<String, Integer> buttons = new LinkedHashMap<>();
            buttons.put("search", R.id.dcdM);
            buttons.put("messages", R.id.dDRs);
            buttons.put("downloads", R.id.dHFj);
            buttons.put("genres", R.id.dEYE);
            // Review mode has its own settings button.
            buttons.put("settings", review ? R.id.dHSF : R.id.daXj);
            buttons.put("feedback", R.id.dIHu);
            for (String name : names("app.tap", "")) {
                Integer id = buttons.get(name);
                if (id == null) {
                    System.out.println("No toolbar button named " + name + "; buttons: " + buttons.keySet());
                    continue;
                }
                Intent before = StartRig.nextStarted();
                tap(main, id);
                Intent opened = StartRig.nextStarted();
                if (opened == null || opened == before) {
                    System.out.println("Tapped " + name + ": no screen opened");
                    show(main, "tap-" + name);
                    continue;
                }
                shadowApp().getNextStartedActivity();
                // An implicit Intent is printed instead of built, since it names no Activity
                // class.
                if (opened.getComponent() == null) {
                    System.out.println("Tapped " + name + ": asked the system for " + opened);
                    continue;
                }
                System.out.println("Tapped " + name + ": opened " + opened.getComponent().getClassName());
                openScreen(opened, "tap-" + name);
            }
        } finally {
            // Runs on early return and on failure too, so the requests made so far are still
            // listed.
            if (backend != null) {
                List<String> requests = backend.requests();
                System.out.println("== The backend stand-in received " + requests.size() + " requests (method, path, parameters):");
                for (String r : requests) {
                    System.out.println("  " + r);
                }
            }
            LocalBackend.stop();
        }
    }

    /**
     * Builds the named Activity class by reflection with the started Intent. Any Throwable, such
     * as a missing class or a crash in setup, is printed so the remaining taps still run.
     */
    private void openScreen(Intent intent, String name) throws Exception {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            StartRig.run(2000);
            show(screen, name);
        } catch (Throwable e) {
            System.out.println("  (could not show it: " + e + ")");
        }
    }

    private static org.robolectric.shadows.ShadowApplication shadowApp() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * performClick calls the listener directly, without a touch, so a covered or off-screen
     * control is still tapped here.
     */
    private static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        StartRig.run(2000);
    }

    private void show(Activity activity, String name) throws Exception {
        String title = activity.getClass().getSimpleName();
        // drawn first: a pager's swipe to the tapped page ends only when it is drawn
        File file = StartRig.screenshot(activity, String.format("%02d-%s", ++shot, name));
        System.out.println("== " + title + " (" + name + ")");
        for (String text : StartRig.texts(activity)) {
            System.out.println("  " + text);
        }
        // A dialog that is still showing is checked in place of the activity's window, so the
        // check reads the views a user sees on top.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        // Boolean.getBoolean is true only for the value true, in any letter case; otherwise only
        // faults are listed.
        for (String line : Boolean.getBoolean("app.dump") ? ScreenCheck.dump(root) : ScreenCheck.faults(root)) {
            System.out.println("  | " + line);
        }
        System.out.println("  screenshot: " + file);
    }

    /**
     * Trims, lowercases and splits on commas with any spaces around them, so " Home , VIP" gives
     * home and vip. An empty value gives an empty list rather than one empty name, and app.open
     * texts are lowercased too.
     */
    private static List<String> names(String property, String fallback) {
        String value = System.getProperty(property, fallback).trim();
        return value.isEmpty() ? Arrays.asList() : Arrays.asList(value.toLowerCase().split("\\s*,\\s*"));
    }
}
