/*
 * Declares a JCommonService subclass with no added behaviour; everything is inherited.
 */
package com.evrero.hhej.service;

import cn.jpush.android.service.JCommonService;

public class MyJPushCommonService extends JCommonService {

    //自定义 Service 继承 JCommonService，然后在这里添加自己的逻辑，实现自定义 Service

}
