/*
 * Base class for the app's module fragments. A host passes focus and remote-control key events in
 * through the public focusIn and keyX methods, and each of these calls the matching abstract onX
 * hook that a subclass implements. When a subclass decides focus should leave it, it calls
 * focusOut, which reports the fragment and the key code to the listener set with
 * setOnFocusOutListener. Every startActivity call from a subclass is also intercepted here to
 * attach module and resource-type extras.
 */
package com.milalix.youxt.tvbox.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

/**
 * 模块fragment基类
 */
public abstract class TvBoxFragment extends Fragment {

	/** 焦点移出当前fragment监听 */
	public interface OnFocusOutListener {
		public void onFocusOut(Fragment fragment, int keycode);
	}

	/**
	 * Set by the host. focusOut uses it without a null check, so it must be registered before a
	 * subclass can call focusOut.
	 */
	private OnFocusOutListener onFocusOut;

	public void setOnFocusOutListener(OnFocusOutListener onFocusOut) {
		this.onFocusOut = onFocusOut;
	}

	/**
	 * 焦点移入当前fragment
	 * 
	 * @Title: focusIn
	 * @param keycode
	 */
	public void focusIn(int keycode) {
		onFocusIn(keycode);
	}

	/**
	 * 响应向右事件
	 * 
	 * @Title: keyRight
	 * @param keyCode
	 * @param event
	 */
	public void keyRight(int keyCode, KeyEvent event) {
		onKeyRight(keyCode, event);
	}

	/**
	 * 响应向下事件
	 * 
	 * @Title: keyDown
	 * @param keyCode
	 * @param event
	 */
	public void keyDown(int keyCode, KeyEvent event) {
		onKeyDown(keyCode, event);
	}

	/**
	 * 响应向左事件
	 * 
	 * @Title: keyLeft
	 * @param keyCode
	 * @param event
	 */
	public void keyLeft(int keyCode, KeyEvent event) {
		onKeyLeft(keyCode, event);
	}

	/**
	 * 响应向上事件
	 * 
	 * @Title: keyUp
	 * @param keyCode
	 * @param event
	 */
	public void keyUp(int keyCode, KeyEvent event) {
		onKeyUp(keyCode, event);
	}

	/**
	 * 响应菜单事件
	 * 
	 * @Title: keyMenu
	 */
	public void keyMenu() {
		onKeyMenu();
	}

	/**
	 * 响应确定按钮事件
	 * 
	 * @Title: keyCenter
	 */
	public void keyCenter() {
		onKeyCenter();
	}

	/**
	 * 焦点移除当前fragment
	 * 
	 * @Title: focusOut
	 */
	protected void focusOut(int keycode) {
		onFocusOut.onFocusOut(this, keycode);
	}

	/**
	 * 其他系统事件处理
	 * 
	 * @Title: onSystemKeyDown
	 */
	public void onSystemKeyDown(int keyCode, KeyEvent event) {
	}

	/**
	 * 其他系统按键抬起事件处理
	 * 
	 * @Title: onSystemKeyUp
	 * @param keyCode
	 * @param event
	 */
	public void onSystemKeyUp(int keyCode, KeyEvent event) {
	}

	protected abstract void onFocusIn(int keycode);

	protected abstract void onKeyRight(int keyCode, KeyEvent event);

	protected abstract void onKeyDown(int keyCode, KeyEvent event);

	protected abstract void onKeyLeft(int keyCode, KeyEvent event);

	protected abstract void onKeyUp(int keyCode, KeyEvent event);

	protected abstract void onKeyMenu();

	protected abstract void onKeyCenter();

	/**
	 * 根据当前fragment类型在intent中设置模块id和资源类型
	 */
	@Override
    public void startActivity(Intent intent) {
		String modelID = null;
		String resourcePackageType = null;
		// Branches are tested in order and the first match wins, so a subclass of an
		// earlier-listed type gets that type's values. The module ids are fixed strings for each
		// fragment type and are passed through unchanged.
		if (this instanceof ResourcePackageFragment) {
			modelID = ((ResourcePackageFragment) this).getModelId();
			resourcePackageType = "1";
		}else if (this instanceof CategoryResourceFragment) {
			modelID = ((CategoryResourceFragment) this).getCategoryID();
			// Resource package type 2 maps to the string mp3 and every other value maps to mp4,
			// unlike the numeric strings used by the other branches.
			if (((CategoryResourceFragment) this).getResourcePackageType() == 2) {
				 resourcePackageType = "mp3";
			} else {
				resourcePackageType = "mp4";
			}
			// Only this branch adds the isCategory flag.
			intent.putExtra("isCategory", true);
		} else if (this instanceof ClassificationScreeningFragment) {
			modelID = "-801";
			// The value is turned into its string form by string concatenation, so a type of 1
			// becomes "1".
			resourcePackageType = ((ClassificationScreeningFragment) this).getResourcePackageType() + "";
		} else if(this instanceof GardenSelfFragment){
		}else if(this instanceof TodayCourseQuanbuFragment){
			// The -101, -201, -501, -601 and -701 groups each use "0", "1" and "2" for their All,
			// video (Shipin/Video) and audio (Yinpin/Audio) subclasses respectively.
			modelID = "-101";
			resourcePackageType = "0";
		}else if(this instanceof TodayCourseShipinFragment){
			modelID = "-101";
			resourcePackageType = "1";
		}else if(this instanceof TodayCourseYinpinFragment){
			modelID = "-101";
			resourcePackageType = "2";
		}else if(this instanceof HotRecommendFragment){
			modelID = "-301";
			resourcePackageType = "1";
		}else if(this instanceof HotNewFragment){
			modelID = "-302";
			resourcePackageType = "1";
		}else if(this instanceof HotPreferentialFragment){
			modelID = "-303";
			resourcePackageType = "1";
		}else if(this instanceof HotFreeFragment){
			modelID = "-304";
			resourcePackageType = "1";
		}else if(this instanceof MyFavAllResourceTypeFragment){
			modelID = "-501";
			resourcePackageType = "0";
		}else if(this instanceof MyFavVideoResourceTypeFragment){
			modelID = "-501";
			resourcePackageType = "1";
		}else if(this instanceof MyFavAudioResourceTypeFragment){
			modelID = "-501";
			resourcePackageType = "2";
		}else if(this instanceof MyResourceAllResourceTypeFragment){
			modelID = "-201";
			resourcePackageType = "0";
		}else if(this instanceof MyResourceVideoResourceTypeFragment){
			modelID = "-201";
			resourcePackageType = "1";
		}else if(this instanceof MyResourceAudioResourceTypeFragment){
			modelID = "-201";
			resourcePackageType = "2";
		}else if(this instanceof TeacherRemdAllResourceTypeFragment){
			modelID = "-701";
			resourcePackageType = "0";
		}else if(this instanceof TeacherRemdVideoResourceTypeFragment){
			modelID = "-701";
			resourcePackageType = "1";
		}else if(this instanceof TeacherRemdAudioResourceTypeFragment){
			modelID = "-701";
			resourcePackageType = "2";
		}else if(this instanceof MyFileAllResourceTypeFragment){
			modelID = "-601";
			resourcePackageType = "0";
		}else if(this instanceof MyFileVideoResourceTypeFragment){
			modelID = "-601";
			resourcePackageType = "1";
		}else if(this instanceof MyFileAudioResourceTypeFragment){
			modelID = "-601";
			resourcePackageType = "2";
		}
		// A fragment that matches no branch, or a GardenSelfFragment, still comes through here
		// with both values null, so both extras are written as null.
		TvBoxFragment.setIntentArgu2ResourcePackageDetail(modelID, resourcePackageType, intent);
		super.startActivity(intent);
	}
	
	/**
	 * 设置传递到包详情界面的参数
	 * @param modelId modelId
	 * @param resourceType resourceType
	 * @param intent 主要是需要在intent中设置
	 */
	public static void setIntentArgu2ResourcePackageDetail(String modelId, String resourceType, Intent intent) {
		// Being public and static, this can be called without a fragment instance. putExtra
		// replaces any moduleId or resourceType already in the intent.
		intent.putExtra("moduleId", modelId);
		intent.putExtra("resourceType", resourceType);
	}
}
