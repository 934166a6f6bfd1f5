/*
 * Returns a device ID for a user key, held in a static field for the life of the process and kept
 * in a file under external storage as lines of key, separator and ID. The first call reads that
 * file, and if no line gives an ID it takes the Android ID from DeviceInfo2 and appends a new line
 * for the key.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 设备ID读取类，存储在外部存储的一个文件中
 */

public class DeviceIdStore {
    /**
     * Volatile so the double-checked lock below publishes the value to other threads. The cache
     * has no key, so once it is set, later calls return it whatever userId they pass.
     */
    private static volatile String cachedId;
    private static final String SEPARATOR = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String filePath = Environment.getExternalStorageDirectory().toString() +
            StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * 获取设备ID 如果存在则从file文件获取，否则生成并追加写入文件
     * @param userId  文件中每行开头用于匹配的键
     */
    public static String loadOrCreateId(Context context, String userId) {
        if(cachedId == null) {
            synchronized (DeviceIdStore.class) {
                if(cachedId == null) {
                    File f = new File(filePath);
                    if(!f.exists()) {
                        // A failure to create the file is swallowed; the read below then fails,
                        // and that is swallowed too, so control reaches the fallback.
                        f.getParentFile().mkdirs();
                        try {
                            f.createNewFile();
                        } catch (IOException e) {
                        }
                    }
                    try(BufferedReader br = new BufferedReader(new FileReader(f))){
                        String line;
                        while ((line = br.readLine()) != null) {
                            // A prefix match, so key "12" also matches a line starting "123".
                            // Every matching line overwrites the cache, so the last match in the
                            // file wins.
                            if(line.startsWith(userId)) {
                                String[] lines = line.split(SEPARATOR);
                                if(lines.length >= 2) {
                                    //取第二个字段
                                    cachedId = lines[1];
                                }

                            }
                        }
                    } catch (Exception e) {
                    }
                    // Also true when a matching line had an empty second field.
                    if(TextUtils.isEmpty(cachedId)) {
                        cachedId = DeviceInfo2.getAndroidId(context);
                        try(BufferedWriter bw = new BufferedWriter(new FileWriter(f, true))) {
                            // The line break comes first, so the record starts on its own line
                            // even if the file has no trailing newline; a new file therefore
                            // begins with a blank line. A failed write is ignored and the ID is
                            // still returned.
                            bw.newLine();
                            bw.write(userId + SEPARATOR + cachedId);
                            bw.flush();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

        return cachedId;
    }

}
