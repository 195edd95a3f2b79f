/*
 * Packs two ints into an Android Parcel and rebuilds them from it: writeToParcel writes goods_id
 * then goods_number, the protected constructor reads them back in that order, and CREATOR exposes
 * that constructor to the platform.
 */
package com.jalbeza.mjpt.bean.my;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsSimpleBean implements Parcelable {

    public int goods_id;
    public int goods_number;

    /**
     * 0 means no file descriptors are inside.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order matters: both values are ints, so swapping these writes without swapping the reads
     * gives no error, and a goods_id of 7 with goods_number 2 would come back as 2 and 7.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.goods_id);
        dest.writeInt(this.goods_number);
    }

    public GoodsSimpleBean() {
    }

    protected GoodsSimpleBean(Parcel in) {
        this.goods_id = in.readInt();
        this.goods_number = in.readInt();
    }

    public static final Creator<GoodsSimpleBean> CREATOR = new Creator<GoodsSimpleBean>() {
        @Override
        public GoodsSimpleBean createFromParcel(Parcel source) {
            return new GoodsSimpleBean(source);
        }

        @Override
        public GoodsSimpleBean[] newArray(int size) {
            return new GoodsSimpleBean[size];
        }
    };
}
