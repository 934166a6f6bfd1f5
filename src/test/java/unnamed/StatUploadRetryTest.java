/*
 * Checks that DefaultStatService keeps an uploaded batch in its Room store until the server
 * confirms events by name, and resends what is left when a new service starts. Each new
 * DefaultStatService counts as one start. The test pairs every start with one queued answer and
 * reads the recorded upload to count the events sent. The extra instrumented package gives it a
 * sandbox apart from the other net tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.provider.Settings;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.telmeno.core.adcore.core.i;
import com.telmeno.core.adcore.core.j;
import com.telmeno.core.statistics.cache.repository.StatDatabaseHolder;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** An uploaded batch is kept until the server confirms it: what it does not confirm is sent again at the next start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {LocalServer.SANDBOX, "unnamed.statretry"})
public class StatUploadRetryTest {

    @Test
    public void eventsTheServerDoesNotConfirmAreSentAgainAtTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.wire(app);
        // the device's Android id, which a batch is marked by (its settings key is a hidden string, "")
        Settings.Secure.putString(app.getContentResolver(), "", "device-1");
        j.b(app, i.K().a(false).p("7").u("").a());

        DefaultStatService service = new DefaultStatService(app);
        // The first upload is answered 500, so nothing is confirmed and both events stay stored.
        LocalServer.SERVER.enqueue(new MockResponse().setResponseCode(500));
        service.report("a", new JSONObject());
        service.report("b", new JSONObject());
        // flush sends the stored events at once, so the first request carries both a and b.
        service.flush();
        assertEquals(2, batchSize(LocalServer.SERVER.takeRequest(10, TimeUnit.SECONDS)));

        // next start: the failed batch again; the server confirms "a" (by name, under a hidden key "")
        LocalServer.SERVER.enqueue(new MockResponse().setBody("{\"\":[{\"\":\"a\"}]}"));
        // A new service is a new start: it resends the two stored events with no report or flush
        // call.
        new DefaultStatService(app);
        assertEquals(2, batchSize(LocalServer.SERVER.takeRequest(10, TimeUnit.SECONDS)));
        // The confirmation is handled off the test's path; waiting until one row is left shows
        // that a was removed and b kept.
        LocalServer.await(() -> storedRows() == 1);
        assertEquals(1, storedRows());

        LocalServer.SERVER.enqueue(new MockResponse().setBody("{\"\":[{\"\":\"b\"}]}"));
        new DefaultStatService(app);
        // The third start sends only b, so the batch size is 1.
        assertEquals(1, batchSize(LocalServer.SERVER.takeRequest(10, TimeUnit.SECONDS)));
    }

    // Counts the events in an upload, held in the array under a hidden key inside data.
    private static int batchSize(RecordedRequest upload) throws Exception {
        return new JSONObject(upload.getBody().readUtf8()).getJSONObject("data").getJSONArray("").length();
    }

    /** rows in the store, read off the main thread as Room requires */
    private static int storedRows() {
        try {
            // A fresh single-thread executor runs the count for each call, and get() blocks the
            // test until it is done.
            return Executors.newSingleThreadExecutor().submit(() -> {
                try (Cursor c = StatDatabaseHolder.getDatabase().query(new SimpleSQLiteQuery("SELECT COUNT(*) FROM Stat"))) {
                    c.moveToFirst();
                    return c.getInt(0);
                }
            }).get();
        } catch (Exception e) {
            // Any failure becomes unchecked, so the lambda passed to await can call this without a
            // throws clause.
            throw new IllegalStateException(e);
        }
    }
}
