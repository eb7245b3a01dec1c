/*
 * Holds the pricing and form settings shown ahead of payment: totals and coupon amounts, a fee
 * breakdown, the coupons on offer, training details, display switches and which extra fields the
 * enrolee must fill in. Plain getters and setters let a JSON binder such as fastjson fill it, and
 * the nested static classes mirror nested objects with the data's snake_case keys kept as field
 * names. Money and time values stay strings and are not parsed here. No method computes anything;
 * each one only reads or writes a single field.
 */
package com.evrero.hhej.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class BeforeSureOrderBean {

    /**
     * littleTime	距离支付剩余时间（秒）
     * couponMoney	优惠券
     * payMoneyArr	费用明细列表
     * totalMoney	该学员应支付总费用
     * couponArr	优惠券信息
     */

    private String totalMoney;
    /**
     * The show_ fields hold display text beside the raw amounts, so the two can differ in format,
     * for example by a currency sign, and sums should come from the raw fields.
     */
    private String show_totalMoney;
    private String show_payMoney;
    private String show_couponMoney;
    /**
     * Amount due; it is not in the header comment, and nothing here derives it from totalMoney and
     * couponMoney.
     */
    private String payMoney;
    private String couponMoney;
    /**
     * A string of seconds, so a countdown must parse it first; an absent key leaves it null, not
     * zero.
     */
    private String littleTime;
    private SignUpConfBean sign_up_conf;
    private PayMoneyArrBean payMoneyArr;
    private CouponArrBean couponArr;
    /**
     * Primitive boolean, so a missing key reads as false.
     */
    private boolean exist_cert;
    private TrainInfoBean trainInfo;
    /**
     * As an int, a missing key leaves 0, which the inline comment treats as hidden.
     */
    private int is_show_search_ship;   //是否展示搜索船信息 0不展示,1展示
    /**
     * Primitive boolean, so a missing key reads as false.
     */
    private boolean is_company;

    /**
     * The doubled prefix keeps the bean property named is_company once the accessor's is prefix is
     * stripped.
     */
    public boolean isIs_company() {
        return is_company;
    }

    public void setIs_company(boolean is_company) {
        this.is_company = is_company;
    }

    public int getIs_show_emergency() {
        return is_show_emergency;
    }

    public void setIs_show_emergency(int is_show_emergency) {
        this.is_show_emergency = is_show_emergency;
    }

    /**
     * Declared after its accessors, which Java allows; as an int, a missing key leaves 0, meaning
     * hidden.
     */
    private int is_show_emergency;   //是否展示紧急联系人 0不展示,1展示

    public int getIs_show_search_ship() {
        return is_show_search_ship;
    }

    public void setIs_show_search_ship(int is_show_search_ship) {
        this.is_show_search_ship = is_show_search_ship;
    }

    //用户报名项目信息
    private Register_info register_info;

    public Register_info getRegister_info() {
        return register_info;
    }

    public void setRegister_info(Register_info register_info) {
        this.register_info = register_info;
    }


    public String getShow_couponMoney() {
        return show_couponMoney;
    }

    public void setShow_couponMoney(String show_couponMoney) {
        this.show_couponMoney = show_couponMoney;
    }

    public String getShow_totalMoney() {
        return show_totalMoney;
    }

    public void setShow_totalMoney(String show_totalMoney) {
        this.show_totalMoney = show_totalMoney;
    }

    public String getShow_payMoney() {
        return show_payMoney;
    }

    public void setShow_payMoney(String show_payMoney) {
        this.show_payMoney = show_payMoney;
    }

    public TrainInfoBean getTrainInfo() {
        return trainInfo;
    }

    public void setTrainInfo(TrainInfoBean trainInfo) {
        this.trainInfo = trainInfo;
    }

    public PayMoneyArrBean getPayMoneyArr() {
        return payMoneyArr;
    }

    public void setPayMoneyArr(PayMoneyArrBean payMoneyArr) {
        this.payMoneyArr = payMoneyArr;
    }

    public CouponArrBean getCouponArr() {
        return couponArr;
    }

    public void setCouponArr(CouponArrBean couponArr) {
        this.couponArr = couponArr;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public SignUpConfBean getSign_up_conf() {
        return sign_up_conf;
    }

    public void setSign_up_conf(SignUpConfBean sign_up_conf) {
        this.sign_up_conf = sign_up_conf;
    }

    public String getLittleTime() {
        return littleTime;
    }

    public void setLittleTime(String littleTime) {
        this.littleTime = littleTime;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public boolean isExist_cert() {
        return exist_cert;
    }

    public void setExist_cert(boolean exist_cert) {
        this.exist_cert = exist_cert;
    }

    /**
     * Static so a deserializer can create it without an enclosing BeforeSureOrderBean instance.
     */
    public static class CouponArrBean {
        /**
         * coupon_money	优惠券金额
         * show_coupon_money	优惠券展示文案
         * couponList	可用优惠券列表
         * default_coupon_id	默认使用的优惠券id（未匹配默认为0）
         */

        private String coupon_money;

        /**
         * Coupons stay as untyped fastjson JSONObject maps, so callers read each coupon's keys by
         * name and no schema is checked here.
         */
        private List<JSONObject> couponList;

        private String show_coupon_money;
        /**
         * As an int, a missing key and an unmatched default both read as 0.
         */
        private int default_coupon_id;

        public List<JSONObject> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<JSONObject> couponList) {
            this.couponList = couponList;
        }

        public int getDefault_coupon_id() {
            return default_coupon_id;
        }

        public void setDefault_coupon_id(int default_coupon_id) {
            this.default_coupon_id = default_coupon_id;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        public String getShow_coupon_money() {
            return show_coupon_money;
        }

        public void setShow_coupon_money(String show_coupon_money) {
            this.show_coupon_money = show_coupon_money;
        }
    }

    /**
     * Fee breakdown in three lists; itemArr and itemSpecialArr share the ItemArrBean shape, while
     * additiveArr items add message and ename, and any list whose key is absent stays null.
     */
    public static class PayMoneyArrBean {
        private List<ItemArrBean> itemArr;
        private List<AdditiveArrBean> additiveArr;
        /**
         * Same element type as itemArr, so code that renders one list can render the other.
         */
        private List<ItemArrBean> itemSpecialArr;

        public List<ItemArrBean> getItemSpecialArr() {
            return itemSpecialArr;
        }

        public void setItemSpecialArr(List<ItemArrBean> itemSpecialArr) {
            this.itemSpecialArr = itemSpecialArr;
        }

        public List<ItemArrBean> getItemArr() {
            return itemArr;
        }

        public void setItemArr(List<ItemArrBean> itemArr) {
            this.itemArr = itemArr;
        }

        public List<AdditiveArrBean> getAdditiveArr() {
            return additiveArr;
        }

        public void setAdditiveArr(List<AdditiveArrBean> additiveArr) {
            this.additiveArr = additiveArr;
        }

        /**
         * One fee line; in the sample above, money is the bare number and show_money the formatted
         * text of the same amount, so arithmetic should read money.
         */
        public static class ItemArrBean {
            /**
             * name : 培训费用
             * show_money : ￥2000/人
             * money : 2000
             */

            private String name;
            private String show_money;
            private String money;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getShow_money() {
                return show_money;
            }

            public void setShow_money(String show_money) {
                this.show_money = show_money;
            }
        }

        /**
         * An add-on fee line: the ItemArrBean fields plus message and ename, all strings with no
         * defaults, so any absent key stays null.
         */
        public static class AdditiveArrBean {
            private String name;
            private String money;
            private String message;
            private String ename;
            private String show_money;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getEname() {
                return ename;
            }

            public void setEname(String ename) {
                this.ename = ename;
            }


            public String getShow_money() {
                return show_money;
            }

            public void setShow_money(String show_money) {
                this.show_money = show_money;
            }
        }
    }

    /**
     * has_res is kept as a string rather than a boolean, so callers compare its text; info holds
     * the per-field fill-in requirements.
     */
    public static class Register_info {
        private String has_res;
        private BeforeSureOrderBean.Info info;

        public String getHas_res() {
            return has_res;
        }

        public void setHas_res(String has_res) {
            this.has_res = has_res;
        }

        public BeforeSureOrderBean.Info getInfo() {
            return info;
        }

        public void setInfo(BeforeSureOrderBean.Info info) {
            this.info = info;
        }
    }

    /**
     * Each need_ value is a Yes or No string, as in the sample above, not a boolean, so checks
     * must compare text.
     */
    public static class Info {

        /**
         * need_name : No
         * need_contact : Yes
         * need_id_card : Yes
         * need_emergency_contact : Yes
         * need_hspwd : No*/

        private String need_name;  //是否填写用户名
        private String need_contact; //联系方式
        private String need_id_card; //身份证
        private String need_emergency_contact;  //紧急联系人
        /**
         * Same Yes or No string form as the other need_ fields, with No in the sample.
         */
        private String need_hspwd;

        public String getNeed_name() {
            return need_name;
        }

        public void setNeed_name(String need_name) {
            this.need_name = need_name;
        }

        public String getNeed_contact() {
            return need_contact;
        }

        public void setNeed_contact(String need_contact) {
            this.need_contact = need_contact;
        }

        public String getNeed_id_card() {
            return need_id_card;
        }

        public void setNeed_id_card(String need_id_card) {
            this.need_id_card = need_id_card;
        }

        public String getNeed_emergency_contact() {
            return need_emergency_contact;
        }

        public void setNeed_emergency_contact(String need_emergency_contact) {
            this.need_emergency_contact = need_emergency_contact;
        }

        public String getNeed_hspwd() {
            return need_hspwd;
        }

        public void setNeed_hspwd(String need_hspwd) {
            this.need_hspwd = need_hspwd;
        }


    }


    /**
     * Static like the other nested beans, so it can be built without an outer instance.
     */
    public static class TrainInfoBean {
        /**
         * is_new	是否是新用户，即是否第一次报班，0不是
         */

        private String front_validity_day_notice_template;
        /**
         * Also present in IncompleteSubOrderInfo; as an int, a missing key reads as 0.
         */
        private int remains_report_school_times;
        private String train_name;
        private String school_name;
        private String contact_phone;
        /**
         * A missing key also leaves 0, so it reads as not new.
         */
        private int is_new;
        /**
         * Kept apart from the notice template; nothing here fills the template to produce this
         * text.
         */
        private String front_validity_day_notice_text;

        public String getFront_validity_day_notice_template() {
            return front_validity_day_notice_template;
        }

        public void setFront_validity_day_notice_template(String front_validity_day_notice_template) {
            this.front_validity_day_notice_template = front_validity_day_notice_template;
        }

        public int getRemains_report_school_times() {
            return remains_report_school_times;
        }

        public void setRemains_report_school_times(int remains_report_school_times) {
            this.remains_report_school_times = remains_report_school_times;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getTrain_name() {
            return train_name;
        }

        public void setTrain_name(String train_name) {
            this.train_name = train_name;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
        }

        public int getIs_new() {
            return is_new;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public String getFront_validity_day_notice_text() {
            return front_validity_day_notice_text;
        }

        public void setFront_validity_day_notice_text(String front_validity_day_notice_text) {
            this.front_validity_day_notice_text = front_validity_day_notice_text;
        }
    }
}
