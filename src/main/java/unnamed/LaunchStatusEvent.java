/*
 * Carries the page's CompletionHandler, so whoever receives the event can answer the page
 * directly.
 */
package unnamed;

import wendu.dsbridge.CompletionHandler;

/**
 * 页面询问启动状态：收到的一方用 handler 回答
 */
public class LaunchStatusEvent {
    public final CompletionHandler handler;

    public LaunchStatusEvent(CompletionHandler handler) {
        this.handler = handler;
    }
}
