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
            // FileProvider keeps the roots it read for the first test's Application.
            Field roots = Class.forName("androidx.core.content.FileProvider", true, loader).getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            // A new process has no subscribers from an earlier test's screens on the default EventBus.
            Field bus = Class.forName("org.greenrobot.eventbus.EventBus", true, loader).getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            resetBle(loader);
            // The app's device tools register with the SDK once, when made: a new process makes them anew.
            for (String tools : new String[]{"com.norribex.smartpower.tools.EVElectricTools",
                    "com.norribex.smartpower.tools.PW1200ActionTools"}) {
                Class<?> type = initialised(tools, loader);
                if (type != null) {
                    setStatic(type, "instance", newInstance(type));
                }
            }
            Object cloud = Class.forName("standin.CloudServer", true, loader).getMethod("shared").invoke(null);
            cloud.getClass().getMethod("pointAppAtThis").invoke(cloud);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new process has a fresh BLE SDK: no device state, saved mac or connect callbacks from an
     * earlier test in CEMBleManager, an empty write queue in BleUtils (a write left in flight keeps
     * every later write queued), no connections in FastBle's manager, and EVBleSDK made anew.
     * Classes an earlier test has not initialised yet start fresh anyway and are left alone.
     */
    private static void resetBle(ClassLoader loader) throws ReflectiveOperationException {
        Class<?> sdk = initialised("com.norribex.evblesdk.ble.EVBleSDK", loader);
        if (sdk != null) {
            Object old = getStatic(sdk, "INSTANCE");
            if (old != null) {
                Field scope = sdk.getDeclaredField("evBleScope");
                scope.setAccessible(true);
                cancelChildren(scope.get(old), loader);
            }
            setStatic(sdk, "INSTANCE", null);
        }
        Class<?> utils = initialised("com.norribex.evblesdk.ble.BleUtils", loader);
        if (utils != null) {
            Field thread = utils.getDeclaredField("mainHandlerThread");
            thread.setAccessible(true);
            Object oldThread = thread.get(getStatic(utils, "instance"));
            oldThread.getClass().getMethod("quit").invoke(oldThread);
            setStatic(utils, "instance", newInstance(utils));
        }
        Class<?> fastBle = initialised("com.clj.fastble.BleManager", loader);
        if (fastBle != null) {
            // The links an earlier test left open are closed, as the process that held them ends.
            Object oldManager = getStatic(fastBle, "INSTANCE");
            oldManager.getClass().getMethod("disconnectAllDevice").invoke(oldManager);
            setStatic(fastBle, "INSTANCE", newInstance(fastBle));
        }
        Class<?> manager = initialised("com.norribex.evblesdk.ble.utils.CEMBleManager", loader);
        if (manager != null) {
            Object handler = getStatic(manager, "handler");
            handler.getClass().getMethod("removeCallbacksAndMessages", Object.class).invoke(handler, (Object) null);
            ((List<?>) getStatic(manager, "connectDeviceCallbacks")).clear();
            // The MTU, clock and record-count coroutines of an earlier test's connection end with it.
            cancelChildren(getStatic(manager, "evBleScope"), loader);
            setStatic(manager, "isAutoConnect", true);
            setStatic(manager, "autoConnectCount", 0);
            setStatic(manager, "setMtuCount", 0);
            setStatic(manager, "bleScanCallback", null);
            setStatic(manager, "gattCallback", null);
            Class<?> state = Class.forName("com.norribex.evblesdk.ble.bleEnum.BleState", true, loader);
            setStatic(manager, "lastDeviceState", state.getField("DisConnected").get(null));
            Class<?> info = Class.forName("com.norribex.evblesdk.ble.bleBean.DeviceSNInfo", true, loader);
            setStatic(manager, "mDeviceSNInfo", newInstance(info));
        }
        Class<?> repository = initialised("com.norribex.evblesdk.ble.repository.BleInfoRepository", loader);
        if (repository != null) {
            Object holder = getStatic(repository, "Companion");
            Field instance = holder.getClass().getSuperclass().getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(holder, null);
        }
    }

    /** Cancels the coroutines running in the scope; the scope itself takes new ones. */
    private static void cancelChildren(Object scope, ClassLoader loader) throws ReflectiveOperationException {
        Object context = Class.forName("kotlinx.coroutines.CoroutineScope", true, loader)
                .getMethod("getCoroutineContext").invoke(scope);
        Class.forName("kotlinx.coroutines.JobKt", true, loader)
                .getMethod("cancelChildren", Class.forName("kotlin.coroutines.CoroutineContext", true, loader))
                .invoke(null, context);
    }

    /** The class if an earlier test has initialised it, else null. */
    private static Class<?> initialised(String name, ClassLoader loader) throws ReflectiveOperationException {
        Class<?> type = Class.forName(name, false, loader);
        return unsafe().shouldBeInitialized(type) ? null : type;
    }

    private static sun.misc.Unsafe unsafe() throws ReflectiveOperationException {
        Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        return (sun.misc.Unsafe) theUnsafe.get(null);
    }

    private static Object newInstance(Class<?> type) throws ReflectiveOperationException {
        java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private static Object getStatic(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /** Sets a static field, final ones too (the SDK's singletons are made once, in their class's initialiser). */
    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        if (!java.lang.reflect.Modifier.isFinal(field.getModifiers())) {
            field.setAccessible(true);
            field.set(null, value);
            return;
        }
        sun.misc.Unsafe unsafe = unsafe();
        unsafe.putObjectVolatile(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value);
    }
}
