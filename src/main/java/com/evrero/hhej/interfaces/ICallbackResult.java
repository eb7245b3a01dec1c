/*
 * Single callback whose result arrives as Object, so the receiver must cast it.
 */
package com.evrero.hhej.interfaces;

public interface ICallbackResult {

    void OnBackResult(Object result);

}
