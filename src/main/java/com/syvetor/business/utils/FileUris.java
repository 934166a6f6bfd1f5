package com.syvetor.business.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.syvetor.business.fileprovider.VipGiftFileProvider;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public class FileUris {

    private FileUris() {
    }

    public static Uri getUri(Context context, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = getProviderUri(context, file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    public static Uri getProviderUri(Context context, File file) {
        // The authority passed to the provider is the app's package name with a fixed suffix
        // appended.
        return VipGiftFileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
    }

    public static void attachFileToIntent(Context context, Intent intent, String type, File file, boolean withWrite) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = getProviderUri(context, file);
            intent.setDataAndType(uri, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (withWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

    /**
     * Unlike attachFileToIntent, this takes an existing URI and sets it on every version; only the
     * grant flags depend on the API level.
     */
    public static void setDataAndGrantAccess(Intent intent, String type, Uri uri, boolean requestHigherPermission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (requestHigherPermission) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        // setDataAndType is used because calling setData and setType separately makes each clear
        // the other.
        intent.setDataAndType(uri, type);
    }

    public static void addGrantFlags(Intent intent, boolean withWrite) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (withWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    /**
     * Path and file name are joined with the platform separator. Creation errors are printed and
     * swallowed, so the returned File may not exist on disk.
     */
    public static File ensureFile(String path, String fileName) {
        File ensureFile = new File(path + File.separator + fileName);
        if (!ensureFile.exists()) {
            try {
                File parent = ensureFile.getParentFile();
                if (parent != null) {
                    if (!parent.exists()) {
                        // The result of mkdirs is ignored; a failure shows up as an exception from
                        // createNewFile, which is caught below.
                        parent.mkdirs();
                    }
                }
                ensureFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ensureFile;
    }
}
