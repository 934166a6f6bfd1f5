/*
 * cancelRequests lets a page drop in-flight requests separately from onStop.
 */
package unnamed;

/**
 * 页面的Presenter：随页面开始、停止，可取消已发出的请求
 */
public interface Presenter {

    void onStart();

    void cancelRequests();

    void onStop();
}
