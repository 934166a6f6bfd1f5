/*
 * Appends text lines to a named file in the application's external files directory, away from the
 * calling thread. appendLine hands the write to ThreadUtils' IO executor. The background task gets
 * the application Context through ServiceManager, deletes the file if it has grown past
 * MAX_FILE_SIZE, and then appends the line. The callbacks only time themselves and print to stdout
 * past a fixed threshold, so nothing flows back to the caller.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.FileUtil;

import java.io.File;

public class LogFileWriter {
    /**
     * The cap is 256 * 1024 * 1024 = 268,435,456 bytes. It is computed in int arithmetic, which
     * still fits under Integer.MAX_VALUE before widening to long.
     */
    private static final long MAX_FILE_SIZE = 256 * 1024 * 1024;
    private static final String LOG_FILE_NAME = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});
    private final String fileName;

    /**
     * The constructor is package-private, so other packages get instances through
     * LogUtils2.newFileWriter. A null or empty name falls back to the string returned by
     * StringDecoder.decode.
     */
    LogFileWriter(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            this.fileName = fileName;
        }
    }

    /**
     * Returns at once, before anything is written. The order in which lines from separate calls
     * land in the file depends on the IO pool.
     */
    public void appendLine(final String line) {
        long nowTs = System.currentTimeMillis();
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long nowTs1 = System.currentTimeMillis();
                Context context = ServiceManager.getService(IModuleSceneAdService.class).getApplication();
                // Without an application Context no directory can be resolved, so the line is
                // dropped without notice.
                if (context == null) {
                    long diff1 = System.currentTimeMillis() - nowTs1;
                    if (diff1 > 1675909186312L) {
                        System.out.println(diff1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
                    }
                    return null;
                }
                File file = new File(context.getExternalFilesDir(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}))
                        , fileName);
                long len = FileUtil.getFileLength(file);
                // Size is checked before each write, so the file can pass the cap by one line. For
                // example, a 268,435,457-byte file is deleted on the next call, and that call's
                // line starts a fresh file.
                if (file.exists() && len > MAX_FILE_SIZE) {
                    FileUtil.deleteFile(file.getPath());
                }
                // The third argument true appends instead of overwriting. The newline is added
                // here, so callers pass lines without one.
                FileIOUtils.writeFileFromString(file, line + "\n", true);
                long diff = System.currentTimeMillis() - nowTs1;
                if (diff > 1675909186312L) {
                    System.out.println(diff + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                long nowTs12 = System.currentTimeMillis();
                long diff = System.currentTimeMillis() - nowTs12;
                if (diff > 1675909186312L) {
                    System.out.println(diff + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
                }
            }

            @Override
            public void onCancel() {
                long nowTs13 = System.currentTimeMillis();
                long diff = System.currentTimeMillis() - nowTs13;
                if (diff > 1675909186312L) {
                    System.out.println(diff + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
                }
            }

            @Override
            public void onFail(Throwable t) {
                long nowTs14 = System.currentTimeMillis();
                long diff = System.currentTimeMillis() - nowTs14;
                if (diff > 1675909186312L) {
                    System.out.println(diff + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
                }
            }
        });
        long diff1 = System.currentTimeMillis() - nowTs;
        if (diff1 > 1675909186312L) {
            System.out.println(diff1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
