/*
 * Every field is a String or a primitive, so default Java serialization covers the whole object
 * without custom code. Most fields sit behind getters and setters. resourceModuleId, authority,
 * vipFlag and checked are public, so they can also be assigned directly. The tests read authority
 * and vipFlag as fields, and read the id, type and name through the getters.
 */
package com.milalix.youxt.tvbox.bean;

import java.io.Serializable;

/**
 * 资源详情：接口返回的单个资源，也作为意图参数和本地记录保存。
 */
public class ResourceDetail implements Serializable {
	/**
	 * This value is fixed so that objects written by one build still read back after fields are
	 * added; changing it makes earlier saved records fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * This field is public and is also wrapped by getResourceModuleId and setResourceModuleId
	 * below; both paths reach the same field.
	 */
	public String resourceModuleId;
	/**
	 * ApiTest expects resource 1 to have authority 1 and vipFlag 0, and resource 13 to have
	 * authority 0 and vipFlag 1, so the two ints vary independently.
	 */
	public int authority;
	public int vipFlag;
	/**
	 * A public boolean with no accessor; it starts false and is serialized along with the other
	 * fields.
	 */
	public boolean checked;
	private String resourceId;
	private String resourceName;
	private String resourceIcon;
	private String resourceDesc;
	/**
	 * A numeric code held as text. ApiTest filters module 106 by type "3" and expects that same
	 * string back on every item.
	 */
	private String resourceType;
	private String type;
	private String volume;
	private String creator;
	private String grade;
	private String publisher;
	private String classCategoryId;
	private String subject;
	private String subjetCagegoryId;
	private String originCategoryId;
	private String relationResourceIDs;
	private String resourcePlayPath;
	private String imageDownloadPath;
	private String reourcePackage;
	/**
	 * Both times are plain longs; their unit and epoch depend on whatever fills them, not on this
	 * class.
	 */
	private long uploadTime;
	private long usedTime;
	private int price;
	private int newPrice;

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public void setResourceIcon(String resourceIcon) {
		this.resourceIcon = resourceIcon;
	}

	public String getResourceDesc() {
		return resourceDesc;
	}

	public void setResourceDesc(String resourceDesc) {
		this.resourceDesc = resourceDesc;
	}

	public String getResourceType() {
		return resourceType;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public void setClassCategoryId(String classCategoryId) {
		this.classCategoryId = classCategoryId;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setSubjetCagegoryId(String subjetCagegoryId) {
		this.subjetCagegoryId = subjetCagegoryId;
	}

	public void setOriginCategoryId(String originCategoryId) {
		this.originCategoryId = originCategoryId;
	}

	public String getRelationResourceIDs() {
		return relationResourceIDs;
	}

	public void setRelationResourceIDs(String relationResourceIDs) {
		this.relationResourceIDs = relationResourceIDs;
	}

	public String getResourcePlayPath() {
		return resourcePlayPath;
	}

	public void setResourcePlayPath(String resourcePlayPath) {
		this.resourcePlayPath = resourcePlayPath;
	}

	public String getImageDownloadPath() {
		return imageDownloadPath;
	}

	public void setImageDownloadPath(String imageDownloadPath) {
		this.imageDownloadPath = imageDownloadPath;
	}

	public String getReourcePackage() {
		return reourcePackage;
	}

	public void setReourcePackage(String reourcePackage) {
		this.reourcePackage = reourcePackage;
	}

	public long getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(long uploadTime) {
		this.uploadTime = uploadTime;
	}

	public long getUsedTime() {
		return usedTime;
	}

	public void setUsedTime(long usedTime) {
		this.usedTime = usedTime;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getNewPrice() {
		return newPrice;
	}

	public void setNewPrice(int newPrice) {
		this.newPrice = newPrice;
	}

	public String getResourceModuleId() {
		return resourceModuleId;
	}

	public void setResourceModuleId(String resourceModuleId) {
		this.resourceModuleId = resourceModuleId;
	}
}
