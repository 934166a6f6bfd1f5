/*
 * Base fragment that reports lifecycle and back-press events to the Cocos service through runTask.
 * onResume and onPause each dispatch an event while callbackWhenResumAndPause is true.
 * onBackPressed consumes the press and dispatches another event once takeOverBackPressed has been
 * set through enableOnBackPressed.
 */
package com.syvetor.business.fragment;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;

import unnamed.CocosCallback;
import unnamed.ServiceManager;

/**
 * Fragment 的基类
 */
public abstract class CocosBaseFragment extends LayoutBaseFragment
        implements CocosCallback {

    /**
     * true，父类重写 onResume; onPause;
     * false  无调用方法
     **/
    protected boolean callbackWhenResumAndPause = true;
    /**
     * Starts false, so back presses go to the parent class until enableOnBackPressed(true) is
     * called.
     */
    protected boolean takeOverBackPressed;

    @Override
    public Activity getActivity() {
        // Returns the host activity from the parent layout fragment instead of the framework's own
        // getActivity result.
        return super.getHostActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (callbackWhenResumAndPause) {
            runTask(() ->
                    ServiceManager.getInstance().getCocosService().dispatch(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            runTask(() ->
                    ServiceManager.getInstance().getCocosService().dispatch(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 返回值： true 拦截 false 不拦截
     */
    @Override
    public boolean onBackPressed() {
        if (takeOverBackPressed) {
            runTask(() -> ServiceManager.getInstance().getCocosService().dispatch(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Returning true tells the caller the press was handled, so the parent's default back
            // handling is skipped.
            return true;
        }
        return super.onBackPressed();
    }


    @Override
    public void enableOnBackPressed(boolean take) {
        takeOverBackPressed = take;
    }

    @Override
    public void callbackWhenResumAndPause(boolean callbackWhenResumAndPause) {
        this.callbackWhenResumAndPause = callbackWhenResumAndPause;
    }
}
