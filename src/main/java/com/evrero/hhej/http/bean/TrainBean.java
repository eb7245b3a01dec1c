/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.evrero.hhej.http.bean;

public class TrainBean {
}
