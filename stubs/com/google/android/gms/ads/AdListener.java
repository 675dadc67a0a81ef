// Stand-in for Google's ads SDK (not served here): ad events, empty unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdClosed()
	{
	}
}
