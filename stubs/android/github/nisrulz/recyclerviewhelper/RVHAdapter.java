// Stand-in for recyclerviewhelper (github.nisrulz): what an adapter does when a row is dragged or swiped away.
package github.nisrulz.recyclerviewhelper;

public interface RVHAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position, int direction);
}
