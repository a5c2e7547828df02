/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.garnenor.debiao.debiao.bean;

public class DoctorId {
}
