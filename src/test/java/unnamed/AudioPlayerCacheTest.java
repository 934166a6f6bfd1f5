/*
 * Tests AudioPlayerCache and ProxyMediaPlayer with Robolectric's media shadows. A file fetched
 * from the local server must land under the app's cache directory at full length. A player
 * prepared for that path can be taken only once, comes back as a ProxyMediaPlayer, and plays. A
 * prepared player left untaken through five minutes of main-looper time is dropped and released.
 * ProxyMediaPlayer must hold events raised before any listener and deliver them once real
 * listeners are set, even if null listeners were set first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Audio fetched from a local server into the cache and played from there. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.sandbox.audio")
public class AudioPlayerCacheTest {

    private Application app;
    private FileServer files;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // 50 000 bytes, served unthrottled, so the fetch finishes quickly.
        files = new FileServer(app, 50_000);
    }

    @After
    public void tearDown() throws Exception {
        files.shutdown();
    }

    @Test
    public void audioIsFetchedIntoTheCacheAndPlayedFromIt() throws Exception {
        AudioPlayerCache cache = AudioPlayerCache.getInstance(app);
        String url = files.url("/sound/bgm.mp3");
        cache.downloadFile(url);
        // The download is asynchronous, so isCached is polled until it reports the URL as cached.
        LocalServer.await(() -> cache.isCached(url));

        File cached = new File(cache.getCachePath(url));
        assertTrue(cached.getPath().startsWith(app.getCacheDir().getPath()));
        assertEquals(files.file.length, cached.length());

        String path = cached.getPath();
        // ShadowMediaPlayer prepares only sources registered with it. Registering the cached path
        // with a 1 000 ms duration and no preparation delay lets preparePlayer succeed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(path)),
                new ShadowMediaPlayer.MediaInfo(1_000, 0));
        cache.preparePlayer(app, path);
        assertTrue(cache.hasPlayer(path));
        MediaPlayer player = cache.takePlayer(path);
        assertTrue(player instanceof ProxyMediaPlayer);
        // Runs the main looper's pending work so the player is prepared before start is called.
        shadowOf(Looper.getMainLooper()).idle();
        player.start();
        assertTrue(player.isPlaying());
        // Taking a player removes it from the cache, so a second take for the same path returns
        // null.
        assertNull(cache.takePlayer(path));
    }

    @Test
    public void aPlayerNotTakenInTimeIsReleased() {
        List<MediaPlayer> made = new ArrayList<>();
        // Records each player Robolectric creates, so the one made inside preparePlayer can be
        // inspected afterwards.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> made.add(player));
        String path = new File(app.getCacheDir(), "unused.mp3").getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(path)), new ShadowMediaPlayer.MediaInfo(1_000, 0));
        AudioPlayerCache cache = AudioPlayerCache.getInstance(app);
        cache.preparePlayer(app, path);

        // Five minutes of looper time must pass the cache's limit for an untaken player; END is
        // the shadow's state after the player is released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertFalse(cache.hasPlayer(path));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(made.get(0)).getState());
    }

    @Test
    public void anEventBeforeAnyListenerWaitsForOneAndClearingAListenerKeepsIt() {
        ProxyMediaPlayer player = new ProxyMediaPlayer();
        ShadowMediaPlayer shadow = shadowOf(player);
        // These events fire while no listener is set; the null setters below must not discard
        // them.
        shadow.invokeCompletionListener();
        shadow.invokePreparedListener();
        shadow.invokeErrorListener(1, 2);
        player.setOnCompletionListener(null);
        player.setOnPreparedListener(null);
        player.setOnErrorListener(null);

        List<String> heard = new ArrayList<>();
        player.setOnCompletionListener(mp -> heard.add("completed"));
        player.setOnPreparedListener(mp -> heard.add("prepared"));
        player.setOnErrorListener((mp, what, extra) -> heard.add("error " + what + " " + extra));
        // Each listener receives its pending event as soon as it is set, so the order follows the
        // order of the setters.
        assertEquals(List.of("completed", "prepared", "error 1 2"), heard);
    }
}
