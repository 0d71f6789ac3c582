/*
 * Shows paged data as a grid of four slots and slides vertically between pages. The subclass
 * builds two page views through createView; the one on screen is frontHolder, and backHolder is
 * filled with the neighbouring page of mData before each slide. Pages arrive through addAndShow,
 * and each page's index in mData is the page number kept in currentPage. When a 500 ms slide ends,
 * the holders are swapped and OnAnimFinish gets the new front page, while isAnimNow blocks another
 * slide from starting in the meantime.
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
 * 本类提供四宫格拉动切换效果的实现。通过Java泛型参数对不同类型的数据对象进行
 * 支持，聚焦与选择事件可统一由本类进行控制，具体实现由子类实现。
 *
 */
public abstract class SwitchFourLayout<E> extends FrameLayout{
	/**
	 * 每个item对应的UI控件对象封装
	 *
	 */
	public static class  ItemHolder{
		public ImageView image;
		public AutoScrollTextView text;
		public TextView textDetail;
		public LinearLayout layout;
		public ImageView hasDownloadFlag;
	}
	
	/**
	 * 每个页面对应的的UI
	 *
	 */
	public static class ViewHolder{
		public LinearLayout layout;
		/**
		 * Must hold at least four entries, because setData reads indices 0 to 3 without checking;
		 * entry i shows data item i of a page.
		 */
		public List<ItemHolder> item = new ArrayList<ItemHolder>();
	}
	
	private ViewHolder backHolder;
	/**
	 * frontHolder is the page on screen and backHolder the one loaded off screen; switchLayout
	 * exchanges the two references after every slide.
	 */
	private ViewHolder frontHolder;
	private List<List<E>> mData = new ArrayList<List<E>>();
	private int currentPage;
	private int currentPosition;
	/**
	 * Set from the start of a slide until its end callback has run; showNext and showPrevious do
	 * nothing while it is true.
	 */
	private boolean isAnimNow;
	public boolean isAnimNow(){
		return isAnimNow;
	}
	
	/**
	 * 构造方法
	 * @param context
	 */
	public SwitchFourLayout(Context context) {
		super(context);
		init();
	}
	
	public SwitchFourLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	/**
	 * Called from the constructors, so createView runs before any subclass field initialisers and
	 * must not depend on them.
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
		// True when the current page is the last stored one; with no pages stored, size minus one
		// is -1, so the result is false.
		return currentPage == mData.size() - 1 ? true : false;
	}
	
	/**
	 * 数据和页面进行重置
	 */
	public void reset(){
		mData = new ArrayList<List<E>>();
		setData(frontHolder, new ArrayList<E>());
		currentPage = 0;
		currentPosition = 0;
	}
	
	/**
	 * 是否已经保存了数据
	 */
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
			// The first list is drawn straight into the front page without a slide; each later
			// list is appended and slid in with showNext. If a slide is already running, the list
			// is still stored but showNext does nothing.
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
	
	/**
	 * 设置选中的条目
	 * @param position
	 * @return 选择成功返回true，否则返回false(一般为越界异常)
	 */
	public boolean setSelected(int position){
		// mData.get throws when no page is stored, and item.get throws when position is past the
		// slots; both are caught and reported as false.
		try {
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
	
	/**
	 * 生成点击事件
	 */
	public void performItemClick(){
		frontHolder.item.get(currentPosition).layout.performClick();
	}
	
	/**
	 * 获取当前页面当前条目对应的数据实体类
	 * @return 点击到的数据实体类对象
	 */
	public E getCurrentItemInCurrentPage(){
		return mData.get(currentPage).get(currentPosition);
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
			// The page number advances as soon as the slide starts, so calls made during the slide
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
		// Both pages move by the full view height: at 720 the front goes from y 0 to -720 while
		// the back goes from 720 to 0; before layout the height is 0 and nothing moves.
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
				// Cleared only after the callback, so a showNext or showPrevious called from
				// inside the callback is ignored.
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
		// Always walks exactly four slots. Example: a page of three items shows slots 0 to 2 and
		// makes slot 3 INVISIBLE, which keeps its space so the grid does not shift; items past the
		// fourth are never shown.
		for(int i = 0; i < 4; i++){
			ItemHolder itemHolder = holder.item.get(i);
			if(i < details.size()){
				itemHolder.layout.setVisibility(View.VISIBLE);
				setItemData(holder.item.get(i), details.get(i));
			}
			else{
				itemHolder.layout.setVisibility(View.INVISIBLE);
			}
		}
		// Focus moves to slot 0 each time a page is loaded, including when the back page is filled
		// before a slide.
		holder.item.get(0).layout.requestFocus();
	}
	
	/**
	 * 动画结束的回调接口
	 * 可自己设置回调方法来进行固定的处理
	 *
	 */
	public interface OnAnimFinish{
		public void onAnimFinish(ViewHolder holder);
	}
	
	/**
	 * 由于本类不同实现具体内容，加入这个统一接口，供子类实现相应的能方法
	 * @return viewHolder 封装了控件对象的UI类
	 */
	protected abstract ViewHolder createView();
	
	/**
	 * 由于本类不同实现具体内容，加入这个统一接口，供子类实现相应的能方法
	 * @param itemHolder 封装了控件对象的UI类
	 * @param t 泛型类用以相应地更新UI
	 */
	protected abstract void setItemData(ItemHolder itemHolder, E t);
}
