/*
 * Holds one page of house cases: paging counters, with getters and setters, and a list of case
 * items. Each item has case, designer and visit details. For three image fields, the getter
 * returns the stored relative path joined to a fixed server prefix, so reading through the getter
 * gives a different value than reading the public field. The other fields return exactly what was
 * stored.
 */
package com.jalbeza.mjpt.bean.house;

import java.util.List;

public class HouseCaseBean {

    /**
     * Unlike per_page, total and the page counters are held as ints and can be compared directly.
     */
    public int total;
    public String per_page;
    public int current_page;
    public int last_page;
    public List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getPer_page() {
        return per_page;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One case entry. All fields are public, so direct field access skips the prefixing that some
     * getters add.
     */
    public static class DataBean {

        public int id;
        public int type;
        public int designer_id;
        public String title;
        public String address;
        public String dist;
        public int classify_id;
        public int view_count;
        public String describe;


        public String describe_image;
        public String budget;
        public String cover_image;
        public String recommend_cover_image;
        public String attach_title;
        public int collects;
        public String designer_name;
        public String designer_experience;
        public String designer_portrait;
        public String designer_describe;
        public int praise;
        public String detail;

        /**
         * The fields from here down have no getters or setters and are reached only as public
         * fields.
         */
        public String   content ;
        public String   portrait ;
        public String   latitude ;
        public String   longitude ;
        public int      can_visit ;
        public String    user_nick_name ;
        public int       audit_state ;
        public String    user_portrait ;
        public int       visit_day_type ;
        public String    nick_name ;
        public int       visit_time_type ;
        public String    area ;



        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAttach_title() {
            return attach_title;
        }

        public void setAttach_title(String attach_title) {
            this.attach_title = attach_title;
        }

        public int getClassify_id() {
            return classify_id;
        }

        public void setClassify_id(int classify_id) {
            this.classify_id = classify_id;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getDescribe_image() {
            return describe_image;
        }

        public void setDescribe_image(String describe_image) {
            this.describe_image = describe_image;
        }

        public int getCollects() {
            return collects;
        }

        public void setCollects(int collects) {
            this.collects = collects;
        }

        public String getBudget() {
            return budget;
        }

        public void setBudget(String budget) {
            this.budget = budget;
        }

        /**
         * Returns the server prefix plus the stored path. If cover_image is "case/1.png", the
         * result is the prefix followed by "case/1.png". If the field is null, Java string
         * concatenation produces the prefix followed by the text "null".
         */
        public String getCover_image() {
            return "http://api.example/" + cover_image;
        }

        /**
         * Stores the value unchanged. Passing a getter's result back into this setter stores an
         * already prefixed path, so the next get returns the prefix twice.
         */
        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        /**
         * Builds its result the same way as getCover_image: the fixed prefix joined to the stored
         * recommend_cover_image path.
         */
        public String getRecommend_cover_image() {
            return "http://api.example/" + recommend_cover_image;
        }

        public void setRecommend_cover_image(String recommend_cover_image) {
            this.recommend_cover_image = recommend_cover_image;
        }

        public int getDesigner_id() {
            return designer_id;
        }

        public void setDesigner_id(int designer_id) {
            this.designer_id = designer_id;
        }

        public int getView_count() {
            return view_count;
        }

        public void setView_count(int view_count) {
            this.view_count = view_count;
        }

        public String getDesigner_name() {
            return designer_name;
        }

        public void setDesigner_name(String designer_name) {
            this.designer_name = designer_name;
        }

        /**
         * Joins the same fixed prefix to the stored portrait path. The setter stores its argument
         * as given, with no prefix.
         */
        public String getDesigner_portrait() {
            return  "http://api.example/" + designer_portrait;
        }

        public void setDesigner_portrait(String designer_portrait) {
            this.designer_portrait = designer_portrait;
        }

        public String getDesigner_experience() {
            return designer_experience;
        }

        public void setDesigner_experience(String designer_experience) {
            this.designer_experience = designer_experience;
        }

        public String getDesigner_describe() {
            return designer_describe;
        }

        public void setDesigner_describe(String designer_describe) {
            this.designer_describe = designer_describe;
        }

        public int getPraise() {
            return praise;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }
    }
}
