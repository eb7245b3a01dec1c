/*
 * Serializable holder for a list of ProvinceSelectedModel entries. The list starts empty rather
 * than null, and the setter replaces it as a whole.
 */
package com.evrero.hhej.model.basicdata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AreadataModel implements Serializable {

    private List<ProvinceSelectedModel> list=new ArrayList<>();

    public List<ProvinceSelectedModel> getList() {
        return list;
    }

    public void setList(List<ProvinceSelectedModel> list) {
        this.list = list;
    }
}
