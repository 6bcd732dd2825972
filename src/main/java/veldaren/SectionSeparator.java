package veldaren;

/**
 * An item of a {@link SectionsComboBox} that separates two sections; it is drawn as a line.
 */
public class SectionSeparator {

}
