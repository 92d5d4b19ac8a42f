/*
 * Models one page of custom-plan search results as list, then data; each row is an AllSearchBean
 * that tags itself PLAN when it is built.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * One page of searched custom plans.
 */
public class SearchPlanBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean extends AllSearchBean {
            /**
             * A String, like the "plan_id" extra that opens the plan.
             */
            private String id;
            private String cover_image;
            private String name;
            private int scenic_num;

            /**
             * Setting the type in the constructor means every instance reports PLAN through
             * AllSearchBean, however its fields are filled afterwards.
             */
            public DataBean() {
                setType(PLAN);
            }

            /**
             * The id is a String here, while the group-tour, scenic and article rows use an int
             * id.
             */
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
    }
}
