package pelbetec.privatehk.pdf;

import java.util.concurrent.Callable;

import obtator.trader.common.Destroyable;

import optionmodel.SmartExpiry;

/** Asks the test's chart for the implied distribution at the expiry; the PDF time starts here. */
class RequestPdfTask implements Callable<Destroyable> {
    final SmartExpiry expiry;
    final PdfStressTest test;

    RequestPdfTask(PdfStressTest t, SmartExpiry expiry) {
      this.test = t;
      this.expiry = expiry;
    }

    @Override
    public Destroyable call() throws Exception {
      test.pdfStart = System.currentTimeMillis();
      test.chart.requestPdf( expiry);
      return test;
    }
  }
