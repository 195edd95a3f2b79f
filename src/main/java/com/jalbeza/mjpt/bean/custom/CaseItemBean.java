/*
 * Describes a case item (an id, an image path, text and a nested BackItemBean) and makes the whole
 * tree Parcelable. BackItemBean carries a text area and a list of FileUpimgBean entries, each a
 * path plus an archive id. Writing walks down the tree: writeParcelable for backItem, writeList
 * for the entries, then two strings per entry. Reading reverses this through each class's Parcel
 * constructor, which must consume values in exactly the order they were written.
 */
package com.jalbeza.mjpt.bean.custom;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CaseItemBean implements Parcelable {

    public BackItemBean backItem;
    public String id;
    public String image_path;
    public String text;

    public static class BackItemBean implements Parcelable {

        public String textArea;
        public List<FileUpimgBean> fileUpimg;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.textArea);
            // writeList tags each element with its type, so the list may hold only values a Parcel
            // can write, here FileUpimgBean instances.
            dest.writeList(this.fileUpimg);
        }

        public BackItemBean() {
        }

        protected BackItemBean(Parcel in) {
            this.textArea = in.readString();
            // The list is created before readList because readList adds into an existing list
            // rather than making one. As a result, a BackItemBean read from a parcel always has a
            // non-null fileUpimg.
            this.fileUpimg = new ArrayList<FileUpimgBean>();
            // The FileUpimgBean class loader lets the Parcel resolve each element's recorded class
            // name when it rebuilds the entry.
            in.readList(this.fileUpimg, FileUpimgBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<BackItemBean> CREATOR = new Parcelable.Creator<BackItemBean>() {
            @Override
            public BackItemBean createFromParcel(Parcel source) {
                return new BackItemBean(source);
            }

            @Override
            public BackItemBean[] newArray(int size) {
                return new BackItemBean[size];
            }
        };

        public static class FileUpimgBean implements Parcelable {

            public String path;
            public String archive_id;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Written as path then archive_id, and the constructor below must read them in
                // that same order.
                dest.writeString(this.path);
                dest.writeString(this.archive_id);
            }

            public FileUpimgBean() {
            }

            protected FileUpimgBean(Parcel in) {
                this.path = in.readString();
                this.archive_id = in.readString();
            }

            public static final Parcelable.Creator<FileUpimgBean> CREATOR = new Parcelable.Creator<FileUpimgBean>() {
                @Override
                public FileUpimgBean createFromParcel(Parcel source) {
                    return new FileUpimgBean(source);
                }

                @Override
                public FileUpimgBean[] newArray(int size) {
                    return new FileUpimgBean[size];
                }
            };
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records backItem's class name ahead of its contents so it can be rebuilt
        // later. A null backItem is written as a marker and read back as null. Because backItem
        // comes first, the three strings follow it in the parcel.
        dest.writeParcelable(this.backItem, flags);
        dest.writeString(this.id);
        dest.writeString(this.image_path);
        dest.writeString(this.text);
    }

    public CaseItemBean() {
    }

    protected CaseItemBean(Parcel in) {
        // The BackItemBean class loader resolves the recorded class name. This read has to stay
        // first to mirror writeToParcel.
        this.backItem = in.readParcelable(BackItemBean.class.getClassLoader());
        this.id = in.readString();
        this.image_path = in.readString();
        this.text = in.readString();
    }

    public static final Parcelable.Creator<CaseItemBean> CREATOR = new Parcelable.Creator<CaseItemBean>() {
        @Override
        public CaseItemBean createFromParcel(Parcel source) {
            return new CaseItemBean(source);
        }

        @Override
        public CaseItemBean[] newArray(int size) {
            return new CaseItemBean[size];
        }
    };
}
