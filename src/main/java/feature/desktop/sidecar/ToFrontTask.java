/*
 * Runnable reused by SidecarWindow.toFrontLater; when run, it raises the window through
 * bringToFront, the direct base toFront.
 */
package feature.desktop.sidecar;

/**
 * 把side car窗口放到最上面的运行Task.
 */
class ToFrontTask implements Runnable
{
    //外部sidecar窗口
    final SidecarWindow window;

    ToFrontTask(SidecarWindow window)
    {
        this.window = window;
    }

    @Override
    public void run()
    {
        this.window.bringToFront();
    }
}
