/*
 * Full state of one custom-travel order under data: its number and status, the provider assigned,
 * whether a plan exists, the route, party size and trip dates. Two lists come with it, the
 * agreements to confirm and the payment records. Every field is filled only by deserialization, as
 * nothing here sets one, so absent numbers read 0 and absent strings and lists read null.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * Detail of a custom-travel order.
 */
public class CustomOrderDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_sn;
        private int order_status;
        /**
         * The provider assigned to the order; 0 when none.
         */
        private int assign_user_id;
        /**
         * Read these only when assign_user_id is not 0, since 0 means no provider is assigned.
         */
        private String assign_user_name;
        private String assign_user_cover;
        /**
         * Check is_has_plan before using this, because an unset int also reads 0.
         */
        private int plan_design_id;
        /**
         * 1 when a plan exists.
         */
        private int is_has_plan;
        private String destination;
        private String starting_point;
        private String custom_type_text;
        /**
         * Party size comes as two counts whose sum is the number of travellers: 2 adults and 1
         * child make 3.
         */
        private int adult_num;
        private int children_num;
        /**
         * Seconds.
         */
        private long travel_start_date;
        /**
         * Seconds.
         */
        private long travel_end_date;
        /**
         * Both lists stay null rather than empty when the response omits them, so test for null
         * before iterating.
         */
        private List<OrderAgreementListBean> order_agreement_list;
        private List<PayRecordListBean> pay_record_list;

        public String getOrder_sn() {
            return order_sn;
        }

        public int getOrder_status() {
            return order_status;
        }

        public int getAssign_user_id() {
            return assign_user_id;
        }

        public String getAssign_user_name() {
            return assign_user_name;
        }

        public String getAssign_user_cover() {
            return assign_user_cover;
        }

        public int getPlan_design_id() {
            return plan_design_id;
        }

        public int getIs_has_plan() {
            return is_has_plan;
        }

        public String getDestination() {
            return destination;
        }

        public String getStarting_point() {
            return starting_point;
        }

        public String getCustom_type_text() {
            return custom_type_text;
        }

        public int getAdult_num() {
            return adult_num;
        }

        public int getChildren_num() {
            return children_num;
        }

        /**
         * Seconds, so multiply by 1000 for the milliseconds that Date expects: 1000 s becomes
         * 1,000,000 ms.
         */
        public long getTravel_start_date() {
            return travel_start_date;
        }

        public long getTravel_end_date() {
            return travel_end_date;
        }

        public List<OrderAgreementListBean> getOrder_agreement_list() {
            return order_agreement_list;
        }

        public List<PayRecordListBean> getPay_record_list() {
            return pay_record_list;
        }

        /**
         * One agreement on the order: a numeric confirm_status with its text form, and a file
         * given by a name and a path.
         */
        public static class OrderAgreementListBean {
            private int id;
            /**
             * 0 not yet signed.
             */
            private int confirm_status;
            private String confirm_status_text;
            private String origin_name;
            private String agreement_file_path;

            public int getId() {
                return id;
            }

            public int getConfirm_status() {
                return confirm_status;
            }

            public String getConfirm_status_text() {
                return confirm_status_text;
            }

            public String getOrigin_name() {
                return origin_name;
            }

            public String getAgreement_file_path() {
                return agreement_file_path;
            }
        }

        /**
         * One payment stage of the order: a trade number and title, the amount due, and two status
         * codes, paid or not and payable yet or not, each with a text form.
         */
        public static class PayRecordListBean {
            private int id;
            private String trade_sn;
            private String title;
            /**
             * In fen.
             */
            private int need_pay_amount;
            /**
             * 0 unpaid.
             */
            private int pay_status;
            private String pay_status_text;
            /**
             * 0 when the record can't be paid yet.
             */
            private int is_allow_pay;
            private String allow_pay_text;

            public int getId() {
                return id;
            }

            public String getTrade_sn() {
                return trade_sn;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Fen, so 150000 means 1500.00 yuan after dividing by 100.
             */
            public int getNeed_pay_amount() {
                return need_pay_amount;
            }

            public int getPay_status() {
                return pay_status;
            }

            public String getPay_status_text() {
                return pay_status_text;
            }

            /**
             * Test this before offering payment, since 0 means the record can't be paid yet, even
             * when pay_status shows it unpaid.
             */
            public int getIs_allow_pay() {
                return is_allow_pay;
            }

            public String getAllow_pay_text() {
                return allow_pay_text;
            }
        }
    }
}
