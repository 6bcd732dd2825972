/*
 * Carries a model and a contract into a Runnable so ComplexScannerModel.setContract can hand the
 * contract change to ChartUtils.runOnEdt.
 */
package feature.complex;

import jclient.Article;

class ComplexScannerContractUpdate implements Runnable{

    ComplexScannerContractUpdate(ComplexScannerModel model, Article contract) {
        this.model = model;
        this.contract = contract;
    }

    final ComplexScannerModel model;
    final Article contract;

    @Override
    public void run() {
        ComplexScannerModel.applyContractTo(model, contract);
    }
}
