package scanner.sidecar;

/**
 * A sidecar attached to a table.
 */
public interface TableSidecar {
}
