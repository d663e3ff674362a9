/*
 * Stand-in for the phone's Nokia In-App Payment library (bundled with the game as
 * game.com.nokia.payment), which no registry serves.
 */
package game.com.nokia.payment;

public interface NPayListener {

    void purchaseCompleted(PurchaseData purchaseData);

    void productDataReceived(ProductData[] productData);
}
