/*
 * Plain bill record whose public fields are read and written directly.
 */
package com.milalix.youxt.tvbox.bean;

public class Bill {
	public int id;
	public int packageId;
	public String startTime;
	public String endTime;
	public String name;
	public String pic;
	public int state;
	public String buyType;
	public double money;
}
