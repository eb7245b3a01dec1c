package com.evrero.hhej.model;

/**
 * A position entry of the (unused) model.JobTypeModel.
 */
public class JobSelectModel {
}
