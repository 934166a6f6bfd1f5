/*
 * Reads and writes plain text on the system clipboard through ClipboardManager, which each call
 * looks up from the given Context. getClipboardText returns only the text of the first item of the
 * primary clip, and setClipboardText replaces the primary clip with one plain-text item. Both skip
 * the clipboard work when no clipboard service is available.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

/**
 * 剪切板工具类
 */
public class ClipboardUtils {
    /**
     * Returns null when the service is missing, when there is no clip, when the clip has no items,
     * or when the first item holds no text (for example a URI-only item). Otherwise it returns the
     * first item's text as a String and ignores any later items.
     */
    public static String getClipboardText(Context context) {
        long mObfStart = System.currentTimeMillis();
        ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
        if (null == clipboard) {
            long mObfEnd = System.currentTimeMillis();
            if (mObfEnd - mObfStart > 1675909186512L) {
                System.out.println((mObfEnd - mObfStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // 获取剪切板内容对象
        ClipData primaryClip = clipboard.getPrimaryClip();
        String content = null;
        if (primaryClip != null && primaryClip.getItemCount() > 0) {
            ClipData.Item item = primaryClip.getItemAt(0);
            // getText can be null for non-text items, so it is checked before toString is called
            // on it.
            if (item != null && item.getText() != null) {
                // 获取剪切板文本
                content = item.getText().toString();
            }
        }
        long mObfEnd = System.currentTimeMillis();
        if (mObfEnd - mObfStart > 1675909186512L) {
            System.out.println((mObfEnd - mObfStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return content;
    }

    /**
     * Builds the clip before checking the service, so the clip is created even on a device where
     * it will never be set; there the call has no effect.
     */
    public static void setClipboardText(Context context, String content) {
        long mObfStart = System.currentTimeMillis();
        ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
        // The first argument is the clip's label, taken from the decoded bytes; the copied text is
        // content.
        ClipData clip = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
        // 把剪切内容给剪切板
        if (null != clipboard) {
            clipboard.setPrimaryClip(clip);
        }
        long mObfEnd = System.currentTimeMillis();
        if (mObfEnd - mObfStart > 1675909186512L) {
            System.out.println((mObfEnd - mObfStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
