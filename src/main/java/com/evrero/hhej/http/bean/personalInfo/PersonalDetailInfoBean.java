/*
 * Groups a user's whole profile as one object. Account flags and contact data sit next to the base
 * info, the work and certificate lists and the job objective.
 */
package com.evrero.hhej.http.bean.personalInfo;

import cn.finalteam.toolsfinal.StringUtils;

import java.util.List;

/**
 * 用户个人中心的详情
 */
public class PersonalDetailInfoBean {
    public String systemTime;
    public String userid;
    public String star;
    public String vip;
    public String state;  // 0为新注册的用户,1为被公司邀请过的用户
    public String iv; // 是否被邀请，0为未被邀请,1为被邀请的
    public String contactTel;
    public String price;
    public String  isPay;   // 是否支付（0 未付款 1 已付款）
    /**
     * The nested beans and lists may be null until filled; toString prints each through its own
     * toString, or as null.
     */
    public PersonalBaseInfoEntity personalBaseInfo;
    public List<WorkInfoEntity> workInfos;
    public List<CertInfoEntity> certInfos;
    public PersonalObjectiveBean objective;

    /**
     * True only when iv is "1"; null, empty or "0" all give false.
     */
    public boolean isInvite() {
        return StringUtils.isEmpty(iv) ? false : "1".equals(iv);
    }

    /**
     * Leaves out contactTel, price and isPay, so those never appear in this text.
     */
    @Override
    public String toString() {
        return "PersonalDetailInfoBean{" +
                "systemTime='" + systemTime + '\'' +
                ", userid='" + userid + '\'' +
                ", star='" + star + '\'' +
                ", vip='" + vip + '\'' +
                ", state='" + state + '\'' +
                ", iv='" + iv + '\'' +
                ", personalBaseInfo=" + personalBaseInfo +
                ", workInfos=" + workInfos +
                ", certInfos=" + certInfos +
                ", objective=" + objective +
                '}';
    }
}
