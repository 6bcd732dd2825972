package feature.volatilitylab.base;

/**
 * Content that merges the settings of another content of its kind on its own.
 */
public interface MergeableContent {

	/** @return true if anything changed */
	boolean updateFrom(MergeableContent other);
}
