/*
 * Checks the rules shared by MvpBaseFragment and MvpBaseActivity, using PlainFragment and
 * HookScreen, the smallest subclasses of each. A response with code 0 toasts its info. A response
 * with code -5 starts ToLoginActivity, unless NavLoginActivity is already the top task. Other
 * codes and text that is not JSON change nothing. The tests also check the base activity's hook
 * order and ActivityStack. Because ActivityStack is a singleton, clearStack empties it before and
 * after every test.
 */
package com.weltavel.towncashierdesk.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.weltavel.towncashierdesk.activity.MvpBaseActivity;
import com.weltavel.towncashierdesk.activity.NavLoginActivity;
import com.weltavel.towncashierdesk.activity.ToLoginActivity;
import com.weltavel.towncashierdesk.fragment.MvpBaseFragment;
import com.weltavel.towncashierdesk.utils.custom_view.StarBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.screenshot.ActivityStack;

/** The rules the base screens hold for every screen: server codes, the login redirect, the stack. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    /**
     * The platform's one-line layout and empty hooks mean only the base class's behaviour is
     * exercised.
     */
    public static class PlainFragment extends MvpBaseFragment {
        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void bindViews(View view) {
        }

        @Override
        public void loadData(boolean isTablet) {
        }

        @Override
        public void setupViews() {
        }
    }

    public static class HookScreen extends MvpBaseActivity {
        /**
         * Records each hook's name as it is called, so the test can compare the order.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public int createContentView() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initData() {
            calls.add("initData");
        }

        @Override
        public void initPresenter(boolean hasNetwork) {
            calls.add("initPresenter");
        }

        @Override
        public void initViews() {
            calls.add("initViews");
        }
    }

    /** The stack is one for the whole run: screens of earlier test classes stay on it. */
    @Before
    @After
    public void clearStack() {
        ActivityStack.getInstance().activities.clear();
    }

    /**
     * commitNow attaches the fragment synchronously, so checkResponse can reach its host at once.
     */
    private PlainFragment fragmentIn(FragmentActivity host) {
        PlainFragment fragment = new PlainFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void checkResponseShowsInfoOnCodeZeroAndRedirectsToLoginOnMinusFive() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlainFragment fragment = fragmentIn(host);

        String failed = "{\"code\":0,\"info\":\"库存不足\"}";
        // checkResponse returns its input unchanged; the idle runs work queued on the main looper
        // before the toast text is read.
        assertEquals(failed, fragment.checkResponse(failed));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        fragment.checkResponse("{\"code\":-5,\"info\":\"登录已过期\"}");
        // Code -5 starts ToLoginActivity from the host activity.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ToLoginActivity.class.getName(), started.getComponent().getClassName());

        // Code 1 and text that is not JSON change nothing.
        fragment.checkResponse("{\"code\":1,\"info\":\"ok\"}");
        // Text that is not JSON comes back as it was, with no exception and nothing started.
        assertEquals("not json", fragment.checkResponse("not json"));
        assertNull(shadowOf(host).getNextStartedActivity());

        // The Java screens' base holds the same rules, under the names its screens call.
        HookScreen screen = Robolectric.buildActivity(HookScreen.class).setup().get();
        // validateJson is the base activity's code-0 path, and baseDealResult is its code -5 path.
        screen.validateJson("{\"code\":0,\"info\":\"请先营业\"}");
        assertEquals("请先营业", ShadowToast.getTextOfLatestToast());
        screen.baseDealResult("{\"code\":-5}");
        assertEquals(ToLoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noSecondLoginScreenWhileTheLoginScreenIsOnTop() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlainFragment fragment = fragmentIn(host);
        // A single running task with NavLoginActivity as its top activity is handed to the shadow
        // ActivityManager, so the base code sees the login screen on top.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(host, NavLoginActivity.class);
        shadowOf((ActivityManager) host.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(top));

        fragment.checkResponse("{\"code\":-5}");
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void baseScreenRunsItsHooksInOrderAndLeavesTheStackWhenDestroyed() {
        ActivityController<HookScreen> controller = Robolectric.buildActivity(HookScreen.class).setup();
        HookScreen screen = controller.get();
        // initViews reads what the first request sends (intent values), so it runs before initPresenter
        assertEquals(List.of("initData", "initViews", "initPresenter"), screen.calls);
        assertTrue(ActivityStack.getInstance().activities.contains(screen));

        // Running the activity through pause, stop and destroy removes it from the stack.
        controller.pause().stop().destroy();
        assertFalse(ActivityStack.getInstance().activities.contains(screen));
    }

    /** A star bar laid out without its lit-star picture is built all the same, and draws no stars. */
    @Test
    public void aStarBarWithoutItsLitStarIsBuilt() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // An attribute set with no attributes builds the bar without an exception and leaves
        // starBitmap null.
        assertNull(new StarBar(host, Robolectric.buildAttributeSet().build()).starBitmap);
    }

    @Test
    public void activityStackKeepsEachScreenOnceAndFinishesAllButLogin() {
        ActivityStack stack = ActivityStack.getInstance();
        Activity order = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Activity login = Robolectric.buildActivity(NavLoginActivity.class).get();
        // The same activity added twice counts once: order plus login gives 2.
        stack.addActivity(order);
        stack.addActivity(order);
        stack.addActivity(login);
        assertEquals(2, stack.activities.size());

        // finishAllExceptLogin finishes the order screen but not the NavLoginActivity.
        stack.finishAllExceptLogin();
        assertTrue(order.isFinishing());
        assertFalse(login.isFinishing());

        // removeActivity both drops the activity from the list, leaving 1, and finishes it.
        stack.removeActivity(login);
        assertEquals(1, stack.activities.size());
        assertTrue(login.isFinishing());
    }
}
