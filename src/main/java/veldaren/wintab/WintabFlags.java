/*
 * Three state queries plus two shared rule instances kept as constants.
 */
package veldaren.wintab;

public interface WintabFlags {
	
	WintabFlags COMPACT_RULE = new CompactRule();
	
	WintabFlags FULL_RULE = new FullRule();
	
	boolean isCompact();
	
	boolean isNone();
	
	boolean isFull();
}
