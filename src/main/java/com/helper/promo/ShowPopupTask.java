/*
 * Shows the promotion popup through PromoHelper's shared manager on the UI thread.
 */
package com.helper.promo;

final class ShowPopupTask implements Runnable 
{
	@Override
	public final void run() 
	{
		PromoHelper.manager.show(-1, -1, null, 1);
	}
}
