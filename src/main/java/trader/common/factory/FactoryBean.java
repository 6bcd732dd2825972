package trader.common.factory;

/**
 * A service that a {@link IFactoryBeanCreator} makes by name.
 */
public interface FactoryBean {
}
