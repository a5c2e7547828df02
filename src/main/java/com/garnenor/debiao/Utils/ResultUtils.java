/*
 * Declares a class with no fields or methods.
 */
package com.garnenor.debiao.Utils;

public class ResultUtils {
}
