/*
 * A node in a category tree. It holds an id, a name, an int hasChildren flag and a list of child
 * nodes of the same type, so categories can nest to any depth.
 */
package com.milalix.youxt.tvbox.bean;

import java.util.List;

/**
 * 资源分类，可带子分类。
 */
public class ResourceCategory {
	public String categoryID;
	public String name;
	public int hasChildren;
	private List<ResourceCategory> childResourceCategory;

	public List<ResourceCategory> getChildResourceCategory() {
		return childResourceCategory;
	}

	public void setChildResourceCategory(List<ResourceCategory> childResourceCategory) {
		this.childResourceCategory = childResourceCategory;
	}

	public String getCategoryID() {
		return categoryID;
	}
}
