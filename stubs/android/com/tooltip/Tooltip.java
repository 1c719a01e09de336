// Stand-in for Tooltip (com.tooltip, vihtarb): a small text popup anchored to a view, above it or below it.
package com.tooltip;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Tooltip {

    private final View mAnchor;
    private final int mGravity;
    private final TextView mText;
    private final PopupWindow mPopup;

    private Tooltip(Builder builder) {
        mAnchor = builder.mAnchor;
        mGravity = builder.mGravity;
        Context context = mAnchor.getContext();
        float density = context.getResources().getDisplayMetrics().density;

        mText = new TextView(context);
        mText.setText(builder.mText);
        mText.setTextColor(builder.mTextColor);
        int padding = Math.round(8 * density);
        mText.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.mBackgroundColor);
        background.setCornerRadius(4 * density);
        mText.setBackground(background);

        mPopup = new PopupWindow(mText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        if (builder.mDismissOnClick) {
            mText.setOnClickListener(v -> dismiss());
        }
    }

    public void show() {
        if (mPopup.isShowing()) {
            return;
        }
        int width = mAnchor.getWidth() > 0 ? mAnchor.getWidth() : mAnchor.getResources().getDisplayMetrics().widthPixels;
        mPopup.setWidth(width);
        mText.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        if (mGravity == Gravity.TOP) {
            mPopup.showAsDropDown(mAnchor, 0, -(mAnchor.getHeight() + mText.getMeasuredHeight()));
        } else {
            // Any gravity but Gravity.TOP puts the tooltip below the anchor in this stub, unlike
            // the library, which can also place it at the anchor's start or end side and draws an
            // arrow pointing at the anchor.
            mPopup.showAsDropDown(mAnchor);
        }
    }

    public void dismiss() {
        mPopup.dismiss();
    }

    public static class Builder {
        private final View mAnchor;
        private CharSequence mText;
        private int mGravity = Gravity.BOTTOM;
        private boolean mDismissOnClick;
        private int mBackgroundColor = 0xFF616161;
        private int mTextColor = 0xFFFFFFFF;

        public Builder(View anchor) {
            mAnchor = anchor;
        }

        public Builder setText(String text) {
            mText = text;
            return this;
        }

        public Builder setGravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            mDismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            mBackgroundColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            mTextColor = color;
            return this;
        }

        public Tooltip build() {
            return new Tooltip(this);
        }
    }
}
