/*
 * Singleton for login and registration flows. For a password reset, it first asks the server
 * whether the account exists. Only an existing account gets a verification code, and the caller's
 * ISendVerificationCode.start() runs once the code request succeeds. A missing account and a
 * failed send both end in a toast.
 */
package com.evrero.hhej.biz;

import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.CheckAccountExistBean;
import com.evrero.hhej.interfaces.ISendVerificationCode;
import com.evrero.hhej.utils.ToastUtils;

/**
 * 描述：登录注册相关；找回密码时先确认账号存在，再发送验证码
 */
public class LoginAndRegisterBiz {

    private static LoginAndRegisterBiz biz = null;

    private LoginAndRegisterBiz() {
    }

    /**
     * Lazy singleton; synchronized so two threads cannot each make an instance.
     */
    public static synchronized LoginAndRegisterBiz getInstance() {
        if (biz == null) {
            biz = new LoginAndRegisterBiz();
        }
        return biz;
    }

    /**
     * Sends a code only to an existing account; sendCode.start() runs once the code is sent.
     */
    public void checkAccountToSendVerificationCode(final ISendVerificationCode sendCode, final String account,
                                                   final String userType, final String type) {
        new BaseHttpRequest.CheckAccountExist().post(account, userType, new BaseHttpCallback.CheckAccountExistCallback() {
            @Override
            protected void success(CheckAccountExistBean bean) {
                // Only exist == 1 counts as existing; a null bean or any other value stops here
                // with a toast.
                if (bean == null || bean.exist != 1) {
                    ToastUtils.toast("账号不存在");
                    return;
                }
                // The send request is made only inside the check's success, so the two requests
                // always run in that order.
                new BaseHttpRequest.SendVerificationCode().post(account, userType, type, new BaseHttpCallback.SimpleCallback() {
                    @Override
                    protected void success() {
                        // start() is called only after the server accepted the send request, so
                        // the caller's countdown begins only for a code that was sent.
                        sendCode.start();
                    }

                    @Override
                    protected void error(String errorMsg) {
                        // A null or empty server message falls back to "验证码发送失败" (code sending
                        // failed).
                        ToastUtils.toast(errorMsg == null || errorMsg.length() == 0 ? "验证码发送失败" : errorMsg);
                    }
                });
            }

            // A failed existence check shows nothing and never calls sendCode.start().
            @Override
            protected void error(String errorMsg) {
            }
        });
    }
}
