/*
 * Factory bean creator that ignores the requested type and properties and returns a new
 * SpreadAnalyzerStressFactory on each call.
 */
package com.ib.chart.probabilitylab.stress;

import java.util.Properties;

import trader.common.factory.IFactoryBean;
import trader.common.factory.IFactoryBeanCreator;

public class PDFSpreadAnalyzerInterfaceCreator implements IFactoryBeanCreator {

    @Override
    public IFactoryBean createBean(String type, Properties props) {
        return new SpreadAnalyzerStressFactory();
    }

}
