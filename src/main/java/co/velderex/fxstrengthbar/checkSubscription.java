/*
 * Reuses Notification unchanged under another activity name.
 */
package co.velderex.fxstrengthbar;

public class checkSubscription extends Notification {
}
