/*
 * Builds a list header from an inflated container whose height starts at 0, so the header takes no
 * space until a caller grows it with setVisiableHeight. setState switches the hint text and the
 * logo between three states (normal, ready and refreshing) and remembers the current one, so a
 * repeated call with the same state does nothing. In the refreshing state the hint layout is
 * hidden and the logo spins with an animation loaded from resources. Moving to normal or ready
 * shows the hint layout again and clears that animation.
 */
package com.valmelia.qczl.baotou.Community.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valmelia.qczl.baotou.R;

/**
 * xlistview 头
 * 
 */
public class XListViewHeader extends LinearLayout {
	private LinearLayout mContainer;
	private ImageView mLogoImage;  //图标
	private ProgressBar mProgressBar;
	private TextView mHintTextView;
	private Animation logoRotate;
	/**
	 * Starts at STATE_NORMAL, so a first setState(STATE_NORMAL) call is ignored and does not set
	 * the normal hint text.
	 */
	private int mState = STATE_NORMAL;
	private LinearLayout mLayouthittext;

	private Animation mRotateUpAnim;
	private Animation mRotateDownAnim;


	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_REFRESHING = 2;

	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}

	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		/*
		设置线性布局的参数
		 */
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, 0);
		// Inflated with a null parent, so the layout params of the XML root are dropped and the
		// zero-height lp passed to addView applies instead.
		mContainer = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.xlistview_header, null);
		addView(mContainer, lp);//添加视图
		/*
		内容靠底部对齐
		 */
		setGravity(Gravity.BOTTOM);
		//获取头部文件的控件
		mLogoImage = (ImageView) findViewById(R.id.logo_image);
		// findViewById searches this view's descendants, so these lookups find the header controls
		// only because mContainer was added just above.
		mHintTextView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		mLayouthittext = (LinearLayout) findViewById(R.id.textchannge_layout);
		mProgressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

		//设置箭头翻转和回位的动画
		mRotateUpAnim = new RotateAnimation(0.0f, -180.0f,//第一个角度和第二个角度，就是旋转的大小
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		// ROTATE_ANIM_DURATION is declared at the end of the class, but it is a compile-time
		// constant of 180 ms, so it already holds that value here during construction.
		mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
		//动画结束后保持最终状态
		mRotateUpAnim.setFillAfter(true);
		mRotateDownAnim = new RotateAnimation(-180.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
		mRotateDownAnim.setFillAfter(true);
		logoRotate = AnimationUtils.loadAnimation(context, R.anim.logo_rotate);
	}

	/**
	 * 设置状态
     */
	public void setState(int state) {
		// A same-state call returns before anything changes, so calling setState(STATE_REFRESHING)
		// again does not restart the logo animation.
		if (state == mState)
			return;//如果当前状态与现在的状态一样，就返回
		switch (state) {
		case STATE_NORMAL:
			mLayouthittext.setVisibility(VISIBLE);//显示这个视图
			mLogoImage.clearAnimation();
			if (mState == STATE_READY) {
			} else if (mState == STATE_REFRESHING) {
			}
			mHintTextView.setText(R.string.xlistview_header_hint_normal);
			break;
		case STATE_READY:
			mLayouthittext.setVisibility(VISIBLE);
			mLogoImage.clearAnimation();
			if (mState != STATE_READY) {
				mHintTextView.setText(R.string.xlistview_header_hint_ready);
			}
			break;
		case STATE_REFRESHING:

			mHintTextView
					.setText(R.string.xlistview_header_hint_loading);
			mLayouthittext.setVisibility(GONE);//不显示
			// The rotation keeps running until a later switch to normal or ready calls
			// clearAnimation.
			mLogoImage.startAnimation(logoRotate);
			break;
		default:
		}

		mState = state;
	}

	/**
	 * 设置可见高度
     */
	public void setVisiableHeight(int height) {
		// Negative heights are clamped to zero, so for example -20 becomes 0 and fully collapses
		// the header.
		if (height < 0)
			height = 0;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer
				.getLayoutParams();
		// Changes the params object that addView installed and sets it back, which requests a new
		// layout with the new height.
		lp.height = height;
		mContainer.setLayoutParams(lp);
	}

	/**
	 * 获取可见的高度
     */
	public int getVisiableHeight() {
		// Returns the height from the last layout pass, so right after setVisiableHeight it can
		// still report the old value until layout runs again.
		return mContainer.getHeight();
	}

	/**
	 * 动画完成的时间
	 */
	private final int ROTATE_ANIM_DURATION = 180;
}
