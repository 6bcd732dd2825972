package veldaren;

/**
 * Gives the text that describes a panel or what it does.
 */
public interface DescriptionProvider {

    String getDescription();
}
