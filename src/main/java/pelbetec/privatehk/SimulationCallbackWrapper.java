/*
 * Holds a SimulationMgr$166 reference as a TickCallback and declares no methods of its own.
 */
package pelbetec.privatehk;

import jclient.TickCallback;

class SimulationCallbackWrapper implements TickCallback
{
   final SimulationMgr$166 simulation;

   SimulationCallbackWrapper( SimulationMgr$166 simulation )
   {
      this.simulation = simulation;
   }
}
