// Stand-in for MaterialTabs (it.neokree): one tab of a MaterialTabHost, a clickable text label.
package it.neokree.materialtabs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class MaterialTab {

    private final MaterialTabHost mHost;
    private final TextView mView;
    private MaterialTabListener mListener;
    private int mPosition;

    MaterialTab(Context context, MaterialTabHost host) {
        mHost = host;
        mView = new TextView(context);
        mView.setGravity(Gravity.CENTER);
        mView.setSingleLine(true);
        mView.setAllCaps(true);
        mView.setTextColor(0xFFFFFFFF);
        mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mView.setOnClickListener(v -> mHost.onTabClicked(this));
        setSelected(false);
    }

    public MaterialTab setText(CharSequence text) {
        mView.setText(text);
        return this;
    }

    public MaterialTab setTabListener(MaterialTabListener listener) {
        mListener = listener;
        return this;
    }

    public int getPosition() {
        return mPosition;
    }

    void setPosition(int position) {
        mPosition = position;
    }

    MaterialTabListener getTabListener() {
        return mListener;
    }

    TextView getView() {
        return mView;
    }

    void setSelected(boolean selected) {
        mView.setSelected(selected);
        mView.setAlpha(selected ? 1f : 0.6f);
        mView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }
}
