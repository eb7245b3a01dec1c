/*
 * Describes one entry in a tree of icons: a name, image URLs in a normal and a black variant,
 * light and dark colours, free-form json_params and a go_conf holding a go_type, path and
 * parameters. An item may nest more items of its own type in children_list, so the tree can be any
 * depth. The class and its inner Go_Conf implement Serializable so an item and its subtree can be
 * written with Java serialization.
 */
package com.evrero.hhej.model;

import java.io.Serializable;
import java.util.List;

public class CorpIconListItemModel implements Serializable {
    /**
     * "id"	当前图标ID
     * "icon_name"	图标名称
     * "icon_oss_url"	图标地址
     * "icon_oss_url_black"	图标地址，黑色
     * "has_children"	是否包含下级：0无，1有
     * "children_list"	二级图标列表
     */
    private int id;
    private String icon_name;
    private String icon_oss_url;
    private String icon_oss_url_black;
    /**
     * A separate 0 or 1 flag; nothing here keeps it in step with children_list, so code should
     * check both.
     */
    private int has_children;
    /**
     * Same type as the parent, so depth is unbounded; the list may be null when the key is absent.
     */
    private List<CorpIconListItemModel> children_list;
    private String dark_main_color;
    private String main_color;
    /**
     * Typed Object, unlike the String json_params in Go_Conf, so any JSON value fits; for Java
     * serialization the held value must itself be serializable or writing throws
     * NotSerializableException.
     */
    private Object json_params;

    private Go_Conf go_conf;

    public Object getJson_params() {
        return json_params;
    }

    public void setJson_params(Object json_params) {
        this.json_params = json_params;
    }

    public String getMain_color() {
        return main_color;
    }

    public void setMain_color(String main_color) {
        this.main_color = main_color;
    }

    public String getDark_main_color() {
        return dark_main_color;
    }

    public void setDark_main_color(String dark_main_color) {
        this.dark_main_color = dark_main_color;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIcon_name() {
        return icon_name;
    }

    public void setIcon_name(String icon_name) {
        this.icon_name = icon_name;
    }

    public String getIcon_oss_url() {
        return icon_oss_url;
    }

    public void setIcon_oss_url(String icon_oss_url) {
        this.icon_oss_url = icon_oss_url;
    }

    public String getIcon_oss_url_black() {
        return icon_oss_url_black;
    }

    public void setIcon_oss_url_black(String icon_oss_url_black) {
        this.icon_oss_url_black = icon_oss_url_black;
    }

    public int getHas_children() {
        return has_children;
    }

    public void setHas_children(int has_children) {
        this.has_children = has_children;
    }

    public List<CorpIconListItemModel> getChildren_list() {
        return children_list;
    }

    public void setChildren_list(List<CorpIconListItemModel> children_list) {
        this.children_list = children_list;
    }

    public Go_Conf getGo_conf() {
        return go_conf;
    }

    public void setGo_conf(Go_Conf go_conf) {
        this.go_conf = go_conf;
    }

    /**
     * Non-static inner class: each instance keeps a reference to its enclosing item, needs one to
     * be constructed, and Java serialization writes that item along with it.
     */
    public class Go_Conf implements Serializable {
        /**
         * "go_type" : 2,
         * "go_path" : "/pages/home/index",
         * "go_parameter" : "",
         * "miniapp_ename":"xxxx",
         * "json_params":""
         */
        private int go_type;
        private String go_path;
        private String go_parameter;
        private String miniapp_ename;
        private String json_params;

        public int getGo_type() {
            return go_type;
        }

        public void setGo_type(int go_type) {
            this.go_type = go_type;
        }

        public String getGo_path() {
            return go_path;
        }

        public void setGo_path(String go_path) {
            this.go_path = go_path;
        }

        public String getGo_parameter() {
            return go_parameter;
        }

        public void setGo_parameter(String go_parameter) {
            this.go_parameter = go_parameter;
        }

        public String getMiniapp_ename() {
            return miniapp_ename;
        }

        public void setMiniapp_ename(String miniapp_ename) {
            this.miniapp_ename = miniapp_ename;
        }

        public String getJson_params() {
            return json_params;
        }

        public void setJson_params(String json_params) {
            this.json_params = json_params;
        }
    }
}
