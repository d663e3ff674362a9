/*
 * Stand-in for the phone's JSR-211 (Content Handler API) type javax.microedition.content.
 * RequestListener, which no registry serves. PurchaseService only asks whether the class exists,
 * as the billing library needs that API to reach the store; nothing calls its members, so it has
 * none here.
 */
package javax.microedition.content;

public interface RequestListener {
}
