/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README, "Stand-ins").
 * It keeps only the members the app calls; loads answer on the main looper with a stand-in ad.
 */
package k6;

/** An SDK-internal type the interstitial manager holds an empty instance of. */
public interface a_2 {
}
