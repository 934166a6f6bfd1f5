/*
 * queueEvent here runs each event on CocosEngine's thread with no renderer set, whereas Android's
 * GLSurfaceView.queueEvent needs setRenderer to have been called first.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * Stand-in for the Cocos engine's game view (the engine is a host, not rebuilt): no renderer and no GL here;
 * queueEvent runs each event, in order, on the engine's GL thread (CocosEngine).
 */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public void queueEvent(Runnable r) {
        CocosEngine.runOnGLThread(r);
    }
}
