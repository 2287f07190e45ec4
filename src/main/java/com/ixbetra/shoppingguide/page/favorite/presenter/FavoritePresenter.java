/*
 * Contract for the favorites presenter: initList sets up the list, then loadData fetches it with a
 * load type.
 */
package com.ixbetra.shoppingguide.page.favorite.presenter;

public interface FavoritePresenter {

    void initList();

    void loadData(int loadType);
}
