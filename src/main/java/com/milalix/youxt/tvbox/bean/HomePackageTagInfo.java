/*
 * Holds layout and focus facts for one view: three edge flags, the views that come next when
 * moving up or down, and an arbitrary data object for that view.
 */
package com.milalix.youxt.tvbox.bean;

import android.view.View;

public class HomePackageTagInfo {
	public HomePackageTagInfo(boolean isTopView, boolean isBottomView,
			boolean isRightView, View nextUpView, View nextDownView) {
		super();
		this.isTopView = isTopView;
		this.isBottomView = isBottomView;
		this.isRightView = isRightView;
		this.nextUpView = nextUpView;
		this.nextDownView = nextDownView;
	}
	private boolean isTopView;
	private boolean isBottomView;
	private boolean isRightView;
	
	/**
	 * These are strong references, so an instance that outlives its views keeps them reachable.
	 */
	private View nextUpView;
	private View nextDownView;
	
	/**
	 * Not set by the constructor; stays null until setCurrentData, and readers must cast it back
	 * to whatever type was stored.
	 */
	private Object currentData;
	
	public boolean isTopView() {
		return isTopView;
	}
	public void setTopView(boolean isTopView) {
		this.isTopView = isTopView;
	}
	public boolean isBottomView() {
		return isBottomView;
	}
	public void setBottomView(boolean isBottomView) {
		this.isBottomView = isBottomView;
	}
	public boolean isRightView() {
		return isRightView;
	}
	public void setRightView(boolean isRightView) {
		this.isRightView = isRightView;
	}
	public View getNextUpView() {
		return nextUpView;
	}
	public void setNextUpView(View nextUpView) {
		this.nextUpView = nextUpView;
	}
	public View getNextDownView() {
		return nextDownView;
	}
	public void setNextDownView(View nextDownView) {
		this.nextDownView = nextDownView;
	}
	public Object getCurrentData() {
		return currentData;
	}
	public void setCurrentData(Object currentData) {
		this.currentData = currentData;
	}
	
	
}
