// Stand-in for BetterSpinner (com.weiwangcn.betterspinner): a non-typable AutoCompleteTextView that drops down its adapter's whole list when tapped or focused.
package com.weiwangcn.betterspinner.library.material;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class MaterialBetterSpinner extends AppCompatAutoCompleteTextView {

    public MaterialBetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKeyListener(null);
        setOnClickListener(v -> showAll());
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            showAll();
        }
    }

    /** Clears the filter that a chosen item left, so that every item is offered again. */
    private void showAll() {
        if (getAdapter() == null) {
            return;
        }
        performFiltering("", 0);
        showDropDown();
    }
}
