package org.cocos2dx.lib;

import android.content.Context;

import com.syvetor.business.router.cocos.ICocosService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Cocos engine's script side as the app's ICocosService (the engine is a host, not rebuilt; there
 * is no JS engine here): one GL thread runs the queued events; evalString takes each script the app sends the game
 * and keeps it, in order; dispatch hands an event to the game on the GL thread.
 */
public class CocosEngine implements ICocosService {

    private static final ExecutorService GL_THREAD = Executors.newSingleThreadExecutor(r -> new Thread(r, "GLThread"));

    private final List<String> scripts = new CopyOnWriteArrayList<>();

    static void runOnGLThread(Runnable r) {
        GL_THREAD.execute(r);
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void evalString(String script) {
        scripts.add(script);
    }

    @Override
    public void dispatch(String message) {
        runOnGLThread(() -> evalString(message));
    }

    /** the scripts the game has run, in order */
    public List<String> getScripts() {
        return scripts;
    }
}
