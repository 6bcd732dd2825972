package pelbetec.privatehk;

import jclient.Article;
import jclient.ModelCallback;

import jutils.NamedThread;

import optionmodel.OptionModel;

class ModelResolvedListener extends ModelCallback
{
   final Article instrument;
   final ContractResolver owner;

   ModelResolvedListener( ContractResolver owner, Article instrument )
   {
      this.owner = owner;
      this.instrument = instrument;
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
