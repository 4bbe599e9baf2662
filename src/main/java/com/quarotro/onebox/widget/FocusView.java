/*
 * Focus highlight that adds itself to a parent container and slides between items with a
 * TranslateAnimation. Each move starts at the coordinates stored by the previous move (fromX,
 * fromY) and ends at the target, which then becomes the next start. While both width and height
 * are 0, the move is instant and the frame takes its size from the target. As its own animation
 * listener it reports START, REPEAT and END to an optional OnMoveEventListener. When the animation
 * ends it calls FocusCallback and applies the pending layout size, and reset restores the defaults
 * and detaches it.
 */
package com.quarotro.onebox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.quarotro.onebox.common.MeLog;
import com.solmedor.stb.R;

/**
 * 显示用户选定标志
 * 继承自View 实现{@link Animation.AnimationListener}
 */
public class FocusView extends View implements Animation.AnimationListener {
		
	private static final long DEFAULT_DURATION = 300;

	/**
	 * getValue and fromValue are private. fromValue maps an unknown number back to START.
	 */
	public enum State {
		START(0), REPEAT(1), END(2), ANIMATING(8);

		private int value;
		
		private State(int value) {
			this.value = value;
		}

		private int getValue() {
			return value;
		}

		private static State fromValue(int value) {
			for (State item : State.values()) {
				if (value == item.value) {
					return item;
				}
			}
			return START;
		}
	}
	/** 
	 * 动画持续时间
	 */
	private long duration = DEFAULT_DURATION;
	/**
	 * 父容器
	 */
    private ViewGroup parent;
    /**
     * 焦点移动监听，在移动的开始，重复，结束时可能会被触发
     */
    private OnMoveEventListener moveListener;
    /**
     * 动画结束时回调
     */
    FocusCallback focusCallback;
    /**
     * 焦点框的宽高，初始为0
     */
	private int width = 0;
    private int height = 0;

    /**
     * 初始位置x= -400
     * 初始位置y= -400
     */
    private float fromX = -400;
    private float fromY = -400;

    /**
     * 上次更新的位置
     */
    private int lastPosition = -1;
    /**
     * 从目标高度中减去的值
     */
    private int reflectParams = 0;
    /**
     * 为true时，目标位置与上次位置同为0则不再移动
     * 默认为false，
     */
    private boolean coincidenceMode = false;

    /**
     * 设置焦点重合时是否需要运行移动动画
     * @param coincidenceMode
     */
    public void setCoincidenceMode(boolean coincidenceMode){
        this.coincidenceMode = coincidenceMode;
    }

    /**
     * 设置焦点初始位置
     * @param x
     * @param y
     */
    public void setStartCoordinate(float x, float y){
        this.fromX = x;
        this.fromY = y;
    }

    /**
     * 设置从目标高度中减去的值
     * @param params
     */
    public void setReflectParams(int params){
        reflectParams = params;
    }

    /**
     * 选定框的布局参数
     */
    private ViewGroup.LayoutParams layoutParams;
    
	/**
	 * Unlike the other constructors, this one neither sets parent nor attaches to a container, so
	 * parent and layoutParams stay null. reset and setMargin use them, and so does the sizing
	 * branch of animateTo.
	 */
	public FocusView(Context context, AttributeSet attrs) {
		super(context, attrs);
    }

    private FocusView(Context context, ViewGroup parent, int width, int height) {
        super(context);
        this.parent = parent;
        this.width = width;
        this.height = height;
        setBackgroundResource(R.drawable.launcher_round_blue);
        // attachToParent needs parent, width and height assigned first, because it copies the size
        // into the layout params.
        attachToParent();
    }

    private FocusView(Context context, ViewGroup parent, long duration) {
        super(context);
        this.parent = parent;
        this.duration = duration;
        setBackgroundResource(R.drawable.launcher_round_blue);
        attachToParent();
    }

    /**
     * 创建一个FocusView并加入父容器
     * @param context
     * @param parent
     */
	public FocusView(Context context, ViewGroup parent) {
		super(context);
		this.parent = parent;
        setBackgroundResource(R.drawable.launcher_round_blue);
        attachToParent();
	}

	private void setPosition(float x, float y) {
		setX(x);
		setY(y);
	}

    /**
     * 不播放动画，直接更新坐标和宽高
     */
    private void updatePosition(int to_position, float toX, float toY, int heightItem, int widthItemClone, int heightItemClone) {
        // Does the same bookkeeping as animateTo, including the overlap nudge and the first-size
        // adoption, but starts no animation.
        if (toX == fromX && toY == fromY) {
            if(to_position>lastPosition) {
                fromY -=heightItem;
            }
            else {
                fromY +=heightItem;
            }
        }
        if(width == 0 && height == 0) {
            MeLog.d();
            if(widthItemClone != 0 && heightItemClone != 0) {
                width = widthItemClone;
                height = (heightItemClone - reflectParams);
                layoutParams.width = width;
                layoutParams.height = height;
            }
        }else {
            MeLog.d();
        }
        fromX = toX;
        fromY = toY;
        lastPosition = to_position;
    }
	
	private void setFocusBackground() {
		setBackgroundResource(R.drawable.launcher_round_blue);
	}
    
	/**
	 * 将本对象绑定到父容器中
	 */
	private void attachToParent() {		
		// The view is added before getLayoutParams is read, so the params are the ones the parent
		// gave the child. These are the cached params that the size branches and setMargin modify
		// later.
		parent.addView(this);
		layoutParams = getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
		setLayoutParams(layoutParams);
	}
	
	/**
	 * 该方法可当作释放资源使用
	 */
	public final void reset() {
		// Only duration, size, start coordinates, last position and reflectParams return to their
		// defaults. coincidenceMode and both listeners are kept, and the view leaves its parent.
		duration = DEFAULT_DURATION;
		width = 0;
		height = 0;
		fromX = -400;
		fromY = -400;
		lastPosition = -1;
		reflectParams = 0;
		clearAnimation();
		parent.removeView(this);
	}
	
	/**
	 * 判断坐标与方向，设置要移动的坐标
	 * @param to_position 目标位置
	 * @param toX 目标x
	 * @param toY 目标y
	 * @param widthItem item宽度
	 * @param heightItem item高度
	 * @param widthItemClone 选定框目标宽度
	 * @param heightItemClone 选定框目标高度
	 */
    public final void animateTo(int to_position, float toX, float toY, int widthItem, int heightItem, int widthItemClone, int heightItemClone) {
        // Skips the move only when coincidence mode is on and both the target and the previous
        // position are 0. Any other repeat of the same position still animates.
        if(to_position == lastPosition && to_position == 0 && coincidenceMode
            ) {
            MeLog.d();
            return;
        }
        MeLog.d();
        String fromMessage = "fromX = " + fromX + " | fromY = " + fromY;
        MeLog.d();
        String toMessage = "toX = " + toX + " | toY = " + toY;
        MeLog.d();
        String sizeMessage = "widthItem = " + widthItem + " | heightItem = " + heightItem;
        MeLog.d();

        /**
         * 目标与起点重合时，按方向把起点偏移一个item高度
         */
        if (toX == fromX && toY == fromY) {
            // If the target equals the stored start, the start is moved by one item height so that
            // a slide is still visible. Example: start and target (100, 200), heightItem 150,
            // moving from position 2 to 3 sets fromY to 50, and the frame slides from 50 down to
            // 200.
            if(to_position>lastPosition) {
                fromY -=heightItem;
            }
            else {
                fromY +=heightItem;
            }
        }
        // The constructor values are pixel deltas from the view's laid-out position. setFillAfter
        // keeps the frame at the end offset once the animation finishes.
        TranslateAnimation translate= new TranslateAnimation(fromX, toX, fromY, toY);
        translate.setFillAfter(true);
        translate.setAnimationListener(this);
        /**
         * 宽高为0时，宽高设置为目标值，同时持续时间=0
         * 其他情况下，持续时间=duration均匀过渡
         */
        if(width == 0 && height == 0) {
            // The first sizing happens here. With no size yet, the jump is instant and the frame
            // adopts the target size, reduced in height by reflectParams. Example: clone size 200
            // × 300 with reflectParams 40 gives 200 × 260. If either clone dimension is 0, the
            // size stays 0 and the next call also jumps.
            MeLog.d();
            translate.setDuration(0);
            if(widthItemClone != 0 && heightItemClone != 0) {
                width = widthItemClone;
                height = (heightItemClone - reflectParams);
                layoutParams.width = width;
                // The new size is written only into the cached params. onAnimationEnd applies it
                // by calling setLayoutParams.
                layoutParams.height = height;
            }
            translate.setAnimationListener(this);
        }else {
            MeLog.d();
            translate.setDuration(duration);
        }
        startAnimation(translate);
        // The target becomes the start of the next move even if this animation is cut off early.
        fromX = toX;
        fromY = toY;
        lastPosition = to_position;
    }

    /**
     * 不检查重合，直接移动到目标坐标
     */
    public final void animateWithoutCheck(int to_position, float toX, float toY, int widthItem, int heightItem, int widthItemClone, int heightItemClone) {
        MeLog.d();
        String fromMessage = "fromX = " + fromX + " | fromY = " + fromY;
        MeLog.d();
        String toMessage = "toX = " + toX + " | toY = " + toY;
        MeLog.d();
        String sizeMessage = "widthItem = " + widthItem + " | heightItem = " + heightItem;
        MeLog.d();

        // Same as animateTo, but without the coincidence skip and without the overlap nudge.
        TranslateAnimation translate= new TranslateAnimation(fromX, toX, fromY, toY);
        translate.setFillAfter(true);
        translate.setAnimationListener(this);
        if(width == 0 && height == 0) {
            MeLog.d();
            translate.setDuration(0);
            if(widthItemClone != 0 && heightItemClone != 0) {
                width = widthItemClone;
                height = (heightItemClone - reflectParams);
                layoutParams.width = width;
                layoutParams.height = height;
            }
            translate.setAnimationListener(this);
        }else {
            MeLog.d();
            translate.setDuration(duration);
        }
        startAnimation(translate);
        fromX = toX;
        fromY = toY;
        lastPosition = to_position;
    }

    public float getFromX(){
        return fromX;
    }

    public float getFromY(){
        return fromY;
    }

    public int getHeightView(){
        return height;
    }

    public int getLastPositonView(){
        return lastPosition;
    }
    public int getWidthView(){
        return width;
    }

    public long getmDuration(){
        return duration;
    }
	
	@Override
	public void onAnimationStart(Animation animation) {
		if (moveListener != null) {
			moveListener.playSoundForState(State.START);
		}
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
		if (moveListener != null) {
			moveListener.playSoundForState(State.REPEAT);
		}
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
        // The callback runs before the pending size is applied and before END is reported.
        if(focusCallback != null){
            MeLog.c();
            focusCallback.onFocusRelease();
        }

		setLayoutParams(layoutParams);
		if (moveListener != null) {
			moveListener.playSoundForState(State.END);
		}
	}

    public void setmDuration(long mDuration){
        this.duration = mDuration;
    }

    public void setDuration(long duration){
        this.duration = duration;
    }

    public void setFocusCallback(FocusCallback callback){
        focusCallback = callback;
    }

    /**
     * Unlike the size branches in animateTo, this applies the size at once. Because it makes width
     * and height non-zero, later moves animate over duration instead of jumping.
     */
    public void setLayoutParams(int w, int h){
        width = w;
        height = h;
        layoutParams = getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }
	public void setMargin(int left, int top, int right, int bottom)
	{
		int realLeft = left;
		int realTop = top;
		int realRight = right;
		int realBottom = bottom;
		// The cast requires the parent to be a FrameLayout. Margins set here take effect at the
		// next layout.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)layoutParams;
		params.setMargins(realLeft, realTop, realRight, realBottom);
	}
	
	/**
	 * 设置移动监听
	 * @param moveListener
	 */
	
	public void setMoveListener(OnMoveEventListener moveListener) {
		this.moveListener = moveListener;
	}
	
	/**
	 * State变更时移动事件的监听
	 */
	public interface OnMoveEventListener {
		/**
		 * 状态改变
		 */
		public void playSoundForState(State state);
	}
	
	/**
	 * 焦点框动画结束回调
	 */
	public interface FocusCallback{
        /**
         * 动画结束时调用
         */
        public void onFocusRelease();
    }
}
