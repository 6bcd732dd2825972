/*
 * Runs the owner's initialize routine on a task thread when the transporter starts up.
 */
package bravania;

class StartupTask implements Runnable
{

    final OdmTransporterImpl owner;

    StartupTask(OdmTransporterImpl owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        OdmTransporterImpl.initialize(this.owner);
    }
}
