// Stand-in for MaterialTabs (it.neokree): a row of equal tabs; a tap selects a tab (or reselects the selected one).
package it.neokree.materialtabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MaterialTabHost extends LinearLayout {

    private final List<MaterialTab> mTabs = new ArrayList<>();
    private int mSelected = -1;

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MaterialTab newTab() {
        return new MaterialTab(getContext(), this);
    }

    public void addTab(MaterialTab tab) {
        tab.setPosition(mTabs.size());
        mTabs.add(tab);
        addView(tab.getView(), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (mSelected == -1) {
            setSelectedNavigationItem(0);
        }
    }

    /** Marks the tab at this position as the selected one, without calling the tab listeners. */
    public void setSelectedNavigationItem(int position) {
        mSelected = position;
        for (MaterialTab tab : mTabs) {
            tab.setSelected(tab.getPosition() == position);
        }
    }

    void onTabClicked(MaterialTab tab) {
        if (tab.getPosition() == mSelected) {
            if (tab.getTabListener() != null) {
                tab.getTabListener().onTabReselected(tab);
            }
            return;
        }
        MaterialTab previous = mSelected >= 0 && mSelected < mTabs.size() ? mTabs.get(mSelected) : null;
        setSelectedNavigationItem(tab.getPosition());
        if (previous != null && previous.getTabListener() != null) {
            previous.getTabListener().onTabUnselected(previous);
        }
        if (tab.getTabListener() != null) {
            tab.getTabListener().onTabSelected(tab);
        }
    }
}
