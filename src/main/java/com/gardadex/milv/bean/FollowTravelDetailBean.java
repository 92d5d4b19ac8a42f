/*
 * Holds one group tour's full detail under data: descriptive texts, dated prices grouped into
 * packages, and a day-by-day plan. Each nested class implements Serializable so the whole tree can
 * be serialized as one object. The plan is two-level: a DaysBean is a HEAD row and each of its
 * OnedayTravelListBean entries is a CONTENT row. Both extend PlanDetaiDayParentBean, so days and
 * their entries can share one list and be told apart by getItemType.
 */
package com.gardadex.milv.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a group tour; Serializable because the plan tab gets it as a fragment argument.
 */
public class FollowTravelDetailBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The fields reach every nested type. Removing Serializable from this class or any nested one
     * makes Java serialization of the tree fail with NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private int id;
        /**
         * 1 when the user has collected the tour.
         */
        private int is_collect;
        private String cover_image;
        private String starting_point;
        private String name;
        private String start_price_text;
        private String travel_desc;
        private String plan_feature;
        private String cost_desc;
        private String book_desc;
        /**
         * "package" in the JSON; a Java keyword.
         */
        @SerializedName("package")
        private List<PackageBean> packageX;
        private int group_travel_id;
        private int comment_total;
        private String product_sn;
        private List<DaysBean> days;

        public int getId() {
            return id;
        }

        /**
         * Returns the raw int, not a boolean. A missing key gives 0, which under the field's rule
         * reads as not collected.
         */
        public int is_collect() {
            return is_collect;
        }

        public String getCover_image() {
            return cover_image;
        }

        public String getStarting_point() {
            return starting_point;
        }

        public String getName() {
            return name;
        }

        public String getStart_price_text() {
            return start_price_text;
        }

        public String getTravel_desc() {
            return travel_desc;
        }

        public String getPlan_feature() {
            return plan_feature;
        }

        public String getCost_desc() {
            return cost_desc;
        }

        public String getBook_desc() {
            return book_desc;
        }

        public List<PackageBean> getPackageX() {
            return packageX;
        }

        public int getGroup_travel_id() {
            return group_travel_id;
        }

        public int getComment_total() {
            return comment_total;
        }

        public String getProduct_sn() {
            return product_sn;
        }

        public List<DaysBean> getDays() {
            return days;
        }

        public static class PackageBean implements Serializable {
            private String name;
            private List<TableBean> table;

            public String getName() {
                return name;
            }

            public List<TableBean> getTable() {
                return table;
            }

            /**
             * Price of one departure date.
             */
            public static class TableBean implements Serializable {
                private String day_time;
                /**
                 * Three separate ints per date, with no unit stated in this class. None of them is
                 * derived from another.
                 */
                private int single_price;
                private int adult_price;
                private int children_price;
                /**
                 * Seconds.
                 */
                private long day_timestamp;
                private int id;
                private int group_package_id;

                public String getDay_time() {
                    return day_time;
                }

                public int getSingle_price() {
                    return single_price;
                }

                public int getAdult_price() {
                    return adult_price;
                }

                public int getChildren_price() {
                    return children_price;
                }

                /**
                 * Multiply by 1000 for a java.util.Date, which counts milliseconds. day_time is a
                 * separate text, and this class does not check that the two agree.
                 */
                public long getDay_timestamp() {
                    return day_timestamp;
                }

                public int getId() {
                    return id;
                }

                public int getGroup_package_id() {
                    return group_package_id;
                }
            }
        }

        /**
         * A day header row (view type HEAD) of the day list.
         */
        public static class DaysBean extends PlanDetaiDayParentBean implements Serializable {
            private int day_sequence;
            private String plan_name;
            private String day_plan_desc;
            private List<OnedayTravelListBean> oneday_travel_list;

            @Override
            public int getItemType() {
                // Always HEAD, whatever the day's fields hold, so each day opens its group of
                // rows.
                return HEAD;
            }

            /**
             * This comes from the data. Days keep the order of the days list and are not sorted by
             * this field.
             */
            public int getDay_sequence() {
                return day_sequence;
            }

            public String getPlan_name() {
                return plan_name;
            }

            public String getDay_plan_desc() {
                return day_plan_desc;
            }

            /**
             * Null when the key is missing, so check it before walking the list.
             */
            public List<OnedayTravelListBean> getOneday_travel_list() {
                return oneday_travel_list;
            }

            /**
             * A content row (view type CONTENT) of the day list.
             */
            public static class OnedayTravelListBean extends PlanDetaiDayParentBean implements Serializable {
                /**
                 * 1 scenic spot, 2 traffic, 3 hotel, 4 plane, 5 food, 6 text.
                 */
                private int day_travel_type;
                /**
                 * scenic_spot_id and hotel_id are separate ints. With Gson an absent one reads as
                 * 0, so an entry that sends neither reads 0 for both.
                 */
                private int scenic_spot_id;
                private int hotel_id;
                private String cover_image;
                private String title;
                private String content;

                @Override
                public int getItemType() {
                    // Always CONTENT, whatever day_travel_type holds. The kind of entry is
                    // distinguished by day_travel_type, not by the item type.
                    return CONTENT;
                }

                public int getDay_travel_type() {
                    return day_travel_type;
                }

                public int getScenic_spot_id() {
                    return scenic_spot_id;
                }

                public int getHotel_id() {
                    return hotel_id;
                }

                public String getCover_image() {
                    return cover_image;
                }

                public String getTitle() {
                    return title;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
