/*
 * Holds one custom plan: price, route, descriptive texts, its provider's profile and a list of
 * days, each day with its own list of items. Every nested class is Serializable too, because Java
 * serialization of the outer bean walks all reachable fields and throws NotSerializableException
 * on any field that is not. DaysBean and OnedayTravelListBean both extend PlanDetaiDayParentBean
 * and report HEAD and CONTENT from getItemType. This lets days and their items share one list,
 * with each day row marked apart from its items.
 */
package com.gardadex.milv.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a custom plan; Serializable because the plan tab gets it as a fragment argument.
 */
public class PlanDetailBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * A String id, while custom_provider_id and the ids of day items are ints.
         */
        private String id;
        /**
         * 1 when the user has collected the plan.
         */
        private int is_collect;
        private String cover_image;
        private String name;
        /**
         * In fen.
         */
        private int start_price;
        private String starting_point;
        private String destination;
        private String travel_desc;
        private String cost_desc;
        private String book_desc;
        private int custom_provider_id;
        private CustomProviderInfoBean custom_provider_info;
        private List<DaysBean> days;

        public String getId() {
            return id;
        }

        /**
         * Named like a field rather than a getter; returns the int flag itself, not a boolean, so
         * compare it with 1.
         */
        public int is_collect() {
            return is_collect;
        }

        public String getCover_image() {
            return cover_image;
        }

        public String getName() {
            return name;
        }

        /**
         * Fen, so divide by 100 for yuan: 12800 shows as 128.00.
         */
        public int getStart_price() {
            return start_price;
        }

        public String getStarting_point() {
            return starting_point;
        }

        public String getDestination() {
            return destination;
        }

        public String getTravel_desc() {
            return travel_desc;
        }

        public String getCost_desc() {
            return cost_desc;
        }

        public String getBook_desc() {
            return book_desc;
        }

        public int getCustom_provider_id() {
            return custom_provider_id;
        }

        /**
         * May be null when absent, independently of custom_provider_id, which reads 0 when absent.
         */
        public CustomProviderInfoBean getCustom_provider_info() {
            return custom_provider_info;
        }

        /**
         * Kept in the order received; nothing here sorts by each entry's day_sequence.
         */
        public List<DaysBean> getDays() {
            return days;
        }

        public static class CustomProviderInfoBean implements Serializable {
            private int user_id;
            private String headimg;
            private String username;
            private int comment_num;
            private int service_score;

            public int getUser_id() {
                return user_id;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getUsername() {
                return username;
            }

            public int getComment_num() {
                return comment_num;
            }

            public int getService_score() {
                return service_score;
            }
        }

        /**
         * A day header row (view type HEAD) of the day list.
         */
        public static class DaysBean extends PlanDetaiDayParentBean implements Serializable {
            /**
             * Day number as given; nothing here checks it against the day's position in days.
             */
            private int day_sequence;
            private String plan_name;
            private String day_plan_desc;
            private List<OnedayTravelListBean> oneday_travel_list;

            @Override
            public int getItemType() {
                // Marks every day as a header row; the items beneath it return CONTENT instead.
                return HEAD;
            }

            public int getDay_sequence() {
                return day_sequence;
            }

            public String getPlan_name() {
                return plan_name;
            }

            public String getDay_plan_desc() {
                return day_plan_desc;
            }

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
                private int scenic_spot_id;
                private int hotel_id;
                private String cover_image;
                private String title;
                private String content;

                @Override
                public int getItemType() {
                    // Every item reports CONTENT whatever its day_travel_type, so day_travel_type
                    // does not split items into separate row types.
                    return CONTENT;
                }

                public int getDay_travel_type() {
                    return day_travel_type;
                }

                /**
                 * Reads 0 when absent, which is expected for items that are not scenic spots.
                 */
                public int getScenic_spot_id() {
                    return scenic_spot_id;
                }

                /**
                 * Likewise reads 0 when absent, as on items that are not hotels.
                 */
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
