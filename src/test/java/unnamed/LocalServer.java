package unnamed;

import android.app.Application;

import com.syvetor.vipgift.application.VipgiftAppHandler;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.shadows.ShadowLooper;

/**
 * The local server the net tests answer from, on 127.0.0.1. The app's host setting (AppConfig.appKeyPP, from
 * the AppHandler) is read once per class loader, so there is one server per class loader; the net tests run
 * in their own Robolectric sandbox (see {@link #SANDBOX}).
 */
public final class LocalServer {

    /** an instrumented package of its own gives the net tests a sandbox (class loader) of their own */
    public static final String SANDBOX = "unnamed.localserver";

    public static final MockWebServer SERVER = start();

    private static MockWebServer start() {
        try {
            MockWebServer server = new MockWebServer();
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String url() {
        return SERVER.url("/").toString();
    }

    /** As the app's start does, but with an AppHandler whose host setting is the local server. */
    public static void wire(Application app) throws InterruptedException {
        SERVER.setDispatcher(new QueueDispatcher());
        while (SERVER.takeRequest(1, TimeUnit.MILLISECONDS) != null) {
            // the requests of earlier tests
        }
        ServiceManager.getInstance().setAppHandler(new VipgiftAppHandler(app) {
            @Override
            public String getAppKeyPP() {
                return url();
            }
        });
        ServiceManager.getInstance().addProvider(new AccountServiceImpl());
    }

    /** Runs the main looper (where Volley delivers) until done, for up to 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Flushes the stored statistics until an upload reaches the server, for up to 10 s; null if none does. */
    public static RecordedRequest awaitUpload(Application app) throws InterruptedException {
        RecordedRequest upload = null;
        for (int n = 0; n < 50 && upload == null; n++) {
            StatisticsManager.getInstance(app).flush();
            upload = SERVER.takeRequest(200, TimeUnit.MILLISECONDS);
        }
        return upload;
    }
}
