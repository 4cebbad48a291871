/*
 * Empty base that makes every subclassing bean Serializable.
 */
package com.obrilor.driver.base;

import java.io.Serializable;

public abstract class BaseBean implements Serializable {
}
