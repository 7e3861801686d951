/*
 * Drives the bubble, the exit question and the ad slots through Robolectric. Screens are started
 * with Screens.start. The system's side, meaning overlay permission, the window manager, started
 * intents and dialogs, is read or set through shadows.
 */
package com.brarovex.notespassword2018;

import static com.brarovex.notespassword2018.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.brarovex.notespassword2018.ui.Delete;
import com.brarovex.notespassword2018.ui.Register;
import com.brarovex.notespassword2018.ui.Setting;
import com.brarovex.notespassword2018.util.FloatingViewService;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class BubbleExitAdsTest {
    @Test
    public void bubbleAsksForTheOverlayPermissionThenFloatsAndReopensTheApp() {
        MainActivity main = start(MainActivity.class);
        // Without overlay permission, seach_note sends the user to the overlay permission screen
        // for this package instead of starting the service.
        main.findViewById(R.id.seach_note).performClick();
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertEquals("package:" + main.getPackageName(), ask.getDataString());

        ShadowSettings.setCanDrawOverlays(true);
        main = start(MainActivity.class);
        // With permission granted, the same click starts the service and finishes the screen.
        main.findViewById(R.id.seach_note).performClick();
        assertTrue(main.isFinishing());
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(FloatingViewService.class.getName(), service.getComponent().getClassName());

        // create runs onCreate, which adds the bubble to the shadow window manager.
        ServiceController<FloatingViewService> bubble = Robolectric.buildService(FloatingViewService.class, service).create();
        ShadowWindowManagerImpl windows = Shadow.extract(bubble.get().getSystemService(Context.WINDOW_SERVICE));
        View view = null;
        // The bubble is the window of overlay type, which onCreate picks only on O and later, so
        // this expects an SDK of O or above.
        for (View window : windows.getViews()) {
            if (((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                view = window;
            }
        }
        view.performClick();
        // The service starts the activity from its own context, so the intent is read from the
        // application's shadow; the launcher it opens is Register.
        Intent reopen = shadowOf(app()).getNextStartedActivity();
        assertEquals(Register.class.getName(), reopen.getComponent().getClassName());
        assertTrue(shadowOf(bubble.get()).isStoppedBySelf());
        bubble.destroy();
        // destroy runs onDestroy, which must take the bubble's view off.
        assertFalse(windows.getViews().contains(view));
    }

    @Test
    public void backOnTheNotesClosesTheAppOnlineAndAsksOffline() {
        MainActivity main = start(MainActivity.class);
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // Once offline, back keeps the screen open and shows a dialog; its btn_yes_exit closes
        // both the dialog and the screen.
        offline();
        main = start(MainActivity.class);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.btn_yes_exit).performClick();
        assertFalse(ask.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void screensWithAdSlotsOpenOnTheStandIn() {
        // Each screen must open with an AdView in its slot, index for index with slots, and must
        // not be finishing.
        Activity[] screens = {start(MainActivity.class), start(Setting.class), start(Delete.class)};
        int[] slots = {R.id.adView_main, R.id.adview_setting, R.id.ads_view_delete};
        for (int i = 0; i < screens.length; i++) {
            assertTrue(screens[i].findViewById(slots[i]) instanceof AdView);
            assertFalse(screens[i].isFinishing());
        }
    }
}
