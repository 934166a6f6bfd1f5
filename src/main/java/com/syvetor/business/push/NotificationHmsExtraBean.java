package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationHmsExtraBean implements Parcelable {

    /**
     * createFromParcel goes through the protected Parcel constructor; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<NotificationHmsExtraBean> CREATOR = new Parcelable.Creator<NotificationHmsExtraBean>() {
        @Override
        public NotificationHmsExtraBean createFromParcel(Parcel source) {
            return createBean(source);
        }

        @Override
        public NotificationHmsExtraBean[] newArray(int size) {
            return createBeanArray(size);
        }

        public NotificationHmsExtraBean createBean(Parcel source) {
            return new NotificationHmsExtraBean(source);
        }

        public NotificationHmsExtraBean[] createBeanArray(int size) {
            return new NotificationHmsExtraBean[size];
        }
    };

    /**
     * May be null. writeParcelable then writes a null marker, and readParcelable gives null back.
     */
    private NotificationExtraBean extra;
    private String title;
    private String content;
    private long timestamp;
    private int notifyType;
    private int showMode;
    private String url;

    public NotificationExtraBean getExtra() {
        return extra;
    }

    public void setExtra(NotificationExtraBean extra) {
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public int getShowMode() {
        return showMode;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The flags are passed on to the nested bean's own writeToParcel. The class name is
        // written first so the bean can be rebuilt later.
        out.writeParcelable(this.extra, flags);
        out.writeString(this.title);
        out.writeString(this.content);
        out.writeLong(this.timestamp);
        out.writeInt(this.notifyType);
        out.writeInt(this.showMode);
        out.writeString(this.url);
    }

    public void readFromParcel(Parcel in) {
        // The class loader lets readParcelable find NotificationExtraBean's CREATOR when the
        // Parcel is read where the default loader cannot see app classes.
        this.extra = in.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = in.readString();
        this.content = in.readString();
        this.timestamp = in.readLong();
        this.notifyType = in.readInt();
        this.showMode = in.readInt();
        this.url = in.readString();
    }

    public NotificationHmsExtraBean() {
    }

    /**
     * Used by CREATOR. It repeats readFromParcel's read order field for field, so both must change
     * together.
     */
    protected NotificationHmsExtraBean(Parcel in) {
        this.extra = in.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = in.readString();
        this.content = in.readString();
        this.timestamp = in.readLong();
        this.notifyType = in.readInt();
        this.showMode = in.readInt();
        this.url = in.readString();
    }

    @Override
    public String toString() {
        // Each label is decoded separately and placed just before its field. Quote characters
        // close the string fields, and a final brace closes the text.
        byte[] content = new byte[]{};
        byte[] masks = new byte[]{};
        String key = StringDecoder.decode(content, masks);

        byte[] content1 = new byte[]{};
        byte[] masks1 = new byte[]{};
        String key1 = StringDecoder.decode(content1, masks1);

        byte[] content2 = new byte[]{};
        byte[] masks2 = new byte[]{};
        String key2 = StringDecoder.decode(content2, masks2);

        byte[] content3 = new byte[]{};
        byte[] masks3 = new byte[]{};
        String key3 = StringDecoder.decode(content3, masks3);

        byte[] content4 = new byte[]{};
        byte[] masks4 = new byte[]{};
        String key4 = StringDecoder.decode(content4, masks4);
        // extra is joined through its own toString, which NotificationExtraBean does not override,
        // so it shows as class name plus hash, or as "null" when unset.
        return key + extra + key1 +
                title + '\'' +
                key2 + content + '\'' +
                key3 + timestamp +
                key4 + notifyType +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + showMode +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + url + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
