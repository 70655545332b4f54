/*
 * Stand-in for the ConvenientBanner library (not served by Maven Central): makes a holder for each
 * page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
