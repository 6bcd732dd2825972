package pelbetec.privatehk.pdf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;

import jfix.StandInLogin;

/**
 * Hotkey Action Console → "Probability distribution stress (symbols)" against the stand-in: the
 * test of a stock passes each stage (implied PDF, strategy built on the user's PDF, its combo,
 * its points, its NIA PNL) and ends; an unknown symbol gets no test and is logged.
 */
public class PDFLabStressDialogTest {

  @Test
  public void stockPassesEachStageAndUnknownSymbolIsLogged() throws Exception {
    StandInLogin.login();
    final StressRunner runner = StandInLogin.onEdt( new Callable<StressRunner>() {
      public StressRunner call() {
        PDFLabStressDialog dialog = PDFLabStressDialog.open( "IBM NOSUCHX");
        dialog.start();
        return dialog.runner();
      }
    });
    long end = System.currentTimeMillis() + 60000;
    while (System.currentTimeMillis() < end && !(ended( runner) && String.valueOf( runner.log()).contains( "NOSUCHX"))) {
      Thread.sleep( 200);
    }
    String log = String.valueOf( runner.log());
    assertTrue( log, ended( runner) && log.contains( "IBM STK [") && log.contains( "test done"));
    assertTrue( log, log.contains( "NOSUCHX: no test"));
    for (PDFLabStressDialog.Stat stat : PDFLabStressDialog.Stat.values()) {
      long[] counts = runner.counts( stat);
      assertArrayEquals( stat + " " + log, new long[] { 1, 0 }, new long[] { counts[0], counts[1] });
    }
  }

  @Test
  public void withoutNiaThePointsStageIsStillCounted() throws Exception {
    StandInLogin.login();
    StressRunner runner = new StressRunner( false, 60000);
    runner.start( StandInLogin.stock( "IBM"));
    long end = System.currentTimeMillis() + 60000;
    while (System.currentTimeMillis() < end && !ended( runner)) {
      Thread.sleep( 200);
    }
    String log = String.valueOf( runner.log());
    assertTrue( log, log.contains( "test done (skipping nia)"));
    long[] points = runner.counts( PDFLabStressDialog.Stat.POINTS);
    assertArrayEquals( log, new long[] { 1, 0 }, new long[] { points[0], points[1] });
  }

  private static boolean ended(StressRunner runner) {
    return runner.tests().size() == 1 && runner.tests().get( 0).isTickReceived();
  }
}
