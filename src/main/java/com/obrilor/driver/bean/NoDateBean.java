/*
 * Declares an empty class with no fields or methods, only Java's implicit no-argument constructor.
 */
package com.obrilor.driver.bean;

public class NoDateBean {
}
