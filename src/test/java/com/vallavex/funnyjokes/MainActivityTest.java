/*
 * Exercises the joke screen under Robolectric by clicking its buttons and comparing the joke text
 * view with raw resources a0 to a19, expanded the way the screen spaces lines. The ad classes
 * write each call to the log under the tags AdView and InterstitialAd, so the tests count those
 * entries through ShadowLog to check when ads load, show, pause, resume and are destroyed.
 */
package com.vallavex.funnyjokes;

import static org.junit.Assert.*;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * JUnit makes a new instance per test, so every test starts from a freshly created, started
	 * and resumed activity showing joke 0.
	 */
	private ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private MainActivity activity = controller.get();

	// Launch: action bar hidden, scroll bar always on, first joke shown
	@Test
	public void launchShowsFirstJoke() throws Exception
	{
		assertFalse(activity.getSupportActionBar().isShowing());
		assertFalse(((ScrollView) activity.findViewById(R.id.scrollview_display_activity)).isScrollbarFadingEnabled());
		assertEquals(joke(0), shown());
	}

	@Test
	public void nextAndPreviousStepAndWrap() throws Exception
	{
		press("Previous");
		// Previous from joke 0 wraps to the last of the 20 jokes, index 19.
		assertEquals(joke(19), shown());
		press("Next");
		assertEquals(joke(0), shown());
		press("Next");
		assertEquals(joke(1), shown());
	}

	@Test
	public void randomShowsPickedJoke() throws Exception
	{
		press("Random");
		assertEquals(joke(activity._joke_number_shown), shown());
		// Each joke is drawn about 1 in 20, so 2000 draws give a0 about 100 times
		int first = 0;
		for(int i=0; i<2000; i++)
		{
			activity.show_random_joke();
			if(activity._joke_number_shown==0) first++;
		}
		// The bound sits well above the expected 100, so it only fails when joke 0 is drawn far
		// too often.
		assertTrue("a0 drawn " + first + " times", first < 145);
	}

	@Test
	public void relaunchShowsFollowingJoke() throws Exception
	{
		press("Next");
		controller.pause().stop().destroy();
		// A new activity showing joke 2 after joke 1 proves the last shown index outlives the
		// destroyed instance.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(joke(2), shown());
		press("Next");
		assertEquals(joke(3), shown());
	}

	@Test
	public void rotationKeepsJoke() throws Exception
	{
		press("Next");
		Configuration config = new Configuration(activity.getResources().getConfiguration());
		config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(config);
		// The same instance after rotation means the activity handles the change itself rather
		// than being recreated.
		assertSame(activity, controller.get());
		assertEquals(joke(1), shown());
	}

	@Test
	public void missingJokeGivesEmptyList()
	{
		// Index 20 names no raw resource, so reading it must yield no lines.
		activity._joke_number_shown = 20;
		assertTrue(activity.fileToArrayList().isEmpty());
	}

	// The interstitial shows on the tenth and twentieth change, the launch counting as the first
	@Test
	public void interstitialShowsEveryTenthChange()
	{
		for(int i = 2; i <= 20; i++)
		{
			press("Next");
			// At i = 10 the first show appears and at i = 20 the second, the launch having counted
			// as change 1.
			assertEquals(i < 10 ? 0 : i < 20 ? 1 : 2, logs("InterstitialAd").size());
		}
	}

	@Test
	public void bannerFollowsLifecycle()
	{
		controller.pause().resume().pause().stop().destroy();
		// setup() already logged loadAd and resume; stop() adds nothing, so only pause, resume,
		// pause and destroy follow.
		assertEquals(List.of("loadAd", "resume", "pause", "resume", "pause", "destroy"), logs("AdView"));
	}

	private void press(String label)
	{
		ArrayList<View> found = new ArrayList<>();
		activity.findViewById(android.R.id.content).findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		// Labels match by text, and the last match found is the one clicked.
		found.get(found.size() - 1).performClick();
	}

	private String shown()
	{
		return ((TextView) activity.findViewById(R.id.joke_textview)).getText().toString();
	}

	// A joke as the screen shows it: each line followed by a blank line
	private String joke(int n) throws Exception
	{
		Resources res = activity.getResources();
		return new String(res.openRawResource(res.getIdentifier("a" + n, "raw", activity.getPackageName())).readAllBytes(), "UTF-8").replace("\n", "\n\n");
	}

	private List<String> logs(String tag)
	{
		List<String> messages = new ArrayList<>();
		for(ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			messages.add(item.msg);
		}
		return messages;
	}
}
