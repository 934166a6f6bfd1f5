package com.syvetor.business.fileprovider;

import androidx.core.content.FileProvider;

/**
 * 应用自己的 FileProvider，向安装器等外部应用分享文件
 */
public class VipGiftFileProvider extends FileProvider {
}
