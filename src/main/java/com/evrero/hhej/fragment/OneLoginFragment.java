package com.evrero.hhej.fragment;

import androidx.fragment.app.Fragment;

/**
 * 一键登录页面（MyBaseActivity 中只声明了该类型的字段，未创建实例）
 */
public class OneLoginFragment extends Fragment {
}
