/*
 * Contract for a serializable item that supplies a display name.
 */
package com.evrero.hhej.dialog;

import java.io.Serializable;

public interface WheelItem extends Serializable {
    String getName();
}
