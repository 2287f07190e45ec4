/*
 * Lets a presenter reach the page's host activity and its widgets without depending on the
 * fragment class. IndexPersonalCenterFragment implements every method by returning one field and
 * passes itself to PersonalCenterPresenterImpl.
 */
package com.ixbetra.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbetra.shoppingguide.ui.widget.MyGridView;

public interface PersonalCenterView {

    /**
     * Returns the activity the implementing fragment is hosted in.
     */
    Activity getHostActivity();

    /**
     * The widget getters return the implementer's current views, which may be null once its views
     * are released.
     */
    LinearLayout getToolsBaseLayout();

    MyGridView getToolsGrid();

    TextView getPointNumText();

    TextView getEstimateMonthText();

    LinearLayout getActivityBaseLayout();

    MyGridView getActivityGrid();

    ImageView getUserLogo();

    TextView getLoginRegisterText();

    RelativeLayout getSignBaseLayout();

    TextView getSignRemindText();

    LinearLayout getSignInLayout();

    LinearLayout getNotSignLayout();

    TextView getNotSignText();

    LinearLayout getPointInfoLayout();

    LinearLayout getPointRulesLayout();

    LinearLayout getPointWithdrawLayout();

    LinearLayout getPointStoreLayout();

    TextView getEstimateTodayText();

    LinearLayout getGoodsStatusLayout();

    LinearLayout getMyOrderLayout();

    LinearLayout getCollectLayout();

    LinearLayout getFootprintLayout();

    LinearLayout getTkToolsBaseLayout();

    MyGridView getTkToolsGrid();
}
