/*
 * Describes an ad for the home and splash screens: its image URL, a link and the module it points
 * to. The empty constructor lets fields be set one by one; the other sets all seven at once.
 */
package com.milalix.youxt.tvbox.bean;

/**
 * 首页及启动页广告。
 */
public class HomeAdBean {
	private String activityLink;
	private String imgUrl;
	private String moduleFlag;
	private String moduleId;
	private String moduleName;
	private String remark;
	private String resNum;

	public HomeAdBean() {
	}

	/**
	 * Arguments follow the field order, from activityLink through resNum.
	 */
	public HomeAdBean(String activityLink, String imgUrl, String moduleFlag, String moduleId,
			String moduleName, String remark, String resNum) {
		this.activityLink = activityLink;
		this.imgUrl = imgUrl;
		this.moduleFlag = moduleFlag;
		this.moduleId = moduleId;
		this.moduleName = moduleName;
		this.remark = remark;
		this.resNum = resNum;
	}

	public String getActivityLink() {
		return activityLink;
	}

	public void setActivityLink(String activityLink) {
		this.activityLink = activityLink;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getModuleFlag() {
		return moduleFlag;
	}

	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}
}
