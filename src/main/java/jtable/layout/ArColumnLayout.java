package jtable.layout;

import java.util.ArrayList;

/**
 * A list of column layouts.
 */
public class ArColumnLayout extends ArrayList<ColumnLayout> {
}
