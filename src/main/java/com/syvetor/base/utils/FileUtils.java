/*
 * Saves a bitmap to a file through FileUtils2, registers that file with the MediaStore gallery,
 * and optionally shows a toast with the outcome.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Toast;

import com.syvetor.business.R;

public class FileUtils {

    /**
     * 把图片存到文件，并加入相册
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, boolean needToast, String fileName,
                                             String displayName, Bitmap.CompressFormat format) {
        // The gallery insert runs only after a successful save. If the insert fails, the error is
        // only printed: the return value and the toast still reflect the file save alone.
        boolean saved = FileUtils2.saveBitmap(bitmap, fileName, format);
        if (saved) {
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), fileName, displayName, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (needToast) {
            // needToast false lets callers report the result their own way; the boolean is
            // returned either way.
            Toast.makeText(context, saved ? R.string.business_image_saved : R.string.business_image_save_failed,
                    Toast.LENGTH_SHORT).show();
        }
        return saved;
    }
}
