/*
 * Carries one area's detail under a data wrapper: its name, picture, description, two counts, and
 * two card lists, one of plans and one of scenic spots. There are only getters, so the fields are
 * filled by reflection. With Gson, each field name is the JSON key it reads, spelling included.
 */
package com.gardadex.milv.bean;

import java.util.List;

public class DestinationDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * Id of the continent the area belongs to.
         */
        private int pid;
        private String pic;
        private String zh_name;
        private String description;
        /**
         * plan_num and scenic_num arrive separately from the lists. Nothing here ties plan_num to
         * desgin_plan_list.size(), so the two can differ.
         */
        private int plan_num;
        private int scenic_num;
        /**
         * Under Gson the field name is the key that is read. Renaming this field changes which key
         * fills the list, and the list stays null if that key is absent.
         */
        private List<DesginPlanListBean> desgin_plan_list;
        private List<ScenicSpotListBean> scenic_spot_list;

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public String getPic() {
            return pic;
        }

        public String getZh_name() {
            return zh_name;
        }

        public String getDescription() {
            return description;
        }

        public int getPlan_num() {
            return plan_num;
        }

        public int getScenic_num() {
            return scenic_num;
        }

        public List<DesginPlanListBean> getDesgin_plan_list() {
            return desgin_plan_list;
        }

        public List<ScenicSpotListBean> getScenic_spot_list() {
            return scenic_spot_list;
        }

        public static class DesginPlanListBean {
            private int id;
            private String cover_image;
            /**
             * This scenic_num belongs to one plan card. It is separate from the area-wide
             * scenic_num on DataBean.
             */
            private int scenic_num;
            private int start_price;
            private String name;

            public int getId() {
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

        public static class ScenicSpotListBean {
            private int id;
            private String cover_image;
            private String zh_name;
            private String en_name;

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
        }
    }
}
