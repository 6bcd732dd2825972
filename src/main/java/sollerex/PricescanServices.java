/*
 * Creates request handlers and runs their work on a background executor owned by each instance.
 * Every getPricescan or getAggregatedPricescan call builds a handler and starts it, and the
 * handler queues its tasks through execute. destroy shuts the executor down immediately.
 */
package sollerex;

import com.ib.jolt.util.LogWriter;
import com.ib.jolt.util.Supplier;
import com.ib.jolt.util.concurrent.DaemonThreadFactory;
import com.ib.jolt.util.concurrent.MoreExecutors;
import com.ib.jolt.util.concurrent.PoolThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import zentalix.PscanTransporterITF;

public final class PricescanServices
  implements PricescanServicesIf
{
  /**
   * Counts instances so that each one gets a distinct id for log messages and thread names.
   */
  private static final AtomicLong instanceCounter = new AtomicLong(0L);
  
  private final long instanceId = instanceCounter.getAndIncrement();
  
  /**
   * The threads come from a DaemonThreadFactory and are named with the instance id; 30 seconds is
   * passed to newOptionalSingleThreadExecutor.
   */
  private final ExecutorService executor = MoreExecutors.newOptionalSingleThreadExecutor(30L, 
    TimeUnit.SECONDS, 
    new DaemonThreadFactory(new PoolThreadFactory(
    "JalvaTra-PricescanAggregation-" + this.instanceId)));
  private final Supplier<PscanTransporterITF> tpsSupplier;
  
  public PricescanServices(Supplier<PscanTransporterITF> tpsSupplier)
  {
    LogWriter.Info(this, "Created PscanEnv", new Object[] { Long.valueOf(this.instanceId) });
    this.tpsSupplier = tpsSupplier;
  }
  
  public void destroy()
  {
    LogWriter.Info(this, "Destroyed PscanEnv", new Object[] { Long.valueOf(this.instanceId) });
    MoreExecutors.shutDownNowWithoutExceptions(this.executor);
  }
  
  public PricescanControlIf getAggregatedPricescan(AggregatedPricescanRequestIf request, AggregatedPricescanResponseIf response)
  {
    return new AggregatedPricescanHandler(request, response).start(this);
  }
  
  public PricescanControlIf getPricescan(PricescanRequestIf request, PricescanResponseIf response)
  {
    return new PricescanRequestHandler(request, response).start(this);
  }
  
  Supplier<PscanTransporterITF> getTpsSupplier()
  {
    return this.tpsSupplier;
  }
  
  void execute(Runnable task)
  {
    // Any exception from submission is logged rather than thrown, so the caller is not told and
    // the task does not run.
    try
    {
      this.executor.execute(task);
    }
    catch (Exception e)
    {
      LogWriter.Error(this, new Object[] { e });
    }
  }
}
