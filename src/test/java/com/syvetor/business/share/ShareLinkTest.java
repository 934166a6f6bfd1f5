/*
 * Checks that ShareManager.setWebMedia turns a ShareBean, parsed by fastjson with a
 * percent-encoded webUrl, into a UMWeb on the ShareContent whose private url field holds the
 * decoded address, for example %3A back to ':' and %2F back to '/'. Reflection is used to read
 * that field.
 */
package com.syvetor.business.share;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.media.UMWeb;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareLinkTest {

    @Test
    public void aSharedLinkKeepsItsUrl() throws Exception {
        ShareContent content = new ShareContent();
        ShareBean page = JSON.parseObject("{\"webUrl\":\"https%3A%2F%2Fexample.org%2Fgift%3Fa%3D1\"}", ShareBean.class);
        ShareManager.getInstance().setWebMedia(content, page);
        Field url = UMWeb.class.getDeclaredField("url"); // what the share service is handed
        url.setAccessible(true);
        assertEquals("https://example.org/gift?a=1", url.get(content.mMedia));
    }
}
