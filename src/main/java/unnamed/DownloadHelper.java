/*
 * Runs APK downloads through the system DownloadManager, opens the installer when a download
 * finishes, and launches a flagged app when its package broadcast arrives. download() starts a
 * thread that enqueues the request and records the task tag in taskTags, pendingTags and, if
 * asked, autoInstallTags. Two receivers registered in the constructor remove tags as their
 * broadcasts arrive. Once both lists are empty, releaseIfIdle unregisters the receivers and clears
 * the singleton, so the next getInstance builds a fresh helper.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built helper to other
     * threads.
     */
    private static volatile DownloadHelper instance;

    private Context context;
    private DownloadManager downloadManager;
    // 用于存储自定义标识和Download ID的映射关系
    private ConcurrentHashMap<Long, String> taskTags;
    private BroadcastReceiver downloadCompleteReceiver;
    /**
     * Launches the app whose package name appears in autoInstallTags.
     */
    private BroadcastReceiver packageRemovedReceiver;
    // 需要检测完成状态的任务
    private List<String> pendingTags;
    // 需要自动安装的任务
    private List<String> autoInstallTags;

    /**
     * Relative folder under the app's external files dir: the public downloads folder name plus a
     * fixed subfolder.
     */
    private static final String downloadDir = Environment.DIRECTORY_DOWNLOADS + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only the context from the first call is used. Later calls return the same helper until reset
     * clears it.
     */
    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }
        return instance;
    }

    private DownloadHelper(Context context) {
        // 使用ApplicationContext防止内存泄露
        this.context = context.getApplicationContext();
        // 多线程操作，设置线程安全锁
        pendingTags = Collections.synchronizedList(new ArrayList<>());
        // Both lists are synchronized because the download thread adds tags while the receivers
        // remove them on the main thread.
        autoInstallTags = Collections.synchronizedList(new ArrayList<>());
        // 多线程操作，设置线程安全锁
        taskTags = new ConcurrentHashMap<>();
        registerReceivers();
    }

    // 注册接受广播
    private void registerReceivers() {
        packageRemovedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast goes to the tracking helper before it is handled.
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // autoInstallTags holds task tags and is checked against this package name, so
                    // auto-launch happens only when the task tag equals the package name.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    // 如果是需要自动安装的任务，则启动该应用
                    if (autoInstallTags.contains(packageName)) {
                        AppUtils2.launchApp(context, packageName);
                        // Each tag launches its app once. Removing it lets releaseIfIdle tear down
                        // the helper if nothing else is waiting.
                        autoInstallTags.remove(packageName);
                        releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(packageRemovedReceiver, filter);
        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // 获取下载任务的ID
                    long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    // 查询下载任务的状态
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    String apkPath = null;
                    try {
                        // Query failures are printed and swallowed. apkPath then stays null, so no
                        // installer opens, but the tag is still cleared below.
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            // 获取下载完成后APK文件的路径
                            @SuppressLint("Range") int columnIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            apkPath = cursor.getString(columnIndex);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if (apkPath != null) {
                        // 拉起安装页面
                        com.syvetor.business.utils.AppUtils2.installApk(apkPath, DownloadHelper.this.context);
                    }
                    // An id without a tag gives a null taskName, and removing null from the list
                    // changes nothing. The id stays in taskTags until reset clears the map.
                    String taskName = taskTags.get(downloadId);
                    pendingTags.remove(taskName);
                    // If this task's tag is still in autoInstallTags, the helper stays registered
                    // and waits for the package broadcast.
                    releaseIfIdle();
                }
            }
        };
        // 注册下载完成的BroadcastReceiver
        context.registerReceiver(downloadCompleteReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * 启动下载
     *
     * @param fileName    保存的文件名称
     * @param url         文件下载地址
     * @param taskTag     任务标识，用于监听下载
     * @param installNow  是否需要下载完成后自动安装
     */
    public void download(final String fileName, final String url, String taskTag, boolean installNow) {
        // Each call starts a new thread, so the tag collections are filled asynchronously and may
        // not hold this task when download returns.
        Thread downloadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                startDownload(fileName, url, taskTag, installNow);
            }
        });
        downloadThread.start();
    }

    /**
     * 启动下载
     *
     * @param saveName    下载后保存的文件名
     * @param url         文件下载的地址
     * @param taskTag     任务标识，用于监听下载
     * @param autoInstall 是否需要下载完成后自动安装
     */
    private void startDownload(String saveName, String url, String taskTag, boolean autoInstall) {
        // The manager is fetched lazily here. The completion receiver queries through this same
        // field.
        if (downloadManager == null) {
            downloadManager = context.getSystemService(DownloadManager.class);
        }
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);

            // With no name given, a millisecond timestamp becomes the file name.
            String fixName = saveName == null ? String.valueOf(System.currentTimeMillis()) : saveName;
            // The fixed suffix is appended only when it is missing, so a name that already has it
            // is not doubled.
            if (!fixName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fixName += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // 下载文件绝对路径
            File apkFile = context.getExternalFilesDir(downloadDir + File.separator + fixName);
            // 检测文件是否存在，以防无法再次下载
            if (apkFile.exists()) {
                apkFile.delete();
            }
            // 设置下载文件保存的路径
            request.setDestinationInExternalFilesDir(context, downloadDir, fixName);
            request.setDescription((saveName != null ? saveName : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 下载进行中和下载完成后都显示通知栏
            request.setNotificationVisibility(1);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 允许媒体通过扫描
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            // 携带任务标识，便于任务监听和结束监听
            long downloadId = downloadManager.enqueue(request);
            // With an empty or null tag the download is enqueued but not tracked. It does not keep
            // the helper alive, but its completion still opens the installer.
            if (!TextUtils.isEmpty(taskTag)) {
                taskTags.put(downloadId, taskTag);
                // 添加正在执行任务
                pendingTags.add(taskTag);
                // 如果需要自动安装，添加自动安装任务
                if (autoInstall) {
                    autoInstallTags.add(taskTag);
                }
            }
        } catch (Exception exception) {
            // 在主线程中显示Toast
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Posted to the main looper because startDownload runs on the worker thread.
                    // When no name was given, the message starts with the text "null".
                    ToastUtils.makeToast(context, saveName + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    // 监听下载完成和安装完成后，释放单例，防止内存泄露
    private void releaseIfIdle() {
        // 当所有后台任务结束/完成后，结束单例
        if (pendingTags.isEmpty() && autoInstallTags.isEmpty()) {
            // Only the two lists count here. Leftover id mappings in taskTags do not keep the
            // helper alive.
            reset();
        }
    }

    // 释放单例：解注册广播接收
    private void reset() {
        context.unregisterReceiver(packageRemovedReceiver);
        context.unregisterReceiver(downloadCompleteReceiver);
        pendingTags.clear();
        autoInstallTags.clear();
        taskTags.clear();
        // Clearing instance makes the next getInstance build a new helper and register fresh
        // receivers.
        instance = null;
    }

    // 释放单例
    public static void release() {
        // Tears down at once, even with downloads still running. Their later broadcasts no longer
        // reach this helper.
        if (instance != null) {
            instance.reset();
        }
    }

}
