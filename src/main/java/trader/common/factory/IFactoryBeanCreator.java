package trader.common.factory;

import java.util.Properties;

/**
 * Makes the bean of the given name from its properties. Callers call create; a creator overrides
 * either create or createBean, which create hands on to. A creator that overrides neither makes
 * no bean.
 */
public interface IFactoryBeanCreator {
	default Object create(String beanName, Properties properties) {
		return createBean(beanName, properties);
	}

	default Object createBean(String beanName, Properties properties) {
		return null;
	}
}
