/*
 * One resource package entry: an id, a name, two image fields, a remark and an order count, plus
 * five public int flags for pay, teacher, teacher-free, VIP and module state.
 */
package com.milalix.youxt.tvbox.bean;

/**
 * 资源包列表项。
 */
public class ResourcePackageList {
	/**
	 * The five flags have no accessors and are read and written directly; they stay 0 until
	 * something assigns them.
	 */
	public int payFlag;
	public int teacherFlag;
	public int teacherFree;
	public int vipFlag;
	public int moduleFlag;
	private String resourcePackageId;
	private String name;
	private String imageDownloadPath;
	private String icon;
	private String remark;
	private int hasOrder;

	public String getResourcePackageId() {
		return resourcePackageId;
	}

	public void setResourcePackageId(String resourcePackageId) {
		this.resourcePackageId = resourcePackageId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageDownloadPath() {
		return imageDownloadPath;
	}

	public void setImageDownloadPath(String imageDownloadPath) {
		this.imageDownloadPath = imageDownloadPath;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setHasOrder(int hasOrder) {
		this.hasOrder = hasOrder;
	}
}
