// Stand-in for MaterialStyledDialogs (com.github.javiersantos): an AppCompat AlertDialog with a coloured header and icon, a title, a custom view and two buttons.
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.github.javiersantos.materialstyleddialogs.enums.Style;

public class MaterialStyledDialog {

    /** Called when a button is tapped; {@code which} is DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE. */
    public interface SingleButtonCallback {
        /**
         * Here the callback gets this dialog and a DialogInterface button constant, whereas the
         * library's onPositive and onNegative take a material-dialogs SingleButtonCallback that
         * gets a MaterialDialog and a DialogAction.
         */
        void onClick(MaterialStyledDialog dialog, int which);
    }

    private final AlertDialog mDialog;

    private MaterialStyledDialog(Builder builder) {
        Context context = builder.mContext;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        FrameLayout header = new FrameLayout(context);
        header.setBackgroundColor(ContextCompat.getColor(context, builder.mHeaderColorRes));
        content.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(context, 96)));
        if (builder.mStyle == Style.HEADER_WITH_ICON && builder.mIconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(builder.mIconRes);
            header.addView(icon, new FrameLayout.LayoutParams(dp(context, 48), dp(context, 48), Gravity.CENTER));
        }

        if (builder.mTitle != null) {
            TextView title = new TextView(context);
            title.setText(builder.mTitle);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            title.setTypeface(null, Typeface.BOLD);
            title.setPadding(dp(context, 24), dp(context, 16), dp(context, 24), 0);
            content.addView(title);
        }
        if (builder.mCustomView != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(dp(context, 24), dp(context, 16), dp(context, 24), 0);
            content.addView(builder.mCustomView, params);
        }

        // The header, title and custom view are plain views placed in an AppCompat AlertDialog,
        // and this stub offers no setDescription, unlike the library's builder.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setCancelable(builder.mCancelable);
        if (builder.mPositiveText != null) {
            dialog.setPositiveButton(builder.mPositiveText, buttonListener(builder.mPositiveCallback));
        }
        if (builder.mNegativeText != null) {
            dialog.setNegativeButton(builder.mNegativeText, buttonListener(builder.mNegativeCallback));
        }
        mDialog = dialog.create();
    }

    private DialogInterface.OnClickListener buttonListener(SingleButtonCallback callback) {
        return (d, which) -> {
            if (callback != null) {
                callback.onClick(this, which);
            }
        };
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    public static class Builder {
        private final Context mContext;
        private Style mStyle = Style.HEADER_WITH_ICON;
        private int mIconRes;
        private String mTitle;
        private View mCustomView;
        private int mHeaderColorRes = android.R.color.darker_gray;
        private boolean mCancelable = true;
        private String mPositiveText;
        private SingleButtonCallback mPositiveCallback;
        private String mNegativeText;
        private SingleButtonCallback mNegativeCallback;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setStyle(Style style) {
            mStyle = style;
            return this;
        }

        public Builder setIcon(int iconRes) {
            mIconRes = iconRes;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setCustomView(View customView) {
            mCustomView = customView;
            return this;
        }

        /** Takes a colour resource id. */
        public Builder setHeaderColor(int colorRes) {
            mHeaderColorRes = colorRes;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setPositiveText(String text) {
            mPositiveText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            mPositiveCallback = callback;
            return this;
        }

        public Builder setNegativeText(String text) {
            mNegativeText = text;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            mNegativeCallback = callback;
            return this;
        }

        public MaterialStyledDialog build() {
            return new MaterialStyledDialog(this);
        }
    }
}
