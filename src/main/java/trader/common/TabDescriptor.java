package trader.common;

/**
 * Describes a tab to the workspace: what it is, so that it can be made again.
 */
public interface TabDescriptor {

    String getName();
}
