package com.syvetor.business.scenead;

import com.syvetor.business.utils.AppPrefs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.RunInterceptor;

public class ADSdkPageLaunchChecker implements RunInterceptor<Runnable> {

    private boolean mIsIntercept = false;
    private List<WeakReference<Runnable>> mAdSdkPageLauncherCache;



    @Override
    public boolean interceptRun(Runnable runnable) {
        // Returns false, meaning run now, when no callback is registered or the registered one is
        // another RunInterceptor type.
        RunInterceptor interceptor = AppPrefs.getInstance().getCallback();
        if(null != interceptor && interceptor instanceof  ADSdkPageLaunchChecker){
            ADSdkPageLaunchChecker adSdkPageLaunchChecker = (ADSdkPageLaunchChecker) interceptor;
            return adSdkPageLaunchChecker.check(runnable);
        }

        return  false;
    }

    /**
     * Clearing the flag drains the queue at once on the calling thread. Setting it only affects
     * later check calls.
     */
    public void setIsIntercept(boolean isIntercept) {
        mIsIntercept = isIntercept;
        if(!mIsIntercept){
            run();
        }
    }


    /**
     * 判断当前是否需要阻塞，或者需要立即执行，
     * @return true 时，会阻塞，当前调用会被添加到调用链。
     *         false时，立即执行。
     */
    public boolean check(Runnable runnable) {
        if(mIsIntercept){
            add(runnable);
            return  true;
        }else{
            return  false;
        }
    }

    private void add(Runnable runnable){
        synchronized (this) {
            // The list is created on the first add, under the same lock that run uses.
            if (mAdSdkPageLauncherCache == null) {
                mAdSdkPageLauncherCache = new ArrayList<>();
            }

            mAdSdkPageLauncherCache.add(new WeakReference<>(runnable));
        }
    }
    private void run(){
        synchronized (this) {
            if (mAdSdkPageLauncherCache == null) {
                return;
            }

            // Runs tasks in the order they were added, while holding the lock. Collected
            // references are skipped.
            for (WeakReference<Runnable> weakRunnable: mAdSdkPageLauncherCache){
                if(weakRunnable != null && weakRunnable.get() != null) {
                    weakRunnable.get().run();
                }
            }

            // Emptying the list after the pass means each queued task runs at most once.
            mAdSdkPageLauncherCache.clear();
        }

    }
}
