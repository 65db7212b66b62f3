/*
 * Finds every generated view binding class in three packages by listing the class directories on
 * the test classpath. It calls each one's static inflate(LayoutInflater) by reflection, inside a
 * themed activity. It then inflates by name the listed layouts that have no binding class. Every
 * failure is collected with the binding or layout name, so a single run reports all broken layouts
 * at once.
 */
package com.norribex.smartpower;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Inflates every compiled view binding through its static inflate(LayoutInflater), and the layouts
 * that the code inflates without a binding, under the app theme. A layout that lacks a bound id,
 * has the wrong root or view type, or names a class that does not load fails the test with its
 * name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    /**
     * Packages whose compiled *Binding classes are scanned; each must be a directory on the
     * classpath.
     */
    private static final String[] BINDING_PACKAGES = {
            "com.norribex.smartpower.databinding",
            "com.norribex.login.databinding",
            "com.norribex.cembasemodule.databinding",
    };

    /** Layouts inflated by R.layout or setContentView, with no binding class of their own. */
    private static final String[] UNBOUND_LAYOUTS = {
            "camera_layout", "qr_camera_layout", "dialog_base_layout", "dialog_progress_layout",
            "layout_app_update_dialog", "layout_base_bottom_dialog", "pop_authorization_layout",
    };

    /**
     * Failures are collected in a list rather than thrown, so one bad layout does not hide the
     * others.
     */
    @Test
    public void everyBindingAndLayoutInflates() throws Exception {
        // An activity, since the camera view casts its context to one.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() so that views inflated later resolve the app's theme
        // attributes.
        controller.get().setTheme(R.style.AppTheme);
        LayoutInflater inflater = controller.setup().get().getLayoutInflater();
        List<String> failures = new ArrayList<>();
        // Layout names derived from binding class names, used to skip unbound layouts that turn
        // out to have a binding.
        Set<String> boundLayouts = new HashSet<>();
        int bindings = 0;
        for (String pkg : BINDING_PACKAGES) {
            for (Class<?> binding : classesIn(pkg)) {
                // The file-name filter also lets through classes that are not ViewBinding; those
                // are skipped and not counted.
                if (!ViewBinding.class.isAssignableFrom(binding)) {
                    continue;
                }
                bindings++;
                boundLayouts.add(layoutName(binding.getSimpleName()));
                try {
                    // Static method, so the receiver is null; a failure inside inflate arrives
                    // wrapped in InvocationTargetException, and its cause is the real error.
                    binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (InvocationTargetException e) {
                    failures.add(binding.getName() + ": " + e.getCause());
                }
            }
        }
        // Without this check an empty scan would leave failures empty and the test would pass.
        assertTrue("no binding class found", bindings > 0);
        // A parent gives the inflated root its layout params; attachToRoot is false, so nothing is
        // added to it.
        FrameLayout parent = new FrameLayout(inflater.getContext());
        for (String layout : UNBOUND_LAYOUTS) {
            if (boundLayouts.contains(layout)) {
                continue;
            }
            try {
                // The layout id is read from the R.layout field of that name; a missing field
                // raises NoSuchFieldException, which is not caught and fails the test at once.
                inflater.inflate(R.layout.class.getField(layout).getInt(null), parent, false);
            } catch (RuntimeException | LinkageError e) {
                failures.add("layout " + layout + ": " + e);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /** ActivityOutdoordPowerRealBinding -> activity_outdoord_power_real. */
    private static String layoutName(String bindingName) {
        // Removes the trailing "Binding" (7 characters); the name is assumed to end with it, as
        // classesIn ensures.
        String base = bindingName.substring(0, bindingName.length() - "Binding".length());
        // Puts an underscore before each capital except the first and lowercases: "ActivityMain" →
        // "Activity_Main" → "activity_main". Digits get no underscore.
        return base.replaceAll("(?<!^)([A-Z])", "_$1").toLowerCase();
    }

    private static List<Class<?>> classesIn(String pkg) throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        ClassLoader loader = ResourcesTest.class.getClassLoader();
        // Every classpath root holding the package yields one URL, e.g. both main and test output
        // directories.
        Enumeration<URL> dirs = loader.getResources(pkg.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            // new File(URI) accepts only file: URIs, so the package must sit in a directory, not
            // inside a jar.
            File[] files = new File(dirs.nextElement().toURI()).listFiles();
            // listFiles returns null when the path is not a directory.
            if (files == null) {
                continue;
            }
            for (File file : files) {
                String name = file.getName();
                if (name.endsWith("Binding.class")) {
                    // Drops ".class" (6 characters) to get the class name; initialize is true, so
                    // static initialisers run here and their errors surface from the scan.
                    classes.add(Class.forName(pkg + "." + name.substring(0, name.length() - 6), true, loader));
                }
            }
        }
        return classes;
    }
}
