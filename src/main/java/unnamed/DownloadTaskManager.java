package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.encode.EncodeUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载任务管理工具，负责path/file/task管理和回调通知
 */
class DownloadTaskManager {

    private static final String cacheFolderName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String placeholderText = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final List<com.liulishuo.filedownloader.a> pendingTasks = new ArrayList<>();
    private static final List<DownloadRecord> finishedRecords = new ArrayList<>();

    static String getCacheDirPath() {
        long startTime = System.currentTimeMillis();
        String result = AdConfigManager.getContext().getCacheDir().getAbsolutePath();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185881L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    static String getDownloadDirPath() {
        long startTime = System.currentTimeMillis();
        String result = getCacheDirPath() + File.separator + placeholderText;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185881L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    static String getFilePath(String fileName) {
        long startTime = System.currentTimeMillis();
        String result = getDownloadDirPath() + File.separator + fileName;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185881L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    static String buildFileName(String url) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(url)) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1675909185881L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            String extension = url.substring(url.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
            String result = EncodeUtils.encode(url) + extension;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1675909185881L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    static String getPathForUrl(String url) {
        long startTime = System.currentTimeMillis();
        String result = getFilePath(DownloadTaskManager.buildFileName(url));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185881L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    static synchronized void collectFinishedTasks() {
        long startTime = System.currentTimeMillis();
        for (com.liulishuo.filedownloader.a task : DownloadTaskManager.pendingTasks) {
            if (task.f()) {
                task.i();
                DownloadRecord record = new DownloadRecord();
                record.url = task.m();
                record.fileName = new File(task.p()).getName();
                if (task instanceof com.liulishuo.filedownloader.d) {
                    com.liulishuo.filedownloader.d dTask = (com.liulishuo.filedownloader.d) task;
                    if (dTask.ad() != null && dTask.ad().size() > 0) {
                        record.listener = new WeakReference<>((com.liulishuo.filedownloader.a.a_2) dTask.ad().get(0));
                    }
                }
                DownloadTaskManager.finishedRecords.add(record);
            }
        }
        DownloadTaskManager.pendingTasks.clear();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185881L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    static synchronized void resumeRecordedTasks() {
        long startTime = System.currentTimeMillis();
        for (DownloadRecord record : DownloadTaskManager.finishedRecords) {
            com.liulishuo.filedownloader.a.a_2 listener = null;
            if (record.listener != null) {
                listener = record.listener.get();
            }
            AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + record.url + StringDecoder.decode(new byte[]{}, new byte[]{}) + record.fileName);
            DownloadTaskManager.enqueueDownload(record.url, record.fileName, listener);
        }
        DownloadTaskManager.finishedRecords.clear();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185881L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    static synchronized void enqueueDownload(String url, String fileName, com.liulishuo.filedownloader.a.a_2 listener) {
        long startTime = System.currentTimeMillis();
        com.liulishuo.filedownloader.a task = com.liulishuo.filedownloader.w.a().a(url);
        DownloadTaskManager.pendingTasks.add(task);
        task.a(DownloadTaskManager.getFilePath(fileName)).a((Object) url).b(true).d(3).c(1000).b(task1 -> DownloadTaskManager.notifyListenerOver(listener, task1)).a(new com.liulishuo.filedownloader.q() {
            @Override
            protected void b(com.liulishuo.filedownloader.a task, int soFarBytes, int totalBytes) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.G() + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalBytes + StringDecoder.decode(new byte[]{}, new byte[]{}) + soFarBytes);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1675909185880L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            protected void d(com.liulishuo.filedownloader.a task) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.G() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1675909185880L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            protected void c(com.liulishuo.filedownloader.a task) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.G() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1675909185880L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            protected void c(com.liulishuo.filedownloader.a task, int soFarBytes, int totalBytes) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.G() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1675909185880L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            protected void a(com.liulishuo.filedownloader.a task, Throwable e, int soFarBytes, int totalBytes) {
                long startTime = System.currentTimeMillis();
                AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.G() + StringDecoder.decode(new byte[]{}, new byte[]{}) + soFarBytes + StringDecoder.decode(new byte[]{}, new byte[]{}) + Thread.currentThread());
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1675909185880L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            protected void a(com.liulishuo.filedownloader.a task, Throwable e) {
                long startTime = System.currentTimeMillis();
                AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.G() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.G() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.over(task);
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1675909185880L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        task.h();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185881L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void notifyListenerOver(com.liulishuo.filedownloader.a.a_2 listener, com.liulishuo.filedownloader.a task) {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.over(task);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185881L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static final class DownloadRecord {
        private String url;
        private String fileName;
        private WeakReference<com.liulishuo.filedownloader.a.a_2> listener;
    }
}
