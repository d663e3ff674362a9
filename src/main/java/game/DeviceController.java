/*
 * Factory that probes for a device-control class by name and, if it loads, reflectively creates
 * the BacklightKeeper implementation. Any failure surfaces as ClassNotFoundException("No API").
 */
package game;

public abstract class DeviceController
{
    public static DeviceController create() throws ClassNotFoundException
    {
        String apiName = "com.nokia.mid.ui.DeviceControl";
        try
        {
            //See if the API is available
            Class.forName(apiName);
            Class apicls = Class.forName("game.BacklightKeeper");
            DeviceController api = (DeviceController)apicls.newInstance();
            return api;
        }
        catch(Exception cnfe)
        {
            throw new ClassNotFoundException("No API");
        }
    }
    public abstract void start2();
    public abstract void stop();
}
