/*
 * Pages data in groups of ten slots and slides vertically between two page views built by the
 * subclass. Each list given to addAndShow is one page in mData; the front page shows currentPage,
 * and the back page is loaded with the next or previous page just before a 500 ms slide. When a
 * slide ends, the two holders swap roles and OnAnimFinish receives the one now on screen.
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

public abstract class SwitchTenLayout<E> extends FrameLayout{
	public static class  ItemHolder{
		public ImageView image;
		public AutoScrollTextView text;
		public TextView textDetail;
		public LinearLayout layout;
		public ImageView hasDownloadFlag;
	}
	
	public static class ViewHolder{
		public LinearLayout layout;
		/**
		 * Needs at least ten entries, because setData reads indices 0 to 9 without checking.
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
	
	public SwitchTenLayout(Context context) {
		super(context);
		init();
	}
	
	public SwitchTenLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	/**
	 * Called from the constructors, so createView runs before subclass field initialisers.
	 */
	private void init(){
		frontHolder = createView();
		backHolder = createView();
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(backHolder.layout,lp);
		addView(frontHolder.layout,lp);
		currentPage = 0;
		// The back page stays hidden until a slide shows both pages.
		backHolder.layout.setVisibility(View.GONE);

	}

	public boolean isFirstPage(){
		return currentPage == 0 ? true : false;
	}
	
	public boolean isListPage(){
		return currentPage == mData.size() - 1 ? true : false;
	}
	
	public void reset(){
		mData = new ArrayList<List<E>>();
		// Only the front page is emptied, and its ten slots become invisible.
		setData(frontHolder, new ArrayList<E>());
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

	public void addAndShow(List<E> list, OnAnimFinish onAnimFinish){
		if(list != null){
			// The first list is drawn directly; later lists are appended and slid in. A list is
			// still stored if a slide is already running, in which case showNext does nothing.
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
		try {
			// Throws when no page is stored or when position exceeds the slots; both cases are
			// caught and return false.
			List<E> currentResourceDetails = mData.get(currentPage);
			if(position >= 0 && position < currentResourceDetails.size()){
				currentPosition = position;
				frontHolder.item.get(position).layout.requestFocus();
			}
			else{
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	public void performItemClick(){
		frontHolder.item.get(currentPosition).layout.performClick();
	}
	
	public E getCurrentItemInCurrentPage(){
		// Throws if the page or the position is outside the stored data.
		return mData.get(currentPage).get(currentPosition);
	}
	
	public void showNext(OnAnimFinish onAnimFinish){
		if(!isAnimNow){
			isAnimNow = true;
			setNextData();
			showNextAnim(onAnimFinish);
			// Advanced when the slide begins, not when it ends.
			currentPage++;
		}
	}
	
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
		// Full-height slide: at a height of 720 the front moves from y 0 to -720 and the back from
		// 720 to 0.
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
				switchLayout();
				if(onAnimFinish != null){
					onAnimFinish.onAnimFinish(frontHolder);
				}
				// Reset only after the callback, so a slide started from within the callback is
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
		// Reverse direction: the back page comes in from above while the front moves down by the
		// height.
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
	
	private void setNextData(){
		// The back page is only reloaded when a next page exists.
		if(currentPage + 1 < mData.size()){
			setData(backHolder, mData.get(currentPage + 1));
		}
	}
	
	private void setPreviousData(){
		if(currentPage - 1 >= 0 && currentPage - 1 < mData.size()){
			setData(backHolder, mData.get(currentPage - 1));
		}
	}
	
	private void setData(ViewHolder holder,List<E> details){
		// Exactly ten slots are walked. Example: a page of seven items shows slots 0 to 6 and
		// hides 7 to 9 with INVISIBLE, keeping their space; items after the tenth are not shown.
		for(int i = 0; i < 10; i++){
			ItemHolder itemHolder = holder.item.get(i);
			if(i < details.size()){
				itemHolder.layout.setVisibility(View.VISIBLE);
				setItemData(holder.item.get(i), details.get(i));
			}
			else{
				itemHolder.layout.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	public interface OnAnimFinish{
		public void onAnimFinish(ViewHolder holder);
	}
	
	protected abstract ViewHolder createView();
	
	protected abstract void setItemData(ItemHolder itemHolder, E t);
}
