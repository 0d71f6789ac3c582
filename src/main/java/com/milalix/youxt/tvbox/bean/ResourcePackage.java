/*
 * Describes one resource package: module id, name, remark, source and number strings, two image
 * paths, a module flag, and four public int flags for pay, teacher, teacher-free and VIP status.
 * It is Parcelable, so writeToParcel and the Parcel constructor must keep all twelve fields in the
 * same order.
 */
package com.milalix.youxt.tvbox.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResourcePackage implements Parcelable {
	private String moduleId;
	private String moduleName;
	private String remark;
	private String laiyuan;
	private String number;
	
	private String imageDownloadPath;
	private String iconDownloadPath;
	
	private String moduleFlag;
	
	/**
	 * These four flags have no accessors and are read and written directly, yet they still travel
	 * in the parcel after the strings.
	 */
	public int payFlag;
	public int teacherFlag;
	public int teacherFree;
	public int vipFlag;
	
	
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
	
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getLaiyuan() {
		return laiyuan;
	}
	public void setLaiyuan(String laiyuan) {
		this.laiyuan = laiyuan;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getModuleFlag() {
		return moduleFlag;
	}
	public void setModuleFlag(String moduleFlag) {
		this.moduleFlag = moduleFlag;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Eight strings are written first and then four ints; reading them in another order would
		// misplace values and could read an int slot as a string.
		dest.writeString(this.moduleId);
		dest.writeString(this.moduleName);
		dest.writeString(this.remark);
		dest.writeString(this.laiyuan);
		dest.writeString(this.number);
		dest.writeString(this.imageDownloadPath);
		dest.writeString(this.iconDownloadPath);
		dest.writeString(this.moduleFlag);
		dest.writeInt(this.payFlag);
		dest.writeInt(this.teacherFlag);
		dest.writeInt(this.teacherFree);
		dest.writeInt(this.vipFlag);
	}
	public ResourcePackage() {
	}
	/**
	 * Reads the same sequence writeToParcel writes, moduleId first and vipFlag last.
	 */
	protected ResourcePackage(Parcel in) {
		this.moduleId = in.readString();
		this.moduleName = in.readString();
		this.remark = in.readString();
		this.laiyuan = in.readString();
		this.number = in.readString();
		this.imageDownloadPath = in.readString();
		this.iconDownloadPath = in.readString();
		this.moduleFlag = in.readString();
		this.payFlag = in.readInt();
		this.teacherFlag = in.readInt();
		this.teacherFree = in.readInt();
		this.vipFlag = in.readInt();
	}
	/**
	 * Parcel looks up this public static CREATOR field to rebuild instances and arrays.
	 */
	public static final Creator<ResourcePackage> CREATOR = new Creator<ResourcePackage>() {
		public ResourcePackage createFromParcel(Parcel source) {
			return new ResourcePackage(source);
		}
		public ResourcePackage[] newArray(int size) {
			return new ResourcePackage[size];
		}
	};
}
