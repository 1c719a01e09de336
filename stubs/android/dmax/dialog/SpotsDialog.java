// Stand-in for spots-dialog 1.x (dmax.dialog): a modal progress dialog built by SpotsDialog.Builder, here a plain spinner in an AlertDialog.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

public class SpotsDialog extends AlertDialog {

    private SpotsDialog(Context context, boolean cancelable) {
        super(context);
        // A platform spinner replaces the library's animated dots, and no message text is shown.
        ProgressBar spinner = new ProgressBar(context);
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        spinner.setPadding(padding, padding, padding, padding);
        setView(spinner);
        setCancelable(cancelable);
    }

    public static class Builder {
        private Context mContext;
        private boolean mCancelable = true;

        public Builder setContext(Context context) {
            mContext = context;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public AlertDialog build() {
            return new SpotsDialog(mContext, mCancelable);
        }
    }
}
