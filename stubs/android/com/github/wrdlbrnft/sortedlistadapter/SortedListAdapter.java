// Stand-in for sorted-list-adapter (com.github.wrdlbrnft): a RecyclerView adapter over an androidx SortedList, edited through an Editor.
package com.github.wrdlbrnft.sortedlistadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public abstract class SortedListAdapter<T extends SortedListAdapter.ViewModel>
        extends RecyclerView.Adapter<SortedListAdapter.ViewHolder<? extends T>> {

    public interface ViewModel {
        <T> boolean isSameModelAs(T item);

        <T> boolean isContentTheSameAs(T item);
    }

    /**
     * This stub's Editor has only replaceAll and commit; the library's Editor also has add, remove
     * and removeAll.
     */
    public interface Editor<T extends ViewModel> {
        /** Queues replacing the whole content by these items. */
        Editor<T> replaceAll(Collection<T> items);

        /** Applies the queued changes to the list and notifies the RecyclerView. */
        void commit();
    }

    public abstract static class ViewHolder<T extends ViewModel> extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void performBind(@NonNull T item);
    }

    private final LayoutInflater mInflater;
    private final SortedList<T> mSortedList;

    public SortedListAdapter(Context context, Class<T> itemClass, Comparator<T> comparator) {
        mInflater = LayoutInflater.from(context);
        mSortedList = new SortedList<>(itemClass, new SortedListAdapterCallback<T>(this) {
            @Override
            public int compare(T a, T b) {
                return comparator.compare(a, b);
            }

            @Override
            public boolean areContentsTheSame(T oldItem, T newItem) {
                return oldItem.isContentTheSameAs(newItem);
            }

            @Override
            public boolean areItemsTheSame(T item1, T item2) {
                return item1.isSameModelAs(item2);
            }
        });
    }

    protected abstract ViewHolder<? extends T> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    @NonNull
    @Override
    public final ViewHolder<? extends T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateViewHolder(mInflater, parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(@NonNull ViewHolder<? extends T> holder, int position) {
        ((ViewHolder<T>) holder).performBind(mSortedList.get(position));
    }

    @Override
    public int getItemCount() {
        return mSortedList.size();
    }

    public Editor<T> edit() {
        return new EditorImpl();
    }

    private class EditorImpl implements Editor<T> {
        private final List<Runnable> mActions = new ArrayList<>();

        @Override
        public Editor<T> replaceAll(Collection<T> items) {
            List<T> copy = new ArrayList<>(items);
            mActions.add(() -> mSortedList.replaceAll(copy));
            return this;
        }

        @Override
        public void commit() {
            mSortedList.beginBatchedUpdates();
            for (Runnable action : mActions) {
                action.run();
            }
            mSortedList.endBatchedUpdates();
            mActions.clear();
        }
    }
}
