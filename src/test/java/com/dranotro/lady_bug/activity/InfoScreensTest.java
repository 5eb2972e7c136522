/*
 * Opens the help tabs, help topics, developer info, grade list, account info and item list under
 * Robolectric, and checks what each screen fills in. Each test builds its activity with setup()
 * and then reads its views, its list adapters or the intents it started. The row helper asks an
 * adapter for one row view, so a row can be read without laying out the list. setUp calls
 * Phone.start before every test, so each test begins from the state that call leaves.
 */
package com.dranotro.lady_bug.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.cauly.android.ad.AdView;
import com.dranotro.lady_bug.Phone;
import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.controller.DBManager;
import com.dranotro.lady_bug.controller.GameDataManager;
import com.dranotro.lady_bug.controller.ItemListManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Screens that need neither the game server nor the game loop open and show their views.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	@Before
	public void setUp() throws Exception {
		Phone.start();
	}

	/**
	 * Passes no recycled view, so the adapter builds a fresh row for the position; the cast fails
	 * if textId names a view that is not a TextView.
	 */
	private static TextView row(ListView list, int position, int textId) {
		View row = list.getAdapter().getView(position, null, list);
		return (TextView) row.findViewById(textId);
	}

	@Test
	public void helpTabsHoldHelpDeveloperInfoAndGradesWithABanner() {
		HelpTabActivity help = Robolectric.buildActivity(HelpTabActivity.class).setup().get();
		// Runs everything queued on the main looper, so work posted while the activity was created
		// is done before the tab host is read.
		shadowOf(Looper.getMainLooper()).idle();
		TabHost tabHost = help.getTabHost();
		// Tags in tab index order; each must match exactly the tag the activity gives that tab,
		// spelling included.
		String[] tags = { "game_help", "developter_info", "game_grade" };
		for (int i = 0; i < tags.length; i++) {
			tabHost.setCurrentTab(i);
			assertEquals(tags[i], tabHost.getCurrentTabTag());
		}
		assertEquals("Help", ((TextView) help.findViewById(R.id.top_title)).getText().toString());
		LinearLayout root = (LinearLayout) help.findViewById(R.id.help_tab_root);
		// The banner must be the root's last child, so any view added after it makes this check
		// fail.
		assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof AdView);
	}

	@Test
	public void gameHelpListsItsThreeTopics() {
		ListView helpList = Robolectric.buildActivity(GameHelpListActivity.class).setup().get().getListView();
		// Three topics, and index 1, the second, must carry the enemy_title string.
		assertEquals(3, helpList.getAdapter().getCount());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.enemy_title),
				row(helpList, 1, R.id.game_help_title).getText().toString());
	}

	@Test
	public void developerInfoButtonsOpenTheBlogAndTwitterInABrowser() {
		Activity developer = Robolectric.buildActivity(DeveloperInfoActivity.class).setup().get();
		developer.findViewById(R.id.blog_button).performClick();
		// getNextStartedActivity takes the intent off the queue, so after the second click the
		// next call returns the intent that click started.
		Intent blog = shadowOf(developer).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, blog.getAction());
		assertEquals("http://blog.example", blog.getDataString());
		developer.findViewById(R.id.twitter_id_button).performClick();
		Intent twitter = shadowOf(developer).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, twitter.getAction());
		assertEquals("http://twitter.com/sample_dev", twitter.getDataString());
	}

	@Test
	public void gameGradesPairTitlesWithDescriptions() {
		GameGradeListActivity gradeList = Robolectric.buildActivity(GameGradeListActivity.class).setup().get();
		ListView grades = gradeList.getListView();
		String[] titles = gradeList.getResources().getStringArray(R.array.game_grade_titles);
		String[] descriptions = gradeList.getResources().getStringArray(R.array.game_grade_descriptions);
		// Row count must equal the length of the titles array; each row is then checked against
		// both arrays at the same index.
		assertEquals(titles.length, grades.getAdapter().getCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], row(grades, i, R.id.game_grade_title).getText().toString());
			assertEquals(descriptions[i], row(grades, i, R.id.game_grade_desc).getText().toString());
		}
	}

	@Test
	public void accountInfoShowsLevelExpAndHighScore() {
		// The score is stored before the screen opens, because the screen must show it as soon as
		// setup() returns.
		DBManager.getInstance(RuntimeEnvironment.getApplication()).insertScore("amy", 4321);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountInfoActivity.class)
				.putExtra("nick_name", "amy").putExtra("level", 2).putExtra("exp", 700);
		Activity info = Robolectric.buildActivity(AccountInfoActivity.class, intent).setup().get();

		assertEquals("amy", ((TextView) info.findViewById(R.id.nick_name)).getText().toString());
		// The level text puts a prefix and a trailing space around the number from the level
		// extra.
		assertEquals("Lv 2. ", ((TextView) info.findViewById(R.id.level)).getText().toString());
		ProgressBar expBar = (ProgressBar) info.findViewById(R.id.progress_bar);
		// The bar's maximum is the target exp for the level extra, 2 here, and its progress is the
		// exp extra, 700.
		assertEquals(GameDataManager.TARGET_EXP[2], expBar.getMax());
		assertEquals(700, expBar.getProgress());
		assertEquals("4321", ((TextView) info.findViewById(R.id.high_score)).getText().toString());
	}

	@Test
	public void itemListShowsUnlockedItemsAndLocksTheRest() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemListActivity.class)
				.putExtra("level", 2);
		ListView items = Robolectric.buildActivity(ItemListActivity.class, intent).setup().get().getListView();
		String[] names = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.item_names);

		// Every item name gets a row, but at level 2 only row 1 shows its real name; row 2 shows
		// the locked placeholder name.
		assertEquals(names.length, items.getAdapter().getCount());
		assertEquals(names[1], row(items, 1, R.id.item_name).getText().toString());
		assertEquals(ItemListManager.LOCKED_ITEM_NAME, row(items, 2, R.id.item_name).getText().toString());
	}
}
