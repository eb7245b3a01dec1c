/*
 * Declares an empty bean type with no fields or methods at all.
 */
package com.evrero.hhej.http.bean.personalInfo;

public class SetCorpPositionBean {
}
