/*
 * Holds cached area lookup data: a short code-to-name map, a code-to-long-name map and an area
 * data model. Each getter creates an empty map or model on first access, so callers can fill it in
 * place. Setters replace the stored object outright. getProvinceCity builds a display string from
 * the short-name map.
 */
package com.evrero.hhej.cache.selector;

import com.evrero.hhej.model.basicdata.AreadataModel;

import java.util.HashMap;
import java.util.Map;

public class AreaCacheInfo {
    private Map<String, String> code2name;


    private AreadataModel areadataModel;


    /**
     *key:众办字典－－》省份code   value 名字
     */
    private Map<String, String> code2LongName;


    public AreadataModel getAreadataModel() {
        if (areadataModel == null) {
            areadataModel = new AreadataModel();
        }
        return areadataModel;
    }

    public void setAreadataModel(AreadataModel areadataModel) {
        this.areadataModel = areadataModel;
    }

    public Map<String, String> getCode2name() {
        if (code2name == null) {
            code2name = new HashMap<>();
        }
        return code2name;
    }

    public void setCode2name(Map<String, String> code2name) {
        this.code2name = code2name;
    }


    /**
     * Reads the field directly rather than through getCode2name, so that map must have been set or
     * created first. The two names are joined with one space, e.g. names A and B give "A B".
     */
    public String getProvinceCity(String provinceCode, String cityCode) {
        //TODO 之后 可以判断code 是不是对应的省市区

        return code2name.get(provinceCode) + " " + code2name.get(cityCode);
    }

    public Map<String, String> getCode2LongName() {
        if (code2LongName == null) {
            code2LongName = new HashMap<>();
        }
        return code2LongName;
    }

    public void setCode2LongName(Map<String, String> code2LongName) {
        this.code2LongName = code2LongName;
    }
}
