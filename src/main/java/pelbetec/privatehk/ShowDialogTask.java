/*
 * When run, passes the owner's this$0, the user request and its name to
 * ApplicationHub.handleRequest.
 */
package pelbetec.privatehk;

import obtator.jutils.UserRequest;

class ShowDialogTask implements Runnable
{
   final UserRequest request;
   final String name;
   final SimulationMgr$171 owner;

   ShowDialogTask( SimulationMgr$171 owner, UserRequest request, String name )
   {
      this.owner = owner;
      this.request = request;
      this.name = name;
   }

   public void run()
   {
      ApplicationHub.handleRequest( owner.this$0, request, name );
   }
}
