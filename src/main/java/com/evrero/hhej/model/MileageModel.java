/*
 * Loads a region, route and port hierarchy once from the bundled mileage.json asset and tracks the
 * user's choice in it as four indexes saved in shared preferences. The index array drives every
 * lookup: positions[0] picks a region, [1] a route in that region, and [2] and [3] the start and
 * end ports on that route. Name lists are built lazily and cached. Saving a region resets the
 * route to 0, and saving a route resets the ports to 0 and 1, so the cached lists and the indexes
 * move together. The last mileage result is stored on its own as two strings.
 */
package com.evrero.hhej.model;

import com.alibaba.fastjson.JSON;
import com.evrero.hhej.TApplication;
import com.evrero.hhej.entity.MileageBean;
import com.evrero.hhej.utils.FileUtil;
import com.evrero.hhej.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class MileageModel {

    private static MileageModel mileageModel;

    private MileageBean mileageBean;

    private ArrayList<String> rgnNames = new ArrayList<>();

    private ArrayList<String> tblNames = new ArrayList<>();

    private ArrayList<String> portNames = new ArrayList<>();

    /**
     * Selection indexes in the order region, route, start port, end port; each must be valid for
     * the list chosen by the index before it.
     */
    private int[] positions;

    private MileageModel() {
        String content = FileUtil.readAssets(TApplication.getContext(), "mileage.json");
        mileageBean = JSON.parseObject(content, MileageBean.class);
        positions = new int[4];
        positions[0] = SharedPreferenceUtils.readInt("mileage_rgn", 0);
        positions[1] = SharedPreferenceUtils.readInt("mileage_tbl", 0);
        positions[2] = SharedPreferenceUtils.readInt("start_port", 0);
        // The end port defaults to 1, not 0, so with nothing saved the start and end indexes
        // differ.
        positions[3] = SharedPreferenceUtils.readInt("end_port", 1);
    }

    /**
     * Lazily creates the one shared instance with double-checked locking; the first call parses
     * the asset and reads the saved indexes.
     */
    public static MileageModel getInstance() {
        if (mileageModel == null) {
            synchronized (MemberModel.class) {
                if (mileageModel == null) {
                    mileageModel = new MileageModel();
                }
            }
        }
        return mileageModel;
    }

    /**
     * 获取航区
     */
    public ArrayList<String> getMileageRgn() {
        // Region names do not depend on any selection, so the list is filled once, on the first
        // call that finds it empty.
        if (rgnNames.size() <= 0) {
            List<MileageBean.MileageRgnBean> mileageRgn = mileageBean.getMileageRgn();
            for (MileageBean.MileageRgnBean m : mileageRgn) {
                rgnNames.add(m.getName());
            }
        }
        return rgnNames;
    }


    /**
     * 获取航线
     */
    public ArrayList<String> getTbls() {
        // Builds only when empty; after a region change saveMileageRgnPosition rebuilds the list
        // through changeTbls, not this getter.
        if (tblNames.size() <= 0) {
           changeTbls();
        }
        return tblNames;
    }

    public void changeTbls() {
        tblNames.clear();
        // Needs positions[0] to be a valid region index; an out-of-range saved value throws
        // IndexOutOfBoundsException here.
        List<MileageBean.MileageRgnBean.TblsBean> tbls = mileageBean.getMileageRgn().get(positions[0]).getTbls();
        for (MileageBean.MileageRgnBean.TblsBean tbl : tbls) {
            tblNames.add(tbl.getC_name());
        }
    }

    /**
     * 获取港口
     */
    public ArrayList<String> getPorts() {
        if (portNames.size() <= 0) {
            changePorts();
        }
        return portNames;
    }

    public void changePorts() {
        portNames.clear();
        // Walks region then route using positions[0] and positions[1], so both must be valid for
        // the current data.
        List<MileageBean.MileageRgnBean.TblsBean.PortsBean> ports = mileageBean.getMileageRgn().get(positions[0]).getTbls().get(positions[1]).getPorts();
        for (MileageBean.MileageRgnBean.TblsBean.PortsBean port : ports) {
            portNames.add(port.getC_name());
        }
    }

    public String[] getNames() {
        // Returns names in positions order; for example positions {0,0,0,1} gives the first
        // region, its first route, and that route's first and second ports.
        String[] names = new String[]{getMileageRgn().get(positions[0]),
                getTbls().get(positions[1]),
                getPorts().get(positions[2]),
                getPorts().get(positions[3])};
        return names;
    }

    public String[] getPortCodes() {
        String[] codes = new String[2];
        // Reads ids straight from the bean rather than from portNames, so it works even if
        // getPorts was never called.
        List<MileageBean.MileageRgnBean.TblsBean.PortsBean> ports = mileageBean.getMileageRgn().get(positions[0]).getTbls().get(positions[1]).getPorts();
        codes[0] = String.valueOf(ports.get(positions[2]).getId());
        codes[1] = String.valueOf(ports.get(positions[3]).getId());
        return codes;
    }

    /**
     * 保存选中的航区
     */
    public void saveMileageRgnPosition(int position) {
        // Order matters: the index is set before changeTbls reads it, and
        // saveMileageTblPosition(0) then rebuilds ports for the new region's first route.
        positions[0] = position;
        SharedPreferenceUtils.saveInt("mileage_rgn", position);
        changeTbls();
        saveMileageTblPosition(0);
    }


    /**
     * 保存选中的航线
     */
    public void saveMileageTblPosition(int position) {
        positions[1] = position;
        SharedPreferenceUtils.saveInt("mileage_tbl", position);
        // Ports are rebuilt for the new route before the port indexes reset; end index 1 only
        // points at a port when the route has two or more.
        changePorts();
        saveStartPortPosition(0);
        saveEndPortPosition(1);
    }

    /**
     * 保存选中的起始港口
     */
    public void saveStartPortPosition(int position) {
        positions[2] = position;
        SharedPreferenceUtils.saveInt("start_port", position);
    }

    /**
     * 保存选中的到达港口
     */
    public void saveEndPortPosition(int position) {
        positions[3] = position;
        SharedPreferenceUtils.saveInt("end_port", position);
    }


    /**
     * 保存里程
     */
    public void saveMileage(String[] mileages) {
        // Expects index 0 to hold the route hint text and index 1 the distance text, so the array
        // needs at least two entries.
        SharedPreferenceUtils.saveString("port_hint", mileages[0]);
        SharedPreferenceUtils.saveString("distance", mileages[1]);
    }

    /**
     * 读取里程
     */
    public String[] readMileage() {
        String[] mileages = new String[2];
        // These defaults are returned until saveMileage has stored values.
        mileages[0] = SharedPreferenceUtils.readString("port_hint", "澳门--->八所");
        mileages[1] = SharedPreferenceUtils.readString("distance", "493 海里");
        return mileages;
    }
}
