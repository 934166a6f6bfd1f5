/*
 * Holds a push notification's extra payload as a type string and a content string, and moves it
 * across Android Parcels. writeToParcel puts type and then content, and both the Parcel
 * constructor used by CREATOR and readFromParcel read them back in that order, so a new field must
 * go in the same position in all three. The two matching methods compare the stored type with a
 * key built by StringDecoder.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationExtraBean implements Parcelable {

    /**
     * Each callback delegates to a helper; createFromParcel ends up in the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<NotificationExtraBean> CREATOR = new Parcelable.Creator<NotificationExtraBean>() {
        @Override
        public NotificationExtraBean createFromParcel(Parcel source) {
            return createBean(source);
        }

        @Override
        public NotificationExtraBean[] newArray(int size) {
            return createBeanArray(size);
        }

        public NotificationExtraBean createBean(Parcel source) {
            return new NotificationExtraBean(source);
        }

        public NotificationExtraBean[] createBeanArray(int size) {
            return new NotificationExtraBean[size];
        }
    };

    String type;

    String content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.type);
        out.writeString(this.content);
    }

    /**
     * Refills an existing instance instead of creating one; the read order must stay in step with
     * writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        this.type = in.readString();
        this.content = in.readString();
    }

    public NotificationExtraBean() {
    }

    protected NotificationExtraBean(Parcel in) {
        this.type = in.readString();
        this.content = in.readString();
    }

    // 是否为指定的类型
    public boolean matchesType() {
        // The key is decoded again on every call. Because equals is called on the decoded key, a
        // null type gives false instead of throwing.
        byte[] content = new byte[]{};
        byte[] masks = new byte[]{};
        String key = StringDecoder.decode(content, masks);
        return key.equals(this.type);
    }

    // 是否为另一指定的类型
     public boolean matchesAltType() {
         // Takes the same steps as matchesType, with its own pair of byte arrays for the key.
         byte[] content = new byte[]{};
         byte[] masks = new byte[]{};
         String key = StringDecoder.decode(content, masks);
         return key.equals(this.type);
     }

    @Override
    public int describeContents() {
        return 0;
    }
}
