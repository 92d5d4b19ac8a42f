/*
 * Wraps four parts under list: provider cards, area cards, travel-design cards and a block of
 * rolling messages with an interval. Each part is its own list or object and can be null on its
 * own when its key is missing, so each can be shown or skipped independently. There are only
 * getters; with Gson, the field names are the keys that are read.
 */
package com.gardadex.milv.bean;

import java.util.List;

public class HomeBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<ProviderListBean> provider_list;
        private List<AreaListBean> area_list;
        private List<TravelDesignListBean> travel_design_list;
        private RollMessageData roll_message_data;

        public List<ProviderListBean> getProvider_list() {
            return provider_list;
        }

        public List<AreaListBean> getArea_list() {
            return area_list;
        }

        public List<TravelDesignListBean> getTravel_design_list() {
            return travel_design_list;
        }

        public RollMessageData getRoll_message_data() {
            return roll_message_data;
        }

        /**
         * Scores and counts are plain ints with no scale stated. No average is computed here.
         */
        public static class ProviderListBean {
            private String cover_head_img;
            private String username;
            private String signature;
            private int comment_num;
            private int service_score;

            public String getCover_head_img() {
                return cover_head_img;
            }

            public String getUsername() {
                return username;
            }

            public String getSignature() {
                return signature;
            }

            public int getComment_num() {
                return comment_num;
            }

            public int getService_score() {
                return service_score;
            }
        }

        /**
         * Carries the same four fields as DestinationListBean.ListBean.DataBean: id, pic, zh_name
         * and en_name.
         */
        public static class AreaListBean {
            private int id;
            private String pic;
            private String zh_name;
            private String en_name;

            public int getId() {
                return id;
            }

            public String getPic() {
                return pic;
            }

            public String getZh_name() {
                return zh_name;
            }

            public String getEn_name() {
                return en_name;
            }
        }

        /**
         * Has the same card fields as DestinationDetailBean's DesginPlanListBean, except id, which
         * is a String here and an int there.
         */
        public static class TravelDesignListBean {
            /**
             * A String: it goes into the "plan_id" extra, which is read with getStringExtra.
             */
            private String id;
            private String cover_image;
            private int scenic_num;
            private int start_price;
            private String name;

            public String getId() {
                return id;
            }

            public String getCover_image() {
                return cover_image;
            }

            public int getScenic_num() {
                return scenic_num;
            }

            public int getStart_price() {
                return start_price;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Messages and their interval are grouped in one object, so both are read through
         * getRoll_message_data.
         */
        public static class RollMessageData {
            private List<RollMessageList> roll_message_list;
            /**
             * The unit is not stated here. A missing key gives 0.
             */
            private int interval;

            /**
             * Null when absent. A null or empty list leaves nothing to roll.
             */
            public List<RollMessageList> getRoll_message_list() {
                return roll_message_list;
            }

            public int getInterval() {
                return interval;
            }

            public static class RollMessageList {
                private int id;
                private String message;
                /**
                 * jump_type and jump_content_id arrive as a pair, and this class gives no meaning
                 * to their values.
                 */
                private int jump_type;
                private int jump_content_id;

                public int getId() {
                    return id;
                }

                public String getMessage() {
                    return message;
                }

                public int getJump_type() {
                    return jump_type;
                }

                public int getJump_content_id() {
                    return jump_content_id;
                }
            }
        }
    }
}
