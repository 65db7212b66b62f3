package com.norribex.smartpower.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.DeviceCardInfo;
import com.norribex.smartpower.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.util.ArrayList;
import java.util.List;

import host.AppHost;

/** Swipe-card charging on an EV-270, from the settings screen the Device tab leads to. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class SwipeCardTest {

    private Ev270 charger;

    @After
    public void tearDown() {
        if (charger != null) {
            charger.disconnect();
        }
    }

    /**
     * Switch on, then a typed card and one swiped on the charger are added and listed;
     * a card tapped on the phone fills in its number and is added.
     */
    @Test
    public void switchOnThenATypedCardAndASwipedCardAreListed() throws PendingIntent.CanceledException {
        charger = new Ev270();
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        Activity cards = openCards();

        addTyped(cards, "1234ABCD");
        AppHost.waitFor(() -> listed(cards).equals(List.of("1234ABCD")));

        AppHost.findShown(cards.getWindow().getDecorView(), R.id.action_add_card).performClick();
        AppHost.idle();
        int before = cardRequests();
        cards.findViewById(R.id.cl_add_card_by_device).performClick();
        AppHost.waitFor(() -> cardRequests() == before + 1);
        Dialog countdown = ShadowDialog.getLatestDialog();
        charger.device.swipeCard("5678EFAB");
        AppHost.waitFor(() -> !countdown.isShowing());
        cards.onBackPressed();
        AppHost.waitFor(() -> listed(cards).equals(List.of("1234ABCD", "5678EFAB")));

        assertEquals(List.of("1234ABCD", "5678EFAB"), charger.device.getCards());
        assertEquals(List.of("1234ABCD", "5678EFAB"), stored());

        // a card tapped on the phone: its tag reaches the screen through the foreground dispatch
        // the reader sheet turns on. The sheet's rings loop forever, so from here on frames run
        // only as the clock advances (else Robolectric's idle never ends).
        ShadowChoreographer.setPaused(true);
        AppHost.findShown(cards.getWindow().getDecorView(), R.id.action_add_card).performClick();
        // the list's exit transition holds its view until it ends; a user is slower than that
        AppHost.advance(2000);
        cards.findViewById(R.id.cl_add_card_by_app).performClick();
        AppHost.advance(50);
        ShadowNfcAdapter nfc = shadowOf(NfcAdapter.getDefaultAdapter(cards));
        assertEquals(cards, nfc.getEnabledActivity());
        // the system adds the tag to the screen's pending intent and hands it to the screen
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        nfc.getIntent().send(cards, 0, new Intent(NfcAdapter.ACTION_TAG_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_ID, new byte[]{0x04, (byte) 0xA1, 0x5C, 0x3E})
                .putExtra(NfcAdapter.EXTRA_TAG, ShadowNfcAdapter.createMockTag()));
        Intent tag = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(cards, tag);
        AppHost.advance(50);
        assertEquals("04A15C3E", ((EditText) cards.findViewById(R.id.et_card_number)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(cards, nfc.getDisabledActivity());
        cards.findViewById(R.id.btn_submit).performClick();
        AppHost.waitFor(() -> {
            AppHost.advance(100); // frames run only as the clock advances
            return stored().contains("04A15C3E");
        });
        assertEquals(List.of(cards.getString(R.string.add_card_success)), AppHost.snackbars(cards));
    }

    /** A card unbound in its detail sheet leaves the charger, the database and the list. */
    @Test
    public void anUnboundCardIsGoneFromTheChargerAndTheList() {
        charger = new Ev270();
        charger.device.bindCard("11112222");
        charger.device.bindCard("33334444");
        Activity cards = openCards();
        AppHost.waitFor(() -> listed(cards).equals(List.of("11112222", "33334444")));

        row(cards, "11112222").performClick();
        AppHost.idle();
        assertTrue(AppHost.visibleTexts(cards).contains("11112222"));
        cards.findViewById(R.id.ll_swipe_card_charge).performClick();
        AppHost.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.cl_menu_unbind).performClick();
        AppHost.waitFor(() -> listed(cards).equals(List.of("33334444")));

        assertEquals(List.of("33334444"), charger.device.getCards());
        assertEquals(List.of("33334444"), stored());
    }

    /** The card checks: a 7-character number, a sixth card, and adding while charging are refused. */
    @Test
    public void aShortNumberASixthCardAndAddingWhileChargingAreRefused() {
        charger = new Ev270();
        for (String card : new String[]{"A0000001", "A0000002", "A0000003", "A0000004"}) {
            charger.device.bindCard(card);
        }
        Activity cards = openCards();
        AppHost.waitFor(() -> listed(cards).size() == 4);

        int before = cardRequests();
        addTyped(cards, "A000005");
        AppHost.waitFor(() -> AppHost.snackbars(cards).contains(cards.getString(R.string.please_input_correct_card_number)));
        assertEquals(before, cardRequests());
        ((EditText) cards.findViewById(R.id.et_card_number)).setText("A0000005");
        cards.findViewById(R.id.btn_submit).performClick();
        AppHost.waitFor(() -> listed(cards).size() == 5);

        addTyped(cards, "A0000006");
        String limit = cards.getString(R.string.max_limit_card_num, 5);
        AppHost.waitFor(() -> AppHost.snackbars(cards).contains(limit));
        assertEquals(before + 1, cardRequests());
        cards.onBackPressed();
        AppHost.idle();

        // a bound card swiped on the charger starts charging; the settings screen's poll reports it
        charger.device.swipeCard("A0000001");
        assertEquals(2, charger.device.chargeState());
        AppHost.waitFor(() -> !cards.findViewById(R.id.switchButton).isEnabled());
        AppHost.findShown(cards.getWindow().getDecorView(), R.id.action_add_card).performClick();
        AppHost.idle();
        assertTrue(AppHost.snackbars(cards).contains(cards.getString(R.string.tips_oncharging_please_wait)));
        assertFalse(AppHost.visibleTexts(cards).contains(cards.getString(R.string.add_charge_card)));
        assertEquals(5, charger.device.getCards().size());
    }

    /** Settings, its swipe-card row, and the switch turned on: the card list. */
    private Activity openCards() {
        Activity settings = charger.settings();
        Activity cards = Ev270.open(settings, R.id.ll_swipe_card_charge);
        // the settings screen and the card list each read the switch and sync the cards
        AppHost.waitFor(() -> cardRequests() >= 2 && noDialogShowing());
        AppHost.advance(300); // the list re-arms its switch listener 200 ms after showing the state
        cards.findViewById(R.id.switchButton).performClick();
        AppHost.waitFor(() -> charger.device.isCardSwitchOn()
                && AppHost.findShown(cards.getWindow().getDecorView(), R.id.action_add_card) != null);
        return cards;
    }

    /** The toolbar's "+", the number typed, submit. */
    private static void addTyped(Activity cards, String number) {
        AppHost.findShown(cards.getWindow().getDecorView(), R.id.action_add_card).performClick();
        AppHost.idle();
        ((EditText) cards.findViewById(R.id.et_card_number)).setText(number);
        cards.findViewById(R.id.btn_submit).performClick();
        AppHost.idle();
    }

    /** How many card requests (0x6B) reached the charger. */
    private int cardRequests() {
        return java.util.Collections.frequency(charger.device.receivedCommands(), 0x6B);
    }

    private static boolean noDialogShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) return false;
        }
        return true;
    }

    private List<String> stored() {
        List<String> numbers = new ArrayList<>();
        for (DeviceCardInfo card : CemDB.getInstance().getChargeCardNumberList(charger.userId, charger.deviceId)) {
            numbers.add(card.getCardNumber());
        }
        return numbers;
    }

    /** The card numbers the list shows, in order, scrolling through its rows. */
    private static List<String> listed(Activity cards) {
        List<String> numbers = new ArrayList<>();
        RecyclerView list = (RecyclerView) AppHost.findShown(cards.getWindow().getDecorView(), R.id.rv_swipe_card);
        if (list != null) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
                numbers.add(((TextView) row.itemView.findViewById(R.id.tv_card_number)).getText().toString());
            }
        }
        return numbers;
    }

    private static View row(Activity cards, String number) {
        ViewGroup list = (ViewGroup) AppHost.findShown(cards.getWindow().getDecorView(), R.id.rv_swipe_card);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_card_number)).getText().toString().equals(number)) return row;
        }
        throw new AssertionError("no row " + number);
    }
}
