/*
 * Shows the promotion slider through PromoHelper's static manager once showSlider posts it to the
 * UI thread.
 */
package com.helper.promo;

final class ShowSliderTask implements Runnable 
{
	final PromoHelper	helper;
	
	ShowSliderTask(PromoHelper helper)
	{
		this.helper = helper;
	}
	
	@Override
	public final void run() 
	{
		PromoHelper.manager.showSlider();
	}
}
