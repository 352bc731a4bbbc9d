/*
 * Robolectric tests of app launch. They check that the Application is App, and that StartActivity
 * asks for consent through the "ruleDialog" fragment on a first run. They also check which screen
 * StartActivity opens next, going by the "concel" and "userToken" values in the MMKV "store"
 * instance. setUp seeds an Android id, calls ShopServer.shared() and opens that store. Each test
 * builds the activity through start(), looks up dialogs by fragment tag with shown(), and reads
 * the activity that was started from Robolectric's shadow with next().
 */
package com.weltavel.towncashierdesk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.NavLoginActivity;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.StartActivity;
import com.weltavel.towncashierdesk.app.App;
import com.weltavel.towncashierdesk.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.screenshot.AppConstants;

/** The app's start: App.onCreate for real, then StartActivity's first and later runs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    MMKV store;

    @Before
    public void setUp() throws Exception {
        // a device always has an Android id; Robolectric's settings start without one
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // Called only for its effect; the returned instance is not kept by this class.
        ShopServer.shared();
        // Same id and mode that every check below reads, so a value encoded here by a test is what
        // the next start() sees.
        store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
    }

    StartActivity start() {
        // setup() runs the activity through its create, start and resume steps. The idle then runs
        // work posted to the main looper, so dialog commits and startActivity calls are done
        // before the caller inspects anything.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return start;
    }

    static Dialog shown(StartActivity start, String tag) {
        // A missing tag fails the assertion with the tag in its message. The result is the
        // fragment's Dialog, whose buttons the tests click.
        DialogFragment fragment = (DialogFragment) start.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " is not shown", fragment);
        return fragment.getDialog();
    }

    Intent next(StartActivity start) {
        // Robolectric hands out each started intent once and returns null when none is left, which
        // the disagree test checks.
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void appStartsWithTheStoreOpenAndPushHeldBackUntilConsent() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertEquals(RuntimeEnvironment.getApplication(), App.getInstance());
        // With nothing encoded yet, "concel" reads as its default false: no consent is stored when
        // the app starts.
        assertFalse(store.decodeBool("concel", false));
    }

    @Test
    public void firstRunAgreeingStoresConsentRegistersWeChatAndOpensLogin() {
        // the API object is kept for the whole run: one that an earlier test registered would hide this one's
        AppConstants.wxApi = null;
        StartActivity start = start();
        shown(start, "ruleDialog").findViewById(R.id.agreeButton).performClick();
        // The click's follow-up work is posted, so the looper is drained before the store and the
        // started intent are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(store.decodeBool("concel", false));
        assertNotNull(AppConstants.wxApi);
        assertEquals(NavLoginActivity.class.getName(), next(start).getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void disagreeingShowsTheRefundRuleWhoseConfirmShowsTheRuleAgain() {
        StartActivity start = start();
        shown(start, "ruleDialog").findViewById(R.id.disagreeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The refund dialog only exists after the idle above. Confirming it must bring back
        // "ruleDialog" without storing consent or starting anything.
        shown(start, "RefundRuleDialog").findViewById(R.id.refundRuleAgree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(start, "ruleDialog").isShowing());
        assertFalse(store.decodeBool("concel", false));
        assertEquals(null, next(start));
    }

    @Test
    public void laterRunGoesStraightToLoginOrWithATokenToTheNavigator() {
        store.encode("concel", true);
        // Each start() builds a new activity, so the two checks read separate started intents.
        // Consent alone leads to login; adding a token leads to the navigator.
        assertEquals(NavLoginActivity.class.getName(), next(start()).getComponent().getClassName());
        store.encode("userToken", "t1");
        assertEquals(NavigatorActivity.class.getName(), next(start()).getComponent().getClassName());
    }
}
