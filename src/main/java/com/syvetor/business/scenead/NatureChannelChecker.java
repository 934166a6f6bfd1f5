package com.syvetor.business.scenead;

import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

import unnamed.NatureChecker;

public class NatureChannelChecker implements NatureChecker {
    /**
     * Boxed so that null can mean "not known yet", apart from true and false.
     */
    public static Boolean natureChannel = null;
    public NatureChannelChecker() {
        // Building a checker throws away any earlier answer, so a value set before construction is
        // lost.
        natureChannel = null;
        byte[] content = new byte[]{};
        byte[] masks = new byte[]{};
        String key1 = StringDecoder.decode(content, masks);
        byte[] content1 = new byte[]{};
        byte[] masks1 = new byte[]{};
        String value1 = StringDecoder.decode(content1, masks1);
        LogUtils.log(key1, value1);
    }

    @Override
    public void checkNatureChannel(PrejudgeNatureBean prejudgeNatureBean, NatureCallback callback) {
        byte[] content2 = new byte[]{};
        byte[] masks2 = new byte[]{};
        String key2 = StringDecoder.decode(content2, masks2);
        byte[] content3 = new byte[]{};
        byte[] masks3 = new byte[]{};
        String key3 = StringDecoder.decode(content3, masks3);
        LogUtils.log(key2, key3 + (natureChannel == null));
        //先等待一会，尽量拿到值
        ensureNatureLoaded();
        //仍为空时使用预判结果
         if (natureChannel != null && natureChannel){
             byte[] content4 = new byte[]{};
             byte[] masks4 = new byte[]{};
             String key4 = StringDecoder.decode(content4, masks4);
             byte[] content5 = new byte[]{};
             byte[] masks5 = new byte[]{};
             String value4 = StringDecoder.decode(content5, masks5);
             LogUtils.log(key4, value4);
             callback.onResult(true);
         }else {
             byte[] content6 = new byte[]{};
             byte[] masks6 = new byte[]{};
             String key6 = StringDecoder.decode(content6, masks6);
             byte[] content7 = new byte[]{};
             byte[] masks7 = new byte[]{};
             String key7 = StringDecoder.decode(content7, masks7);
             LogUtils.log(key6, key7 + prejudgeNatureBean.isNatureChannel);
             callback.onResult(prejudgeNatureBean.isNatureChannel);
         }
    }

    /**
     * Blocks the calling thread while it sleeps. It has to finish before checkNatureChannel reads
     * natureChannel.
     */
    public void ensureNatureLoaded() {
        byte[] content8 = new byte[]{};
        byte[] masks8 = new byte[]{};
        String key8 = StringDecoder.decode(content8, masks8);
        byte[] content9 = new byte[]{};
        byte[] masks9 = new byte[]{};
        String key9 = StringDecoder.decode(content9, masks9);
        byte[] content10 = new byte[]{};
        byte[] masks10 = new byte[]{};
        String key10 = StringDecoder.decode(content10, masks10);
        byte[] content11 = new byte[]{};
        byte[] masks11 = new byte[]{};
        String key11 = StringDecoder.decode(content11, masks11);
        if (!AppPrefs.getInstance().isSyncDone()) {
            // 20 waits of 50 ms give about 1000 ms, plus the time spent logging. The loop stops
            // early as soon as setNatureChannel stores a value.
            final int maxWaitIndex = 20;
            int waitIndex = 0;
            while (natureChannel == null && waitIndex < maxWaitIndex) {//最多等待约1s
                try {
                    LogUtils.log(key8, key9 + waitIndex);
                    Thread.sleep(50);
                    waitIndex++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            LogUtils.log(key10, key11 + natureChannel);
        }else {
            if (natureChannel == null) {//尚无值时从sp读取
                // The stored flag defaults to false when the key is missing, so this branch never
                // leaves natureChannel null.
                natureChannel = PrefsManager.openSecondary(AppUtils2.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false);
            }
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + natureChannel);
        }

    }

    /**
     * Static, so it can be called without a checker instance. The value it stores is what
     * checkNatureChannel reads after waiting.
     */
    public static  void setNatureChannel(boolean isNature) {
        byte[] content = new byte[]{};
        byte[] masks = new byte[]{};
        String key2 = StringDecoder.decode(content, masks);
        byte[] content1 = new byte[]{};
        byte[] masks1 = new byte[]{};
        String key1 = StringDecoder.decode(content1, masks1);
        LogUtils.log(key2, key1 + isNature);
        natureChannel = isNature;
    }
}
