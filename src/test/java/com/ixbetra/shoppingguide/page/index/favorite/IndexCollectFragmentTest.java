/*
 * Robolectric tests of IndexActivity's favourites tab and of the login screen. Each favourites
 * test opens the tab through openCollectTab, which also stores the fragment in the collect field
 * that every later assertion reads, and then drives the fragment's views by clicks. A guest sees
 * the not-logged-in layout and is sent to UserLoginActivity. After login the list holds the valid
 * favourites, the invalid checkbox switches it to the invalid ones, and manage mode removes the
 * checked goods. The login test covers the empty-field toast, a refused password and the stored
 * nickname.
 */
package com.ixbetra.shoppingguide.page.index.favorite;

import android.widget.EditText;

import com.dataoke.shoppingguide.app1154959.R;
import com.ixbetra.shoppingguide.AppTestBase;
import com.ixbetra.shoppingguide.page.index.IndexActivity;
import com.ixbetra.shoppingguide.page.personal.login.UserLoginActivity;
import com.ixbetra.shoppingguide.util.common.LoginUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IndexCollectFragmentTest extends AppTestBase {

    private IndexCollectFragment collect;

    /**
     * Shows the tab and keeps its fragment in collect. Before returning, it requires the list to
     * hold exactly goods items, with the loading layout hidden and no refresh running, so the
     * callers never assert on a half-loaded list. A guest passes 0.
     */
    private IndexCollectFragment openCollectTab(IndexActivity activity, final int goods) {
        activity.showTab(IndexActivity.TAB_COLLECT);
        collect = (IndexCollectFragment) activity.getCurrentPage();
        waitUntil(goods + " favourites", () -> collect.recyclerGoodsList.getAdapter().getItemCount() == goods
                && !shown(collect.linearLoading) && !collect.mSwipeToLoadLayout.isRefreshing());
        settle();
        return collect;
    }

    @Test
    public void aGuestIsSentToLoginAndAUserSeesTheFavourites() {
        IndexActivity activity = startIndex();
        openCollectTab(activity, 0);
        assertTrue(shown(collect.linear_not_login));
        startNext(activity, UserLoginActivity.class);

        login();
        // Goes to the home tab first, so that openCollectTab's showTab is a real switch back to
        // the favourites tab, now as a logged-in user.
        activity.showTab(IndexActivity.TAB_HOME);
        openCollectTab(activity, 3);
        assertFalse(shown(collect.linear_not_login));
        assertTrue(texts(collect.recyclerGoodsList).containsAll(Arrays.asList("碎花连衣裙", "坚果零食大礼包", "蓝牙耳机")));
        // With the valid list showing, the counter reads 3, matching the three titles above. After
        // the click below it reads 1, for the single invalid favourite.
        assertEquals("3", collect.tv_collect_invalid_num.getText().toString());

        // The invalid checkbox swaps the list to the invalid favourites and relabels the reminder
        // text.
        collect.checkbox_collect_invalid.performClick();
        settle();
        assertEquals("失效宝贝", collect.tv_collect_invalid_remind.getText().toString());
        assertEquals("1", collect.tv_collect_invalid_num.getText().toString());
        assertTrue(texts(collect.recyclerGoodsList).contains("百褶半身裙"));
    }

    @Test
    public void manageModeDeletesTheCheckedGoods() {
        login();
        openCollectTab(startIndex(), 3);
        // Manage mode relabels the button, shows the select-all bar and hides the invalid bar. The
        // second click at the end of the test reverses all three.
        collect.tv_collect_manage.performClick();
        assertEquals("完成", collect.tv_collect_manage.getText().toString());
        assertTrue(shown(collect.linear_all_base));
        assertFalse(shown(collect.linear_invalid_base));

        // Select-all is a toggle: the first click counts all 3 goods as checked and the second
        // clears the count to 0. The single check below therefore starts from nothing.
        collect.checkbox_collect_all.performClick();
        settle();
        assertEquals("3", collect.tv_collect_all_num.getText().toString());
        collect.checkbox_collect_all.performClick();
        settle();
        assertEquals("0", collect.tv_collect_all_num.getText().toString());

        // Checking only the first row's box gives a count of 1. After the delete, 2 goods remain,
        // and the asserts show that the removed one is the title that was listed first.
        collect.recyclerGoodsList.getChildAt(0).findViewById(R.id.checkbox_goods).performClick();
        assertEquals("1", collect.tv_collect_all_num.getText().toString());
        collect.linear_collect_delete.performClick();
        waitUntil("the rest", () -> collect.recyclerGoodsList.getAdapter().getItemCount() == 2);
        settle();
        assertTrue(texts(collect.recyclerGoodsList).containsAll(Arrays.asList("坚果零食大礼包", "蓝牙耳机")));
        assertFalse(texts(collect.recyclerGoodsList).contains("碎花连衣裙"));

        collect.tv_collect_manage.performClick();
        assertEquals("管理", collect.tv_collect_manage.getText().toString());
        assertTrue(shown(collect.linear_invalid_base));
    }

    @Test
    public void loginScreenLogsInAndRefusesEmptyFieldsAndAWrongPassword() {
        // Built on its own, without IndexActivity, so the login screen is exercised directly.
        final UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        EditText name = (EditText) login.findViewById(R.id.et_login_name);
        EditText password = (EditText) login.findViewById(R.id.et_login_password);

        name.setText("alice");
        login.findViewById(R.id.btn_login).performClick();
        // The toast is read straight after the click, with no wait, so the empty-field check
        // answers before any request is made.
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());

        password.setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // This is the message that ApiServer's login route throws for an unknown name or a wrong
        // password. It arrives later, hence the wait, and the login state must stay off.
        waitUntil("the refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginUtil.isLogin(login));

        password.setText("alice123");
        login.findViewById(R.id.btn_login).performClick();
        // A successful login finishes the screen, and only then are the login flag and the
        // nickname checked.
        waitUntil("the login", login::isFinishing);
        assertTrue(LoginUtil.isLogin(login));
        assertEquals("爱丽丝", LoginUtil.getNickname(login));
    }
}
