/*
 * Stand-in for the phone's Nokia In-App Payment library (bundled with the game as
 * game.com.nokia.payment), which no registry serves. It answers unpaid: purchaseProduct only
 * records the request, and nothing answers it but completePurchase, which only a test calls in
 * place of the store.
 */
package game.com.nokia.payment;

import javax.microedition.midlet.MIDlet;

public class NPayManager {

    /** The manager whose purchase request waits for the store's answer; null when none does. */
    private static NPayManager waiting;

    private NPayListener listener;
    private String requestedProduct;

    public NPayManager(MIDlet midlet) {
    }

    public void setNPayListener(NPayListener listener) {
        this.listener = listener;
    }

    /** The store is there to take a request; it never answers one by itself. */
    public boolean isNPayAvailable() {
        return true;
    }

    /** Nothing to set up here, as isNPayAvailable is always true. */
    public void launchNPaySetup() {
    }

    public void purchaseProduct(String productId) {
        synchronized (NPayManager.class) {
            requestedProduct = productId;
            waiting = this;
        }
    }

    /**
     * The store's answer to the request that waits, with the given status (0 purchased,
     * 2 restored, anything else not paid), to that manager's listener; nothing happens when no
     * request waits. Not in the library's API.
     */
    public static void completePurchase(int status) {
        NPayManager manager;
        String productId;
        synchronized (NPayManager.class) {
            manager = waiting;
            if (manager == null) {
                return;
            }
            productId = manager.requestedProduct;
            waiting = null;
        }
        if (manager.listener != null) {
            manager.listener.purchaseCompleted(new PurchaseData(productId, status));
        }
    }
}
