// Stand-in for Snacky (de.mateware.snacky): a material Snackbar on the activity's content view, coloured as an error or a warning.
package de.mateware.snacky;

import android.app.Activity;
import android.graphics.Color;

import com.google.android.material.snackbar.Snackbar;

public class Snacky {

    public static final int LENGTH_LONG = Snackbar.LENGTH_LONG;

    private static final int ERROR_COLOR = 0xFFD50000;
    private static final int WARNING_COLOR = 0xFFFFA000;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Activity mActivity;
        private CharSequence mText;
        private int mDuration = Snackbar.LENGTH_SHORT;
        private Integer mBackgroundColor;

        public Builder setActivity(Activity activity) {
            mActivity = activity;
            return this;
        }

        public Builder setText(CharSequence text) {
            mText = text;
            return this;
        }

        public Builder setDuration(int duration) {
            mDuration = duration;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            mBackgroundColor = color;
            return this;
        }

        /** White text on red, unless a background colour was set. */
        public Snackbar error() {
            return make(ERROR_COLOR, Color.WHITE);
        }

        /** Black text on amber, unless a background colour was set. */
        public Snackbar warning() {
            return make(WARNING_COLOR, Color.BLACK);
        }

        private Snackbar make(int backgroundColor, int textColor) {
            Snackbar snackbar = Snackbar.make(mActivity.findViewById(android.R.id.content), mText, mDuration);
            snackbar.setBackgroundTint(mBackgroundColor != null ? mBackgroundColor : backgroundColor);
            snackbar.setTextColor(textColor);
            return snackbar;
        }
    }
}
