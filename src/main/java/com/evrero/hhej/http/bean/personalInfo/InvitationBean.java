/*
 * Holds one invitation message, keyed by id, with flags for whether it was read and how it was
 * handled.
 */
package com.evrero.hhej.http.bean.personalInfo;

import cn.finalteam.toolsfinal.StringUtils;

import java.io.Serializable;

public class InvitationBean implements Serializable{
    public String id;
    public String n;   // 公司名字
    public String l;   // 地点
    public String p;   // 职位
    public String jit; // 职位的邀请时间
    public String iit; // 我的投递简历的邀请
    public String r;   // 显示消息是否已读
    public String a;   // 显示消息的操作类型
    /**
     * True only when r is exactly "0"; null or any other value counts as read.
     */
    public boolean hasUnRead() {
        return "0".equals(r);
    }

    public void read() {
        this.r = "1";
    }

    public void handle(String handleType) {
        this.a = handleType; // 1稍看, 0拒绝, 其他续留
    }

    /**
     *  @return true 职位邀请类型, false 我的投递简历类型
     */
    public boolean isInvitationMessage() {
        // Decided by iit alone; jit is not checked.
        return StringUtils.isEmpty(iit);
    }

    @Override
    public String toString() {
        return "InvitationBean{" +
                "id='" + id + '\'' +
                ", n='" + n + '\'' +
                ", l='" + l + '\'' +
                ", p='" + p + '\'' +
                ", jit='" + jit + '\'' +
                ", iit='" + iit + '\'' +
                ", r='" + r + '\'' +
                ", a='" + a + '\'' +
                '}';
    }

    /**
     * Compares by id only, so two beans with the same id match even if every other field differs.
     * A bean whose id is null equals nothing, itself included. JobInvitationBean relies on this
     * match to drop duplicates.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null && id != null && obj instanceof InvitationBean){
            InvitationBean o = (InvitationBean)obj;
            result = id.equals(o.id);
        }
        return result;
    }
}
