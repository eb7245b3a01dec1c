/*
 * Keeps the message-box invitation list together with the timeline cursor from the last merged
 * batch. addInvitationBean puts a new batch ahead of existing entries after dropping older copies
 * with the same id. The read, handle and delete methods find an entry by id, change it and hand it
 * to MessageSPUtils. Where the whole list is saved, toString supplies the snapshot, so it runs
 * after the list changes.
 */
package com.evrero.hhej.http.bean.personalInfo;

import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.utils.MessageSPUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JobInvitationBean implements Serializable{
    public String timeLine;
    public List<InvitationBean> invitations = new ArrayList<>();

    @Override
    public String toString() {
        // Builds JSON holding the timeline and the ids, each followed by a comma; ids "7" and "9"
        // give an ids value of "7,9,".
        JSONObject json = new JSONObject();
        json.put("timeLine",timeLine);
        StringBuilder builder = new StringBuilder();
        // 去除列表中的null值
        invitations.remove(null);
        System.out.println(invitations.size() + "================" + invitations.toString());
        for (InvitationBean data : invitations) {
            if (data != null)
                builder.append(data.id).append(",");
        }
        json.put("ids",builder.toString());
        return json.toJSONString();
    }

    /**
     * 添加消息盒子数据
     */
    public void addInvitationBean(JobInvitationBean data) {
        String t = data.timeLine;
        // A batch with an empty timeLine is ignored whole, leaving both the cursor and the list
        // unchanged.
        if (!StringUtils.isEmpty(t)) {
            timeLine = t;
            List<InvitationBean> list = data.invitations;
            for (int i = 0; i < list.size(); i++) {
                InvitationBean message = list.get(i);
                removeSame(message);
            }
            // Old copies are removed first so each id appears once, and index 0 places the new
            // batch ahead of older messages in its own order.
            invitations.addAll(0,data.invitations);
            MessageSPUtils.getInstance().saveInvitationMessages(list,toString());
        }
    }

    private void removeSame(InvitationBean message) {
        for (int i = 0; i < invitations.size(); i++) {
            if (message.equals(invitations.get(i))) {
                invitations.remove(i);
            }
        }
    }

    /**
     * 标记已读
     */
    public void readMessage(String id) {
        // The id argument must be non-null, since equals is called on it; only the first match is
        // changed.
        for (InvitationBean message : invitations) {
            if (id.equals(message.id)) {
                message.read();
                MessageSPUtils.getInstance().saveInvitationMessage(message);
                break;
            }
        }
    }

    /**
     * 处理消息
     */
    public void handMessage(String id,String status) {
        for (InvitationBean message : invitations) {
            if (id.equals(message.id)) {
                message.handle(status);
                MessageSPUtils.getInstance().saveInvitationMessage(message);
                break;
            }
        }
    }

    /**
     * 删除消息
     */
    public void deleteMessage(String id) {
        // The loop stops right after the removal, so the iterator never advances over the changed
        // list.
        for (InvitationBean message : invitations) {
            if (id.equals(message.id)) {
                invitations.remove(message);
                MessageSPUtils.getInstance().deleteMessage(id,toString());
                break;
            }
        }
    }
}
