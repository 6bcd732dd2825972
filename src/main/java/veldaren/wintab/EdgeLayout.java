package veldaren.wintab;

import java.awt.BorderLayout;

/**
 * Places its children along the edges of the container, as the BorderLayout constraints name them.
 */
public class EdgeLayout extends BorderLayout {
}
