/*
 * Stand-in for the ConvenientBanner library's item-click callback (not served by any registry here).
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
