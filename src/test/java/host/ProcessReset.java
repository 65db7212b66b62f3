package host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Each test starts the app as a new process does. The app's singletons outlive one test in
 * Robolectric's class loader: HealthNetConfig keeps the previous Application's preferences and
 * session (its Init runs only once), and AppManager's stack keeps the previous test's activities.
 * Before each test this drops both, so PowerApplication.onCreate sets them up afresh. It also
 * points the app's base URLs at the cloud stand-in before the Application is created, since the
 * login service the Application makes keeps the Retrofit service of that moment.
 */
public class ProcessReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Field config = Class.forName("com.example.cem.temyunhttp.config.HealthNetConfig", true, loader)
                    .getDeclaredField("instance_ins");
            config.setAccessible(true);
            config.set(null, null);
            Field stack = Class.forName("com.norribex.cembasemodule.tools.AppManager", true, loader)
                    .getDeclaredField("activityStack");
            stack.setAccessible(true);
            ((List<?>) stack.get(null)).clear();
            // AppUpgradeManager offers an optional update once per process and keeps its first context.
            Field upgrade = Class.forName("com.norribex.appupgrade.AppUpgradeManager", true, loader)
                    .getDeclaredField("INSTACNE");
            upgrade.setAccessible(true);
            upgrade.set(null, null);
            // A new process has no local broadcast receivers registered by an earlier test's screens.
            Field broadcasts = Class.forName("androidx.localbroadcastmanager.content.LocalBroadcastManager", true, loader)
                    .getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
            Object cloud = Class.forName("standin.CloudServer", true, loader).getMethod("shared").invoke(null);
            cloud.getClass().getMethod("pointAppAtThis").invoke(cloud);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
