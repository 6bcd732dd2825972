package rallero;

/**
 * A request key of its own: it equals only itself.
 */
public class DefaultRequestKey implements RequestKey {
}
