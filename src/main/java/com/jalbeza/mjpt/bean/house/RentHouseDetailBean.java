/*
 * Holds every detail of one house and can be passed between Android components by writing it to a
 * Parcel and rebuilding it with CREATOR. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, because values are read back by position. The no-argument
 * constructor creates an empty object with ints at 0 and strings at null.
 */
package com.jalbeza.mjpt.bean.house;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述:  房源详情
 */
public class RentHouseDetailBean implements Parcelable {

    public String address;
    public int allow_deposit;
    public int allow_down_payment;
    public String area;
    public int area_id;
    public int audit_state;
    public int city_id;
    public String community;
    public String create_time;
    public String decoration;
    public String deposit;
    public String describe;
    public String direction;
    public String down_payment;
    public String expect_price;
    public String facility;
    public String floor;
    public String house_focus;
    public String house_style;
    /**
     * is_collect is declared before id, but the parcel code handles id first. The parcel order,
     * not the declaration order, is what must match between writing and reading.
     */
    public int is_collect;
    public int id;



    public int is_delete;
    public String latitude;
    public int lift;
    public String lift_text;
    public String live_in;
    public int lobby;
    public String longitude;
    public int mode;
    public String mode_text;
    public int province_id;
    public int recommend;
    public String region;
    public String rental;
    public int room;
    public int state;
    public String tag;
    public String tenancy;
    public String title;
    public int type;
    public String update_time;
    public int user_id;
    public String year;
    public String sale_price;





    //业主手机
    public String owner_tel;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order, mostly alphabetical, ending with owner_tel and then
     * sale_price. To add a field, insert it at the same position here and in the Parcel
     * constructor. Otherwise every later value is read into the wrong field, or an int and a
     * string are read in each other's place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeInt(this.allow_deposit);
        dest.writeInt(this.allow_down_payment);
        dest.writeString(this.area);
        dest.writeInt(this.area_id);
        dest.writeInt(this.audit_state);
        dest.writeInt(this.city_id);
        dest.writeString(this.community);
        dest.writeString(this.create_time);
        dest.writeString(this.decoration);
        dest.writeString(this.deposit);
        dest.writeString(this.describe);
        dest.writeString(this.direction);
        dest.writeString(this.down_payment);
        dest.writeString(this.expect_price);
        dest.writeString(this.facility);
        dest.writeString(this.floor);
        dest.writeString(this.house_focus);
        dest.writeString(this.house_style);
        // id is written before is_collect. The constructor reads them in the same order.
        dest.writeInt(this.id);
        dest.writeInt(this.is_collect);
        dest.writeInt(this.is_delete);
        dest.writeString(this.latitude);
        dest.writeInt(this.lift);
        dest.writeString(this.lift_text);
        dest.writeString(this.live_in);
        dest.writeInt(this.lobby);
        dest.writeString(this.longitude);
        dest.writeInt(this.mode);
        dest.writeString(this.mode_text);
        dest.writeInt(this.province_id);
        dest.writeInt(this.recommend);
        dest.writeString(this.region);
        dest.writeString(this.rental);
        dest.writeInt(this.room);
        dest.writeInt(this.state);
        dest.writeString(this.tag);
        dest.writeString(this.tenancy);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeString(this.update_time);
        dest.writeInt(this.user_id);
        dest.writeString(this.year);
        // owner_tel is written after year and before sale_price. The Parcel constructor reads it
        // in that same order.
        dest.writeString(this.owner_tel);
        dest.writeString(this.sale_price);
    }

    /**
     * Creates an empty detail object, with ints at 0 and strings at null, ready for its fields to
     * be filled in.
     */
    public RentHouseDetailBean() {
    }

    /**
     * Reads each value in exactly the order writeToParcel wrote it. A String written as null comes
     * back as null from readString.
     */
    protected RentHouseDetailBean(Parcel in) {
        this.address = in.readString();
        this.allow_deposit = in.readInt();
        this.allow_down_payment = in.readInt();
        this.area = in.readString();
        this.area_id = in.readInt();
        this.audit_state = in.readInt();
        this.city_id = in.readInt();
        this.community = in.readString();
        this.create_time = in.readString();
        this.decoration = in.readString();
        this.deposit = in.readString();
        this.describe = in.readString();
        this.direction = in.readString();
        this.down_payment = in.readString();
        this.expect_price = in.readString();
        this.facility = in.readString();
        this.floor = in.readString();
        this.house_focus = in.readString();
        this.house_style = in.readString();
        this.id = in.readInt();
        this.is_collect = in.readInt();
        this.is_delete = in.readInt();
        this.latitude = in.readString();
        this.lift = in.readInt();
        this.lift_text = in.readString();
        this.live_in = in.readString();
        this.lobby = in.readInt();
        this.longitude = in.readString();
        this.mode = in.readInt();
        this.mode_text = in.readString();
        this.province_id = in.readInt();
        this.recommend = in.readInt();
        this.region = in.readString();
        this.rental = in.readString();
        this.room = in.readInt();
        this.state = in.readInt();
        this.tag = in.readString();
        this.tenancy = in.readString();
        this.title = in.readString();
        this.type = in.readInt();
        this.update_time = in.readString();
        this.user_id = in.readInt();
        this.year = in.readString();
        this.owner_tel = in.readString();
        this.sale_price = in.readString();
    }

    /**
     * Android calls this factory to rebuild single objects or arrays of them from a Parcel. The
     * field must be public, static and named CREATOR.
     */
    public static final Parcelable.Creator<RentHouseDetailBean> CREATOR = new Parcelable.Creator<RentHouseDetailBean>() {
        @Override
        public RentHouseDetailBean createFromParcel(Parcel source) {
            return new RentHouseDetailBean(source);
        }

        @Override
        public RentHouseDetailBean[] newArray(int size) {
            return new RentHouseDetailBean[size];
        }
    };
}
