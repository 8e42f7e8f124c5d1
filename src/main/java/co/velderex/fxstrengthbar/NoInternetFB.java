/*
 * Adds nothing, so it shows NoInternet's layout unchanged.
 */
package co.velderex.fxstrengthbar;

public class NoInternetFB extends NoInternet {
}
