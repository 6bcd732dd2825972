/*
 * Builds the rollover sidecar factory bean only when the application context type is supported,
 * registering it with the workspace manager before returning it; in any other context it logs an
 * error and returns null.
 */
package feature.combo.roll;

import java.util.Properties;

import jclient.AppContext;

import jutils.ChartUtils;

import trader.common.factory.IFactoryBeanCreator;
import trader.common.factory.FeatureBean;

public class PositionRolloverSidecarFactoryCreator implements IFactoryBeanCreator {

    @Override
    public FeatureBean createBean(String beanName, Properties properties) {
        AppContext appContext = AppContext.getInstance();
        if (appContext.getContextType().isSupported()) {
            PositionRolloverSidecarFactory factory = new PositionRolloverSidecarFactory();
            appContext.getWorkspaceManager().register(factory);
            return factory;
        } else
            ChartUtils.logError("Unexpected context");
        return null;
    }

}
