/*
 * Stand-in for the ConvenientBanner library's item-click callback, under the name the code uses
 * (not served by any registry here).
 */
package com.bigkoo.convenientbanner.listener;

public interface a_2 {

    void a(int position);
}
