/*
 * USDCHF and USDJPY hand off here; it adds nothing to NoInternet.
 */
package co.velderex.fxstrengthbar;

public class NoInternetMajor extends NoInternet {
}
