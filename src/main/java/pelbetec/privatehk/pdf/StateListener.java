package pelbetec.privatehk.pdf;

import feature.probabilitylab.model.ChartStateFlags;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

class StateListener implements WintabCallback {
  final PdfStressTest test;

  StateListener( PdfStressTest test ) {
    this.test = test;
  }

  @Override
  public void onStateChanged( final WintabFlags flags ) {
    // Other flag types are ignored; only ChartStateFlags states drive the test.
    if ( flags instanceof ChartStateFlags ) {
      test.onStateChanged( (ChartStateFlags)flags );
    }
  }

}
