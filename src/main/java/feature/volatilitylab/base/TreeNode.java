package feature.volatilitylab.base;

/**
 * Content that merges the settings of another content of its kind on its own.
 */
public interface TreeNode {

	/** @return true if anything changed */
	boolean updateFrom(TreeNode other);
}
