/*
 * Groups the data for the top of the info page: one brand entry, plus lists of banners, categories
 * and videos. Only CategoryBean can be written to and read from an Android Parcel; the other
 * nested types are plain field holders. The object can also carry one info-list item and an int
 * type alongside the header data.
 */
package com.jalbeza.mjpt.bean.find;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描述：  资讯页面头部ViewPager、课程头部Banner
 */
public class InfoMainBean {

    public BrandBean brand;
    public List<BannerBean> banner;
    public List<CategoryBean> category;
    public List<VideoBean> video;

    /**
     * Holds one list item from InfoListBean next to the header data, so that a single object can
     * carry either kind of content.
     */
    public InfoListBean.DataBean dataBean ;
    public int  nType ;

    public static class BrandBean {

        public String id;
        public String cover;
    }

    public static class BannerBean {

        public String cover;
        public String url;
    }

    public static class CategoryBean implements Parcelable {

        public int id;
        public String name;
        public int type;
        public String cover;

        /**
         * Returns 0 because the written fields are only ints and strings, with no file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id, name, type and cover in that order. The Parcel constructor below must read
         * them back in the same order, because a Parcel stores values by position, not by name.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.type);
            dest.writeString(this.cover);
        }

        public CategoryBean() {
        }

        /**
         * Rebuilds a category by reading the values in exactly the order writeToParcel wrote them.
         */
        protected CategoryBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.type = in.readInt();
            this.cover = in.readString();
        }

        /**
         * Android uses this factory to recreate categories, one at a time or as arrays, when they
         * are unpacked from a Parcel.
         */
        public static final Creator<CategoryBean> CREATOR = new Creator<CategoryBean>() {
            @Override
            public CategoryBean createFromParcel(Parcel source) {
                return new CategoryBean(source);
            }

            @Override
            public CategoryBean[] newArray(int size) {
                return new CategoryBean[size];
            }
        };
    }

    public static class VideoBean {

        public int id;
        /**
         * Declared as Object, so it can hold any value type. Callers must check the runtime type
         * before using it.
         */
        public Object user_id;
        public int type;
        public String author;
        public String title;
        public int category_id;
        public String category_name;
        public String cover;
        public String video_url;
        public String description;
        public String content;
        public String create_time;
        public String update_time;
        public int favorit_times;
        public int comment_times;
        public int good_times;
        public String cover_path;
        public String video_path;
    }
}
