/*
 * Garden resource category with an id and a display name.
 */
package com.milalix.youxt.tvbox.bean;

/**
 * 园本资源分类。
 */
public class GardenCategory {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
