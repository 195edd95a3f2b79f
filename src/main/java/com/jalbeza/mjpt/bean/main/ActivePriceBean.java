/*
 * Wraps a page of price entries whose DataBean can be packed into an Android Parcel and rebuilt
 * from it. writeToParcel writes the nine fields in a fixed order, the Parcel constructor reads
 * them back in that same order, and CREATOR is the hook the platform calls to rebuild entries. The
 * outer page class is not Parcelable, so only single DataBean objects travel this way.
 */
package com.jalbeza.mjpt.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ActivePriceBean {

    public int total;
    public int per_page;
    public int current_page;
    public int last_page;
    public List<DataBean> data;

    public static class DataBean implements Parcelable{
        public int id;
        public int activity_id;
        public int schedule_id;
        public String title;
        public String describe;
        public String price;
        public int limit_member;
        public int limit_buy;
        public int registered;

        /**
         * Returns 0 because the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Ints and strings are written in a fixed order that the Parcel constructor must read in
         * exactly the same order and type, or every later field is misread; a new field must go at
         * the same position in both places.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.activity_id);
            dest.writeInt(this.schedule_id);
            dest.writeString(this.title);
            dest.writeString(this.describe);
            dest.writeString(this.price);
            dest.writeInt(this.limit_member);
            dest.writeInt(this.limit_buy);
            dest.writeInt(this.registered);
        }

        /**
         * Builds an empty entry directly; CREATOR uses the Parcel constructor instead.
         */
        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.activity_id = in.readInt();
            this.schedule_id = in.readInt();
            this.title = in.readString();
            this.describe = in.readString();
            this.price = in.readString();
            this.limit_member = in.readInt();
            this.limit_buy = in.readInt();
            this.registered = in.readInt();
        }

        /**
         * Static hook through which Parcel rebuilds DataBean instances; newArray only allocates an
         * array whose slots are all null.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
