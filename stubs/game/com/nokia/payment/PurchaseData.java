/*
 * Stand-in for the phone's Nokia In-App Payment library (bundled with the game as
 * game.com.nokia.payment), which no registry serves.
 */
package game.com.nokia.payment;

public class PurchaseData {

    private final String productId;
    private final int status;

    PurchaseData(String productId, int status) {
        this.productId = productId;
        this.status = status;
    }

    public String getProductId() {
        return productId;
    }

    /** The store's answer: 0 purchased, 2 restored; any other value did not pay. */
    public int getStatus() {
        return status;
    }
}
