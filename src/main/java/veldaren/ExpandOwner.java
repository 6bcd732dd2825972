package veldaren;

/**
 * The owner of an expand/collapse menu item, whose labels an {@link ExpandLabelProvider} gives.
 */
interface ExpandOwner {

}
