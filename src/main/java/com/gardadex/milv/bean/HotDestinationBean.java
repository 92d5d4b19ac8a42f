package com.gardadex.milv.bean;

import java.util.List;

/**
 * Hot destinations shown as filter chips on the group-tour list.
 */
public class HotDestinationBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<String> destination_list;

        public List<String> getDestination_list() {
            return destination_list;
        }
    }
}
