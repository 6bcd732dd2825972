package feature.tape;

import com.ib.chart.timesales.TapeState;

import jalrotor.models.Callback;

import jclient.Article;

/**
 * The contract of the tape was checked: unless the tape has moved on to another contract since,
 * its tick source is made sure of, and then its trades are shown.
 */
class ContractCheckCallback implements Callback<Article> {

    final TimeSalesTapeModel model;
    final Article renderedContract;

    ContractCheckCallback(TimeSalesTapeModel model, Article renderedContract) {
        this.model = model;
        this.renderedContract = renderedContract;
    }

    public void execute(Article checked) {
        if (TimeSalesTapeModel.getContract(model) != renderedContract) {
            return;
        }
        TimeSalesTapeModel.ensureTickSource(model, renderedContract, new Runnable() {
            public void run() {
                if (TimeSalesTapeModel.getContract(model) != renderedContract) {
                    return;
                }
                TimeSalesTapeModel.setActiveChartSettings(model, model.getChartSettings());
                TimeSalesTapeModel.setTapeState(model, TapeState.READY);
                // waiting, the subscription of the former contract ends; the delayed action then subscribes this one
                TimeSalesTapeModel.setWaitingForData(model, true);
                TimeSalesTapeModel.refreshSubscription(model);
                TimeSalesTapeModel.getDelayedAction(model).run();
                model.fireEvent(TapeEvent.Type.RENDERED_CONTRACT);
            }
        });
    }
}
