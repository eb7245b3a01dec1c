/*
 * A plain mutable data holder: TrainV2Bean and its static nested classes carry only fields with
 * getters and setters, with no computation, validation or parsing anywhere. The outer bean groups
 * lists and String-keyed maps of the nested holder types for items, special items, additive
 * services, cert prices, big-package prices and gift data. A few scalar display fields sit beside
 * them. Data flows one way: a caller fills the beans through setters, and readers take values back
 * through getters. Getters return the same List and Map objects the setters received, so every
 * holder of those references shares one mutable state.
 */
package com.evrero.hhej.model;

import java.util.List;
import java.util.Map;

/**
 * No equals, hashCode or toString is overridden here or in any nested class, so List.contains,
 * List.remove and map lookups on these beans compare by object identity, not by field values.
 */
public class TrainV2Bean {
    /**
     * Every object-typed field starts as null and every int as 0 until a setter runs, so readers
     * must handle a null list or map even when they expect it to be empty.
     */
    private List<AdditiveArrBean> additiveArr;
    private List<ItemArrBean> itemArr;
    private List<ItemSpecialArrBean> itemSpecialArr;
    /**
     * The String keys of this map are never read or built inside this class, so their meaning
     * depends entirely on whoever fills the map; CertMoneyListItem carries its own ename, which
     * may or may not match its key.
     */
    private Map<String,BigPackageMoneyListItem> bigPackageMoneyList;
    private Map<String,CertMoneyListItem> certMoneyList;
    /**
     * A plain List with no ordering or uniqueness rule enforced, so duplicate rule entries are
     * kept as given.
     */
    private List<CertSplitRuleItem> certSplitRule;
    /**
     * No setter exists for gift_msg, so code outside the class can only read it, and it stays null
     * unless something assigns the field directly, for example through reflection.
     */
    private Gift_Msg_Bean gift_msg;
    /**
     * Like gift_msg, gift_info has a getter but no setter in this class.
     */
    private List<Gift_Info_Bean> gift_info;
    private AdditiveOtherInfo additiveOtherInfo;
    /**
     * Money values throughout these beans are Strings, not numbers, so any arithmetic needs
     * parsing by the caller and must allow for null or non-numeric text.
     */
    private String show_final_pay_money;
    private String server_fee_content;
    private String server_fee_title;
    /**
     * Held as an int rather than a boolean, so any value, not just 0 or 1, can be stored; unset
     * means 0.
     */
    private int show_server_fee;
    private int less_than_limit_time;
    private int can_package;
    private int train_cat;
    private String show_list_price;
    private String show_original_price;
    private List<GiftMoneyList> giftMoneyList;

    public String getShow_original_price() {
        return show_original_price;
    }

    /**
     * Setters here store the argument as given, including null, with no trimming or format check.
     */
    public void setShow_original_price(String show_original_price) {
        this.show_original_price = show_original_price;
    }

    public String getShow_list_price() {
        return show_list_price;
    }

    public void setShow_list_price(String show_list_price) {
        this.show_list_price = show_list_price;
    }

    public int getTrain_cat() {
        return train_cat;
    }

    public void setTrain_cat(int train_cat) {
        this.train_cat = train_cat;
    }

    public int getCan_package() {
        return can_package;
    }

    public void setCan_package(int can_package) {
        this.can_package = can_package;
    }

    public int getLess_than_limit_time() {
        return less_than_limit_time;
    }

    public void setLess_than_limit_time(int less_than_limit_time) {
        this.less_than_limit_time = less_than_limit_time;
    }


    public int getShow_server_fee() {
        return show_server_fee;
    }

    public void setShow_server_fee(int show_server_fee) {
        this.show_server_fee = show_server_fee;
    }

    public String getServer_fee_title() {
        return server_fee_title;
    }

    public void setServer_fee_title(String server_fee_title) {
        this.server_fee_title = server_fee_title;
    }

    public String getServer_fee_content() {
        return server_fee_content;
    }

    public void setServer_fee_content(String server_fee_content) {
        this.server_fee_content = server_fee_content;
    }

    public String getShow_final_pay_money() {
        return show_final_pay_money;
    }

    public void setShow_final_pay_money(String show_final_pay_money) {
        this.show_final_pay_money = show_final_pay_money;
    }

    public AdditiveOtherInfo getAdditiveOtherInfo() {
        return additiveOtherInfo;
    }

    public void setAdditiveOtherInfo(AdditiveOtherInfo additiveOtherInfo) {
        this.additiveOtherInfo = additiveOtherInfo;
    }




    /**
     * Static nested, so it can be created with new TrainV2Bean.AdditiveOtherInfo() without any
     * outer TrainV2Bean instance.
     */
    public static class AdditiveOtherInfo
    {
        /**
         * num defaults to 0, and nothing ties it to the size of additiveArr or any other list; the
         * two can disagree if set independently.
         */
        private int num;
        private String show_origin_money;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getShow_origin_money() {
            return show_origin_money;
        }

        public void setShow_origin_money(String show_origin_money) {
            this.show_origin_money = show_origin_money;
        }
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to the result changes this
     * bean's content.
     */
    public List<GiftMoneyList> getGiftMoneyList() {
        return giftMoneyList;
    }

    public void setGiftMoneyList(List<GiftMoneyList> giftMoneyList) {
        this.giftMoneyList = giftMoneyList;
    }

    /**
     * Returns null unless the field was assigned by some means other than a setter, since none is
     * declared.
     */
    public Gift_Msg_Bean getGift_msg() {
        return gift_msg;
    }

    public List<Gift_Info_Bean> getGift_info() {
        return gift_info;
    }

    /**
     * Pairs one money string with a list of strings; nothing checks that the list is non-empty or
     * relates to the amount.
     */
    public static class GiftMoneyList
    {

        private String money;
        private List<String> list;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
    }

    /**
     * is_show_money is stored separately from money, so a reader decides from that int whether to
     * display money; the bean itself never hides or clears money.
     */
    public static class Gift_Info_Bean {

        private String name;
        private String money;
        private int is_show_money;
        private String state;
        private String tag;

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

        public int getIs_show_money() {
            return is_show_money;
        }

        public void setIs_show_money(int is_show_money) {
            this.is_show_money = is_show_money;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    /**
     * head and tail are two independent strings; no method here joins them, so any combining is
     * done by the reader.
     */
    public static class Gift_Msg_Bean {
        private String head;
        private String tail;

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getTail() {
            return tail;
        }

        public void setTail(String tail) {
            this.tail = tail;
        }
    }

    public List<CertSplitRuleItem> getCertSplitRule() {
        return certSplitRule;
    }

    /**
     * Replaces the whole list reference; earlier rules are not merged, and passing null leaves
     * getCertSplitRule() returning null.
     */
    public void setCertSplitRule(List<CertSplitRuleItem> certSplitRule) {
        this.certSplitRule = certSplitRule;
    }

    public Map<String, BigPackageMoneyListItem> getBigPackageMoneyList() {
        return bigPackageMoneyList;
    }

    /**
     * Replaces the entire map rather than merging entries, so a caller that wants to add one entry
     * must modify the map returned by the getter instead.
     */
    public void setBigPackageMoneyList(Map<String, BigPackageMoneyListItem> bigPackageMoneyList) {
        this.bigPackageMoneyList = bigPackageMoneyList;
    }

    public Map<String, CertMoneyListItem> getCertMoneyList() {
        return certMoneyList;
    }

    public void setCertMoneyList(Map<String, CertMoneyListItem> certMoneyList) {
        this.certMoneyList = certMoneyList;
    }

    /**
     * price and line_price are kept as separate strings and never compared here, so which one is
     * shown, or whether they differ, is up to the reader.
     */
    public static class CertMoneyListItem{

        private String ename;
        private String price;
        private String line_price;

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getLine_price() {
            return line_price;
        }

        public void setLine_price(String line_price) {
            this.line_price = line_price;
        }
    }

    /**
     * Despite the "list" in their names, both fields are single Strings, not Lists; splitting them
     * into parts is left to the caller, and this class defines no separator.
     */
    public static class CertSplitRuleItem{

        private String cert_ename_list;
        private String item_ename_list;

        public String getCert_ename_list() {
            return cert_ename_list;
        }

        public void setCert_ename_list(String cert_ename_list) {
            this.cert_ename_list = cert_ename_list;
        }

        public String getItem_ename_list() {
            return item_ename_list;
        }

        public void setItem_ename_list(String item_ename_list) {
            this.item_ename_list = item_ename_list;
        }
    }

    /**
     * cert_num is an int defaulting to 0, and nothing in this class checks it against the size of
     * certMoneyList or any other collection.
     */
    public static class BigPackageMoneyListItem{

        private String show_name;
       private int cert_num;
        private String price;
        private String line_price;
        private String intro;

        public String getShow_name() {
            return show_name;
        }

        public void setShow_name(String show_name) {
            this.show_name = show_name;
        }

        public int getCert_num() {
            return cert_num;
        }

        public void setCert_num(int cert_num) {
            this.cert_num = cert_num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getLine_price() {
            return line_price;
        }

        public void setLine_price(String line_price) {
            this.line_price = line_price;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
    }

    /**
     * Same shared-reference rule as the other collection getters: the returned list is the bean's
     * own list.
     */
    public List<ItemArrBean> getItemArr() {
        return itemArr;
    }

    public void setItemArr(List<ItemArrBean> itemArr) {
        this.itemArr = itemArr;
    }

    public List<ItemSpecialArrBean> getItemSpecialArr() {
        return itemSpecialArr;
    }

    public void setItemSpecialArr(List<ItemSpecialArrBean> itemSpecialArr) {
        this.itemSpecialArr = itemSpecialArr;
    }

    public List<AdditiveArrBean> getAdditiveArr() {
        return additiveArr;
    }

    public void setAdditiveArr(List<AdditiveArrBean> additiveArr) {
        this.additiveArr = additiveArr;
    }



    /**
     * Carries many int flags (auto_select, is_require, is_cert, is_exclusion, is_leader and
     * others) that all default to 0 and accept any int, since no setter checks a range.
     */
    public static class ItemSpecialArrBean {
        private int auto_select;
        private int group;

        /**
         * These accessors appear before the special_service_type field they use; Java allows
         * members in any order within a class, so moving the field is harmless.
         */
        public int getSpecial_service_type() {
            return special_service_type;
        }

        public void setSpecial_service_type(int special_service_type) {
            this.special_service_type = special_service_type;
        }

        private int special_service_type;
        private String type_item_ename_list;
        private String line_price;
        private String money;
        private int is_require;
        private int id;
        private String intro;
        private int is_intro_label;
        private String name;
        private String show_company_money;
        private String show_money;
        private int is_flexible;
        /**
         * The explicit false matches Java's default for boolean fields. This flag is separate from
         * the int auto_select: calling setAuto_select(1) leaves isSelected() false until
         * setSelected(true) is called.
         */
        private boolean isSelected = false;
        /**
         * Independent of line_price: the flag can be true while line_price is null, and nothing
         * here reconciles the two.
         */
        private boolean isshowline_price;
        private int is_exclusion;
        private int train_item_type;
        private int is_cert;
        private int is_leader;

        /**
         * Under JavaBeans naming rules, isIsshowline_price with setIsshowline_price forms the
         * property "isshowline_price". Renaming either method changes the property name that
         * introspection-based tools see.
         */
        public boolean isIsshowline_price() {
            return isshowline_price;
        }

        public void setIsshowline_price(boolean isshowline_price) {
            this.isshowline_price = isshowline_price;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
        /**
         * type_item_ename_list is one String, like the fields in CertSplitRuleItem, so any
         * splitting happens outside this class.
         */
        public String getType_item_ename_list() {
            return type_item_ename_list;
        }

        public void setType_item_ename_list(String type_item_ename_list) {
            this.type_item_ename_list = type_item_ename_list;
        }
        public int getIs_intro_label() {
            return is_intro_label;
        }

        public void setIs_intro_label(int is_intro_label) {
            this.is_intro_label = is_intro_label;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }





        public int getIs_require() {
            return is_require;
        }

        public void setIs_require(int is_require) {
            this.is_require = is_require;
        }
        public int getIs_cert() {
            return is_cert;
        }

        public void setIs_cert(int is_cert) {
            this.is_cert = is_cert;
        }

        public int getIs_exclusion() {
            return is_exclusion;
        }

        public void setIs_exclusion(int is_exclusion) {
            this.is_exclusion = is_exclusion;
        }
        public int getTrain_item_type() {
            return train_item_type;
        }

        public void setTrain_item_type(int train_item_type) {
            this.train_item_type = train_item_type;
        }
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        /**
         * show_money, show_company_money and money are three separate strings; none is derived
         * from another here.
         */
        public String getShow_money() {
            return show_money;
        }

        public void setShow_money(String show_money) {
            this.show_money = show_money;
        }

        public String getShow_company_money() {
            return show_company_money;
        }

        public void setShow_company_money(String show_company_money) {
            this.show_company_money = show_company_money;
        }


        /**
         * Introspection sees this pair as the property "selected", while the field itself is named
         * isSelected, so tools that match on fields and tools that match on accessors use
         * different names.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public int getIs_flexible() {
            return is_flexible;
        }

        public void setIs_flexible(int is_flexible) {
            this.is_flexible = is_flexible;
        }

        public int getAuto_select() {
            return auto_select;
        }

        public void setAuto_select(int auto_select) {
            this.auto_select = auto_select;
        }

        public String getLine_price() {
            return line_price;
        }

        public void setLine_price(String line_price) {
            this.line_price = line_price;
        }

        /**
         * is_leader and group are plain ints with no link between them in this class; grouping
         * logic, if any, lives with the caller.
         */
        public int getIs_leader() {
            return is_leader;
        }

        public void setIs_leader(int is_leader) {
            this.is_leader = is_leader;
        }

        public int getGroup() {
            return group;
        }

        public void setGroup(int group) {
            this.group = group;
        }
    }

    /**
     * ItemArrBean overlaps with ItemSpecialArrBean in many fields but shares no supertype with it,
     * so code that handles both must treat them as unrelated types.
     */
    public static class ItemArrBean {
        private String name;
        /**
         * name_arr is kept apart from name; setting one does not update the other, and name_arr
         * may be null while name is set.
         */
        private List<String> name_arr;

        /**
         * list_price exists only on ItemArrBean among the item types; ItemSpecialArrBean has
         * line_price instead.
         */
        private String list_price;

        public String getList_price() {
            return list_price;
        }

        public void setList_price(String list_price) {
            this.list_price = list_price;
        }

        private String desc_name;
        private String desc_content;
        private String show_money;
        private String show_company_money;
        private int is_require;
        private int id;
        private String type_item_ename_list;
        private int is_cert;

        public int getIs_cert() {
            return is_cert;
        }

        public void setIs_cert(int is_cert) {
            this.is_cert = is_cert;
        }

        /**
         * These accessors read is_exclusion, which is declared further down.
         */
        public int getIs_exclusion() {
            return is_exclusion;
        }

        public void setIs_exclusion(int is_exclusion) {
            this.is_exclusion = is_exclusion;
        }

        /**
         * Two separate exclusion fields coexist: the int is_exclusion, reached through
         * getIs_exclusion and setIs_exclusion, and the boolean isExclusion, reached through
         * isExclusion and setExclusion. With a fresh bean, setExclusion(true) leaves
         * getIs_exclusion() at 0, and setIs_exclusion(1) leaves isExclusion() false.
         */
        private int is_exclusion;
        private int train_item_type;
        private String money;
        /**
         * Like the same flag in ItemSpecialArrBean, this starts false and changes only through
         * setSelected; it is independent of is_require.
         */
        private boolean isSelected = false;
        private boolean isExclusion = false;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
        public String getType_item_ename_list() {
            return type_item_ename_list;
        }

        public void setType_item_ename_list(String type_item_ename_list) {
            this.type_item_ename_list = type_item_ename_list;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getIs_require() {
            return is_require;
        }

        public void setIs_require(int is_require) {
            this.is_require = is_require;
        }


        public int getTrain_item_type() {
            return train_item_type;
        }

        public void setTrain_item_type(int train_item_type) {
            this.train_item_type = train_item_type;
        }
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getName_arr() {
            return name_arr;
        }

        public void setName_arr(List<String> name_arr) {
            this.name_arr = name_arr;
        }

        public String getShow_money() {
            return show_money;
        }

        public void setShow_money(String show_money) {
            this.show_money = show_money;
        }

        public String getShow_company_money() {
            return show_company_money;
        }

        public void setShow_company_money(String show_company_money) {
            this.show_company_money = show_company_money;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * Introspection sees isExclusion() and setExclusion as the property "exclusion", which is
         * distinct from the "is_exclusion" property formed by the int accessors.
         */
        public boolean isExclusion() {
            return isExclusion;
        }

        public void setExclusion(boolean exclusion) {
            isExclusion = exclusion;
        }

        /**
         * desc_name and desc_content are independent strings with no formatting or fallback
         * applied here.
         */
        public String getDesc_name() {
            return desc_name;
        }

        public void setDesc_name(String desc_name) {
            this.desc_name = desc_name;
        }

        public String getDesc_content() {
            return desc_content;
        }

        public void setDesc_content(String desc_content) {
            this.desc_content = desc_content;
        }
    }

    /**
     * 增值服务
     */
    public static class AdditiveArrBean {
        /**
         * id and train_id are plain ints defaulting to 0, so an unset bean reports 0 for both
         * rather than null.
         */
        private int id;
        private int train_id;
        private String additive_ename;
        /**
         * collect_money_type, billing_type and do_status are ints whose meanings are not defined
         * in this class; any value, including negatives, is accepted.
         */
        private int collect_money_type;
        private int billing_type;
        private String info;
        private String money;
        private int do_status;
        /**
         * Timestamps are kept as raw Strings with no parsing or time zone handling, so callers
         * that compare or format them must parse them first.
         */
        private String updated_at;
        private String created_at;
        private String additive_name;
        /**
         * app_show is a String, not a boolean or int flag, so any check on it is a text comparison
         * done by the caller.
         */
        private String app_show;
        private String show_money;
        /**
         * Each entry carries its own money and show_money, separate from this bean's money and
         * show_money fields; nothing here sums the entries or checks them against those totals.
         */
        private List<MoneyListBean> money_list;

        public String getShow_money() {
            return show_money;
        }

        public void setShow_money(String show_money) {
            this.show_money = show_money;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTrain_id() {
            return train_id;
        }

        public void setTrain_id(int train_id) {
            this.train_id = train_id;
        }

        public String getAdditive_ename() {
            return additive_ename;
        }

        public void setAdditive_ename(String additive_ename) {
            this.additive_ename = additive_ename;
        }

        public int getCollect_money_type() {
            return collect_money_type;
        }

        public void setCollect_money_type(int collect_money_type) {
            this.collect_money_type = collect_money_type;
        }

        public int getBilling_type() {
            return billing_type;
        }

        public void setBilling_type(int billing_type) {
            this.billing_type = billing_type;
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

        public int getDo_status() {
            return do_status;
        }

        public void setDo_status(int do_status) {
            this.do_status = do_status;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getAdditive_name() {
            return additive_name;
        }

        public void setAdditive_name(String additive_name) {
            this.additive_name = additive_name;
        }

        public String getApp_show() {
            return app_show;
        }

        public void setApp_show(String app_show) {
            this.app_show = app_show;
        }

        public List<MoneyListBean> getMoney_list() {
            return money_list;
        }

        public void setMoney_list(List<MoneyListBean> money_list) {
            this.money_list = money_list;
        }

        /**
         * Nested static inside AdditiveArrBean, so it is referred to as
         * TrainV2Bean.AdditiveArrBean.MoneyListBean and needs no enclosing instance.
         */
        public static class MoneyListBean {
            private String train_item_name;
            /**
             * train_item_id is an int like the id fields of ItemArrBean and ItemSpecialArrBean,
             * but no method in this class looks up or links to an item by it.
             */
            private int train_item_id;
            private String money;
            private String show_money;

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

            public int getTrain_item_id() {
                return train_item_id;
            }

            public void setTrain_item_id(int train_item_id) {
                this.train_item_id = train_item_id;
            }

            public String getTrain_item_name() {
                return train_item_name;
            }

            /**
             * train_item_name is stored alongside train_item_id, and nothing keeps the two
             * consistent if either is changed.
             */
            public void setTrain_item_name(String train_item_name) {
                this.train_item_name = train_item_name;
            }
        }
    }
}
