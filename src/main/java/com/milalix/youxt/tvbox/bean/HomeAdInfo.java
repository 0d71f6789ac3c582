/*
 * Holds descriptive data for one module shown on the home screen: id and name, category, age,
 * subject and type info, two image paths, a public flag and a resource count, all kept as strings.
 * It is filled either all at once through the twelve-argument constructor or step by step through
 * the no-argument constructor and the setters, and the getters return the stored values unchanged.
 */
package com.milalix.youxt.tvbox.bean;

public class HomeAdInfo {
	
	/**
	 * Arguments follow the field declaration order; since all twelve are String, a swapped pair
	 * still compiles and silently stores values in the wrong fields.
	 */
	public HomeAdInfo(String ageInfo, String categoryInfo, String categoryids,
			String iconDownloadPath, String imageDownloadPath, String moduleId,
			String moduleName, String publicInfo, String remark,
			String resNum, String subjectInfo, String typeInfo) {
		super();
		this.ageInfo = ageInfo;
		this.categoryInfo = categoryInfo;
		this.categoryids = categoryids;
		this.iconDownloadPath = iconDownloadPath;
		this.imageDownloadPath = imageDownloadPath;
		this.moduleId = moduleId;
		this.moduleName = moduleName;
		this.publicInfo = publicInfo;
		this.remark = remark;
		this.resNum = resNum;
		this.subjectInfo = subjectInfo;
		this.typeInfo = typeInfo;
	}
	/**
	 * Leaves every field null until the setters fill it.
	 */
	public HomeAdInfo() {}
	
	/** 年龄信息*/
	private String ageInfo;
	/** 分类信息*/
	private String categoryInfo;
	/** 分类id*/
	private String categoryids;
	/** 参考图标的下载地址*/
	private String iconDownloadPath;
	/** 参考图标的下载地址（大图）*/
	private String imageDownloadPath;
	/** 系统模块ID*/
	private String moduleId;
	/** 系统模块名*/
	private String moduleName;
	/** 是否公共资源包信息*/
	private String publicInfo;
	/** 系统模块说明*/
	private String remark;
	/** 可用的资源总数*/
	private String resNum;
	
	/** 科目信息*/
	private String subjectInfo;
	/** 类型信息*/
	private String typeInfo;
	public String getAgeInfo() {
		return ageInfo;
	}
	public void setAgeInfo(String ageInfo) {
		this.ageInfo = ageInfo;
	}
	public String getCategoryInfo() {
		return categoryInfo;
	}
	public void setCategoryInfo(String categoryInfo) {
		this.categoryInfo = categoryInfo;
	}
	public String getCategoryids() {
		return categoryids;
	}
	public void setCategoryids(String categoryids) {
		this.categoryids = categoryids;
	}
	public String getIconDownloadPath() {
		return iconDownloadPath;
	}
	public void setIconDownloadPath(String iconDownloadPath) {
		this.iconDownloadPath = iconDownloadPath;
	}
	public String getImageDownloadPath() {
		return imageDownloadPath;
	}
	public void setImageDownloadPath(String imageDownloadPath) {
		this.imageDownloadPath = imageDownloadPath;
	}
	public String getModuleId() {
		return moduleId;
	}
	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}
	public String getModuleName() {
		return moduleName;
	}
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}
	public String getPublicInfo() {
		return publicInfo;
	}
	public void setPublicInfo(String publicInfo) {
		this.publicInfo = publicInfo;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * The resource count is kept as a String, so callers must parse it before doing arithmetic.
	 */
	public String getResNum() {
		return resNum;
	}
	public void setResNum(String resNum) {
		this.resNum = resNum;
	}
	public String getSubjectInfo() {
		return subjectInfo;
	}
	public void setSubjectInfo(String subjectInfo) {
		this.subjectInfo = subjectInfo;
	}
	public String getTypeInfo() {
		return typeInfo;
	}
	public void setTypeInfo(String typeInfo) {
		this.typeInfo = typeInfo;
	}
	
}
