/*
 * Holds one picture record (an ID, a path and a caption) and lets it travel inside an Android
 * Parcel. writeToParcel and the Parcel constructor form a matched pair, and CREATOR calls that
 * constructor to read the three strings back in the order they were written.
 */
package com.jalbeza.mjpt.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PictureBean implements Parcelable {

    public String archive_id;  //图片ID
    public String path;    //图片路径
    public String title;   //图片说明

    public String getArchive_id() {
        return archive_id;
    }

    public void setArchive_id(String archive_id) {
        this.archive_id = archive_id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parceled data contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings are written as archive_id, path, title, and the Parcel constructor must read
        // them in this same order; otherwise each value lands in the wrong field.
        dest.writeString(this.archive_id);
        dest.writeString(this.path);
        dest.writeString(this.title);
    }

    public PictureBean() {
    }

    protected PictureBean(Parcel in) {
        this.archive_id = in.readString();
        this.path = in.readString();
        this.title = in.readString();
    }

    /**
     * Android rebuilds instances and arrays through the static CREATOR field, so it must stay
     * public, static and final under this exact name.
     */
    public static final Parcelable.Creator<PictureBean> CREATOR = new Parcelable.Creator<PictureBean>() {
        @Override
        public PictureBean createFromParcel(Parcel source) {
            return new PictureBean(source);
        }

        @Override
        public PictureBean[] newArray(int size) {
            return new PictureBean[size];
        }
    };
}
