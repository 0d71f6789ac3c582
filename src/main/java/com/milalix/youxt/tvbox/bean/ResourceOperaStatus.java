/*
 * Holds one user's status flags for a resource (collected, recommended, commented, bought) as
 * ints, plus its file size; the inline comments give 0 and 1 as the values of the first three
 * flags.
 */
package com.milalix.youxt.tvbox.bean;

public class ResourceOperaStatus {
	private int isCollect;	  //#	用户是否收藏资源,0：未收藏,1:已收藏
	private int isRecommend;  //#	用户是否推荐资源,0：未推荐,1:已推荐
	private int isComment;	  //#	用户是否评论资源,0：未评论,1:已评论
	private int isBuy;
	private double filesize;  //资源大小
	public int getIsCollect() {
		return isCollect;
	}
	public void setIsCollect(int isCollect) {
		this.isCollect = isCollect;
	}
	public int getIsRecommend() {
		return isRecommend;
	}
	public void setIsRecommend(int isRecommend) {
		this.isRecommend = isRecommend;
	}
	public int getIsComment() {
		return isComment;
	}
	public void setIsComment(int isComment) {
		this.isComment = isComment;
	}
	public int getIsBuy() {
		return isBuy;
	}
	public void setIsBuy(int isBuy) {
		this.isBuy = isBuy;
	}
	public double getFilesize() {
		return filesize;
	}
	public void setFilesize(double filesize) {
		this.filesize = filesize;
	}
	
}
