package com.evrero.hhej.entity;

/**
 * A goods entry of JsonUtils.getGoodsList, parsed with fastjson.
 */
public class GoodsBean {
}
