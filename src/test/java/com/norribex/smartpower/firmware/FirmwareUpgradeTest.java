/*
 * Checks the firmware screen, opened from an EV-270's settings, against versions published to the
 * cloud. A newer version is shown with its notes and upgraded until the charger holds the exact
 * image and the success text shows. The device's own version reads as latest, and a file changed
 * after publishing stops at a status starting with "107", with none of the 0x57 or 0x58 commands
 * sent and nothing installed. Firmware bytes come from a Random seeded with the size, so each size
 * gives the same bytes on every run.
 */
package com.norribex.smartpower.firmware;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.norribex.smartpower.R;
import com.norribex.smartpower.powerEnum.DeviceEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Random;

import host.AppHost;
import standin.CloudServer;
import com.norribex.smartpower.cards.Ev270;

/**
 * From the EV settings' firmware row: the version check against the firmware server, and the
 * upgrade over BLE (download with its MD5, MD5, packets, MD5, check, progress to 100).
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeTest {

    /**
     * Set by each test so tearDown can disconnect it; stays null if construction fails, and
     * tearDown then skips it.
     */
    private Ev270 charger;

    @After
    public void tearDown() {
        if (charger != null) {
            charger.disconnect();
        }
    }

    /** A newer firmware on the server is downloaded, sent in packets and installed. */
    @Test
    public void aNewerFirmwareIsUpgradedToSuccess() {
        charger = new Ev270();
        byte[] firmware = firmware(5000);
        // The device type that belongs to the pid the EV-270 is bound with; versions are published
        // under it.
        String deviceType = DeviceEnum.valueOfPid("b9h6").getType();
        AppHost.cloud().putVersion(deviceType, "firmware", "1.0.1", "fixes", firmware, false);

        Activity upgrade = openFirmware();
        AppHost.waitFor(() -> shown(upgrade, R.id.new_version_info));
        // The screen puts a "V" before the published version "1.0.1".
        assertEquals("V1.0.1", text(upgrade, R.id.tv_new_version));
        upgrade.findViewById(R.id.new_version_info).performClick();
        AppHost.idle();
        assertEquals("fixes", text(upgrade, R.id.tv_log));
        upgrade.findViewById(R.id.btn_action).performClick();
        // Both conditions are needed, because the image can arrive before the success text is
        // shown.
        AppHost.waitFor(() -> charger.device.getInstalledImage() != null
                && AppHost.visibleTexts(upgrade).contains(upgrade.getString(R.string.updateSuccess)));

        // The charger must hold exactly the 5000 published bytes.
        assertArrayEquals(firmware, charger.device.getInstalledImage());
        // After success, the downloaded file is no longer in the external cache.
        assertFalse(new File(upgrade.getExternalCacheDir(), "firmware/update.apk").exists());
    }

    /**
     * The device's own version shows "latest"; a newer one published with a damaged file is
     * refused on its MD5 before anything is sent to the charger.
     */
    @Test
    public void theSameVersionIsLatestAndAFileFailingItsMd5IsNotSent() {
        charger = new Ev270();
        String deviceType = DeviceEnum.valueOfPid("b9h6").getType();
        CloudServer cloud = AppHost.cloud();
        // Publishing the device's own version makes the check report that it is already the
        // latest.
        cloud.putVersion(deviceType, "firmware", "1.0.0", "same", firmware(100), false);

        Activity upgrade = openFirmware();
        String latest = upgrade.getString(R.string.alreadyLatestVersion);
        AppHost.waitFor(() -> text(upgrade, R.id.tv_content).equals(latest));
        assertFalse(shown(upgrade, R.id.new_version_info));

        byte[] firmware = firmware(3000);
        cloud.putVersion(deviceType, "firmware", "1.0.2", "damaged", firmware, false);
        // Publishes 1.0.2 from the original bytes, then flips one bit of byte 10 and replaces the
        // served file, so the download no longer matches what was published.
        firmware[10] ^= 1;
        cloud.replaceFile(deviceType + "-1.0.2.bin", firmware);
        // Checks again, now finding 1.0.2.
        upgrade.findViewById(R.id.btn_update).performClick();
        AppHost.waitFor(() -> shown(upgrade, R.id.new_version_info));
        upgrade.findViewById(R.id.new_version_info).performClick();
        AppHost.idle();
        upgrade.findViewById(R.id.btn_action).performClick();
        // The upgrade stops at a status whose text starts with "107".
        AppHost.waitFor(() -> text(upgrade, R.id.tv_status).startsWith("107"));

        // The action button stays shown after the refusal.
        assertTrue(shown(upgrade, R.id.btn_action));
        assertFalse(charger.device.receivedCommands().contains(0x57));
        assertFalse(charger.device.receivedCommands().contains(0x58));
        assertNull(charger.device.getInstalledImage());
    }

    /** The settings screen (car unplugged, as the upgrade asks) and its firmware row. */
    private Activity openFirmware() {
        // The upgrade wants no car plugged in, so the car is unplugged before the settings open.
        charger.device.setPlugged(false);
        Activity settings = charger.settings();
        // Confirms the settings screen lists the swipe-card charging row before the firmware row
        // is opened.
        assertTrue(AppHost.visibleTexts(settings).contains(settings.getString(R.string.swipe_card_charge)));
        return Ev270.open(settings, R.id.FirmwareUpgrade);
    }

    private static byte[] firmware(int size) {
        byte[] bytes = new byte[size];
        // Seeding with the size gives every call with that size the same bytes.
        new Random(size).nextBytes(bytes);
        return bytes;
    }

    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Null-safe: a view missing from the layout counts as not shown.
        return view != null && view.isShown();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
