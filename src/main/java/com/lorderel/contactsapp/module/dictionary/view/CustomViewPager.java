/*
 * A ViewPager with two switches. isCanSlide, off by default, gates all touch handling, so users
 * cannot swipe pages until setEnableSlide(true). isCanScroll, on by default, gates scrollTo, so
 * setScanScroll(false) blocks every scrollTo call, including the ones ViewPager makes itself.
 */
package com.lorderel.contactsapp.module.dictionary.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
	private boolean isCanScroll = true;
	private boolean isCanSlide = false;

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScanScroll(boolean isCanScroll) {
		this.isCanScroll = isCanScroll;
	}

	@Override
	public void scrollTo(int x, int y) {
		if (isCanScroll) {
			super.scrollTo(x, y);
		}
	}
	
	 @Override
	    public boolean onInterceptTouchEvent(MotionEvent ev) {
	        if(isCanSlide){
	            return super.onInterceptTouchEvent(ev);
	        }else
	            return false;
	    }

	    @Override
	    public boolean onTouchEvent(MotionEvent ev) {
	        if(isCanSlide){
	            return super.onTouchEvent(ev);
	        }else
	            return false;
	    }

	    public void setEnableSlide(boolean isCanSlide){
	        this.isCanSlide = isCanSlide;
	    }
	    
	    @Override
		public void setCurrentItem(int item, boolean smoothScroll) {
			super.setCurrentItem(item, smoothScroll);
		}

	    // 不带平滑滚动地切换页面
	    @Override
		public void setCurrentItem(int item) {
	    	// The one-argument form always jumps without animation; the two-argument form keeps
	    	// the caller's choice.
	    	super.setCurrentItem(item,false);
		}
}
