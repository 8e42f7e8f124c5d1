/*
 * Adds nothing, so it runs Notification's connection check and page unchanged.
 */
package co.velderex.fxstrengthbar;

public class Subscription extends Notification {
}
