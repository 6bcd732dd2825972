/*
 * A factory creator that ignores the bean name and properties and returns a new DerivativeService
 * on every create call.
 */
package feature.derivatives;

import java.util.Properties;

import trader.common.factory.FactoryBean;
import trader.common.factory.IFactoryBeanCreator;

/**
 * Creates the lightweight derivative request manager.
 */
public class LightWeightDerivativeRequestManagerCreator implements IFactoryBeanCreator
{
	@Override
	public FactoryBean create(String beanName, Properties properties)
	{
		return new DerivativeService();
	}
}
