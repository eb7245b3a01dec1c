/*
 * A plain serializable data holder with no logic of its own. The outer class keeps several things:
 * order identifiers, money amounts stored as text (mostly in raw and "show_" pairs), int flags,
 * and references to nested beans. Each nested static class does the same for one sub-record:
 * training info, sign-up details, a registration flag, a coupon container with its coupon entries,
 * name/amount tip rows, and a goods tree that can nest to any depth. Values enter only through
 * setters and leave only through getters. No method reads or changes any field but its own, so
 * there is no required call order, no validation and no derived value. Object and list references
 * are stored and returned as given, so the caller and the bean share them.
 */
package com.evrero.hhej.model;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested class also implements Serializable, which default Java serialization needs for each
 * non-transient field's runtime object; the concrete List instances put into the list fields must
 * be serializable as well. No serialVersionUID is declared, so the runtime derives one from the
 * class shape, and adding, removing or retyping a field makes earlier serialized forms unreadable.
 */
public class TrainNewPayListBean implements Serializable {

    /**
     * Int flags like this one are 0 until set, so an unset flag and an explicit 0 look the same to
     * a reader of this bean.
     */
    private int is_direct_pay;
    /**
     * Amounts are kept as String and never parsed here, so a caller that needs a number must
     * convert the text itself and handle null or non-numeric content.
     */
    private String discount_money;
    private String show_discount_money;
    /**
     * This int is a separate field from SignUpConfBean.maritime_serve_pwd, which is a String;
     * setting one never touches the other.
     */
    private int show_maritime_serve_pwd;
    private int exist_cert;
    private String order_id;
    private String sub_order_type;
    private String sub_order_main_type;
    private String little_time;
    private String order_sub_pay_id;
    /**
     * Unlike the neighbouring int flags, is_new is a String, so it defaults to null and has to be
     * compared with equals rather than ==.
     */
    private String is_new;
    private int is_front;
    private int front_can_refund;
    private int is_show_search_ship;
    private int is_company;
    private int is_show_emergency;
    /**
     * The five nested-object fields start as null and no getter creates them lazily, so chained
     * calls such as getTrainInfo().getTrain_name() need a null check first.
     */
    private TrainInfoBean trainInfo;
    private SignUpConfBean sign_up_conf;
    private RegisterInfoBean register_info;
    private CouponArrBean couponArr;
    /**
     * From here to show_supplement_money the amounts come in raw/show pairs; the two members of a
     * pair are independent fields and nothing here keeps them consistent.
     */
    private String order_money;
    private String show_order_money;
    private String need_pay_order_money;
    private String show_need_pay_order_money;
    private String total_money;
    private String show_total_money;
    private String pay_money;
    private String show_pay_money;
    private String supplement_money;
    private String show_supplement_money;
    private int train_id;
    /**
     * The only boolean field; its getter follows the JavaBeans "is" form, shown further down.
     */
    private boolean is_yxj;
    /**
     * Entries form a tree: GoodsListBean holds ItemBeanX rows, and those hold ItemBean nodes that
     * can nest further.
     */
    private List<GoodsListBean> goods_list;
    /**
     * These three lists share the Tipsbean row type, so a single piece of rendering or summing
     * code can handle any of them.
     */
    private List<Tipsbean> front_money_tips;
    private List<Tipsbean> coupon_money_tips;
    private List<Tipsbean> supplement_money_tips;
    /**
     * This list uses the ItemBeanX type from inside the goods tree, so its rows have the same
     * shape as a goods entry's items, including their nested ItemBean children.
     */
    private List<GoodsListBean.ItemBeanX> other_data;

    /**
     * The getters and setters below are plain field access with no checks; for example, a negative
     * or out-of-range flag value is stored as given.
     */
    public int getIs_direct_pay() {
        return is_direct_pay;
    }

    public void setIs_direct_pay(int is_direct_pay) {
        this.is_direct_pay = is_direct_pay;
    }

    public String getDiscount_money() {
        return discount_money;
    }

    public void setDiscount_money(String discount_money) {
        this.discount_money = discount_money;
    }

    public String getShow_discount_money() {
        return show_discount_money;
    }

    public void setShow_discount_money(String show_discount_money) {
        this.show_discount_money = show_discount_money;
    }

    public int getShow_maritime_serve_pwd() {
        return show_maritime_serve_pwd;
    }

    public void setShow_maritime_serve_pwd(int show_maritime_serve_pwd) {
        this.show_maritime_serve_pwd = show_maritime_serve_pwd;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getSub_order_type() {
        return sub_order_type;
    }

    public void setSub_order_type(String sub_order_type) {
        this.sub_order_type = sub_order_type;
    }

    public String getSub_order_main_type() {
        return sub_order_main_type;
    }

    public void setSub_order_main_type(String sub_order_main_type) {
        this.sub_order_main_type = sub_order_main_type;
    }

    public String getLittle_time() {
        return little_time;
    }

    public void setLittle_time(String little_time) {
        this.little_time = little_time;
    }

    public String getOrder_sub_pay_id() {
        return order_sub_pay_id;
    }

    public void setOrder_sub_pay_id(String order_sub_pay_id) {
        this.order_sub_pay_id = order_sub_pay_id;
    }

    /**
     * Returns the raw String, which is null when never set.
     */
    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public int getIs_front() {
        return is_front;
    }

    public void setIs_front(int is_front) {
        this.is_front = is_front;
    }
    /**
     * Returns the stored list itself rather than a copy, so adding to or removing from it changes
     * this bean's contents.
     */
    public List<Tipsbean> getFront_money_tips() {
        return front_money_tips;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through this bean's getter.
     */
    public void setFront_money_tips(List<Tipsbean> front_money_tips) {
        this.front_money_tips = front_money_tips;
    }

    public List<Tipsbean> getCoupon_money_tips() {
        return coupon_money_tips;
    }

    public void setCoupon_money_tips(List<Tipsbean> coupon_money_tips) {
        this.coupon_money_tips = coupon_money_tips;
    }

    public List<Tipsbean> getSupplement_money_tips() {
        return supplement_money_tips;
    }

    public void setSupplement_money_tips(List<Tipsbean> supplement_money_tips) {
        this.supplement_money_tips = supplement_money_tips;
    }

    public int getIs_show_search_ship() {
        return is_show_search_ship;
    }

    public void setIs_show_search_ship(int is_show_search_ship) {
        this.is_show_search_ship = is_show_search_ship;
    }

    public int getIs_company() {
        return is_company;
    }

    public void setIs_company(int is_company) {
        this.is_company = is_company;
    }

    public int getIs_show_emergency() {
        return is_show_emergency;
    }

    public void setIs_show_emergency(int is_show_emergency) {
        this.is_show_emergency = is_show_emergency;
    }

    /**
     * May return null; the nested bean is shared, so edits made through the returned object change
     * this bean's data.
     */
    public TrainInfoBean getTrainInfo() {
        return trainInfo;
    }

    public void setTrainInfo(TrainInfoBean trainInfo) {
        this.trainInfo = trainInfo;
    }

    public SignUpConfBean getSign_up_conf() {
        return sign_up_conf;
    }

    public void setSign_up_conf(SignUpConfBean sign_up_conf) {
        this.sign_up_conf = sign_up_conf;
    }


    public int getExist_cert() {
        return exist_cert;
    }

    public void setExist_cert(int exist_cert) {
        this.exist_cert = exist_cert;
    }


    public int getFront_can_refund() {
        return front_can_refund;
    }

    public void setFront_can_refund(int front_can_refund) {
        this.front_can_refund = front_can_refund;
    }

    /**
     * Returns null when no coupon container was set; coupon entries are reached through
     * getCouponArr().getCouponList(), which can also be null.
     */
    public CouponArrBean getCouponArr() {
        return couponArr;
    }

    public void setCouponArr(CouponArrBean couponArr) {
        this.couponArr = couponArr;
    }



    public RegisterInfoBean getRegister_info() {
        return register_info;
    }

    public void setRegister_info(RegisterInfoBean register_info) {
        this.register_info = register_info;
    }

    /**
     * Money getters hand back the text exactly as stored, with no rounding or formatting: a stored
     * "12.5" comes back as "12.5", not "12.50".
     */
    public String getOrder_money() {
        return order_money;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }

    public String getShow_order_money() {
        return show_order_money;
    }

    public void setShow_order_money(String show_order_money) {
        this.show_order_money = show_order_money;
    }

    public String getNeed_pay_order_money() {
        return need_pay_order_money;
    }

    public void setNeed_pay_order_money(String need_pay_order_money) {
        this.need_pay_order_money = need_pay_order_money;
    }

    public String getShow_need_pay_order_money() {
        return show_need_pay_order_money;
    }

    public void setShow_need_pay_order_money(String show_need_pay_order_money) {
        this.show_need_pay_order_money = show_need_pay_order_money;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getShow_total_money() {
        return show_total_money;
    }

    public void setShow_total_money(String show_total_money) {
        this.show_total_money = show_total_money;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getShow_pay_money() {
        return show_pay_money;
    }

    public void setShow_pay_money(String show_pay_money) {
        this.show_pay_money = show_pay_money;
    }

    public String getSupplement_money() {
        return supplement_money;
    }

    public void setSupplement_money(String supplement_money) {
        this.supplement_money = supplement_money;
    }

    public String getShow_supplement_money() {
        return show_supplement_money;
    }

    public void setShow_supplement_money(String show_supplement_money) {
        this.show_supplement_money = show_supplement_money;
    }

    public int getTrain_id() {
        return train_id;
    }

    public void setTrain_id(int train_id) {
        this.train_id = train_id;
    }

    /**
     * Returns null, not an empty list, when nothing was set, so loops over it need a null guard.
     */
    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * Like the other list getters, this returns the shared reference or null.
     */
    public List<GoodsListBean.ItemBeanX> getOther_data() {
        return other_data;
    }

    public void setOther_data(List<GoodsListBean.ItemBeanX> other_data) {
        this.other_data = other_data;
    }

    /**
     * JavaBeans maps a boolean getter named "is" plus the capitalised field name to the property
     * "is_yxj", which is why the name repeats "Is"; renaming it changes the property name that
     * bean-based tools see.
     */
    public boolean isIs_yxj() {
        return is_yxj;
    }

    public void setIs_yxj(boolean is_yxj) {
        this.is_yxj = is_yxj;
    }
    /**
     * Four text fields with no interdependence; start_time is held as an unparsed String.
     */
    public static class TrainInfoBean implements Serializable {

        private String school_name;
        private String train_name;
        private String contact_phone;
        private String start_time;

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

        /**
         * This contact_phone is a separate field from SignUpConfBean.contact_phone; the two are
         * never synchronised.
         */
        public String getContact_phone() {
            return contact_phone;
        }

        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }


    }

    /**
     * Holds text entries and int flags for one sign-up record; none of the setters checks format,
     * length or emptiness.
     */
    public static class SignUpConfBean implements Serializable {

        private String sign_up_name;
        private String sign_up_phone;
        private String sign_card_id;
        private String contact_name;
        private String contact_phone;
        private String contact_address;
        /**
         * Stored as plain text in a Serializable object, so its value is written out with every
         * serialized copy of this bean.
         */
        private String maritime_serve_pwd;
        /**
         * The three int fields here default to 0 when unset, like the outer flags.
         */
        private int is_disembark_quit;
        private int search_ship;
        private String emergency_phone;
        private int cxy_pre_work;

        public String getSign_up_name() {
            return sign_up_name;
        }

        public void setSign_up_name(String sign_up_name) {
            this.sign_up_name = sign_up_name;
        }

        public String getSign_up_phone() {
            return sign_up_phone;
        }

        public void setSign_up_phone(String sign_up_phone) {
            this.sign_up_phone = sign_up_phone;
        }

        public String getSign_card_id() {
            return sign_card_id;
        }

        public void setSign_card_id(String sign_card_id) {
            this.sign_card_id = sign_card_id;
        }

        public String getContact_name() {
            return contact_name;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
        }

        public String getContact_address() {
            return contact_address;
        }

        public void setContact_address(String contact_address) {
            this.contact_address = contact_address;
        }

        public String getMaritime_serve_pwd() {
            return maritime_serve_pwd;
        }

        public void setMaritime_serve_pwd(String maritime_serve_pwd) {
            this.maritime_serve_pwd = maritime_serve_pwd;
        }

        public int getIs_disembark_quit() {
            return is_disembark_quit;
        }

        public void setIs_disembark_quit(int is_disembark_quit) {
            this.is_disembark_quit = is_disembark_quit;
        }

        public int getSearch_ship() {
            return search_ship;
        }

        public void setSearch_ship(int search_ship) {
            this.search_ship = search_ship;
        }

        public String getEmergency_phone() {
            return emergency_phone;
        }

        public void setEmergency_phone(String emergency_phone) {
            this.emergency_phone = emergency_phone;
        }

        public int getCxy_pre_work() {
            return cxy_pre_work;
        }

        public void setCxy_pre_work(int cxy_pre_work) {
            this.cxy_pre_work = cxy_pre_work;
        }
    }
    /**
     * Each row pairs a name with an amount in raw and display form; both forms are free text.
     */
    public static class Tipsbean implements Serializable {

        private String name;
        private String show_money;
        private String money;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShow_money() {
            return show_money;
        }

        public void setShow_money(String show_money) {
            this.show_money = show_money;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    /**
     * Holds a single int, so a null register_info and an object whose has_res is 0 are two
     * different states that a reader must tell apart.
     */
    public static class RegisterInfoBean implements Serializable {

        private int has_res;

        public int getHas_res() {
            return has_res;
        }

        public void setHas_res(int has_res) {
            this.has_res = has_res;
        }

    }

    /**
     * Combines a summary amount pair, a default id and the list of available coupon entries.
     */
    public static class CouponArrBean implements Serializable {

        private String coupon_money;
        private String show_coupon_money;
        /**
         * Nothing here checks that this id matches any CouponListBean.id in couponList, and 0 is
         * also the value when it was never set.
         */
        private int default_coupon_id;
        /**
         * May be null or empty; the bean treats both alike, since it never inspects the list.
         */
        private List<CouponListBean> couponList;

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

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<CouponListBean> couponList) {
            this.couponList = couponList;
        }

        /**
         * One coupon entry: an int id and classify plus amount, name, info and time text.
         */
        public static class CouponListBean implements Serializable {

            private int id;
            private int classify;
            private String use_money;
            private String use_money_name;
            private String info;
            private String coupon_name;
            /**
             * This int flag is stored apart from start_time and expire_time; no date parsing or
             * comparison happens in this class.
             */
            private int is_expire_time;
            private String start_time;
            private String expire_time;
            /**
             * money/show_money and use_money/show_use_money are two raw/display pairs, each free
             * text.
             */
            private String money;
            private String show_money;
            private String show_use_money;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getClassify() {
                return classify;
            }

            public void setClassify(int classify) {
                this.classify = classify;
            }

            public String getUse_money() {
                return use_money;
            }

            public void setUse_money(String use_money) {
                this.use_money = use_money;
            }

            public String getUse_money_name() {
                return use_money_name;
            }

            public void setUse_money_name(String use_money_name) {
                this.use_money_name = use_money_name;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getCoupon_name() {
                return coupon_name;
            }

            public void setCoupon_name(String coupon_name) {
                this.coupon_name = coupon_name;
            }

            public int getIs_expire_time() {
                return is_expire_time;
            }

            public void setIs_expire_time(int is_expire_time) {
                this.is_expire_time = is_expire_time;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getExpire_time() {
                return expire_time;
            }

            public void setExpire_time(String expire_time) {
                this.expire_time = expire_time;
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

            public String getShow_use_money() {
                return show_use_money;
            }

            public void setShow_use_money(String show_use_money) {
                this.show_use_money = show_use_money;
            }

        }
    }

    /**
     * One goods entry, with an int gift flag, two text fields and a list of ItemBeanX rows.
     */
    public static class GoodsListBean implements Serializable {

        private int is_gift;
        private String goods_name;
        private String sub_title;
        /**
         * This is the first level of the goods tree; each element can carry its own ItemBean
         * children.
         */
        private List<ItemBeanX> item;

        public int getIs_gift() {
            return is_gift;
        }

        public void setIs_gift(int is_gift) {
            this.is_gift = is_gift;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public List<ItemBeanX> getItem() {
            return item;
        }

        public void setItem(List<ItemBeanX> item) {
            this.item = item;
        }

        /**
         * Also used on its own through the outer other_data list.
         */
        public static class ItemBeanX implements Serializable {

            private String name;
            private String money;
            private String show_money;
            /**
             * is_show_money is an int flag kept apart from show_money; a caller can store any
             * combination, for example is_show_money 0 alongside a non-null show_money.
             */
            private int is_show_money;
            private String info;
            /**
             * Holds ItemBean nodes, the level where the tree becomes self-similar.
             */
            private List<ItemBean> item;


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

            public int getIs_show_money() {
                return is_show_money;
            }

            public void setIs_show_money(int is_show_money) {
                this.is_show_money = is_show_money;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public List<ItemBean> getItem() {
                return item;
            }

            public void setItem(List<ItemBean> item) {
                this.item = item;
            }

            /**
             * Has the same fields as ItemBeanX but lists children of its own type, so nodes can
             * nest to any depth.
             */
            public static class ItemBean implements Serializable {

                private String name;
                private String money;
                private String show_money;
                private int is_show_money;
                private String info;
                /**
                 * A node with a null or empty list is a leaf. Nothing prevents a node from being
                 * placed in its own subtree, and then a naive recursive walk would never end.
                 */
                private List<ItemBean> item;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getInfo() {
                    return info;
                }

                public void setInfo(String info) {
                    this.info = info;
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

                public int getIs_show_money() {
                    return is_show_money;
                }

                public void setIs_show_money(int is_show_money) {
                    this.is_show_money = is_show_money;
                }

                /**
                 * A recursive walk should treat a null return and an empty list the same way
                 * before descending into the children.
                 */
                public List<ItemBean> getItem() {
                    return item;
                }

                public void setItem(List<ItemBean> item) {
                    this.item = item;
                }
            }
        }
    }


}
