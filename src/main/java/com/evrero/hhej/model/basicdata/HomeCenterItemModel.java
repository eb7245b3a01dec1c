/*
 * Serializable bean for one home-screen entry. It holds an id, an icon name and two icon URLs, two
 * theme colours, a has_children flag, a list of child entries of the same type, an untyped
 * json_params and a Go_Conf that describes where the entry leads. has_children and children_list
 * are separate fields, and nothing here keeps them consistent. Go_Conf is an inner class, so each
 * instance is bound to its enclosing item.
 */
package com.evrero.hhej.model.basicdata;

import java.io.Serializable;
import java.util.List;

public class HomeCenterItemModel implements Serializable {
    private int id;
    private String icon_name;
    private String icon_oss_url;
    private String icon_oss_url_black;
    private int has_children;//是否有子类  0-否 1-是
    private String main_color;//  主题色
    private String dark_main_color; //暗黑主题色
    /**
     * The element type is the enclosing class, so entries can form a tree. There is no
     * initializer, so the field is null until setChildren_list is called.
     */
    private List<HomeCenterItemModel> children_list;//子类

    /**
     * Typed as Object, so it holds whatever the caller or deserializer stores in it.
     */
    private Object json_params;

    public Object getJson_params() {
        return json_params;
    }

    public void setJson_params(Object json_params) {
        this.json_params = json_params;
    }

    //go_conf = {go_type= 跳转的类型  1-h5 2-小程序,go_path= 小程序-路径 h5-url,miniapp_ename= 小程序einame,go_parameter;小程序参数}


    private Go_Conf go_conf;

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

    public List<HomeCenterItemModel> getChildren_list() {
        return children_list;
    }

    public void setChildren_list(List<HomeCenterItemModel> children_list) {
        this.children_list = children_list;
    }

    /**
     * Returns null unless setGo_conf has been called.
     */
    public Go_Conf getGo_conf() {
        return go_conf;
    }

    public void setGo_conf(Go_Conf go_conf) {
        this.go_conf = go_conf;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing
     * HomeCenterItemModel and cannot be built without one. It is Serializable, and Java
     * serialization of it also writes that enclosing item.
     */
    public class Go_Conf implements Serializable {
        /**
         * According to the comment above go_conf, 1 means h5 and 2 means mini program; no other
         * value is interpreted in this class.
         */
        private int go_type;
        /**
         * Holds a URL when go_type is 1 or a mini-program path when go_type is 2, according to the
         * comment above go_conf.
         */
        private String go_path;
        private String miniapp_ename;
        private String go_parameter;
        /**
         * This is a String, while the enclosing item's json_params is an Object, so the two fields
         * with the same name are separate and hold different types.
         */
        private String json_params;
        /**
         * A boolean field with no initializer, so it is false unless setNoheader is called.
         */
        private boolean noheader;//是否不需要头部

        public boolean isNoheader() {
            return noheader;
        }

        public void setNoheader(boolean noheader) {
            this.noheader = noheader;
        }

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
