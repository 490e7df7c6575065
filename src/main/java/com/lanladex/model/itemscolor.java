/*
 * Declares an empty class with no fields or methods.
 */
package com.lanladex.model;

public class itemscolor {
}
