/*
 * Supplies a fixed table of seven expedited certificate services, each with two amount strings,
 * through one shared instance. The list is built on the first request, and the same mutable list
 * is returned on every later call.
 */
package com.evrero.hhej.model;

import com.evrero.hhej.entity.RushBean;

import java.util.ArrayList;
import java.util.List;

public class RushModel {

    private static RushModel model;

    private List<RushBean> rushList;

    private RushModel() {

    }

    /**
     * Returns the one shared instance, creating it on the first call with double-checked locking.
     */
    public static RushModel newInstance() {
        if (model == null) {
            synchronized (RushModel.class) {
                if (model == null) {
                    model = new RushModel();
                }
            }
        }
        return model;
    }

    public List<RushBean> getRushList() {
        // Built only once; changes a caller makes to the returned list persist for every later
        // caller.
        if (rushList == null) {
            rushList = new ArrayList<>();
            rushList.add(new RushBean("服务薄（签发/更新/补办）", "50", "100"));
            rushList.add(new RushBean("合格证书（签发/更新/补办）", "100", "150"));
            rushList.add(new RushBean("值班证书（签发/更新/补办）", "100", "150"));
            rushList.add(new RushBean("GMDSS证书（签发/更新/补办）", "100", "150"));
            rushList.add(new RushBean("适任证书（签发/更新/补办）", "200", "250"));
            rushList.add(new RushBean("海员证（签发/更新/补办）", "200", "250"));
            rushList.add(new RushBean("实习记录薄启封（签发）", "200", "250"));
        }
        return rushList;
    }
}
