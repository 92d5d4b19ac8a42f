/*
 * Wraps one group-tour order's detail under data: the order fields, a product summary, agreements
 * to sign and payment records. Agreements and records each pair an int status with a text, and
 * only the int has a stated meaning here. With Gson, a missing int reads as 0, which for these
 * fields matches the meaning their comments give for 0.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * Detail of a group-tour order.
 */
public class FollowOrderDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_sn;
        private int order_status;
        private String travel_type;
        private int adult_num;
        private int children_num;
        private ProductInfoBean product_info;
        private List<OrderAgreementListBean> order_agreement_list;
        private List<PayRecordListBean> pay_record_list;

        public String getOrder_sn() {
            return order_sn;
        }

        public int getOrder_status() {
            return order_status;
        }

        public String getTravel_type() {
            // travel_type arrives as text, whereas order_status is an int code.
            return travel_type;
        }

        public int getAdult_num() {
            return adult_num;
        }

        public int getChildren_num() {
            return children_num;
        }

        public ProductInfoBean getProduct_info() {
            return product_info;
        }

        /**
         * Either list can be null when its key is absent, so check both lists before iterating.
         */
        public List<OrderAgreementListBean> getOrder_agreement_list() {
            return order_agreement_list;
        }

        public List<PayRecordListBean> getPay_record_list() {
            return pay_record_list;
        }

        public static class ProductInfoBean {
            /**
             * The group tour; 0 when it is gone.
             */
            private int id;
            private String destination;
            private String starting_point;
            private String day_time;
            private String back_date;

            /**
             * An absent id also reads as 0, so a missing key looks the same as a tour that is
             * gone.
             */
            public int getId() {
                return id;
            }

            public String getDestination() {
                return destination;
            }

            public String getStarting_point() {
                return starting_point;
            }

            public String getDay_time() {
                return day_time;
            }

            public String getBack_date() {
                return back_date;
            }
        }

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

            /**
             * A missing confirm_status reads as 0, so the agreement then shows as not yet signed.
             */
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

        public static class PayRecordListBean {
            private int id;
            private String trade_sn;
            private String title;
            /**
             * In fen.
             */
            private int need_pay_amount;
            private String need_pay_amount_text;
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

            /**
             * Each pay record carries its own trade_sn in addition to the order_sn on DataBean.
             */
            public String getTrade_sn() {
                return trade_sn;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Example: 29900 is 299.00 yuan. Integer division by 100 would drop the fen, so divide
             * as a double or keep working in fen.
             */
            public int getNeed_pay_amount() {
                return need_pay_amount;
            }

            /**
             * A ready-made text that sits beside need_pay_amount. Nothing in this class checks
             * that the two agree.
             */
            public String getNeed_pay_amount_text() {
                return need_pay_amount_text;
            }

            /**
             * This is checked separately from is_allow_pay. A record can be unpaid (0) and still
             * not payable yet (is_allow_pay 0).
             */
            public int getPay_status() {
                return pay_status;
            }

            public String getPay_status_text() {
                return pay_status_text;
            }

            public int getIs_allow_pay() {
                return is_allow_pay;
            }

            public String getAllow_pay_text() {
                return allow_pay_text;
            }
        }
    }
}
