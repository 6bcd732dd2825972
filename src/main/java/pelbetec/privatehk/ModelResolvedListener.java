package pelbetec.privatehk;

import jclient.Article;
import jclient.ModelCallback;

import jutils.NamedThread;

import optionmodel.OptionModel;

class ModelResolvedListener extends ModelCallback
{
   final Article instrument;
   final ContractResolver owner;
   /** The stress run, whose console the record listener writes to. */
   final OptionModelStressRun simulation;

   ModelResolvedListener( ContractResolver owner, Article instrument )
   {
      this.owner = owner;
      this.instrument = instrument;
      this.simulation = owner.simulation;
   }

   public void onModelResolved( OptionModel model )
   {
      owner.simulation.getLog().print( "Model resolved" );
      // Runs the simulation on its own named thread, so this callback returns without waiting for
      // it.
      final NamedThread simulationThread = new NamedThread( new SimulationRunnable( this, model ),
                                                            "OptionModel-Tester" );
      simulationThread.start();
   }
}
