package com.ixbetra.shoppingguide.ui.fragment.base;

/**
 * 首页底部标签下的页面，由IndexActivity显示、隐藏
 */
public abstract class BaseChildFragment extends BaseFragment {
}
