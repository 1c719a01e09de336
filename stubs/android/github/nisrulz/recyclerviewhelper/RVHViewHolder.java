// Stand-in for recyclerviewhelper (github.nisrulz): what a row's view holder does when a drag or swipe starts and ends.
package github.nisrulz.recyclerviewhelper;

public interface RVHViewHolder {
    void onItemSelected(int actionState);

    void onItemClear();
}
