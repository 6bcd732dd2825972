package veldaren.plaf.blade;

/**
 * Told when the selected tab of a tabs model changes, so that tab colors can follow.
 */
public interface TabColorListener {

    void selectionChanged(int selectedIndex);
}
