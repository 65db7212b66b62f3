package com.norribex.smartpower.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cem.temyunhttp.CEMRequestLib;
import com.example.cem.temyunhttp.base.BaseResponse;
import com.example.cem.temyunhttp.obj.AddDeviceBody;
import com.example.cem.temyunhttp.obj.HttpDeviceInfo;
import com.norribex.evblesdk.ble.EVBleSDK;
import com.norribex.smartdb.CemDB;
import com.norribex.smartpower.R;
import com.norribex.smartpower.activity.MainActivity;
import com.norribex.smartpower.event.RequestAction;
import com.norribex.smartpower.fragment.DeviceFragment;
import com.norribex.smartpower.fragment.HomeFragment;
import com.norribex.smartpower.powerEnum.CommunicationEnum;
import com.norribex.smartpower.powerEnum.DataEnum;
import com.norribex.smartpower.tools.DeviceActionManager;
import com.zyyoona7.picker.OptionsPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import host.AppHost;
import standin.BleDevicesEvCharger;
import standin.CloudServer;

/**
 * The Home and Device tabs and their device actions, from the start: a user signed in
 * with a DT-7760 and an EV charger bound to the account through the app's own add request, the
 * charger in range.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAndDevicesTest {
    private static final String DT_NAME = "Workshop analyser";
    private static final String EV_NAME = "Garage charger";

    /** The cloud stand-in outlives a test: each user and device gets its own number. */
    private static int made;

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudServer cloud;
    private String userId;
    private int number;
    private BleDevicesEvCharger charger;
    private String dtId;
    private String evId;

    /** The Device tab lists the charger, online over BLE, under the EV type, and the DT-7760 under its own. */
    @Test
    public void deviceTabListsBothWithTheChargerOnlineOverBle() {
        household();
        Activity main = startConnected();
        View devices = deviceTab(main);

        AppHost.waitFor(() -> app.getString(R.string.ConnectSuccess).equals(text(row(devices, EV_NAME), R.id.tv_connect_state)));
        assertEquals(charger.getSn(), text(row(devices, EV_NAME), R.id.tv_value_sn));
        assertTrue(charger.isConnected());

        choose(devices, app.getString(R.string.device_dt7760));
        AppHost.waitFor(() -> row(devices, DT_NAME) != null);
        assertNull(row(devices, EV_NAME));
    }

    /** Choosing the DT-7760 on Home shows a tile per data type, from the records on the server. */
    @Test
    public void choosingTheDt7760OnHomeShowsItsTilesFromTheServer() {
        household();
        long begin = System.currentTimeMillis() - 7_200_000L;
        cloud.addModuleRecord(dtId, DataEnum.FREQUENCY.getDataType(), begin, begin + 3_600_000L, 3600, 60, 61);
        Activity main = AppHost.start();
        View home = page(main, HomeFragment.class);

        String otherId = bindElsewhere("Cellar analyser", String.format("DT7760E%08d", number));
        pull(home);
        AppHost.waitFor(() -> CemDB.getInstance().getDeviceInfo(userId, otherId) != null);
        AppHost.waitFor(() -> menu(home).contains("Cellar analyser"));

        choose(home, DT_NAME);
        assertEquals(DT_NAME, text(home, R.id.tv_select));
        RecyclerView tiles = home.findViewById(R.id.rv_home);
        AppHost.waitFor(() -> tile(tiles, DataEnum.FREQUENCY) != null
                && tile(tiles, DataEnum.FREQUENCY).findViewById(R.id.dataContent).isShown());
        assertEquals(DataEnum.values().length, tiles.getAdapter().getItemCount());
        assertEquals("61", text(tile(tiles, DataEnum.FREQUENCY), R.id.tv_total_point));
        assertTrue(tile(tiles, DataEnum.VOLT_AMP).findViewById(R.id.tv_nodata).isShown());
        assertEquals(app.getString(R.string.nodata), text(tile(tiles, DataEnum.VOLT_AMP), R.id.tv_nodata));
    }

    /**
     * After the charger dropped the link, the row offers reconnect; with Bluetooth off it asks
     * the system to turn it on and connects nothing, with Bluetooth on it brings the charger back.
     */
    @Test
    public void reconnectBringsTheChargerBackAfterItDroppedTheLink() {
        household();
        Activity main = startConnected();
        View devices = deviceTab(main);
        String connected = app.getString(R.string.ConnectSuccess);
        AppHost.waitFor(() -> connected.equals(text(row(devices, EV_NAME), R.id.tv_connect_state)));

        charger.dropLink();
        AppHost.waitFor(() -> app.getString(R.string.Disconnected).equals(text(row(devices, EV_NAME), R.id.tv_connect_state)));
        View reconnect = row(devices, EV_NAME).findViewById(R.id.btn_reconnect);
        assertTrue(reconnect.isShown());
        assertFalse(charger.isConnected());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        reconnect.performClick();
        AppHost.idle();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(charger.isConnected());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        reconnect.performClick();
        AppHost.waitFor(() -> connected.equals(text(row(devices, EV_NAME), R.id.tv_connect_state)) && charger.isConnected());
        assertFalse(row(devices, EV_NAME).findViewById(R.id.btn_reconnect).isShown());
    }

    /** A new name given in the DT-7760's settings reaches the server and shows in both tabs. */
    @Test
    public void renameShowsTheNewNameInBothTabs() {
        household();
        Activity main = AppHost.start();
        View devices = deviceTab(main);
        choose(devices, app.getString(R.string.device_dt7760));
        AppHost.waitFor(() -> row(devices, DT_NAME) != null);

        row(devices, DT_NAME).findViewById(R.id.iv_set).performClick();
        Activity settings = AppHost.follow();
        assertNotNull(settings);
        AppHost.waitFor(() -> DT_NAME.equals(text(settings.getWindow().getDecorView(), R.id.aliasName)));
        settings.findViewById(R.id.aliasView).performClick();
        enter("Roof analyser");
        AppHost.waitFor(() -> "Roof analyser".equals(text(settings.getWindow().getDecorView(), R.id.aliasName)));
        settings.finish();
        AppHost.idle();

        assertEquals("Roof analyser", serverNames().get(dtId));
        AppHost.waitFor(() -> row(devices, "Roof analyser") != null);
        tab(main, R.id.navigation_home);
        assertTrue(menu(page(main, HomeFragment.class)).contains("Roof analyser"));
    }

    /** Deleting a row takes the device off the list, off Home's choice and off the server. */
    @Test
    public void removeTakesTheDeviceOffTheListAndTheServer() {
        household();
        Activity main = AppHost.start();
        View devices = deviceTab(main);
        choose(devices, app.getString(R.string.device_dt7760));
        AppHost.waitFor(() -> row(devices, DT_NAME) != null);

        // a swipe of 150 px to the left leaves the row open by Delete's width, Delete (past the
        // row's right edge) in view; Robolectric draws no frame, so the list is drawn as the phone
        // draws it, on each move and each frame of the row's return
        View swiped = row(devices, DT_NAME);
        RecyclerView list = devices.findViewById(R.id.device_recyclerView);
        Canvas canvas = new Canvas();
        int y = swiped.getTop() + swiped.getHeight() / 2, from = swiped.getWidth() - 20;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int x = from - 10; x >= from - 150; x -= 10) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            list.draw(canvas);
            AppHost.advance(16);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, from - 150, y, 0));
        Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
            private int frames = 30;

            @Override
            public void doFrame(long frameTimeNanos) {
                list.draw(canvas);
                if (--frames > 0) {
                    Choreographer.getInstance().postFrameCallback(this);
                }
            }
        });
        AppHost.advance(500);
        assertEquals(swiped.findViewById(R.id.tv_delete).getWidth(), swiped.getScrollX());

        row(devices, DT_NAME).findViewById(R.id.tv_delete).performClick();
        AppHost.waitFor(() -> row(devices, DT_NAME) == null);

        assertFalse(serverNames().containsKey(dtId));
        assertTrue(serverNames().containsKey(evId));
        assertNull(CemDB.getInstance().getDeviceInfo(userId, dtId));
        tab(main, R.id.navigation_home);
        AppHost.waitFor(() -> menu(page(main, HomeFragment.class)).equals(List.of(EV_NAME)));
    }

    /** The PW1200's settings refuse an empty name and send nothing. */
    @Test
    public void anEmptyNameIsRefusedOnThePw1200() {
        household();
        String pwId = bind("PW1200", "PW1200", "f9l7", String.format("PW1200H%08d", number),
                String.format("%02X:20:0A:00:00:01", 0x40 + number));
        Activity main = AppHost.start();
        View devices = deviceTab(main);
        choose(devices, app.getString(R.string.outdoor_power_supply));
        AppHost.waitFor(() -> row(devices, "PW1200") != null);

        row(devices, "PW1200").findViewById(R.id.iv_set).performClick();
        Activity settings = AppHost.next();
        settings.findViewById(R.id.setDeviceName).performClick();
        enter("");

        assertEquals(app.getString(R.string.inputDeviceAlias), ShadowToast.getTextOfLatestToast());
        assertEquals("PW1200", serverNames().get(pwId));
    }

    /** Choosing HTTP for the charger's row relabels it and opens the monitor over HTTP. */
    @Test
    public void choosingHttpForARowOpensTheMonitorOverHttp() {
        household();
        Map<String, Object> online = new HashMap<>();
        online.put("onLine", 1);
        cloud.report(evId, online);
        Activity main = AppHost.start();
        View devices = deviceTab(main);
        AppHost.waitFor(() -> row(devices, EV_NAME) != null);

        row(devices, EV_NAME).findViewById(R.id.tv_title_connect).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        AppHost.views(picker.getWindow().getDecorView(), OptionsPickerView.class).get(0).setOpt1SelectedPosition(1);
        picker.findViewById(R.id.tv_confirm).performClick();
        AppHost.waitFor(() -> app.getString(R.string.HTTPConnect).equals(text(row(devices, EV_NAME), R.id.tv_title_connect)));
        assertEquals(app.getString(R.string.device_online), text(row(devices, EV_NAME), R.id.tv_connect_state));

        row(devices, EV_NAME).findViewById(R.id.btn_charging).performClick();
        Intent monitor = shadowOf(app).getNextStartedActivity();
        assertEquals(CommunicationEnum.HTTP.getType(), monitor.getIntExtra("CommunicationType", -1));
    }

    /**
     * A long press on the lower row and a drag over the upper one swaps the two on the Device
     * tab (on a phone tall enough to show both). The order is the list's own: nothing is saved.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void draggingARowOverTheOneAboveSwapsThem() {
        household();
        bind("Cellar analyser", "DT-7760", "0016", String.format("DT7760J%08d", number), "");
        Activity main = AppHost.start();
        View devices = deviceTab(main);
        choose(devices, app.getString(R.string.device_dt7760));
        AppHost.waitFor(() -> row(devices, DT_NAME) != null && row(devices, "Cellar analyser") != null);
        RecyclerView list = devices.findViewById(R.id.device_recyclerView);
        View above = list.getChildAt(0);
        View dragged = list.getChildAt(1);
        String upper = text(above, R.id.tv_device_name);
        String lower = text(dragged, R.id.tv_device_name);

        // Held past the long-press time, then moved up in small steps until its top is just above
        // the upper row's (not past the list's top, where the drag would scroll the list).
        int x = dragged.getWidth() / 2;
        int from = dragged.getTop() + dragged.getHeight() / 2;
        int to = from - (dragged.getTop() - above.getTop() + 2);
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        AppHost.advance(600);
        for (int y = from; y > to - 10; y -= 10) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, Math.max(y, to), 0));
            AppHost.advance(16);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to, 0));
        AppHost.advance(500);

        assertTrue(row(devices, lower).getTop() < row(devices, upper).getTop());
        assertEquals(0, row(devices, lower).getTranslationY(), 0);
    }

    // ---- the household and the app's own views

    /**
     * A new user signed in, a DT-7760 and then the EV charger bound through the app's add request
     * (the charger, added last, is the one Home has chosen), the charger in range.
     */
    private void household() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        number = ++made;
        cloud = AppHost.cloud();
        userId = AppHost.signIn(String.format("1390010%04d", number), "secret123");
        charger = new BleDevicesEvCharger("EV-230U32W", String.format("%02X:10:0A:00:00:01", 0x40 + number));
        charger.placeInRange();
        dtId = bind(DT_NAME, "DT-7760", "0016", String.format("DT7760H%08d", number), "");
        evId = bind(EV_NAME, "EV-230U32W", "38di", charger.getSn(), charger.getMac());
    }

    /**
     * The start, until Home has connected the charger it has chosen. (The Device tab takes the BLE
     * state of a row when it loads the list, and later changes as they are pushed: a change pushed
     * while the list is still loading is not shown.)
     */
    private Activity startConnected() {
        Activity main = AppHost.start();
        AppHost.waitFor(() -> charger.isConnected() && EVBleSDK.getInstance().isConnected(charger.getMac()));
        return main;
    }

    private String bind(String name, String type, String pid, String sn, String mac) {
        AddDeviceBody body = new AddDeviceBody();
        body.setDeviceName(name);
        body.setBluetoothName(type);
        body.setDeviceType(type);
        body.setSn(sn);
        body.setPid(pid);
        body.setVid("0389");
        body.setKey("");
        body.setMac(mac);
        DeviceActionManager.getInstance().addDevice(body, RequestAction.AddDevice);
        AppHost.waitFor(() -> cloud.deviceIdOfSn(sn) != null && CemDB.getInstance().getDeviceInfo(userId, cloud.deviceIdOfSn(sn)) != null);
        return cloud.deviceIdOfSn(sn);
    }

    /** A DT-7760 bound to the account from another phone: on the server only. */
    private String bindElsewhere(String name, String sn) {
        AddDeviceBody body = new AddDeviceBody();
        body.setDeviceName(name);
        body.setDeviceType("DT-7760");
        body.setSn(sn);
        body.setPid("0016");
        body.setVid("0389");
        AtomicReference<Object> answer = new AtomicReference<>();
        new CEMRequestLib(app, null).addDeviceObservable(body).subscribe(answer::set, answer::set);
        AppHost.waitFor(() -> answer.get() != null);
        return cloud.deviceIdOfSn(sn);
    }

    /**
     * Pulls the page's list down and lets go, as a finger does, once the spinner of the start has
     * settled. (The refresh Home starts on first display does not reach Refreshing here: the app
     * ends the spinner 1000 ms after its first answers, and with the looper's clock standing still
     * while those answers are fetched, that end comes a few ms before the 400 + 300 + 300 ms of
     * the refresh's own start and animations are over.)
     */
    private static void pull(View page) {
        View list = page.findViewById(R.id.refreshView);
        AppHost.advance(2_000);
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 600; y += 20) {
            AppHost.advance(16);
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 600, 0));
        AppHost.advance(1_000);
    }

    /** The names of the user's devices as the server lists them, by device id. */
    private Map<String, String> serverNames() {
        AtomicReference<Object> answer = new AtomicReference<>();
        new CEMRequestLib(app, null).getDeviceListObservable(null).subscribe(answer::set, answer::set);
        AppHost.waitFor(() -> answer.get() != null);
        Map<String, String> names = new HashMap<>();
        @SuppressWarnings("unchecked")
        List<HttpDeviceInfo> list = ((BaseResponse<List<HttpDeviceInfo>>) answer.get()).getData();
        for (HttpDeviceInfo device : list) {
            names.put(device.getDeviceId(), device.getDeviceName());
        }
        return names;
    }

    private View deviceTab(Activity main) {
        assertEquals(MainActivity.class, main.getClass());
        tab(main, R.id.navigation_device);
        return page(main, DeviceFragment.class);
    }

    private static void tab(Activity main, int id) {
        main.findViewById(id).performClick();
        AppHost.advance(100);
    }

    private static View page(Activity main, Class<? extends Fragment> type) {
        AtomicReference<View> view = new AtomicReference<>();
        AppHost.waitFor(() -> {
            for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    view.set(fragment.getView());
                }
            }
            return view.get() != null;
        });
        return view.get();
    }

    /** Opens the page's dropdown and taps the entry with this text. */
    private void choose(View page, String entry) {
        page.findViewById(R.id.cl_option_device).performClick();
        AppHost.advance(100);
        RecyclerView list = AppHost.views(shadowOf(app).getLatestPopupWindow().getContentView(), RecyclerView.class).get(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (entry.equals(text(item, R.id.item_text))) {
                item.performClick();
                AppHost.advance(100);
                return;
            }
        }
        throw new AssertionError(entry + " is not in the dropdown");
    }

    /** The entries of the page's dropdown, as it shows them when opened. */
    private List<String> menu(View page) {
        page.findViewById(R.id.cl_option_device).performClick();
        AppHost.advance(100);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        RecyclerView list = AppHost.views(popup.getContentView(), RecyclerView.class).get(0);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            entries.add(text(list.getChildAt(i), R.id.item_text));
        }
        popup.dismiss();
        AppHost.idle();
        return entries;
    }

    /** Types the text into the input dialog on show and confirms it. */
    private static void enter(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.et_input);
        input.setText(text);
        dialog.findViewById(R.id.tv_confirm).performClick();
        AppHost.idle();
    }

    /** The shown row of the device list whose name is this, or null. */
    private static View row(View page, String name) {
        RecyclerView list = page.findViewById(R.id.device_recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (name.equals(text(item, R.id.tv_device_name))) {
                return item;
            }
        }
        return null;
    }

    private View tile(RecyclerView tiles, DataEnum type) {
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View item = tiles.getChildAt(i);
            if (type.getTitle().equals(text(item, R.id.tv_electric_title))) {
                return item;
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        TextView view = parent == null ? null : parent.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

}
