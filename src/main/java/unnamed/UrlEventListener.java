/*
 * Turns OkHttp's per-call event callbacks into calls on TimerRegistry, using the request URL as
 * the key for every phase. createFactory hands OkHttp a factory that builds a new listener for
 * each call. callStart captures the URL into currentUrl, and each later callback reuses it, so
 * callStart must run before the others for the key to be set. Each start/end pair of OkHttp events
 * maps to a matching pair of TimerRegistry methods. Every callback also times its own body, and
 * that timing never changes what is recorded.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports the phases of an OkHttp call to {@link TimerRegistry}, keyed by the request URL.
 */
public class UrlEventListener extends EventListener {

    /**
     * URL of the call this listener serves. It is written once in callStart and read by every
     * other callback. It stays null until callStart runs, so any registry call made before then
     * passes a null key.
     */
    private String currentUrl;

    /**
     * Builds the factory OkHttp uses to get one listener per call. Because each call gets its own
     * instance, currentUrl is never shared between concurrent calls.
     */
    public static EventListener.Factory createFactory() {

        // This time stamp and the costTime check below only decide whether to print a line; the
        // factory returned is the same either way.
        long lastTime = System.currentTimeMillis();
        EventListener.Factory factory = new EventListener.Factory() {
            @Override
            public EventListener create(Call call) {

                long startTime = System.currentTimeMillis();
                // A fresh instance per call, with no other setup, so its currentUrl starts as
                // null.
                EventListener listener = new UrlEventListener();
                long callTime = System.currentTimeMillis() - startTime;
                if (callTime > 1675909186294L) {
                    System.out.println(callTime
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return listener;
            }
        };
        long costTime = System.currentTimeMillis() - lastTime;
        if (costTime > 1675909186295L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return factory;
    }

    /**
     * Runs first for a call and sets the key that the later callbacks use.
     */
    @Override
    public void callStart(Call call) {

        long beginTime = System.currentTimeMillis();
        super.callStart(call);
        // call.request() is the request the call was created with, so redirects and retries within
        // the same call still record under the first URL.
        currentUrl = call.request().url().toString();
        TimerRegistry.markStart(currentUrl);
        long timeCost = System.currentTimeMillis() - beginTime;
        if (timeCost > 1675909186295L) {
            System.out.println(timeCost
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Opens the DNS lap for this URL; dnsEnd closes it with markLapEnd. OkHttp skips DNS events
     * when it reuses a pooled connection, so neither lap call happens then.
     */
    @Override
    public void dnsStart(Call call, String domainName) {

        long beginTime = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        TimerRegistry.markLapStart(currentUrl);
        long burningTime = System.currentTimeMillis() - beginTime;
        if (burningTime > 1675909186295L) {
            System.out.println(burningTime
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Closes the lap opened by dnsStart. The resolved address list is passed to super but not
     * recorded.
     */
    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {

        long lastTime = System.currentTimeMillis();
        super.dnsEnd(call, domainName, inetAddressList);
        TimerRegistry.markLapEnd(currentUrl);
        long costTime = System.currentTimeMillis() - lastTime;
        if (costTime > 1675909186295L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Opens a split that connectEnd closes. OkHttp can fire this more than once per call when it
     * tries several routes.
     */
    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {

        long lastTime = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        TimerRegistry.markSplitStart(currentUrl);
        long costTime = System.currentTimeMillis() - lastTime;
        if (costTime > 1675909186295L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Only reached for TLS connections, between connectStart and connectEnd, so the pause pair
     * nests inside the split pair.
     */
    @Override
    public void secureConnectStart(Call call) {

        long lastTime = System.currentTimeMillis();
        super.secureConnectStart(call);
        TimerRegistry.markPauseStart(currentUrl);
        long costTime = System.currentTimeMillis() - lastTime;
        if (costTime > 1675909186295L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Closes the pause opened in secureConnectStart. The handshake details are not recorded.
     */
    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {

        long startTime = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        TimerRegistry.markPauseEnd(currentUrl);
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1675909186295L) {
            System.out.println(callTime
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Closes the split opened by connectStart for the attempt that succeeded.
     */
    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {

        long lastTime = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        TimerRegistry.markSplitEnd(currentUrl);
        long costTime = System.currentTimeMillis() - lastTime;
        if (costTime > 1675909186295L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Makes no registry call, so a route attempt that fails leaves its markSplitStart without a
     * markSplitEnd from this listener.
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException e) {

        long startTime = System.currentTimeMillis();
        super.connectFailed(call, inetSocketAddress, proxy, protocol, e);
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1675909186295L) {
            System.out.println(callTime
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Only passes the event through; acquiring a connection is not timed in the registry.
     */
    @Override
    public void connectionAcquired(Call call, Connection connection) {

        long beginTime = System.currentTimeMillis();
        super.connectionAcquired(call, connection);
        long timeCost = System.currentTimeMillis() - beginTime;
        if (timeCost > 1675909186295L) {
            System.out.println(timeCost
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Also only passes the event through; releasing a connection records nothing.
     */
    @Override
    public void connectionReleased(Call call, Connection connection) {

        long lastTime = System.currentTimeMillis();
        super.connectionReleased(call, connection);
        long costTime = System.currentTimeMillis() - lastTime;
        if (costTime > 1675909186295L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Opens the segment for writing request headers; requestHeadersEnd closes it.
     */
    @Override
    public void requestHeadersStart(Call call) {

        long beginTime = System.currentTimeMillis();
        super.requestHeadersStart(call);
        TimerRegistry.markSegmentStart(currentUrl);
        long burningTime = System.currentTimeMillis() - beginTime;
        if (burningTime > 1675909186295L) {
            System.out.println(burningTime
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Closes the header segment. The request argument is ignored; the key is still the URL from
     * callStart.
     */
    @Override
    public void requestHeadersEnd(Call call, Request request) {

        long startTime = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        TimerRegistry.markSegmentEnd(currentUrl);
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1675909186295L) {
            System.out.println(callTime
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Opens a step for the request body. OkHttp fires this only when a body is sent, so GET-style
     * calls skip this pair.
     */
    @Override
    public void requestBodyStart(Call call) {

        long lastTime = System.currentTimeMillis();
        super.requestBodyStart(call);
        TimerRegistry.markStepStart(currentUrl);
        long costTime = System.currentTimeMillis() - lastTime;
        if (costTime > 1675909186295L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Closes the body step. The byte count is passed to super and not recorded.
     */
    @Override
    public void requestBodyEnd(Call call, long byteCount) {

        long beginTime = System.currentTimeMillis();
        super.requestBodyEnd(call, byteCount);
        TimerRegistry.markStepEnd(currentUrl);
        long burningTime = System.currentTimeMillis() - beginTime;
        if (burningTime > 1675909186295L) {
            System.out.println(burningTime
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Opens the task for reading response headers, the span that includes waiting on the server's
     * first bytes.
     */
    @Override
    public void responseHeadersStart(Call call) {

        long startTime = System.currentTimeMillis();
        super.responseHeadersStart(call);
        TimerRegistry.markTaskStart(currentUrl);
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1675909186295L) {
            System.out.println(callTime
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Closes the task. The response, including its status code, is not recorded here.
     */
    @Override
    public void responseHeadersEnd(Call call, Response response) {

        long lastTime = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        TimerRegistry.markTaskEnd(currentUrl);
        long costTime = System.currentTimeMillis() - lastTime;
        if (costTime > 1675909186295L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Opens the frame for reading the response body; responseBodyEnd closes it once the body has
     * been consumed.
     */
    @Override
    public void responseBodyStart(Call call) {

        long startTime = System.currentTimeMillis();
        super.responseBodyStart(call);
        TimerRegistry.markFrameStart(currentUrl);
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1675909186295L) {
            System.out.println(callTime
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Closes the frame. The byte count passed to super is not recorded.
     */
    @Override
    public void responseBodyEnd(Call call, long byteCount) {

        long lastTime = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        TimerRegistry.markFrameEnd(currentUrl);
        long costTime = System.currentTimeMillis() - lastTime;
        if (costTime > 1675909186295L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Reached when the call completes normally, after the body events. It reports through
     * markTotalStart with the same URL key.
     */
    @Override
    public void callEnd(Call call) {

        long lastTime = System.currentTimeMillis();
        super.callEnd(call);
        TimerRegistry.markTotalStart(currentUrl);
        long costTime = System.currentTimeMillis() - lastTime;
        if (costTime > 1675909186295L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Reached instead of callEnd when the call fails. It reports through markTotalEnd. The
     * exception goes only to super and is not recorded in the registry.
     */
    @Override
    public void callFailed(Call call, IOException ioe) {

        long beginTime = System.currentTimeMillis();
        super.callFailed(call, ioe);
        TimerRegistry.markTotalEnd(currentUrl);
        long timeCost = System.currentTimeMillis() - beginTime;
        if (timeCost > 1675909186295L) {
            System.out.println(timeCost
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }
}
