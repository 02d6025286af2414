/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README, "Stand-ins").
 * It keeps only the members the app calls; loads answer on the main looper with a stand-in ad.
 */
package s1;

/** An SDK-internal type that interstitial.ManagerAdapter implements. */
public interface a_2 {
}
