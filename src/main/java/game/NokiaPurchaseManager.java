/*
 * Drives a single-product in-app purchase through NPayManager and records the unlock in Storage.
 * The constructor registers this object as the listener and creates a random iap_uid with
 * iap_status 0 on first run. It sets GameMIDlet.iap when the stored status equals hashUid of the
 * uid. purchase starts setup or buys productId. purchaseCompleted then handles a matching product
 * with status 0 or 2 by setting the flag and storing the hash.
 */
package game;

import game.com.nokia.payment.NPayListener;
import game.com.nokia.payment.NPayManager;
import game.com.nokia.payment.ProductData;
import game.com.nokia.payment.PurchaseData;
import game.com.renderedideas.platform.GameMIDlet;
import game.com.renderedideas.platform.Log;
import game.com.renderedideas.platform.Storage;

import java.util.Random;

//    
//    Nokia in-app purchase manager
//    

public class NokiaPurchaseManager extends PurchaseService implements NPayListener
{

	/**
	 * Main product ID.
	 */
	private String productId = "success-1";

	/**
	 * Other product IDs.
	 */
	private String[] otherProductIds = new String[0];

	/**
	 * NPayManager is used for all purchase related purposes.
	 */
	private static NPayManager payManager;

	/**
	 * Set once the NPayManager has been created and this listener
	 * registered with it.
	 */
	private boolean listenerReady = false;

public NokiaPurchaseManager()
	{
		
		try
		{
			// A missing property makes toLowerCase throw NullPointerException, and the empty catch
			// absorbs it, leaving productId as initialised.
			if (System.getProperty("com.nokia.mid.mnc").toLowerCase().indexOf("404") != -1 
					|| System.getProperty("com.nokia.mid.mnc").toLowerCase().indexOf("405") != -1)
			{
				this.productId = "success-1";
			}	
		}
		catch (Exception exx)
		{
		}
		
		
			// If creating or registering the NPayManager throws, listenerReady stays false.
			try {
				payManager = new NPayManager(GameMIDlet.instance);
				payManager.setNPayListener(this);
				listenerReady = true;
			} catch (Exception ex) {
				
			}
		
		
		try
		{
			
				
				if(Storage.read("iap_uid") == null)
				{
					Random rand = new Random(System.currentTimeMillis());
					rand.nextInt();
					rand.nextInt();
					rand.nextInt();

					
					String intAsString = Integer.toString(Math.abs(rand.nextInt()));
					Storage.write("iap_uid",intAsString);
					Storage.write("iap_status","0");
					
				}
				
				// The unlock holds only while iap_status equals hashUid(uid) as a decimal string.
				int uid = Integer.parseInt(Storage.read("iap_uid"));
				boolean validIAPHash =  Storage.read("iap_status").equals(hashUid(uid) + "");
				
				if(validIAPHash)
				{
					GameMIDlet.iap = true;
				}
				
			
		}
		catch (Exception s)
		{	
		}
	}
	private void waitForListener()
	{
		
		// Callbacks block here, polling every 500 ms, until the constructor has set listenerReady
		// after calling setNPayListener.
		while(!listenerReady)
		{
			Button.sleep(500);
		}
	}

	/**
	 * Call back method for purchase completion.
	 * 
	 * @param productData
	 *            all details of the purchased product.
	 */
	public void purchaseCompleted(PurchaseData productData)
	{
		waitForListener();
		try
		{
			

			if (productData.getStatus() == 0 || productData.getStatus() == 2)
			{
				if (productData.getProductId().equals(productId)) // Main Game
				{
					
					GameMIDlet.iap = true;
					
					int uid = Integer.parseInt(Storage.read("iap_uid"));
					Storage.write("iap_status", hashUid(uid) + "");
					
				}
				else
				{  
					for(int i=0; i< otherProductIds.length;i++)
					{
					    if (productData.getProductId().equals(otherProductIds[i]))
					    { 
						
					    }
					}
				}
				
			}
		}
		catch (Exception ex)
		{ 

			ex.printStackTrace();

		}

	}

	/**
	 * Call back method for product data retrieval.
	 */
	public void productDataReceived(ProductData[] productData)
	{
		waitForListener();
		if (productData == null)
		{
			Log.print("Product data is null");
			return;
		}
	
	}

	public final void purchase()
	{
		try
		{
			// check for Nokia store availability
			if (! payManager.isNPayAvailable())
			{
				payManager.launchNPaySetup();
			}
			else
			{
				payManager.purchaseProduct(productId);
				
			
			}
			
		}
		catch (Exception ex)
		{
		}
	}
	
		private static long hashUid( long uid)
	  {	
		  	// Integer division truncates, so 300 gives 100, 600, 155, 310, 103 and finally -673.
		  	uid=uid/3;
		    uid = uid+500;
		    uid = uid-445;
		    uid = uid<<1;
		    uid = uid/3;
		    uid = uid-776;
		    return uid;
	  }
}
