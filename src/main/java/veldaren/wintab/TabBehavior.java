package veldaren.wintab;

/**
 * How a tabable view behaves at the top of its tab: the component it shows there.
 */
public interface TabBehavior {

	Object getComponent();
}
