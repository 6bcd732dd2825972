package veldaren;

/**
 * An item of a {@link SectionsComboBox} that is shown empty.
 */
public class BlankEntry {

}
