package com.wj.android.http;

/**
 * http 监听基类
 * <code>
 *     {@link BaseView#start(int)} 开始
 *     {@link BaseView#error(Throwable, int, String, String)} 报错
 *     {@link BaseView#end(int)} 结束
 * </code>
 */

public interface BaseView {

    /**
     * 开始
     * @param code 请求的 code id
     */
    void start(int code);

    /**
     * 结束
     * @param code code id
     */
    void end(int code);

    /**
     * 请求或解析的异常
     * @param error Throwable
     * @param code code
     * @param msg 信息
     * @param data 数据
     */
    void error(Throwable error, int code, String msg, String data);

}
