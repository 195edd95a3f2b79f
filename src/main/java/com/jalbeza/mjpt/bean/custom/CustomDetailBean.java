/*
 * Holds the full detail of one item and makes it Parcelable. The fields cover location, designer
 * profile, room counts, collect and audit states, a list of PriceBean options, owner details and
 * visit booking settings. writeToParcel writes a fixed sequence of fields, and the Parcel
 * constructor reads that same sequence back. The price list is carried by writeTypedList and
 * rebuilt by createTypedArrayList through PriceBean.CREATOR. Only the fields in that sequence
 * survive a parcel round trip; any others come back as null or 0.
 */
package com.jalbeza.mjpt.bean.custom;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CustomDetailBean implements Parcelable {

    public String address;
    public int apply_state;
    public String area;
    public String attach_title;
    public int audit_state;
    public String budget;
    public int classify_id;
    public int collect_state;
    public int collects;
    public String content;
    public String cover_image;
    public String create_time;
    public String customer_name;
    public String describe;
    public String describe_image;
    public String design_backdrop;
    public int designer_collects;
    public String designer_describe;
    public int designer_experience;
    public int designer_id;
    public String designer_portrait;
    public int designer_productions;
    public String designer_real_name;
    public String family_structure;
    public int home_page_recommend;
    public String houses_info;
    public String region_text;
    public int id;
    public int lobby;
    public String purpose_id;
    public String recommend_cover_image;
    public int room;
    public int style_id;
    public int is_collect;
    public String tel;
    public String title;
    public String update_time;
    public int view_count;

    /**
     * Lists the price options for this item, each parceled in full inside the parent's parcel.
     */
    public List<PriceBean> price;
    public String detail;

    public int province_id;
    public int city_id;
    public int regoin_id;
    public int status;
    public String latitude;    //纬度
    public String longitude;   //经度

    public String house_style;   //风格
    public String owner_age;   //业主年龄
    public String vocation;   //房主职业
    public String introduce;   //业主介绍
    public int visit_time_type; //预约时间类型
    public int visit_day_type;  //预约日期类型
    public int can_visit;  //是否开通预约


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor mirrors one for one, so each
     * writeInt must meet a readInt and each writeString a readString at the same position.
     * Swapping two writes shifts the values they carry. For example, writing collects before
     * collect_state makes each field read back the other's value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeInt(this.apply_state);
        dest.writeString(this.area);
        dest.writeString(this.attach_title);
        dest.writeInt(this.audit_state);
        dest.writeString(this.budget);
        dest.writeInt(this.classify_id);
        dest.writeInt(this.collect_state);
        dest.writeInt(this.collects);
        dest.writeString(this.content);
        dest.writeString(this.cover_image);
        dest.writeString(this.create_time);
        dest.writeString(this.customer_name);
        dest.writeString(this.describe);
        dest.writeString(this.describe_image);
        dest.writeString(this.design_backdrop);
        dest.writeInt(this.designer_collects);
        dest.writeString(this.designer_describe);
        dest.writeInt(this.designer_experience);
        dest.writeInt(this.designer_id);
        dest.writeString(this.designer_portrait);
        dest.writeInt(this.designer_productions);
        dest.writeString(this.designer_real_name);
        dest.writeString(this.family_structure);
        dest.writeInt(this.home_page_recommend);
        dest.writeString(this.houses_info);
        dest.writeString(this.region_text);
        dest.writeInt(this.id);
        dest.writeInt(this.lobby);
        dest.writeString(this.purpose_id);
        dest.writeString(this.recommend_cover_image);
        dest.writeInt(this.room);
        dest.writeInt(this.style_id);
        dest.writeInt(this.is_collect);
        dest.writeString(this.tel);
        dest.writeString(this.title);
        dest.writeString(this.update_time);
        dest.writeInt(this.view_count);
        // writeTypedList writes the list size and then each PriceBean's own output without class
        // names. That is why the reader has to name PriceBean.CREATOR explicitly. A null list is
        // written as a marker and read back as null.
        dest.writeTypedList(this.price);
        // The booking fields go out as can_visit, visit_day_type, visit_time_type, the reverse of
        // their declaration order. The constructor reads them in this written order, and that
        // order is the one that has to match.
        dest.writeInt(this.can_visit);
        dest.writeInt(this.visit_day_type);
        dest.writeInt(this.visit_time_type);
    }

    public CustomDetailBean() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. Fields outside that
     * sequence keep Java defaults: null for Strings and lists, 0 for ints.
     */
    protected CustomDetailBean(Parcel in) {
        this.address = in.readString();
        this.apply_state = in.readInt();
        this.area = in.readString();
        this.attach_title = in.readString();
        this.audit_state = in.readInt();
        this.budget = in.readString();
        this.classify_id = in.readInt();
        this.collect_state = in.readInt();
        this.collects = in.readInt();
        this.content = in.readString();
        this.cover_image = in.readString();
        this.create_time = in.readString();
        this.customer_name = in.readString();
        this.describe = in.readString();
        this.describe_image = in.readString();
        this.design_backdrop = in.readString();
        this.designer_collects = in.readInt();
        this.designer_describe = in.readString();
        this.designer_experience = in.readInt();
        this.designer_id = in.readInt();
        this.designer_portrait = in.readString();
        this.designer_productions = in.readInt();
        this.designer_real_name = in.readString();
        this.family_structure = in.readString();
        this.home_page_recommend = in.readInt();
        this.houses_info = in.readString();
        this.region_text = in.readString();
        this.id = in.readInt();
        this.lobby = in.readInt();
        this.purpose_id = in.readString();
        this.recommend_cover_image = in.readString();
        this.room = in.readInt();
        this.style_id = in.readInt();
        this.is_collect = in.readInt();
        this.tel = in.readString();
        this.title = in.readString();
        this.update_time = in.readString();
        this.view_count = in.readInt();
        // Returns a new list built element by element with PriceBean.CREATOR, or null when the
        // written list was null.
        this.price = in.createTypedArrayList(PriceBean.CREATOR);
        this.can_visit = in.readInt();
        this.visit_day_type = in.readInt();
        this.visit_time_type = in.readInt();
    }

    /**
     * Android rebuilds instances and arrays through this static CREATOR field, so its name and
     * modifiers must stay as they are.
     */
    public static final Parcelable.Creator<CustomDetailBean> CREATOR = new Parcelable.Creator<CustomDetailBean>() {
        @Override
        public CustomDetailBean createFromParcel(Parcel source) {
            return new CustomDetailBean(source);
        }

        @Override
        public CustomDetailBean[] newArray(int size) {
            return new CustomDetailBean[size];
        }
    };

    /**
     * Describes one price option of the parent item: price is a String, while sales_volume and
     * stock are int counts. Its writeToParcel and Parcel constructor handle the same nine values
     * in the same order, and any field added to one side must be added to the other at the same
     * position.
     */
    public static class PriceBean implements Parcelable {

        public int case_id;
        public String create_time;
        public String describe;
        public int id;
        public String price;
        public int sales_volume;
        public int stock;
        public String title;
        public String update_time;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.case_id);
            dest.writeString(this.create_time);
            dest.writeString(this.describe);
            dest.writeInt(this.id);
            dest.writeString(this.price);
            dest.writeInt(this.sales_volume);
            dest.writeInt(this.stock);
            dest.writeString(this.title);
            dest.writeString(this.update_time);
        }

        public PriceBean() {
        }

        protected PriceBean(Parcel in) {
            this.case_id = in.readInt();
            this.create_time = in.readString();
            this.describe = in.readString();
            this.id = in.readInt();
            this.price = in.readString();
            this.sales_volume = in.readInt();
            this.stock = in.readInt();
            this.title = in.readString();
            this.update_time = in.readString();
        }

        public static final Parcelable.Creator<PriceBean> CREATOR = new Parcelable.Creator<PriceBean>() {
            @Override
            public PriceBean createFromParcel(Parcel source) {
                return new PriceBean(source);
            }

            @Override
            public PriceBean[] newArray(int size) {
                return new PriceBean[size];
            }
        };
    }
}
