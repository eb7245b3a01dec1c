package com.evrero.hhej.entity;

/**
 * The institution of a course (bd.courseDesc.courseInst), parsed with fastjson.
 */
public class InstBean {
}
