/*
 * Declares an empty utility class with no fields or methods.
 */
package com.milalix.youxt.tvbox.utils;

public class AlipayUtil {
}
