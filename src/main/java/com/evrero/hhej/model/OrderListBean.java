/*
 * Holds one page of the member's orders as Gson builds it: list carries the entries, total the
 * count the server reports, and each entry nests its log entries, sub-payment ids and incomplete
 * sub-order info. Gson writes the private fields by reflection, so each field name must stay equal
 * to its JSON key, and a renamed field is silently left null or 0.
 */
package com.evrero.hhej.model;

import java.util.List;

/**
 * A page of the member's orders (v1/member/orderV3/list), parsed with Gson.
 */
public class OrderListBean {
    /**
     * Null, not empty, when the answer has no list key; total is copied as sent and is never
     * computed from this list.
     */
    private List<ListBean> list;
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class ListBean {
        private int order_id;
        private String order_number;
        private int type;
        private int can_pay;
        /**
         * Kept as a String here, while the field of the same name in SearchTrainBean's entry is an
         * int; the two do not share a type.
         */
        private String front_can_refund;
        /**
         * The show_ amounts are display text taken as sent; nothing here parses, rounds or sums
         * them.
         */
        private String show_money;
        private String show_real_money;
        private String show_discount_money;
        private String show_final_pay_money;
        private String show_front_money;
        private String show_refund_money;
        private List<LogArrBean> logArr;
        /**
         * Null when the entry lacks the key, so check it before calling getSub_order_id().
         */
        private SubPayInfoBean sub_pay_info;
        private IncompleteSubOrderInfo incompleteSubOrderInfo;

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_number() {
            return order_number;
        }

        public int getType() {
            return type;
        }

        public int getCan_pay() {
            return can_pay;
        }

        public String getFront_can_refund() {
            return front_can_refund;
        }

        public String getShow_money() {
            return show_money;
        }

        public String getShow_real_money() {
            return show_real_money;
        }

        public String getShow_discount_money() {
            return show_discount_money;
        }

        public String getShow_final_pay_money() {
            return show_final_pay_money;
        }

        public String getShow_front_money() {
            return show_front_money;
        }

        public String getShow_refund_money() {
            return show_refund_money;
        }

        public List<LogArrBean> getLogArr() {
            return logArr;
        }

        public SubPayInfoBean getSub_pay_info() {
            return sub_pay_info;
        }

        public IncompleteSubOrderInfo getIncompleteSubOrderInfo() {
            return incompleteSubOrderInfo;
        }

        public static class SubPayInfoBean {
            private String sub_order_id;
            private String sub_order_num;

            public String getSub_order_id() {
                return sub_order_id;
            }

            public String getSub_order_num() {
                return sub_order_num;
            }
        }

        /**
         * An order log entry; the same fields as the order detail's logArr.
         */
        public static class LogArrBean extends OrderDetailBean.LogArrBean {
        }
    }
}
