// Stand-in for Google's ads SDK (not served here): an ad is ready as soon as it is loaded, and
// showing it logs, uses it up and closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd
{
	private AdListener mListener;
	private boolean mLoaded;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener listener)
	{
		mListener = listener;
	}

	public void loadAd(AdRequest request)
	{
		mLoaded = true;
	}

	public boolean isLoaded()
	{
		return mLoaded;
	}

	public void show()
	{
		if(mLoaded)
		{
			mLoaded = false;
			Log.i("InterstitialAd", "show");
			if(mListener != null)
			{
				mListener.onAdClosed();
			}
		}
	}
}
