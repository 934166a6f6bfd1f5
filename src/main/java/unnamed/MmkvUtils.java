/*
 * Opens an MMKV key-value store for the given id by delegating to MmkvFactory, and prints the
 * elapsed time only above a fixed threshold.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.MmkvFactory;

public class MmkvUtils {
    public static MMKV openKv(String mmkvId) {
        long startTs = System.currentTimeMillis();
        MMKV result = MmkvFactory.getMmkv(mmkvId);
        long costTs = System.currentTimeMillis() - startTs;
        if (costTs > 1675909186068L) {
            System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
