/*
 * Contract for the rush-buy screen: load its rounds, and cancel that load when the view goes away.
 */
package com.ixbetra.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {

    void loadData();

    /** 视图销毁时取消未完成的请求 */
    void cancel();
}
