/*
 * Adds nothing, so it behaves exactly like Notification.
 */
package co.velderex.fxstrengthbar;

public class SubscriptionFB extends Notification {
}
