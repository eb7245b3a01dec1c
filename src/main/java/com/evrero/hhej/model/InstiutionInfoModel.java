/*
 * Keeps the given fastjson JSONObject by reference in a private field, without copying or checking
 * it.
 */
package com.evrero.hhej.model;

import com.alibaba.fastjson.JSONObject;

/**
 * A training institution (bd of the institution answer).
 */
public class InstiutionInfoModel {
    private JSONObject bd;

    public InstiutionInfoModel(JSONObject bd) {
        this.bd = bd;
    }
}
