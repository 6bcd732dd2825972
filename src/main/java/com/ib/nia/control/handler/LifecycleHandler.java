/*
 * Drives startup and shutdown of the hub's subsystems from lifecycle messages. STARTUP opens the
 * HistDb and warns when it has no working directory. SHUTDOWN saves the reference data when saving
 * is enabled, then closes the HistDb and stops the ControlHub and then the TaskRegistry. Each
 * message is logged at debug level.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.ControlHub;
import com.ib.nia.control.message.LifecycleMessage;
import com.ib.nia.control.message.Message;
import com.ib.nia.histdb.HistDb;
import com.ib.nia.histdb.HistDbSettings;
import com.ib.nia.model.Model;
import com.ib.nia.model.task.TaskRegistry;

/**
 * Lifecycle notification processor class.<br>
 * Standard initialization and shutdown of all necessary Hub's subsystems.
 *
 */
public class LifecycleHandler implements MessageHandler {

  @Override
  public Class<?> getMessageClass() {
    return LifecycleMessage.class;
  }

  @Override
  public void handle(Message... messages) {
    for (Message message : messages) {
      LogWriter.Debug(this, message);
      LifecycleMessage lcTask = (LifecycleMessage) message;
      if (ServiceNotifyHandler.debugMode) {
        break;
      }
      switch (lcTask.getType()) {
        case STARTUP:
          HistDb.getInstance().open();
          // Checked after open(); a null working directory only logs a warning and startup
          // continues.
          if (HistDb.getInstance().getWorkingDir() == null) {
            LogWriter.Warn(this, "Nia Db working dir is null");
          }
          LogWriter.Info(this, "Nia STARTUP");
          break;
        case SHUTDOWN:
          // The saves come before the database is closed and the hub stopped; with saving
          // disabled, dividends, interest rates and interest ids are not saved at shutdown.
          if (HistDbSettings.getInstance().isSaveEnabled()) {
            // save all models
            Model.getInstance().getReferenceStore().saveDividends();
            Model.getInstance().getReferenceStore().saveInterestRates();
            Model.getInstance().getReferenceStore().saveInterestIds();
          }
          HistDb.getInstance().close();
          ControlHub.getInstance().stop();
          TaskRegistry.getInstance().stop();
          LogWriter.Info(this, "Nia SHUTDOWN");
          break;
      }
    }
  }
}
