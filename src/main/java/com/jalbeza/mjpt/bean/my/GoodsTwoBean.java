/*
 * Makes a goods entry with a list of attribute objects parcelable. writeToParcel writes the two
 * ints and then the list; the Parcel constructor reads the ints, creates a fresh ArrayList and
 * fills it with readList, passing GoodsAttributeBean's class loader so the Parcelable elements can
 * be resolved. Each attribute is in turn written and read through GoodsAttributeBean's own
 * writeToParcel and CREATOR.
 */
package com.jalbeza.mjpt.bean.my;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GoodsTwoBean implements Parcelable {

    public int goods_id;
    public int goods_number;
    public List<GoodsAttributeBean> goods_attribute;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.goods_id);
        dest.writeInt(this.goods_number);
        // The list goes last, so the reader must consume both ints before reading it.
        dest.writeList(this.goods_attribute);
    }

    public GoodsTwoBean() {
    }

    protected GoodsTwoBean(Parcel in) {
        this.goods_id = in.readInt();
        this.goods_number = in.readInt();
        // A new list is needed because readList appends into the list it is given rather than
        // returning one.
        this.goods_attribute = new ArrayList<GoodsAttributeBean>();
        in.readList(this.goods_attribute, GoodsAttributeBean.class.getClassLoader());
    }

    public static final Creator<GoodsTwoBean> CREATOR = new Creator<GoodsTwoBean>() {
        @Override
        public GoodsTwoBean createFromParcel(Parcel source) {
            return new GoodsTwoBean(source);
        }

        @Override
        public GoodsTwoBean[] newArray(int size) {
            return new GoodsTwoBean[size];
        }
    };

    /**
     * Attribute entry that parcels only attr_id, attr_text, attr_value_id and attr_value_text;
     * goods_id and goods_number are not written, so an entry rebuilt from a parcel has both at 0.
     */
    public static class GoodsAttributeBean implements Parcelable {

        public int attr_value_id;
        public String attr_text;
        public int attr_id;
        public String attr_value_text;
        public int goods_id;
        public int goods_number;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id, text, value id, then value text; the constructor below mirrors this order
         * exactly.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.attr_id);
            dest.writeString(this.attr_text);
            dest.writeInt(this.attr_value_id);
            dest.writeString(this.attr_value_text);
        }

        public GoodsAttributeBean() {
        }

        protected GoodsAttributeBean(Parcel in) {
            this.attr_id = in.readInt();
            this.attr_text = in.readString();
            this.attr_value_id = in.readInt();
            this.attr_value_text = in.readString();
        }

        public static final Creator<GoodsAttributeBean> CREATOR = new Creator<GoodsAttributeBean>() {
            @Override
            public GoodsAttributeBean createFromParcel(Parcel source) {
                return new GoodsAttributeBean(source);
            }

            @Override
            public GoodsAttributeBean[] newArray(int size) {
                return new GoodsAttributeBean[size];
            }
        };
    }
}
