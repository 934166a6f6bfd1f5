/*
 * Opens the MMKV store with the given id. MMKV must already be initialized.
 */
package com.telmeno.core.base.utils;

import com.tencent.mmkv.MMKV;

public class MmkvFactory {
    public static MMKV getMmkv(String mmkvId) {
        return MMKV.mmkvWithID(mmkvId);
    }
}
