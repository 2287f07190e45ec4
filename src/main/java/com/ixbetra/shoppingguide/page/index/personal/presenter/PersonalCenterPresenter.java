/*
 * Actions a personal center view asks its presenter to perform on its sections.
 */
package com.ixbetra.shoppingguide.page.index.personal.presenter;

public interface PersonalCenterPresenter {

    void init();

    void loadUserInfo();

    void loadPointInfo();

    void loadSignInfo();
}
