/*
 * One shared MemberModel, created lazily under a class lock, forwards member-info requests to
 * BaseHttpRequest. Each method builds a fresh request object and passes the caller's callback
 * through, so results arrive only through that callback and nothing is cached here.
 */
package com.evrero.hhej.model;

import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;

public class MemberModel {
    //    1.提供一个私有化的对象
    private static MemberModel model;

    //    2. 构造方法私有化
    private MemberModel() {
    }

    //    3.提供一个全局的get方法
    public static MemberModel newInstance() {
        if (model == null) {
            synchronized (MemberModel.class) {
                if (model == null) {
                    model = new MemberModel();
                }
            }
        }
        return model;
    }

//------ ↑ 工具模板代码，创建对象 ------
//  ------------------------------------↓ 慎重区域 ↓-----------------------------------



    //  获取会员信息
    public void showMember(BaseHttpCallback.ShowMemberCallback callback){
        new BaseHttpRequest.ShowMember().post(callback);
    }

    //  获取个人会员信息
    public void showPersonalMember(String timeLine, BaseHttpCallback callback){
        // Unlike showMember, the personal and company variants take a timeLine and accept any
        // BaseHttpCallback, not only ShowMemberCallback.
        new BaseHttpRequest.ShowPersonalMember().post(timeLine,callback);
    }

    //  获取企业会员信息
    public void showCorpMember(String timeLine, BaseHttpCallback callback){
        new BaseHttpRequest.ShowCorpMember().post(timeLine,callback);
    }

}
