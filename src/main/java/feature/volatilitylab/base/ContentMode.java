package feature.volatilitylab.base;

/**
 * A kind of volatility lab window, which makes the content its windows start with.
 *
 * @param <C> the content of the kind
 */
public interface ContentMode<C extends VolatilityLabContent> {

	C newContent();
}
