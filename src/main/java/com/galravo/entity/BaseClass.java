/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.galravo.entity;

public abstract class BaseClass {
}
