/*
 * Base for the game bridge interfaces: holds the game page callback and reaches the Activity
 * through it, until destroy drops the page.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;

import unnamed.CocosCallback;

/**
 * 游戏桥接口的基类：持有游戏页
 */
public abstract class BaseCocosInterface {

    protected CocosCallback mGamePage;

    public BaseCocosInterface(CocosCallback gamePage) {
        mGamePage = gamePage;
    }

    public Activity getActivity() {
        // After destroy, or with a null page, this returns null instead of throwing.
        return mGamePage == null ? null : mGamePage.getActivity();
    }

    public void destroy() {
        mGamePage = null;
    }
}
