/*
 * Declares an annotation whose single required element, info, carries a message text.
 */
package com.evrero.hhej.model.annotation.check;

/**
 *  info：校验不通过时的提示
 */

public @interface NotNull {
    String info();
}
