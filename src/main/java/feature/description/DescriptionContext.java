package feature.description;

/**
 * Where a description is shown; a security type may describe a contract differently for it.
 */
public interface DescriptionContext {
}
