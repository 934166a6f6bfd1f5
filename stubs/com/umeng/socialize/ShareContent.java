/*
 * Stand-in for UMeng share's ShareContent (not served): what a share carries.
 */
package com.umeng.socialize;

import com.umeng.socialize.media.BaseMediaObject;

public class ShareContent {
    public BaseMediaObject mMedia;
    public String mText;
}
