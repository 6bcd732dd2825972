/*
 * Stress test factory, also usable as a factory bean, that returns a new SpreadAnalyzerRunner on
 * each createTest call.
 */
package com.ib.chart.probabilitylab.stress;

import pelbetec.privatehk.pdf.PdfStressTest;
import pelbetec.privatehk.pdf.PdfStressTestFactory;

import trader.common.factory.IFactoryBean;

public class SpreadAnalyzerStressFactory implements PdfStressTestFactory, IFactoryBean {

    public static final String TYPE_NAME = "SpreadAnalyzerStress";

    @Override
    public PdfStressTest createTest() {
        return new SpreadAnalyzerRunner();
    }

}
