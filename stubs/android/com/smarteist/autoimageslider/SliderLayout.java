// Stand-in for autoimageslider (com.smarteist, old SliderLayout API): its slides shown in turn every given seconds, with a row of dots.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {

    /** How the dot of the current slide is drawn: FILL fills it, the others stay outlined. */
    public enum Animations {
        FILL
    }

    private final List<SliderView> mSlides = new ArrayList<>();
    private final LinearLayout mIndicator;
    private Animations mIndicatorAnimation = Animations.FILL;
    private int mScrollTimeInSec = 2;
    private int mCurrent;

    private final Runnable mAdvance = new Runnable() {
        @Override
        public void run() {
            if (!mSlides.isEmpty()) {
                showSlide((mCurrent + 1) % mSlides.size());
            }
            postDelayed(this, mScrollTimeInSec * 1000L);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(mIndicator, params);
    }

    public void setIndicatorAnimation(Animations animation) {
        mIndicatorAnimation = animation;
        updateIndicator();
    }

    public void setScrollTimeInSec(int seconds) {
        mScrollTimeInSec = seconds;
        restartTimer();
    }

    public void addSliderView(SliderView sliderView) {
        mSlides.add(sliderView);
        addView(sliderView, indexOfChild(mIndicator),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View dot = new View(getContext());
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(8), dp(8));
        dotParams.setMargins(dp(3), 0, dp(3), 0);
        mIndicator.addView(dot, dotParams);
        showSlide(mCurrent);
    }

    /**
     * The stub changes slides by toggling visibility, with no swiping or paging animation, where
     * the library pages them in a ViewPager.
     */
    private void showSlide(int index) {
        mCurrent = index;
        for (int i = 0; i < mSlides.size(); i++) {
            mSlides.get(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setStroke(dp(1), 0xFFFFFFFF);
            if (i == mCurrent && mIndicatorAnimation == Animations.FILL) {
                dot.setColor(0xFFFFFFFF);
            }
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    private void restartTimer() {
        removeCallbacks(mAdvance);
        if (isAttachedToWindow()) {
            postDelayed(mAdvance, mScrollTimeInSec * 1000L);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAdvance);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
