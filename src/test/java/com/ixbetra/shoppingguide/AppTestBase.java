/*
 * Base for the Robolectric tests. Every test gets its own ApiServer on a free port, with api.base
 * pointing at it. waitUntil polls a condition while running the main looper, and settle idles for
 * a fixed time. leaveBeforeTheAnswers holds io work back until an activity is gone, and the rest
 * start activities, log in and read views.
 */
package com.ixbetra.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbetra.shoppingguide.model.UserBean;
import com.ixbetra.shoppingguide.network.ApiClientFactory;
import com.ixbetra.shoppingguide.network.ApiParamUtil;
import com.ixbetra.shoppingguide.page.index.IndexActivity;
import com.ixbetra.shoppingguide.util.common.LoginUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubs.server.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API stand-in on a free port and points api.base at it; helpers to wait for the app's
 * background requests and to find views.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port; startServer can be called again during a test
        // to bring up a fresh server.
        server = new ApiServer(0);
        System.setProperty("api.base", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("api.base");
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Runs the tasks queued on the main looper, which is where the app's main-thread
            // callbacks land.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The sleep gives the request threads time to answer between rounds, and the whole
                // wait is capped at 10 seconds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static void settle() {
        // Thirty rounds of idle plus a 10ms sleep, about 300ms in all, for work that has no
        // condition to wait on.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Shows the tab and leaves the app while its requests wait on the io scheduler, then lets them answer.
     * Returns what the main thread threw and the errors logged after leaving.
     */
    protected static List<String> leaveBeforeTheAnswers(int tab) {
        final TestScheduler io = new TestScheduler();
        // Every io scheduler becomes this TestScheduler, so background work queues until
        // triggerActions instead of running.
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        List<String> faults = new ArrayList<>();
        // Exceptions passed to this thread's uncaught handler are collected into faults instead.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> faults.add(e.toString()));
        try {
            ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
            controller.get().showTab(tab);
            // The activity is torn down while its requests are still queued.
            controller.pause().stop().destroy();
            // Clearing the log here means only errors logged after leaving are counted.
            ShadowLog.clear();
            // Runs the queued requests, then settle delivers their answers on the main looper to
            // the destroyed screens.
            io.triggerActions();
            settle();
        } finally {
            // Reset in finally so that an exception here cannot leave later tests with the test
            // scheduler or the handler.
            RxJavaHooks.reset();
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type == Log.ERROR) {
                faults.add(item.msg);
            }
        }
        return faults;
    }

    protected static boolean shown(View view) {
        // isShown is false when the view or any ancestor is not visible, or when it is detached.
        return view != null && view.isShown();
    }

    protected void login() {
        // Logs in through the API with fixed credentials and blocks for the answer, then stores
        // the token so LoginUtil.isLogin reports true.
        UserBean user = ApiClientFactory.create().getUser(ApiParamUtil.buildParams(RuntimeEnvironment.getApplication(),
                "user/login", "name", "alice", "password", "alice123")).toBlocking().first().getData();
        LoginUtil.login(RuntimeEnvironment.getApplication(), user.getToken(), user.getNickname());
    }

    protected static IndexActivity startIndex() {
        return Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    protected static <T extends Activity> ActivityController<T> startNext(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // A null intent short-circuits before getComponent, and fail throws, so the build below
        // only runs for the expected class.
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + next);
        }
        // The activity is built with the started intent so it sees the caller's extras.
        return Robolectric.buildActivity(type, next).setup();
    }

    /** Texts of the TextViews under a view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
