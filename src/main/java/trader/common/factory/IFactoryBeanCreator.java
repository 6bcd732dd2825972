package trader.common.factory;

import java.util.Properties;

/**
 * Makes the bean of the given name from its properties. A creator overrides either create or
 * createBean; each hands on to the other.
 */
public interface IFactoryBeanCreator {
	default Object create(String beanName, Properties properties) {
		return createBean(beanName, properties);
	}

	default Object createBean(String beanName, Properties properties) {
		return create(beanName, properties);
	}
}
