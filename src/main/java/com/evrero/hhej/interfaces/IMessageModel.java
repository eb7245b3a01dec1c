/*
 * An empty class with no members; it is a class, not an interface.
 */
package com.evrero.hhej.interfaces;

public class IMessageModel {
}
