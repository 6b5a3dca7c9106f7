/*
 * Gives the owner's indicator the color White at every position.
 */
package com.cysara.kenya.farmers;

class HelpImproveColorProvider implements ColorProvider {
    final HelpImprove owner;

    HelpImproveColorProvider(HelpImprove owner) {
        this.owner = owner;
    }

    @Override
    public int getIndicatorColor(int position) {
        return this.owner.getResources().getColor(R.color.White);
    }
}
