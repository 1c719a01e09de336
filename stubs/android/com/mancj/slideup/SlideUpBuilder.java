// Stand-in for SlideUp-Android (com.mancj.slideup): builds a SlideUp for a view from its start state and gravity.
package com.mancj.slideup;

import android.view.Gravity;
import android.view.View;

public class SlideUpBuilder {

    private final View mView;
    private SlideUp.State mStartState = SlideUp.State.HIDDEN;
    private int mStartGravity = Gravity.BOTTOM;

    public SlideUpBuilder(View view) {
        mView = view;
    }

    public SlideUpBuilder withStartState(SlideUp.State startState) {
        mStartState = startState;
        return this;
    }

    public SlideUpBuilder withStartGravity(int gravity) {
        mStartGravity = gravity;
        return this;
    }

    public SlideUp build() {
        return new SlideUp(mView, mStartState, mStartGravity);
    }
}
