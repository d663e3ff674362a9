/*
 * Factory that probes for the content-handler API by class name and, if it loads, reflectively
 * creates the named purchase implementation. Any failure surfaces as ClassNotFoundException("No
 * IAP").
 */
package game;

public abstract class PurchaseService
{
    public static PurchaseService create() throws ClassNotFoundException
    {
        String apiName = "javax.microedition.content.RequestListener";
        try
        {
            //See if the API is available
            Class.forName(apiName);
            Class apicls = Class.forName("game.NokiaPurchaseManager");
            PurchaseService api = (PurchaseService)apicls.newInstance();
            return api;
        }
        catch(Exception cnfe)
        {
            throw new ClassNotFoundException("No IAP");
        }
    }
    public abstract void purchase();
}
