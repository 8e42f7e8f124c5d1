/*
 * Reuses NoInternet unchanged as the no-connection screen that the ads screens open.
 */
package co.velderex.fxstrengthbar;

public class adsNoInternet extends NoInternet {
}
