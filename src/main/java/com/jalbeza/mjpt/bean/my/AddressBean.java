/*
 * Adds getters and Parcelable support to the settlement address fields, so an address can be put
 * in a Bundle and rebuilt on another screen. writeToParcel and the Parcel constructor handle nine
 * fields: five ints, then four strings. CREATOR is the hook Android calls to rebuild the object
 * from a Parcel.
 */
package com.jalbeza.mjpt.bean.my;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：  收货地址，与结算页地址同一结构；可放入 Bundle 传给编辑页
 */
public class AddressBean extends SettlementBean.AddressBean implements Parcelable {

    public int getId() {
        return id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public int getProvince() {
        return province;
    }

    public int getCity() {
        return city;
    }

    public int getDistrict() {
        return district;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor below.
        dest.writeInt(this.id);
        dest.writeInt(this.is_default);
        dest.writeInt(this.province);
        dest.writeInt(this.city);
        dest.writeInt(this.district);
        dest.writeString(this.regoin);
        dest.writeString(this.consignee);
        dest.writeString(this.tel);
        dest.writeString(this.address);
    }

    public AddressBean() {
    }

    /**
     * Reads must follow the write sequence exactly. A field added on one side only would shift
     * every later read, so for example regoin would then be read from the wrong position.
     */
    protected AddressBean(Parcel in) {
        this.id = in.readInt();
        this.is_default = in.readInt();
        this.province = in.readInt();
        this.city = in.readInt();
        this.district = in.readInt();
        this.regoin = in.readString();
        this.consignee = in.readString();
        this.tel = in.readString();
        this.address = in.readString();
    }

    public static final Parcelable.Creator<AddressBean> CREATOR = new Parcelable.Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
