/*
 * Pages data into two stacked page views built by the subclass and slides vertically between them,
 * with as many slots per page as createView supplies. Each list passed to addAndShow becomes one
 * page of mData; the first is drawn directly into frontHolder, and later ones are loaded into
 * backHolder and slid in. A finished slide swaps the two holders and passes the new front to
 * OnAnimFinish, and isAnimNow keeps a second slide from starting during the 500 ms run.
 * Out-of-range selection and lookup are reported as false or null rather than thrown.
 */
package com.milalix.youxt.tvbox.view;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 本类实现了分页布局以及切换动画，通过子类可以实现具体应用
 * @param <E> 具体的item对应的类型
 */
public abstract class SwitchLayout<E> extends FrameLayout{
	public static class ItemHolder{
		public LinearLayout layout;
		public ImageView image;
		public ImageView ivVip;
		public AutoScrollTextView text;
		public ImageView hasDownloadFlag;
		public TextView textDetail;
	}
	
	public static class ViewHolder{
		public LinearLayout layout;
		/**
		 * Its size sets the number of slots per page: setData fills exactly this many, whatever
		 * the size of the page's data.
		 */
		public List<ItemHolder> item = new ArrayList<ItemHolder>();
	}
	
	private ViewHolder backHolder;
	private ViewHolder frontHolder;
	private List<List<E>> mData = new ArrayList<List<E>>();
	private int currentPage;
	private int currentPosition;
	private boolean isAnimNow;
	public boolean isAnimNow(){
		return isAnimNow;
	}
	
	
	public SwitchLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public SwitchLayout(Context context) {
		super(context);
		init();
	}
	
	/**
	 * Runs from the constructors, so createView executes before subclass field initialisers and
	 * must not rely on them.
	 */
	private void init(){
		//子类提供题并初始化统一接口，包装成一个ViewHolder对象
		frontHolder = createView();
		backHolder = createView();
		
		//添加视图
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(backHolder.layout,lp);
		addView(frontHolder.layout,lp);
		
		//设置默认显示的为第一页
		currentPage = 0;
		
		backHolder.layout.setVisibility(View.GONE);

	}

	public boolean isFirstPage(){
		return currentPage == 0 ? true : false;
	}
	
	public boolean isListPage(){
		// Compares with the last stored index; with no pages that index is -1, so the result is
		// false.
		return currentPage == mData.size() - 1 ? true : false;
	}
	
	public void reset(){
		mData = new ArrayList<List<E>>();
		setData(frontHolder, new ArrayList<E>());
		// Both pages are emptied, so every slot of each stays invisible until new data arrives.
		setData(backHolder, new ArrayList<E>());
		currentPage = 0;
		currentPosition = 0;
	}
	
	public boolean hasData(){
		if(mData.size() == 0){
			return false;
		}
		else{
			return mData.get(0).size() > 0 ? true : false;
		}
	}

	/**
	 * 处理加入用于视图的数据，一般适用于网络获取数据后的处理
	 * @param onAnimFinish
	 * @param list
	 */
	public void addAndShow(List<E> list, OnAnimFinish onAnimFinish){
		if(list != null){
			// The first list is shown without animation; later lists are appended and slid in.
			// While a slide runs, the list is still stored but showNext does nothing.
			if(mData.size() == 0){
				mData.add(list);
				setData(frontHolder, list);
			}
			else{
				mData.add(list);
				showNext(onAnimFinish);
			}
		}
	}
	
	public boolean setSelected(int position){
		if(currentPage >= 0 && currentPage < mData.size()){
			List<E> currentResourceDetails = mData.get(currentPage);
			// position must fall inside both the page's data and the front page's slots. Example:
			// with ten slots and a page of six items, 6 returns false and 5 focuses slot 5.
			if(position >= 0 && position < currentResourceDetails.size() && position < frontHolder.item.size()){
				currentPosition = position;
				frontHolder.item.get(position).layout.requestFocus();
			}
			else{
				return false;
			}
		}
		else{
			return false;
		}
		return true;
	}
	
	/**
	 * 生成点击事件
	 */
	public void performItemClick(){
		frontHolder.item.get(currentPosition).layout.performClick();
	}
	
	public E getCurrentItemInCurrentPage(){
		try {
			return this.mData.get(currentPage).get(currentPosition);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when the page or the position is outside the stored data, for example before any
		// list has been added.
		return null;
	}
	
	/**
	 * 向上切换页面，使得下面的页面滑到最前面来并显示这个页面
	 * @param onAnimFinish 动画结束后的回调方法
	 */
	public void showNext(OnAnimFinish onAnimFinish){
		if(!isAnimNow){
			isAnimNow = true;
			setNextData();
			showNextAnim(onAnimFinish);
			// The page number changes when the slide starts, so calls made during the slide
			// already see the new page.
			currentPage++;
		}
	}
	
	/**
	 * 向下切换页面，使得上面的页面滑到最前面来并显示这个页面
	 * @param onAnimFinish
	 */
	public void showPrevious(OnAnimFinish onAnimFinish){
		if(!isAnimNow){
			isAnimNow = true;
			setPreviousData();
			setPreviousAnim(onAnimFinish);
			currentPage--;
		}
	}
	
	private void showNextAnim(final OnAnimFinish onAnimFinish){
		frontHolder.layout.setVisibility(View.VISIBLE);
		backHolder.layout.setVisibility(View.VISIBLE);
		// Slides use the full view height: at 720 the front goes from y 0 to -720 and the back
		// from 720 to 0.
		final int height = getHeight();
		ObjectAnimator current = ObjectAnimator.ofFloat(frontHolder.layout, "y",new float[]{0, -height});
		ObjectAnimator next = ObjectAnimator.ofFloat(backHolder.layout, "y", new float[]{height, 0});
		AnimatorSet set = new AnimatorSet();
		set.setDuration(500);
		set.play(current).with(next);
		set.addListener(new AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				//将控件所在的两层对调
				switchLayout();
				if(onAnimFinish != null){
					onAnimFinish.onAnimFinish(frontHolder);
				}
				// Cleared after the callback, so a slide requested from inside the callback is
				// ignored.
				isAnimNow = false;
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
		set.start();
	}
	
	private void setPreviousAnim(final OnAnimFinish onAnimFinish){
		frontHolder.layout.setVisibility(View.VISIBLE);
		backHolder.layout.setVisibility(View.VISIBLE);
		final int height = getHeight();
		// The back page enters from above, from y -height to 0, while the front page leaves
		// downwards.
		ObjectAnimator next = ObjectAnimator.ofFloat(backHolder.layout, "y", new float[]{-height, 0});
		ObjectAnimator current = ObjectAnimator.ofFloat(frontHolder.layout, "y",new float[]{0, height});
		AnimatorSet set = new AnimatorSet();
		set.setDuration(500);
		set.play(current).with(next);
		set.addListener(new AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				//将控件所在的两层对调
				switchLayout();
				if(onAnimFinish != null){
					onAnimFinish.onAnimFinish(frontHolder);
				}
				isAnimNow = false;
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
		set.start();
	}
	
	private void switchLayout(){
		ViewHolder tmp_holder;
		tmp_holder = frontHolder;
		frontHolder = backHolder;
		backHolder = tmp_holder;
	}
	
	/**
	 * 设置下一页的数据
	 */
	private void setNextData(){
		if(currentPage + 1 < mData.size()){
			setData(backHolder, mData.get(currentPage + 1));
		}
	}
	
	/**
	 * 设置上一页的数据
	 */
	private void setPreviousData(){
		if(currentPage - 1 >= 0 && currentPage - 1 < mData.size()){
			setData(backHolder, mData.get(currentPage - 1));
		}
	}
	
	private void setData(ViewHolder holder,List<E> details){
		if(details.size() == 4){
		}
		for(int i = 0; i < holder.item.size(); i++){
			ItemHolder itemHolder = holder.item.get(i);
			if(i < details.size()){
				itemHolder.layout.setVisibility(View.VISIBLE);
				setItemData(holder.item.get(i), details.get(i));
			}
			else{
				// INVISIBLE keeps the slot's space, so a short page leaves gaps instead of moving
				// the remaining items.
				itemHolder.layout.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * 动画结束的回调接口
	 * 可自己设置回调方法来进行固定的处理
	 *
	 */
	public interface OnAnimFinish{
		public void onAnimFinish(ViewHolder holder);
	}
	
	protected abstract ViewHolder createView();
	
	protected abstract void setItemData(ItemHolder itemHolder, E details);
}
