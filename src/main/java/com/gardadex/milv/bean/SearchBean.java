/*
 * Nests the search result as list, which holds five separate typed lists, one per kind of result:
 * areas, scenic spots, travel designs, providers and strategies. Every row class extends
 * AllSearchBean and fixes its kind in its no-argument constructor by calling setType with an
 * inherited constant. Rows from all five lists can then be merged into one list and told apart by
 * type. The constructor runs before any field is filled, so the type is set even when a row's
 * other fields are absent, and also for rows built directly in code.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * Results of the search over every kind; each row class reports its own view type.
 */
public class SearchBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Each list stays null, not empty, unless filled, so check for null before merging.
         */
        private List<AreaListBean> area_list;
        private List<ScenicListBean> scenic_list;
        private List<TravelDesignListBean> travel_design_list;
        private List<ProviderListBean> provider_list;
        private List<StrategyListBean> strategy_list;

        public List<AreaListBean> getArea_list() {
            return area_list;
        }

        public List<ScenicListBean> getScenic_list() {
            return scenic_list;
        }

        public List<TravelDesignListBean> getTravel_design_list() {
            return travel_design_list;
        }

        public List<ProviderListBean> getProvider_list() {
            return provider_list;
        }

        public List<StrategyListBean> getStrategy_list() {
            return strategy_list;
        }

        /**
         * Has the same fields and type as SearchDestinationBean.ListBean.DataBean, but the two are
         * separate classes, so one cannot be cast to the other.
         */
        public static class AreaListBean extends AllSearchBean {
            private int id;
            private String pic;
            private String zh_name;
            private String en_name;

            public AreaListBean() {
                // Sets DESTINATION at construction; without this call the row would keep whatever
                // type AllSearchBean gives it by default.
                setType(DESTINATION);
            }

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
         * Scenic-spot row; unlike the area row, it names its image cover_image and also carries an
         * address.
         */
        public static class ScenicListBean extends AllSearchBean {
            private int id;
            private String cover_image;
            private String zh_name;
            private String en_name;
            private String address;

            public ScenicListBean() {
                // Fixes the kind at construction, like the other row classes.
                setType(SCIEN);
            }

            public int getId() {
                return id;
            }

            public String getCover_image() {
                return cover_image;
            }

            public String getZh_name() {
                return zh_name;
            }

            public String getEn_name() {
                return en_name;
            }

            public String getAddress() {
                return address;
            }
        }

        /**
         * Travel design row; its id is a String, while the other rows use int ids.
         */
        public static class TravelDesignListBean extends AllSearchBean {
            /**
             * A String, like the "plan_id" extra that opens the plan.
             */
            private String id;
            private String cover_image;
            private String name;
            private int scenic_num;

            public TravelDesignListBean() {
                setType(PLAN);
            }

            public String getId() {
                return id;
            }

            public String getCover_image() {
                return cover_image;
            }

            public String getName() {
                return name;
            }

            public int getScenic_num() {
                return scenic_num;
            }
        }

        /**
         * Provider row with the same fields and CUSTOM type as SearchCustomBean.ListBean.DataBean,
         * kept as a separate class.
         */
        public static class ProviderListBean extends AllSearchBean {
            private int id;
            private String cover_head_img;
            private int service_score;
            private String username;
            private String signature;
            private int comment_num;

            public ProviderListBean() {
                setType(CUSTOM);
            }

            public int getId() {
                return id;
            }

            public String getCover_head_img() {
                return cover_head_img;
            }

            public int getService_score() {
                return service_score;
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
        }

        /**
         * Strategy row, and the only kind here that carries an article type alongside like and
         * comment counts.
         */
        public static class StrategyListBean extends AllSearchBean {
            private int id;
            private String cover;
            private String title;
            private String remark;
            private int like_num;
            private int comment_num;
            private int article_type;

            public StrategyListBean() {
                // TRAVEL is the type for strategy rows, not for travel designs, which use PLAN.
                setType(TRAVEL);
            }

            public int getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }

            public String getRemark() {
                return remark;
            }

            public int getLike_num() {
                return like_num;
            }

            public int getComment_num() {
                return comment_num;
            }

            public int getArticle_type() {
                return article_type;
            }
        }
    }
}
