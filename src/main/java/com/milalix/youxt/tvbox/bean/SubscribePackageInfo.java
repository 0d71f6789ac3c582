package com.milalix.youxt.tvbox.bean;

import java.io.Serializable;

/**
 * 订阅的资源包。
 */
public class SubscribePackageInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int index;
	private String packageId;
	private String packageName;
	private int packageType;
	private String packageIcon;
	private String packageImage;
	private int vipFlag;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getPackageType() {
		return packageType;
	}

	public void setPackageType(int packageType) {
		this.packageType = packageType;
	}

	public String getPackageIcon() {
		return packageIcon;
	}

	public void setPackageIcon(String packageIcon) {
		this.packageIcon = packageIcon;
	}

	public void setPackageImage(String packageImage) {
		this.packageImage = packageImage;
	}

	public void setVipFlag(int vipFlag) {
		this.vipFlag = vipFlag;
	}

	/**
	 * 以资源包ID判断相等，本地列表的contains/remove依赖于此。
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof SubscribePackageInfo) {
			String id = ((SubscribePackageInfo) o).getPackageId();
			return packageId == null ? id == null : packageId.equals(id);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return packageId == null ? 0 : packageId.hashCode();
	}
}
