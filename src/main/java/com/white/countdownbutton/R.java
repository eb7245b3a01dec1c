package com.white.countdownbutton;

public final class R {
    private R() {}

    public static final class attr {
        public static final int cdFinishText        =       0x7f0400ad;
        public static final int countDown           =       0x7f04011d;
        public static final int countDownFormat     =       0x7f04011e;
        public static final int countDownInterval    =       0x7f04011f;
        public static final int enableCountDown         =0x7f040168;
        private attr() {}
    }
    
    public static final class styleable {
        public static final int[] CountDownButton = {
            0x7f0400ad, 0x7f04011d, 0x7f04011e, 0x7f04011f, 
            0x7f040168
        };
        public static final int CountDownButton_cdFinishText         =       0; 
        public static final int CountDownButton_countDown         =       1;
        public static final int CountDownButton_countDownFormat         =       2; 
        public static final int CountDownButton_countDownInterval    =       3;
        public static final int CountDownButton_enableCountDown      =       4;
        private styleable() {}
    }

    public static final class string {
        public static final int app_name = 0x7f11001c;
        private string() {}
    }
    
}
