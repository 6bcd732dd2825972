package veldaren;

import java.awt.FlowLayout;

/**
 * Left-aligned flow layout with the same horizontal and vertical gap.
 */
public class FlowLayoutHelper extends FlowLayout {

    public FlowLayoutHelper(int gap) {
        super(LEFT, gap, gap);
    }
}
