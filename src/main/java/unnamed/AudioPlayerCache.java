/*
 * Keeps one process-wide map from URL to MediaPlayer so audio can be prepared ahead of use and
 * handed to a caller later. A player goes into the map through preparePlayer and leaves it either
 * through takePlayer, which passes it to the caller, or through releasePlayer, which releases it.
 * Each prepared player also schedules a RemovePlayerTask on the main thread that calls
 * releasePlayer for its URL after 300000 ms. File caching is handed to DownloadTaskManager, which
 * supplies local paths, pauses and resumes tasks and queues downloads.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AudioPlayerCache {
  public static final String TAG =
      StringDecoder.decode(new byte[]{}, new byte[]{});
  /**
   * 5 * 60 * 1000 = 300000 ms, five minutes; preparePlayer passes the same delay as a literal
   * rather than reading this field.
   */
  public static final int DEFAULT_TIMEOUT_MS = 5 * 60 * 1000;

  /**
   * Created on the first getInstance call, so only the first caller's Context sets the cache
   * directory; later Context arguments are ignored.
   */
  private static AudioPlayerCache instance;

  public static AudioPlayerCache getInstance(Context context) {
    long start = System.currentTimeMillis();
    if (instance == null) {
      instance = new AudioPlayerCache(context);
    }

    AudioPlayerCache result = instance;
    long duration = System.currentTimeMillis() - start;
    if (duration > 1675909185880L) {
      System.out.println(
          duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * Holds a player from preparePlayer until takePlayer or releasePlayer removes its URL; while it
   * is here this cache owns it.
   */
  private Map<String, MediaPlayer> players;
  private File cacheDir;

  private AudioPlayerCache(Context context) {
    String cacheDirPath = context.getCacheDir().getAbsolutePath();
    // The subdirectory sits under the app cache directory and is made with mkdirs only if it is
    // absent.
    cacheDir = new File(
        cacheDirPath,
        StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (!cacheDir.exists()) {
      cacheDir.mkdirs();
    }
    players = new HashMap<>();
  }

  public boolean hasPlayer(String url) {
    long start = System.currentTimeMillis();
    // Only checks for the key, so this can be true while prepareAsync is still running.
    boolean result = players.containsKey(url);
    long duration = System.currentTimeMillis() - start;
    if (duration > 1675909185880L) {
      System.out.println(
          duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public boolean isCached(String url) {
    long start = System.currentTimeMillis();
    String path = DownloadTaskManager.getPathForUrl(url);
    File f = new File(path);
    // Needs both checks: a file that exists but cannot be read counts as not cached.
    boolean result = f.exists() && f.canRead();
    long duration = System.currentTimeMillis() - start;
    if (duration > 1675909185880L) {
      System.out.println(
          duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public String getCachePath(String url) {
    long start = System.currentTimeMillis();
    // The path comes back whether or not a file exists there; use isCached to check.
    String result = DownloadTaskManager.getPathForUrl(url);
    long duration = System.currentTimeMillis() - start;
    if (duration > 1675909185880L) {
      System.out.println(
          duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public void pauseDownloads() {
    long start = System.currentTimeMillis();
    LogUtils2.logWarn(
        null,
        StringDecoder.decode(new byte[]{}, new byte[]{}));
    DownloadTaskManager.pauseRunningTasks();
    long duration = System.currentTimeMillis() - start;
    if (duration > 1675909185880L) {
      System.out.println(
          duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void resumeDownloads() {
    long start = System.currentTimeMillis();
    LogUtils2.logWarn(
        null,
        StringDecoder.decode(new byte[]{}, new byte[]{}));
    DownloadTaskManager.resumeRecordedTasks();
    long duration = System.currentTimeMillis() - start;
    if (duration > 1675909185880L) {
      System.out.println(
          duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Each call makes a new player; if the URL is already in the map, put replaces the earlier
   * entry.
   */
  public void preparePlayer(Context context, final String url) {
    long start = System.currentTimeMillis();
    final MediaPlayer player = new ProxyMediaPlayer();
    // From API 21 the player gets movie-content audio attributes; older versions fall back to the
    // music stream.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      AudioAttributes.Builder builder = new AudioAttributes.Builder();
      builder.setContentType(AudioAttributes.CONTENT_TYPE_MOVIE);
      player.setAudioAttributes(builder.build());
    } else {
      player.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }
    boolean prepared = true;
    try {
      Uri uri = Uri.parse(url);
      Log.i(
          null,
          StringDecoder.decode(new byte[]{}, new byte[]{})
              + uri);
      // Only an IOException here is caught; the player is then not stored and no timer is
      // scheduled.
      player.setDataSource(context, uri);
    } catch (IOException e) {
      e.printStackTrace();
      prepared = false;
    }
    if (prepared) {
      // prepareAsync returns at once, so the player is stored before it is ready and a caller of
      // takePlayer may get one still preparing.
      player.prepareAsync();
      players.put(url, player);
      // The task looks up the URL when it fires, so after 300000 ms it releases whatever player is
      // stored under that URL at that time, or does nothing if it was taken.
      ThreadUtils3.postOnMainThreadDelayed(new RemovePlayerTask(url), 300000L);
    }
    long duration = System.currentTimeMillis() - start;
    if (duration > 1675909185880L) {
      System.out.println(
          duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public MediaPlayer takePlayer(String url) {
    long start = System.currentTimeMillis();
    if (players.containsKey(url)) {
      // Removing the entry passes ownership to the caller, who must release the player; the
      // pending timer will then find no entry. Returns null when the URL is absent.
      MediaPlayer player = players.remove(url);
      long duration = System.currentTimeMillis() - start;
      if (duration > 1675909185880L) {
        System.out.println(
            duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return player;
    }
    long duration = System.currentTimeMillis() - start;
    if (duration > 1675909185880L) {
      System.out.println(
          duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return null;
  }

  public void releasePlayer(String url) {
    long start = System.currentTimeMillis();
    // Does nothing when the URL is absent, so repeated calls and late timers are harmless.
    MediaPlayer player = players.remove(url);
    if (player != null) {
      player.release();
    }
    long duration = System.currentTimeMillis() - start;
    if (duration > 1675909185880L) {
      System.out.println(
          duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void downloadFile(String url) {
    long start = System.currentTimeMillis();
    LogUtils2.logInfo(
        null,
        StringDecoder.decode(new byte[]{}, new byte[]{})
            + url);
    // The local name comes from the URL, so the same URL always maps to the same target file.
    String localFileName = DownloadTaskManager.buildFileName(url);
    DownloadTaskManager.enqueueDownload(
        url,
        localFileName,
        AudioPlayerCache::onDownloadFinished);
    long duration = System.currentTimeMillis() - start;
    if (duration > 1675909185880L) {
      System.out.println(
          duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  private static void onDownloadFinished(com.liulishuo.filedownloader.BaseDownloadTask task) {
    long start = System.currentTimeMillis();
    long duration = System.currentTimeMillis() - start;
    if (duration > 1675909185880L) {
      System.out.println(
          duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  // Drops a prepared player from the cache and releases it once its timeout has passed.
  private final class RemovePlayerTask implements Runnable {
    /**
     * The URL the task clears; it holds no reference to the player itself.
     */
    private final String key;

    public RemovePlayerTask(String key) {
      this.key = key;
      LogUtils2.logInfo(
          null,
          StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void run() {
      long start = System.currentTimeMillis();
      LogUtils2.logInfo(
          null,
          StringDecoder.decode(new byte[]{}, new byte[]{}));
      // Goes through the outer map, so a player already taken by takePlayer is not released here.
      releasePlayer(key);
      long duration = System.currentTimeMillis() - start;
      if (duration > 1675909185879L) {
        System.out.println(
            duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }
}
