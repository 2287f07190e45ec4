/*
 * Runs the home screen: a tab strip over a ViewPager, a category popup grid, search and sign-in
 * entries, floating buttons and a network-error panel, with loading and navigation handed to
 * IndexHomePresenter. Views are reached in two ways: inflateViews stores many of them in static
 * fields exposed through static getters, and ButterKnife fills the @Bind fields in onCreateView.
 * initView then wires the tabs, the click handlers and the page listener and starts the presenter,
 * so createPresenter, inflateViews and binding must all have run before it. The category popup is
 * opened and closed only through toggleCategoryPop, and onDestroyView cancels the presenter and
 * clears the static references.
 */
package com.ixbetra.shoppingguide.page.index.home1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app1154959.R;
import com.ixbetra.shoppingguide.aapush.bean.IntentDataBean;
import com.ixbetra.shoppingguide.analytics.event.EventTracker;
import com.ixbetra.shoppingguide.page.index.home1.presenter.IndexHomePresenter;
import com.ixbetra.shoppingguide.page.personal.login.UserLoginActivity;
import com.ixbetra.shoppingguide.page.point.SignInActivity;
import com.ixbetra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ixbetra.shoppingguide.ui.widget.HackyViewPager;
import com.ixbetra.shoppingguide.ui.widget.MyGridView;
import com.ixbetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.ixbetra.shoppingguide.util.common.DensityUtil;
import com.ixbetra.shoppingguide.util.common.LogUtil;
import com.ixbetra.shoppingguide.util.common.LoginUtil;
import com.ixbetra.shoppingguide.util.intent.IntentHelper;
import com.ixbetra.shoppingguide.util.stat.PageStatUtil;

public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    /**
     * These are static so that static methods such as toggleCategoryPop, handleBackKey and
     * refreshContent, and the static getters, can use them without an instance. They point at the
     * views of whichever instance last ran inflateViews and are null after onDestroyView.
     */
    public static HackyViewPager viewPager;
    private static IndexHomePresenter presenter;
    private static View bacNorView, bacNorView1, bacNorView2;
    private static LinearLayout pickFixationBase1, pickFixationBase2, pickFixationBase3, pickFixationBase4;
    private static Animation popAnimation;
    private static View categoryPopClose;
    private static MyGridView categoryGrid;
    private static LinearLayout categoryPopBase;
    private static TextView currentNumText, totalNumText;
    private static LinearLayout floatNumBase, floatToTopBase;
    private static RelativeLayout floatBtnBase;
    private static View snapTopLine, snapBottomLine;
    private static LinearLayout strategyBase;
    private static LinearLayout categoryPickRemind;
    private static ImageView categoryPickPic;
    // 0: category popup closed, 1: category popup open
    private static int categoryPopState;
    private static View bacBannerView;
    private CustomTabLayout tabLayout;
    static LinearLayout dragFloatView;
    /**
     * categoryPopShown records the last value passed to toggleCategoryPop, even when no close
     * actually ran. viewAlive is cleared in onDestroyView.
     */
    public static boolean viewAlive = false;
    public static boolean categoryPopShown = false;
    /**
     * Filled by ButterKnife in onCreateView and cleared by unbind in onDestroyView, so they are
     * only valid between those two calls.
     */
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Closes the popup first, so that picking a page from the grid or from the fixed first tab
     * never leaves the overlay on top, then scrolls the pager with animation.
     */
    private void selectPage(int position) {
        toggleCategoryPop(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * Closes the category popup on back press; returns true if the key was consumed.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Starts true only for the back key. Example: back while the popup is on screen closes it
        // and returns true; back while it is hidden returns false so the host handles it; any
        // other key returns false.
        boolean consumed = keyCode == KeyEvent.KEYCODE_BACK;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                toggleCategoryPop(false);
            } else {
                consumed = false;
            }
        }
        return consumed;
    }

    private void setupCategoryGrid() {
        // The presenter fills the grid before the listener is set. Both steps are repeated each
        // time the popup is opened from the state-0 branch in initView.
        presenter.initCategoryGrid();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A grid position is used directly as a pager page index, so the grid's item order
                // must match the order of the pager's pages.
                selectPage(position);
                floatBtnBase.setVisibility(View.GONE);
            }
        });
    }

    private void onSearchClick() {
        toggleCategoryPop(false);
        presenter.toSearch();
    }

    private void onSignClick() {
        toggleCategoryPop(false);
        // Logged-in users go to the sign-in page and all others go to login first. Both activities
        // are started from hostActivity.
        if (LoginUtil.isLogin(getContext())) {
            Intent i = new Intent(getContext(), SignInActivity.class);
            hostActivity.startActivity(i);
        } else {
            Intent i = new Intent(getContext(), UserLoginActivity.class);
            hostActivity.startActivity(i);
        }
    }

    public static View getBacBannerView() {
        return bacBannerView;
    }

    /**
     * 获取背景View
     */
    public static View getBacNorView() {
        return bacNorView;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }

    public static View getSnapTopLine() {
        return snapTopLine;
    }

    public static View getSnapBottomLine() {
        return snapBottomLine;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }


    public static LinearLayout getDragFloatView() {
        return dragFloatView;
    }

    /**
     * 获取悬浮按钮
     */
    public static RelativeLayout getFloatBtnBase() {
        return floatBtnBase;
    }

    public static LinearLayout getFloatNumBase() {
        return floatNumBase;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatToTopBase() {
        return floatToTopBase;
    }

    /**
     * Static so that outside code can reload the home data without an instance. It needs the
     * presenter, so it only works between createPresenter and onDestroyView.
     */
    public static void refreshContent() {
        presenter.loadHomeData();
    }


    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows, hides or fades the first overlay background together with pickFixationBase3. Example:
     * 1 makes both visible and opaque, 0 makes both GONE, and 0.5 only sets alpha and leaves
     * visibility as it was. Any exception from these calls is caught and ignored.
     */
    private static void setBacNorAlpha(float alpha) {
        try {
            if (alpha == 1) {
                bacNorView1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                bacNorView1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            bacNorView1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * Follows the same rule as setBacNorAlpha, but for the second overlay and pickFixationBase4.
     * toggleCategoryPop uses it to show this pair while the popup is open.
     */
    private static void setBacNor2Alpha(float alpha) {
        try {
            if (alpha == 1) {
                bacNorView2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                bacNorView2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            bacNorView2.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    private static void toggleCategoryPop(boolean show) {
        // The public flag follows the request at once, even when the close branch finds nothing to
        // close.
        IndexHomeNewFragment.categoryPopShown = show;
        // Opening shows the overlay, the close icon, the popup and the reminder, and runs the show
        // animation on the grid. It then sets state 1 and hides both floating views so they do not
        // sit over the popup.
        if (show) {
            setBacNor2Alpha(1);
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            popAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(popAnimation);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryPopState = 1;
            floatBtnBase.setVisibility(View.GONE);
            dragFloatView.setVisibility(View.GONE);
        } else {
            // The icon resets on every close call, but the rest runs only if the popup is on
            // screen, so closing an already closed popup leaves the state and the views unchanged.
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            if (categoryPopBase.isShown()) {
                setBacNor2Alpha(0);
                dragFloatView.setVisibility(View.VISIBLE);
                popAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(popAnimation);
                // The reminder hides as soon as the dismiss animation starts. The popup base stays
                // visible until the animation ends and only then becomes GONE.
                popAnimation.setAnimationListener(
                        new Animation.AnimationListener() {
                            public void onAnimationStart(Animation animation) {
                                categoryPickRemind.setVisibility(View.GONE);
                            }

                            public void onAnimationEnd(Animation animation) {
                                categoryPopClose.setClickable(true);
                                categoryPopBase.setVisibility(View.GONE);
                            }

                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                // The state is set before the animation finishes, so a tap on the open button
                // during the dismiss animation takes the open branch.
                categoryPopState = 0;
            }
        }
    }

    /**
     * These IndexHomeView accessors are how the presenter, which was created with this fragment as
     * its view, reaches the layout. getStrategyContainer returns the static view found in
     * inflateViews, while getStrategyButton returns a bound field.
     */
    @Override
    public View getHolderView() {
        return v_p_holder;
    }

    @Override
    public LinearLayout getStrategyContainer() {
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyButton() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadBase() {
        return linearErrorReload;
    }

    /**
     * This is the same drag view that toggleCategoryPop hides while the popup is open and shows
     * again when it closes.
     */
    @Override
    public LinearLayout getFloatAdContainer() {
        return dragFloatView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view, and binding right after it fills the @Bind fields
        // before the view is returned.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return rootView;
    }

    @Override
    public TextView getSearchRecommend() {
        return tv_index_home_search_recommend;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        // Both extras must be present, or the intent is ignored. Example: a bean of type 6 closes
        // the popup and passes its URL to the presenter; type 13 jumps to page 0 without animation
        // and forwards the intent to that page's fragment; any other type does nothing.
        String intentType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intentType);
        if (intentType == null || intentBean == null) {
            return;
        }
        switch (intentBean.getType()) {
            case 6:
                String url = intentBean.getUrl();
                toggleCategoryPop(false);
                presenter.openUrl(url);
                break;
            case 13:
                viewPager.setCurrentItem(0, false);
                presenter.getPageFragment(0).onNewIntent(intent);
                break;
        }
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        PageStatUtil.recordPageView(getContext(), "");
        // A failure in the presenter is logged rather than thrown, so the listener below is still
        // told that the page became visible.
        try {
            presenter.onPageVisible();
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // isLoaded comes from the base class, and the log line only runs while it is set.
        if (isLoaded) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->" + "tab_today");
        }
    }

    public void setupNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.openNetworkSettings(getActivity());
            }
        });
    }

    @Override
    public RelativeLayout getSignContainer() {
        return relative_index_home_sign_base;
    }

    @Override
    protected void initView() {
        // The tab strip is inflated into the frame without being attached, added by hand, and then
        // found by id inside that frame.
        View tab = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false);
        frame_index_home_tab_base.addView(tab);
        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        //设置字体大小
        tabLayout.setTabTextSize(14.0F, 14.0F);
        // The scroll offset is the negated pixel value that DensityUtil.dip2px returns for 28.0.
        int offset = -DensityUtil.dip2px(28.0);
        tabLayout.setScrollOffset(offset);
        // The presenter calls run in this order after the tab layout is assigned, because
        // getTabLayout returns null before that point.
        presenter.loadHomeData();
        presenter.initViews();
        presenter.initData();
        presenter.initFloatView();
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        // Starts the popup toggle in the closed state, with the matching icon.
        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        categoryPopState = 0;
        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggleCategoryPop(false);
            }
        });
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggleCategoryPop(false);
            }
        });
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // State 0 rebuilds the grid and opens the popup; state 1 closes it and makes the
                // pager non-focusable.
                if (categoryPopState == 0) {
                    setupCategoryGrid();
                    toggleCategoryPop(true);
                } else if (categoryPopState == 1) {
                    toggleCategoryPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 gets full white text on the fixed first-tab label and hides the first
                // overlay; any other page dims the label and shows the overlay. Example: moving
                // from page 0 to page 2 sets alpha 1, which makes bacNorView1 and
                // pickFixationBase3 visible.
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setBacNorAlpha(0);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setBacNorAlpha(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start before selecting page 0, so the first
                // tab is in view.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);
        setupNetErrorClick();
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Finds the views by id and keeps them in the static fields. Both overlays start hidden,
        // because alpha 0 sets them to GONE.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        bacBannerView = rootView.findViewById(R.id.v_home_all_bac_banner);
        bacNorView = rootView.findViewById(R.id.v_home_all_bac_nor);
        bacNorView1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        bacNorView2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        setBacNorAlpha(0);
        setBacNor2Alpha(0);
        snapTopLine = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottomLine = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        categoryPickRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickPic = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnBase = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        dragFloatView = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    @Override
    public void createPresenter() {
        // The presenter field is static, so each new instance replaces the presenter that the
        // static methods use.
        presenter = new IndexHomePresenter(this);
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignBase() {
        return linear_index_home_sign_base;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind clears the @Bind fields. The presenter is cancelled before its reference is
        // dropped, and then every static view reference is cleared, so the static getters return
        // null after this.
        ButterKnife.unbind(this);
        presenter.cancel();
        presenter = null;
        viewPager = null;
        bacNorView = bacNorView1 = bacNorView2 = bacBannerView = categoryPopClose = snapTopLine = snapBottomLine = null;
        pickFixationBase1 = pickFixationBase2 = pickFixationBase3 = pickFixationBase4 = null;
        categoryPopBase = categoryPickRemind = floatNumBase = floatToTopBase = strategyBase = dragFloatView = null;
        floatBtnBase = null;
        categoryGrid = null;
        categoryPickPic = null;
        currentNumText = totalNumText = null;
        EventTracker.record("-1");
        viewAlive = false;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    /**
     * Only the search bar and the sign container use this listener, both set in initView; any
     * other id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base:
                onSignClick();
                break;
            default:
                break;
        }
    }

    @Override
    public LinearLayout getFloatCloseBase() {
        return linearFloatClose;
    }

    @Override
    public ImageView getFloatContentImage() {
        return imageFloatContent;
    }

    /**
     * It is checked for null before each notification in onVisible and onInvisible.
     */
    private VisibilityListener visibilityListener;

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    /**
     * Receives true when the fragment becomes visible and false when it becomes invisible.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visibility);
    }
}
