package com.ixbetra.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {

    void loadData();
}
