/*
 * Builds the game screen in code: a Cocos GL surface, with a feed-ad container stacked above it in
 * a FrameLayout. A GamePage wraps both views and is attached to this activity. A
 * CocosInterfaceImpl built on the page is bound to the surface through CocosBridgeHandle. The
 * activity forwards resume, pause and back presses to the page, and on destroy it releases the
 * handle before destroying the bridge.
 */
package com.syvetor.business.cocos;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.cocos.bridge_interface.CocosInterfaceImpl;
import com.syvetor.business.fragment.CocosBaseFragment;
import com.syvetor.business.view.FeedAdContainerView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * 游戏页：游戏视图上叠信息流广告容器，桥接口绑定到 CocosBridgeHandle；生命周期和返回键转给游戏片段
 */
public class CocosGameActivity extends BaseActivity {

    private GamePage gamePage;
    private CocosInterfaceImpl bridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        FeedAdContainerView adContainer = new FeedAdContainerView(this);
        FrameLayout root = new FrameLayout(this);
        root.addView(glSurfaceView);
        // Added second, so the ad container draws above the game surface.
        root.addView(adContainer);
        setContentView(root);

        gamePage = new GamePage(glSurfaceView, adContainer);
        gamePage.attach(this);
        // The bridge is built on the page after attach, so the page already has its host when the
        // bridge first uses it.
        bridge = new CocosInterfaceImpl(gamePage);
        CocosBridgeHandle.bindBridge(bridge, glSurfaceView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        gamePage.onResume();
    }

    @Override
    protected void onPause() {
        // The page pauses before super.onPause, mirroring onResume, where it resumes after super.
        gamePage.onPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The page gets the first chance at the back key; only when it returns false does the
        // activity handle the key as usual.
        if (!gamePage.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the static handle before destroying the bridge, so the handle is not left
        // pointing at a destroyed bridge.
        CocosBridgeHandle.recycle();
        bridge.destroy();
        super.onDestroy();
    }

    /**
     * Game page tied to the two views from onCreate: it hands out the ad container and runs tasks
     * on the game's render thread.
     */
    static class GamePage extends CocosBaseFragment {
        private final Cocos2dxGLSurfaceView glSurfaceView;
        private final FeedAdContainerView adContainer;

        GamePage(Cocos2dxGLSurfaceView glSurfaceView, FeedAdContainerView adContainer) {
            this.glSurfaceView = glSurfaceView;
            this.adContainer = adContainer;
        }

        @Override
        public FeedAdContainerView getAdContainer() {
            return adContainer;
        }

        @Override
        public void runOnGLThread(Runnable runnable) {
            // queueEvent runs the task on the GLSurfaceView's render thread, where GL and engine
            // calls belong, rather than on the UI thread.
            glSurfaceView.queueEvent(runnable);
        }
    }
}
