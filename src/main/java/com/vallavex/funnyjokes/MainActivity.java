package com.vallavex.funnyjokes;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;
import java.util.Scanner;

public class MainActivity extends ActionBarActivity
{	

	// Advert Members
	private InterstitialAd mInterstitial;
	private AdView mAdView;

	// Shared Preference Data
	public int _joke_number_shown = 0;

	// Constants
	private final int TOTAL_JOKES = 20;


	// Main
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Hide Title Bar 
		MainActivity.this.getSupportActionBar().hide();

		// Layout
		setContentView(R.layout.activity_main);
		
		// Shared Peference Data
		try
		{
			SharedPreferences settings = getSharedPreferences("DATA_nicejokes12355",Context.MODE_PRIVATE);
			// The default of -1 means a first run starts at joke 0, because the call to
			// show_next_joke below adds one before loading.
			_joke_number_shown = settings.getInt("_joke_number_shown", -1);
		}
		catch(Exception e)
		{
			// Do Nothing
		}

		// First joke
		show_next_joke();

		
		// Scroll Bar (always on)
		try
		{
			ScrollView _scroll = (ScrollView) findViewById(R.id.scrollview_display_activity);
			_scroll.setScrollbarFadingEnabled(false);
		}
		catch(Exception e)
		{

		}


		// Small Advert
		try
		{
			mAdView = (AdView) findViewById(R.id.adView_main_activity);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		}
		catch(Exception e)
		{
			// Do Nothing
		}


		// Big Advert
		try
		{
			mInterstitial = new InterstitialAd(getApplicationContext());
			mInterstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitial.loadAd(adRequest);

			mInterstitial.setAdListener(new AdListener()
			{
				@Override
				public void onAdClosed()
				{	
					// Loads a fresh interstitial after each close so the next tenth change has one
					// ready.
					AdRequest adRequest = new AdRequest.Builder().build();
					mInterstitial.loadAd(adRequest);
				}
			});
		}
		catch(Exception e)
		{
			// Do Nothing
		}

	}


	// Config Change
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}


	// Save Data
	@Override
	protected void onPause()
	{
		SharedPreferences settings = getSharedPreferences("DATA_nicejokes12355",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// commit writes before onPause returns, so the index is stored even if the process is then
		// killed.
		editor.putInt("_joke_number_shown", _joke_number_shown);
		editor.commit();

		// Pause Small Ads but do not restart big ads when opening again.
		if(mAdView != null)
		{
			mAdView.pause();
		}	

		super.onPause();
	}


	// Resume Small Ads
	@Override
	protected void onResume()
	{
		super.onResume();
		
        if (mAdView != null) 
        {
            mAdView.resume();
        }

	}


	// Clean Up
	@Override
	protected void onDestroy()
	{
		if (mAdView != null) 
		{
			mAdView.destroy();
		}

		super.onDestroy();
	}


	// Big Advert
	int _count = 0;
	public void show_big_advert()
	{

		_count++;

		// The interstitial shows on every tenth joke change, and only if it has finished loading.
		if(_count>=10)
		{
			try
			{
				if(mInterstitial != null && mInterstitial.isLoaded()) 
				{
					mInterstitial.show();
				}
			}
			catch(Exception e)
			{
				// Do Nothing
			}

			// The count resets even when no advert was loaded, so a skipped advert waits another
			// ten changes.
			_count = 0;
		}
	}


	// Method for showing the nextJoke
	public void show_next_joke()
	{
		boolean first_time=true;

		show_big_advert();

		// Wraps forward with TOTAL_JOKES 20, so index 19 goes back to 0 and the index stays within
		// 0 to 19.
		if(_joke_number_shown>=(TOTAL_JOKES-1))
		{
			_joke_number_shown=0;
		}
		else
		{
			_joke_number_shown++;
		}

		ArrayList<String> lines = fileToArrayList();

		// The first line replaces the old joke and later lines are appended, with a blank line
		// after each.
		for(String output: lines)
		{
			// For the first time execution
			if(first_time)
			{
				((TextView)findViewById(R.id.joke_textview)).setText(output+"\n\n");
				first_time=false;
			}
			else
			{
				((TextView)findViewById(R.id.joke_textview)).append(output+"\n\n");
			}
		}

	}

	// Method for showing the previousJoke
	public void show_previous_joke()
	{
		boolean first_time=true;

		show_big_advert();

		// Wraps backward, so index 0 goes to 19, the last joke.
		if(_joke_number_shown<=0)
		{
			_joke_number_shown=(TOTAL_JOKES-1);
		}
		else
		{
			_joke_number_shown--;
		}


		ArrayList<String> lines = fileToArrayList();

		for(String output: lines)
		{
			// For the first time execution
			if(first_time)
			{
				((TextView)findViewById(R.id.joke_textview)).setText(output+"\n\n");
				first_time=false;
			}
			else
			{
				((TextView)findViewById(R.id.joke_textview)).append(output+"\n\n");
			}
		}

	}


	// Method for display a random joke
	public void show_random_joke()
	{
		boolean first_time=true;

		show_big_advert();
		Random rand = new Random();

		// Zero based index
		int randomNum = rand.nextInt(TOTAL_JOKES);

		// Error Check
		if((randomNum<0)||(randomNum>(TOTAL_JOKES-1)))
		{
			randomNum = 0;
		}

		_joke_number_shown = randomNum;

		ArrayList<String> lines = fileToArrayList();

		for(String output: lines)
		{
			// For the first time
			if(first_time)
			{
				((TextView)findViewById(R.id.joke_textview)).setText(output+"\n\n");
				first_time=false;
			}
			else
			{
				((TextView)findViewById(R.id.joke_textview)).append(output+"\n\n");
			}
		}	
	}

	// Button for displaying a random joke
	public void show_random_button_pressed(View view)
	{
		show_random_joke();
	}

	// Button for displaying next joke
	public void next_button_pressed(View view)
	{
		show_next_joke();
	}

	// Button for displaying previous joke
	public void previous_button_pressed(View view)
	{
		show_previous_joke();
	}

	// Reads the lines of file into an ArrayList
	public ArrayList<String> fileToArrayList()
	{
		ArrayList<String> lines = new ArrayList<String>();

		try
		{
			// The index picks the raw resource by name, for example 7 gives a7.
			String name =  "a"+_joke_number_shown;
			int RID = getApplicationContext().getResources().getIdentifier(name, "raw",
					getPackageName());

			// A missing name gives id 0, openRawResource throws, and an empty list comes back, so
			// the shown text stays unchanged.
			InputStream inputStream = getResources().openRawResource(RID);

			Scanner scanner = new Scanner(new InputStreamReader(inputStream));

			while (scanner.hasNext()) 
			{
				lines.add(scanner.nextLine().trim());
			}
			if (scanner != null) 
			{
				scanner.close();
			}
		}
		catch(Exception e)
		{
			// Do Nothing
		}

		return lines;
	}


}
