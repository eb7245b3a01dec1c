/*
 * Contract for a holder that takes lists of JobDetailBean and hands one back by its position
 * index.
 */
package com.evrero.hhej.interfaces;

import com.evrero.hhej.http.bean.CompanyInfo.JobDetailBean;

import java.util.List;

public interface IPositionMessage {
    //    添加数据的接口
    void addData(List<JobDetailBean> datas);

    //    获取数据 交互通过postition
    JobDetailBean getJobDetailBean(int position);
}
