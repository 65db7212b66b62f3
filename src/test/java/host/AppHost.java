package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.cem.temyunhttp.obj.AddDeviceBody;
import com.norribex.cembasemodule.tools.ActionResult;
import com.norribex.login.service.LoginFactory;
import com.norribex.smartdb.CemDB;
import com.norribex.smartpower.Observer.AddDeviceObserver;
import com.norribex.smartpower.PowerLunchActivity;
import com.norribex.smartpower.event.RequestAction;
import com.norribex.smartpower.powerEnum.DeviceEnum;
import com.norribex.smartpower.tools.CodeHelp;
import com.norribex.smartpower.tools.DeviceActionManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import rx.Observer;
import standin.CloudServer;

/**
 * The app's start under Robolectric, for the job tests and StartApp: the cloud stand-in, a user
 * signed in through the app's own login service, PowerLunchActivity launched as the launcher
 * intent does, and the activities the app starts followed until the first screen settles.
 */
public final class AppHost {
    /** Longest wait for work on the app's background threads (HTTP, Rx, ARouter's interceptors). */
    public static final long WAIT_MS = 20_000;

    private AppHost() {
    }

    /** Starts the cloud stand-in (once per class loader) and points the app's base URLs at it. */
    public static CloudServer cloud() {
        CloudServer cloud = CloudServer.shared();
        cloud.pointAppAtThis();
        return cloud;
    }

    /**
     * Adds the account to the cloud stand-in and signs it in through the app's ILoginService, as
     * the password login screen calls it, as in an earlier run of the app: the main screen that a
     * successful login opens is let go unopened. Returns the user id the server gave.
     */
    public static String signIn(String mobile, String password) {
        String userId = cloud().addUser(mobile, null, CodeHelp.md5(password));
        AtomicReference<ActionResult<Boolean>> result = new AtomicReference<>();
        LoginFactory.getInstance().getILoginService().loginForPassword(mobile, password,
                new Observer<ActionResult<Boolean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        result.set(new ActionResult<>(false, null, String.valueOf(e)));
                    }

                    @Override
                    public void onNext(ActionResult<Boolean> r) {
                        result.set(r);
                    }
                });
        waitFor(() -> result.get() != null);
        if (!result.get().isSuccess()) {
            throw new AssertionError("sign-in failed: " + result.get().getMessage());
        }
        waitUpTo(() -> startedIntent() != null, 3_000);
        while (nextStartedIntent() != null) {
            // dropped: that run of the app is over
        }
        return userId;
    }

    /**
     * Binds a BLE device (EV charger, PW1200) to the signed-in user through the app's own
     * add-device request, as the add-device job leaves it; returns its id once its row is saved.
     */
    public static String bindChargeDevice(String userId, String name, String pid, String sn, String mac) {
        AddDeviceBody body = new AddDeviceBody();
        body.setDeviceName(name);
        body.setBluetoothName(name);
        body.setDeviceType(DeviceEnum.valueOfPid(pid).getType());
        body.setSn(sn);
        body.setPid(pid);
        body.setVid("0389");
        body.setKey("");
        body.setMac(mac);
        DeviceActionManager.getInstance().addChargeDevice(body, RequestAction.AddDevice, new AddDeviceObserver(body));
        waitFor(() -> CemDB.getInstance().getDeviceInfoByMac(userId, mac) != null);
        return CemDB.getInstance().getDeviceInfoByMac(userId, mac).getDeviceId();
    }

    /**
     * Launches PowerLunchActivity with the launcher intent and follows the activities started from
     * there until none is started any more; returns the screen the app settled on (the splash when
     * its route led nowhere).
     */
    public static Activity start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), PowerLunchActivity.class);
        Activity splash = Robolectric.buildActivity(PowerLunchActivity.class, launcher).setup().get();
        // The splash routes on after its 2 s Rx timer, which runs on a real thread.
        waitUpTo(() -> startedIntent() != null, 2_000 + WAIT_MS);
        Activity screen = follow();
        return screen == null ? splash : screen;
    }

    /**
     * Builds and resumes each activity the app has started since the last call, as the system
     * would, waiting briefly for routes still on their way; returns the last one, or null.
     */
    public static Activity follow() {
        Activity last = null;
        Intent intent;
        while ((intent = nextStartedIntent()) != null) {
            last = open(intent);
            idle();
            waitUpTo(() -> startedIntent() != null, 500);
        }
        return last;
    }

    /** Waits until the app starts a screen, and opens it (and any it starts in turn). */
    public static Activity next() {
        waitFor(() -> startedIntent() != null);
        return follow();
    }

    /** Waits, idling the main looper, until the condition holds; fails after WAIT_MS. */
    public static void waitFor(BooleanSupplier condition) {
        if (!waitUpTo(condition, WAIT_MS)) {
            throw new AssertionError("condition not met within " + WAIT_MS + " ms");
        }
    }

    /** Returns whether the condition came to hold within timeoutMs, idling the main looper meanwhile. */
    public static boolean waitUpTo(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The texts of the shown TextViews under the activity's window, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** The first shown view with the id under the view, or null. */
    public static View findShown(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The views of the type under the view (itself included), shown or not, in layout order. */
    public static <T> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        collectViews(view, type, found);
        return found;
    }

    private static <T> void collectViews(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectViews(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** The texts of the snackbars the screen shows, once what is due on the main looper has run. */
    public static List<String> snackbars(Activity activity) {
        idle();
        List<String> shown = new ArrayList<>();
        for (TextView view : views(activity.getWindow().getDecorView(), TextView.class)) {
            if (view.getId() == com.google.android.material.R.id.snackbar_text) {
                shown.add(view.getText().toString());
            }
        }
        return shown;
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Advances the main looper's clock, running what becomes due (the app's delayed posts). */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Intent startedIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    private static Intent nextStartedIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            throw new AssertionError("started an intent with no activity: " + intent);
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
