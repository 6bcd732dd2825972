/*
 * Creates, updates and removes scenario tasks from scenario requests, looking each task up by its
 * scenario id. A create request builds a new ScenarioContext and ScenarioTask for an id with no
 * task, or resets the existing task and adds the request's contracts. Any other request without
 * contracts stops the scenario's task and removes it from the ScenarioTaskManager. A request with
 * contracts adds them to, or removes them from, an existing task.
 */
package com.ib.nia.control.handler;

import com.ib.nia.control.message.Message;
import com.ib.nia.control.message.ScenarioMessage;
import com.ib.nia.model.Model;
import com.ib.nia.model.organizer.Organizer;
import com.ib.nia.model.task.ScenarioTaskManager;
import com.ib.nia.model.task.TaskRegistry;
import com.ib.nia.osa.ModelDateReferenceStore;
import com.ib.nia.osa.ScenarioContext;
import com.ib.nia.osa.ScenarioRequest;
import com.ib.nia.osa.ScenarioTask;
import com.ib.nia.osa.ShockedOrganizer;
import com.ib.nia.refstore.ReferenceStore;

import java.util.Collection;

import jalvatra.api.CustomScenarioITF;

/**
 * Process scenario messages
 *
 */
public class ScenarioHandler implements MessageHandler {

  @Override
  public void handle(Message... messages) {

    for (Message message : messages) {
      ScenarioMessage scenarioOper = (ScenarioMessage) message;
      ScenarioRequest osatask = scenarioOper.getRequest();
      CustomScenarioITF scenario = osatask.getScenario();
      String sceneId = scenario.getScenarioId();
      // Looked up before any branch; null means the manager has no task under this scenario id.
      ScenarioTask task = getTaskManager().getTask(sceneId);

      Collection conids = osatask.getContractIds();
      if (!ServiceNotifyHandler.debugMode && osatask.isCreate()) {
        if (task == null) {
          // build scenario
          ScenarioContext context = createScenario(osatask.getScenario());
          // build and add task to model
          ScenarioTaskManager taskFactory = TaskRegistry.getInstance().getScenarioTaskManager();
          // A new task is built only when the registry has a scenario task manager; without one
          // the create request has no effect.
          if (taskFactory != null) {
            task = new ScenarioTask(context, conids, osatask.getSettings(), taskFactory);
            taskFactory.addTask(task);
          }
        } else {
          // A repeated create for a known id reuses its task: the task is reset first, and the
          // request's contracts are added afterwards.
          task.reset();
          task.addContracts(conids);
        }
        // A create request ends here and never reaches the stop or add/remove branches below.
        continue;
      }

      // no conids: stop and remove the task of this scenario
      if (osatask.getContractIds() == null) {
        task = getTaskManager().getTask(sceneId);
        if (ServiceNotifyHandler.debugMode) {
          break;
        }
        if (task == null) {
          continue;
        } else {
          // The task is stopped before it is removed from the manager, which is fetched from the
          // registry again.
          task.stop();
          TaskRegistry.getInstance().getScenarioTaskManager().removeTask(sceneId);
        }
        continue;
      }

      // Add or remove requests for a scenario id with no task are ignored, so those contract
      // changes are not kept anywhere.
      if (task != null && conids != null) {
        // listen conids on this task
        if (osatask.isRemove()) {
          task.removeContracts(conids);
          if (ServiceNotifyHandler.debugMode) {
            task.addContracts(conids);
          }
        } else {
          task.addContracts(conids);
        }
      }
      if (ServiceNotifyHandler.debugMode) {
        break;
      }
    }
  }

  @Override
  public Class<?> getMessageClass() {
    return ScenarioMessage.class;
  }

  /**
   * Fetched from the TaskRegistry on each call rather than cached, so it follows any change of
   * manager made there.
   */
  private ScenarioTaskManager getTaskManager() {
    return TaskRegistry.getInstance().getScenarioTaskManager();
  }

  /**
   * Create context to new scenario.
   */
  private ScenarioContext createScenario(CustomScenarioITF scenario) {

    // The shocked organizer wraps the model's organizer and a reference store. That store is the
    // model's own unless the scenario sets a model date, in which case a ModelDateReferenceStore
    // built over the model's store is used.
    Model model = Model.getInstance();
    Organizer taskFactory = model.getOrganizer();
    ReferenceStore currencyStore = model.getReferenceStore();

    ReferenceStore shockedStore = currencyStore;
    // if a model date is set, use a store for that model date
    if (scenario.getModelDate() != null) {
      // The model's own reference store stays in place; only the scenario context gets the
      // model-date store.
      shockedStore = new ModelDateReferenceStore(currencyStore, scenario);
    }
    ShockedOrganizer shocked = new ShockedOrganizer(shockedStore, scenario, taskFactory);

    return new ScenarioContext(model, shockedStore, shocked, scenario);
  }

}
