/*
 * Holds the data of one order as plain mutable fields with matching getters and setters, plus four
 * nested static classes for grouped or repeated parts: a contact record, a coupon, a log entry and
 * a sub-order. No method computes, checks or converts anything, so each getter returns whatever
 * the last setter stored. If no setter ran, a getter returns the Java default: 0, 0.0 or null.
 * Lists and nested objects are stored and returned by reference, so a caller that changes a
 * returned list changes this object as well.
 */
package com.evrero.hhej.model;

import java.util.List;

/**
 * There is only the implicit no-argument constructor, so every field starts at its default until a
 * setter runs.
 */
public class OrderDetailBean {

    /**
     * order_id is an int and order_number a String, and nothing links the two or checks that
     * either is set. An unset order_id reads as 0 rather than as missing.
     */
    private int order_id;
    private String order_number;
    private int type;
    private String created_at;
    /**
     * real_money and couponMoney are kept as text, not numbers, so any arithmetic on them is left
     * to callers, who must parse the text and handle null or non-numeric values.
     */
    private String real_money;
    private String couponMoney;
    /**
     * Each show_ field is a separate string beside its raw counterpart. Setting real_money does
     * not update show_real_money, so both must be set if both are read.
     */
    private String show_real_money;
    private String show_couponMoney;
    private String show_money;
    /**
     * wx_cs_data holds one KeFUBean, which is replaced as a whole by its setter and stays null
     * until that setter runs.
     */
    private KeFUBean wx_cs_data;
    /**
     * coupon holds one CouponBean, while used_coupon_list holds several of the same type. The two
     * are stored independently, and nothing keeps them consistent.
     */
    private CouponBean coupon;
    private List<LogArrBean> logArr;
    private List<SubOrderListBean> subOrderList;
    /**
     * discount_money is the only order amount held as a double, so it reads as 0.0 when never set,
     * whereas the text amounts read as null. show_discount_money is its separate display string
     * and is not derived from it.
     */
    private double discount_money;

    public IncompleteSubOrderInfo getIncompleteSubOrderInfo() {
        return incompleteSubOrderInfo;
    }

    public void setIncompleteSubOrderInfo(IncompleteSubOrderInfo incompleteSubOrderInfo) {
        this.incompleteSubOrderInfo = incompleteSubOrderInfo;
    }

    /**
     * IncompleteSubOrderInfo is declared outside these nested classes, and this class only stores
     * and returns the reference. Declaring the field after its accessors is legal Java and changes
     * nothing.
     */
    private IncompleteSubOrderInfo incompleteSubOrderInfo;
    private String show_discount_money;

    public List<CouponBean> getUsed_coupon_list() {
        return used_coupon_list;
    }

    public void setUsed_coupon_list(List<CouponBean> used_coupon_list) {
        this.used_coupon_list = used_coupon_list;
    }

    private List<CouponBean> used_coupon_list;

    public String getOrder_number() {
        return order_number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }


    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getReal_money() {
        return real_money;
    }

    public void setReal_money(String real_money) {
        this.real_money = real_money;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this bean. The
     * result is null, not an empty list, when the setter never ran.
     */
    public List<LogArrBean> getLogArr() {
        return logArr;
    }

    public void setLogArr(List<LogArrBean> logArr) {
        this.logArr = logArr;
    }

    /**
     * As with logArr, the same list object is handed out and taken in without a copy, and null is
     * returned when it was never set.
     */
    public List<SubOrderListBean> getSubOrderList() {
        return subOrderList;
    }

    public void setSubOrderList(List<SubOrderListBean> subOrderList) {
        this.subOrderList = subOrderList;
    }

    public String getShow_real_money() {
        return show_real_money;
    }

    public void setShow_real_money(String show_real_money) {
        this.show_real_money = show_real_money;
    }

    public String getShow_couponMoney() {
        return show_couponMoney;
    }

    public void setShow_couponMoney(String show_couponMoney) {
        this.show_couponMoney = show_couponMoney;
    }

    public String getShow_money() {
        return show_money;
    }

    public void setShow_money(String show_money) {
        this.show_money = show_money;
    }


    public KeFUBean getWx_cs_data() {
        return wx_cs_data;
    }

    public void setWx_cs_data(KeFUBean wx_cs_data) {
        this.wx_cs_data = wx_cs_data;
    }

    public double getDiscount_money() {
        return discount_money;
    }

    public void setDiscount_money(double discount_money) {
        this.discount_money = discount_money;
    }

    public String getShow_discount_money() {
        return show_discount_money;
    }

    public void setShow_discount_money(String show_discount_money) {
        this.show_discount_money = show_discount_money;
    }

    /**
     * Groups contact details as seven independent strings, any of which may be null. The URI
     * fields are plain text, and nothing here parses or validates them.
     */
    public static class KeFUBean {

        private String qr_code_uri;
        private String name;
        private String wechat;
        private String phone;
        private String email;
        private String avatar_uri;
        /**
         * special_avatar_uri is kept apart from avatar_uri, and neither getter falls back to the
         * other when one is null.
         */
        private String special_avatar_uri;


        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getQr_code_uri() {
            return qr_code_uri;
        }

        public void setQr_code_uri(String qr_code_uri) {
            this.qr_code_uri = qr_code_uri;
        }

        public String getAvatar_uri() {
            return avatar_uri;
        }

        public void setAvatar_uri(String avatar_uri) {
            this.avatar_uri = avatar_uri;
        }

        public String getSpecial_avatar_uri() {
            return special_avatar_uri;
        }

        public void setSpecial_avatar_uri(String special_avatar_uri) {
            this.special_avatar_uri = special_avatar_uri;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Both the coupon amount and its creation time are strings, so callers that compare or sum
     * coupons must parse them. The same type serves the single coupon field and each entry of
     * used_coupon_list.
     */
    public static class CouponBean {

        private String money;
        private String created_at;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }

    /**
     * Pairs int codes (type, id, is_effective) with display names. No int field is limited to a
     * range, and is_effective is an int, not a boolean, so any value passes through unchanged.
     */
    public static class LogArrBean {

        private String title_name;
        private String company_name;
        private int type;
        private int id;
        private int is_effective;
        private String log_status_name;
        private String cert_name;
        private String cert_source_name;
        private String tag_name;

        public String getTitle_name() {
            return title_name;
        }

        public void setTitle_name(String title_name) {
            this.title_name = title_name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_effective() {
            return is_effective;
        }

        public void setIs_effective(int is_effective) {
            this.is_effective = is_effective;
        }

        public String getLog_status_name() {
            return log_status_name;
        }

        public void setLog_status_name(String log_status_name) {
            this.log_status_name = log_status_name;
        }

        public String getCert_name() {
            return cert_name;
        }

        public void setCert_name(String cert_name) {
            this.cert_name = cert_name;
        }

        public String getCert_source_name() {
            return cert_source_name;
        }

        public void setCert_source_name(String cert_source_name) {
            this.cert_source_name = cert_source_name;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }
    }

    /**
     * Each sub-order has its own amount, status codes and status names. pay_status and
     * pay_status_name, like refund_status and refund_status_name, are set separately, and nothing
     * checks that they agree.
     */
    public static class SubOrderListBean {

        private int sub_order_id;
        private String real_money;
        private int do_status;
        private int pay_status;
        private String pay_status_name;
        private String show_real_money;
        private String created_at;
        private int refund_status;
        private String refund_status_name;
        /**
         * can_pay is an int flag that reads 0 when unset, the same as an explicit 0.
         */
        private int can_pay;
        /**
         * This type is a String, unlike the int type of the enclosing order and the int
         * sub_order_type and sub_order_main_type below, so none of them can be compared directly.
         */
        private String type;
        private String sub_order_number;

        public int getSub_order_type() {
            return sub_order_type;
        }

        public void setSub_order_type(int sub_order_type) {
            this.sub_order_type = sub_order_type;
        }

        public String getSub_order_type_name() {
            return sub_order_type_name;
        }

        public void setSub_order_type_name(String sub_order_type_name) {
            this.sub_order_type_name = sub_order_type_name;
        }

        public String getSub_order_number() {
            return sub_order_number;
        }

        public void setSub_order_number(String sub_order_number) {
            this.sub_order_number = sub_order_number;
        }

        /**
         * These are ordinary fields even though they are declared between accessors.
         * sub_order_type_name is text stored beside sub_order_type, not derived from it.
         */
        private int sub_order_type;
        private String sub_order_type_name;

        public int getSub_order_main_type() {
            return sub_order_main_type;
        }

        public void setSub_order_main_type(int sub_order_main_type) {
            this.sub_order_main_type = sub_order_main_type;
        }

        private int sub_order_main_type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getSub_order_id() {
            return sub_order_id;
        }

        public void setSub_order_id(int sub_order_id) {
            this.sub_order_id = sub_order_id;
        }

        /**
         * real_money and show_real_money are again two independent strings. The outer order's
         * amounts are not computed from the sub-order amounts.
         */
        public String getReal_money() {
            return real_money;
        }

        public void setReal_money(String real_money) {
            this.real_money = real_money;
        }

        public int getDo_status() {
            return do_status;
        }

        public void setDo_status(int do_status) {
            this.do_status = do_status;
        }

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public String getPay_status_name() {
            return pay_status_name;
        }

        public void setPay_status_name(String pay_status_name) {
            this.pay_status_name = pay_status_name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getRefund_status() {
            return refund_status;
        }

        public void setRefund_status(int refund_status) {
            this.refund_status = refund_status;
        }

        public String getRefund_status_name() {
            return refund_status_name;
        }

        public void setRefund_status_name(String refund_status_name) {
            this.refund_status_name = refund_status_name;
        }

        public int getCan_pay() {
            return can_pay;
        }

        public void setCan_pay(int can_pay) {
            this.can_pay = can_pay;
        }

        public String getShow_real_money() {
            return show_real_money;
        }

        public void setShow_real_money(String show_real_money) {
            this.show_real_money = show_real_money;
        }
    }
}
