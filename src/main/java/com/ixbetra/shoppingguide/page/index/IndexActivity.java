/*
 * Hosts six tab pages in one container. Each page is created on its first visit and afterwards
 * only hidden and shown, so pages keep their state. Tab bar children are tagged with their index,
 * which must match the TAB_ constants and the fragments array. The current page's static helpers
 * handle the back key before the activity does.
 */
package com.ixbetra.shoppingguide.page.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app1154959.R;
import com.ixbetra.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.ixbetra.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.ixbetra.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.ixbetra.shoppingguide.page.index.home1.IndexHomeNewFragment;
import com.ixbetra.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.ixbetra.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.ixbetra.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * 首页：底部六个标签，每个标签一个页面，在同一个容器里显示、隐藏
 */
public class IndexActivity extends FragmentActivity implements View.OnClickListener {

    public static final int TAB_HOME = 0;
    public static final int TAB_CATEGORY = 1;
    public static final int TAB_DDQ = 2;
    public static final int TAB_NINE = 3;
    public static final int TAB_COLLECT = 4;
    public static final int TAB_PERSONAL = 5;

    /**
     * Indexed by tab number; an entry stays null until that tab is first shown.
     */
    private final BaseFragment[] fragments = new BaseFragment[6];
    private ViewGroup tabBar;
    /**
     * Stays -1 until the first showTab, so that first call hides nothing.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        tabBar = (ViewGroup) findViewById(R.id.linear_index_tab_bar);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            // Child order defines the tab number, so the bar may hold at most six children, in
            // TAB_ order.
            tabBar.getChildAt(i).setTag(i);
            tabBar.getChildAt(i).setOnClickListener(this);
        }
        showTab(TAB_HOME);
    }

    @Override
    public void onClick(View v) {
        int tab = (Integer) v.getTag();
        // Tapping home while already on home refreshes it instead of switching.
        if (tab == TAB_HOME && currentTab == TAB_HOME) {
            IndexHomeNewFragment.refreshContent();
        } else {
            showTab(tab);
        }
    }

    public void showTab(int tab) {
        // Re-selecting the current tab does nothing.
        if (tab == currentTab) {
            return;
        }
        // The tag, e.g. index_tab_2 for the rush-buy tab, names the fragment in the manager and is
        // also passed to the page factory.
        String tag = "index_tab_" + tab;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[tab] == null) {
            fragments[tab] = newPage(tab, tag);
            transaction.add(R.id.frame_index_content, fragments[tab], tag);
        } else {
            transaction.show(fragments[tab]);
        }
        // Commits synchronously and allows state loss, so the page exists before currentTab and
        // the bar selection change.
        transaction.commitNowAllowingStateLoss();
        currentTab = tab;
        // Marks only the chosen child selected, e.g. tab 3 selects the fourth child.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == tab);
        }
    }

    /**
     * Any number without a case, like TAB_HOME itself, gets the home page.
     */
    private static BaseFragment newPage(int tab, String tag) {
        switch (tab) {
            case TAB_CATEGORY:
                return new IndexCategoryPro1Fg();
            case TAB_DDQ:
                return IndexDdqNewFragment.newInstance(tag);
            case TAB_NINE:
                return IndexNineNewFragment.newInstance(tag);
            case TAB_COLLECT:
                return IndexCollectFragment.newInstance(tag);
            case TAB_PERSONAL:
                return IndexPersonalCenterFragment.newInstance(tag);
            default:
                return IndexHomeNewFragment.newInstance(tag);
        }
    }

    public BaseFragment getCurrentPage() {
        return fragments[currentTab];
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The new intent is stored before the current page handles it, so getIntent returns it
        // there too.
        getCurrentPage().onNewIntent(intent);
    }

    /**
     * 页面的静态宿主引用不再指向已销毁的Activity
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is cleared only if it still points here, so a newer activity's reference
        // is kept.
        if (BaseFragment.hostActivity == this) {
            BaseFragment.hostActivity = null;
        }
    }

    /**
     * 首页的分类弹窗先处理返回键；咚咚抢、9块9、我的按返回键回到首页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true ends the handling, so no tab switch follows.
        if (currentTab == TAB_HOME && IndexHomeNewFragment.handleBackKey(keyCode, event)) {
            return true;
        }
        // Only the rush-buy, nine-yuan and personal tabs ask their helpers; home, category and
        // favorites always count as not back, so their keys go to the activity.
        boolean notBackKey = currentTab == TAB_DDQ ? IndexDdqNewFragment.isNotBackKey(keyCode, event)
                : currentTab == TAB_NINE ? IndexNineNewFragment.isNotBackKey(keyCode, event)
                : currentTab != TAB_PERSONAL || IndexPersonalCenterFragment.isNotBackKey(keyCode, event);
        if (!notBackKey) {
            // A back key on those three tabs switches to home and is consumed.
            showTab(TAB_HOME);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
