package veldaren.layout;

/**
 * Lays the children out in one row with a fixed gap between neighbours: the gap layout under the
 * name some panels know it by.
 */
public class HorizontalLayout extends GapLayout {

    public HorizontalLayout(int gap) {
        super(gap);
    }
}
