/*
 * Robolectric tests of the personal centre tab. They cover what a logged-in user and a guest see,
 * signing in once per day, and logging out from the settings screen. openPersonalTab shows the
 * tab, keeps the fragment in personal and waits for the tools grid's adapter, so the assertions
 * read a loaded page. After a login change the tests reopen the tab by going to the home tab and
 * back. The point numbers match ApiServer's user/sign route, which adds 10 points and refuses a
 * second sign-in by the same user on the same day.
 */
package com.ixbetra.shoppingguide.page.index.personal;

import android.widget.TextView;

import com.dataoke.shoppingguide.app1154959.R;
import com.ixbetra.shoppingguide.AppTestBase;
import com.ixbetra.shoppingguide.page.index.IndexActivity;
import com.ixbetra.shoppingguide.page.index.home1.IndexHomeNewFragment;
import com.ixbetra.shoppingguide.page.personal.login.UserLoginActivity;
import com.ixbetra.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.ixbetra.shoppingguide.page.point.SignInActivity;
import com.ixbetra.shoppingguide.util.common.LoginUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IndexPersonalCenterFragmentTest extends AppTestBase {

    private IndexPersonalCenterFragment personal;

    private IndexPersonalCenterFragment openPersonalTab(IndexActivity activity) {
        activity.showTab(IndexActivity.TAB_PERSONAL);
        personal = (IndexPersonalCenterFragment) activity.getCurrentPage();
        waitUntil("the tools", () -> personal.grid_personal_center_tools.getAdapter() != null);
        settle();
        return personal;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    @Config(qualifiers = "w320dp-h240dp")
    public void aUsersNamePointsSignStateAndToolsAndAGuestsLoginText() {
        login();
        IndexActivity activity = startIndex();
        openPersonalTab(activity);
        assertEquals("爱丽丝", text(personal.tv_personal_login_register));
        assertEquals("120", text(personal.tv_personal_module_point_info_num));
        assertEquals("35.60", text(personal.tv_personal_module_point_info_estimate_this_month));
        assertEquals("2.10", text(personal.tv_personal_module_point_info_estimate_today));
        // Before any sign-in today, the not-signed reminder is shown and the signed layout is
        // hidden.
        assertTrue(shown(personal.linear_not_sign_remind));
        assertFalse(shown(personal.linear_personal_sign_in));
        assertEquals(Arrays.asList("新手教程", "常见问题"), texts(personal.grid_personal_center_tools));
        assertEquals(Arrays.asList("查券"), texts(personal.grid_personal_center_tk_tools));
        assertFalse(shown(personal.linear_personal_center_activity_base));

        // The title bar starts fully transparent and gains alpha once the page scrolls down.
        assertEquals(0f, personal.linear_personal_title_base.getAlpha(), 0f);
        personal.scrollPersonal.scrollTo(0, 400);
        assertTrue(personal.linear_personal_title_base.getAlpha() > 0f);

        // After logout, the reopened tab shows the login text and hides the points. The same text
        // view then leads to UserLoginActivity.
        LoginUtil.logout(activity);
        activity.showTab(IndexActivity.TAB_HOME);
        openPersonalTab(activity);
        assertEquals("登录/注册", text(personal.tv_personal_login_register));
        assertFalse(shown(personal.linear_personal_point_info));
        personal.tv_personal_login_register.performClick();
        startNext(activity, UserLoginActivity.class);
    }

    @Test
    public void signingInTwiceOnOneDayIsRefusedAndThePagesShowSigned() {
        login();
        IndexActivity activity = startIndex();
        openPersonalTab(activity);
        personal.relative_sign_base.performClick();
        // Each sign-in opens a new SignInActivity. The first one reports success with 130 points:
        // the 120 shown earlier plus the 10 that user/sign adds.
        final TextView first = (TextView) startNext(activity, SignInActivity.class).get().findViewById(R.id.tv_sign_in_result);
        waitUntil("the sign-in", () -> text(first).equals("签到成功，积分 130"));

        // The second attempt on the same day gets user/sign's refusal, because that route records
        // sign-ins by date and user name.
        personal.relative_sign_base.performClick();
        final TextView second = (TextView) startNext(activity, SignInActivity.class).get().findViewById(R.id.tv_sign_in_result);
        waitUntil("the refusal", () -> text(second).equals("今天已经签到过了"));

        // Both the home tab's sign layout and the centre's signed layout must pick up the sign-in,
        // and the centre's points must read 130.
        activity.showTab(IndexActivity.TAB_HOME);
        final android.view.View homeSigned = activity.getCurrentPage().getView().findViewById(R.id.linear_index_home_sign_base);
        waitUntil("the home's sign state", () -> shown(homeSigned));
        openPersonalTab(activity);
        waitUntil("the signed state", () -> shown(personal.linear_personal_sign_in));
        assertEquals("130", text(personal.tv_personal_module_point_info_num));
    }

    @Test
    public void settingsLogOutAndTheCentreShowsTheLoginText() {
        login();
        IndexActivity activity = startIndex();
        openPersonalTab(activity);
        // The settings screen shows the nickname. Its logout button finishes the screen and clears
        // the login state, which the reopened centre shows as the login text.
        personal.linear_personal_to_setting.performClick();
        UserSettingNewActivity setting = startNext(activity, UserSettingNewActivity.class).get();
        assertEquals("爱丽丝", text((TextView) setting.findViewById(R.id.tv_setting_user)));
        setting.findViewById(R.id.btn_logout).performClick();
        assertTrue(setting.isFinishing());
        assertFalse(LoginUtil.isLogin(setting));

        activity.showTab(IndexActivity.TAB_HOME);
        openPersonalTab(activity);
        assertEquals("登录/注册", text(personal.tv_personal_login_register));
    }
}
