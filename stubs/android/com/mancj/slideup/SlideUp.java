// Stand-in for SlideUp-Android (com.mancj.slideup): a view slid in from, and out to, the side of its start gravity.
package com.mancj.slideup;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class SlideUp {

    public enum State {
        HIDDEN,
        SHOWED
    }

    private static final long DURATION_MS = 300;

    private final View mView;
    private final int mGravity;

    SlideUp(View view, State startState, int startGravity) {
        mView = view;
        mGravity = startGravity;
        mView.setVisibility(startState == State.HIDDEN ? View.GONE : View.VISIBLE);
    }

    public void show() {
        mView.setVisibility(View.VISIBLE);
        mView.startAnimation(slide(true));
    }

    public void hide() {
        mView.startAnimation(slide(false));
        mView.setVisibility(View.GONE);
    }

    /** A translation between the view's place and one view size off towards its gravity. */
    private Animation slide(boolean in) {
        float dx = 0f;
        float dy = 0f;
        switch (Gravity.getAbsoluteGravity(mGravity, mView.getLayoutDirection()) & (Gravity.HORIZONTAL_GRAVITY_MASK | Gravity.VERTICAL_GRAVITY_MASK)) {
            case Gravity.TOP:
                dy = -1f;
                break;
            case Gravity.LEFT:
                dx = -1f;
                break;
            case Gravity.RIGHT:
                dx = 1f;
                break;
            default:
                dy = 1f;
                break;
        }
        TranslateAnimation animation = in
                ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, dx, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, dy, Animation.RELATIVE_TO_SELF, 0f)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, dx,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, dy);
        animation.setDuration(DURATION_MS);
        return animation;
    }
}
