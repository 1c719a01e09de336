// Stand-in for MaterialTabs (it.neokree): the callbacks of a tab in a MaterialTabHost.
package it.neokree.materialtabs;

public interface MaterialTabListener {
    void onTabSelected(MaterialTab tab);

    void onTabReselected(MaterialTab tab);

    void onTabUnselected(MaterialTab tab);
}
