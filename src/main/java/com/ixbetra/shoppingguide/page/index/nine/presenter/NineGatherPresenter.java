/*
 * Contract for the 9.9 gather list: set up the list, then load by load type.
 */
package com.ixbetra.shoppingguide.page.index.nine.presenter;

public interface NineGatherPresenter {

    void initList();

    void loadData(int loadType);
}
