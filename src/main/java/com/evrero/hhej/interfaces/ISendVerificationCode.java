/*
 * A single no-argument start() callback that carries no data, only the signal itself.
 */
package com.evrero.hhej.interfaces;

/**
 * 发送验证码的接口，起到通知的作用
 */
public interface ISendVerificationCode {
    void start();
}
