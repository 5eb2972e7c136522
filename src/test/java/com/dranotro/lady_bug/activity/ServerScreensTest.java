/*
 * Drives the high-score, account and friend screens against a GameServer created fresh for each
 * test, after MainActivity has been set up and the DBManager singleton fetched. Data goes in
 * through ServerConnector or the database, then a screen is opened and its adapter is read once it
 * has loaded. Lists and banners can arrive after setup() returns, so the helpers wait for them
 * instead of checking once. tearDown stops the server, so no test leaves it running for the next
 * one.
 */
package com.dranotro.lady_bug.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cauly.android.ad.AdView;
import com.dranotro.lady_bug.Phone;
import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.controller.DBManager;
import com.dranotro.lady_bug.controller.ServerConnector;
import com.dranotro.lady_bug.datas.AccountInfo;
import com.dranotro.lady_bug.datas.ScoreData;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;

/**
 * The screens around the game: high scores, accounts and friends against the game server stand-in,
 * and the banner each tab screen shows. Each test starts the app behind the licence check first.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerScreensTest {

	/**
	 * Ids for a second phone that is made a friend and for a third that never is; this phone's own
	 * id is Phone.LINE_NUMBER.
	 */
	static final String OTHER_PHONE = "01099998888", STRANGER_PHONE = "01077776666";

	Application application;
	GameServer gameServer;
	DBManager dbManager;

	@Before
	public void setUp() throws Exception {
		application = Phone.start();
		gameServer = new GameServer();
		Robolectric.buildActivity(MainActivity.class).setup();
		dbManager = DBManager.getInstance(application);
	}

	@After
	public void tearDown() {
		gameServer.stop();
	}

	/**
	 * Waits for the adapter to be set, which happens only once loading ends; a failed load still
	 * sets one, with no rows, as the high-score test expects.
	 */
	static ListAdapter loadedList(ListView list) throws InterruptedException {
		Phone.waitFor(() -> list.getAdapter() != null);
		return list.getAdapter();
	}

	/**
	 * Flattens each row to "rank nickname score" so a whole ranking compares as one list; the cast
	 * needs the adapter to hold ScoreData items.
	 */
	static List<String> scoreRows(ListView list) throws InterruptedException {
		ListAdapter adapter = loadedList(list);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			ScoreData score = (ScoreData) adapter.getItem(i);
			rows.add(score.getRank() + " " + score.getNickName() + " " + score.getScore());
		}
		return rows;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Waits until the root's last child is an AdView, because the banner can be added after the
	 * screen is set up.
	 */
	static void assertBannerLast(Activity activity, int rootId) throws InterruptedException {
		LinearLayout root = (LinearLayout) activity.findViewById(rootId);
		Phone.waitFor(() -> root.getChildAt(root.getChildCount() - 1) instanceof AdView);
	}

	@Test
	public void highScoresShowMineTheTotalAndMyFriendsOrSayTheyCannot() throws Exception {
		HighScoreTabActivity tabs = Robolectric.buildActivity(HighScoreTabActivity.class).setup().get();
		assertBannerLast(tabs, R.id.tab_layout_root);
		// Local scores: two under "default" and one under another nickname that the personal list
		// must leave out.
		dbManager.insertScore("default", 300);
		dbManager.insertScore("default", 900);
		dbManager.insertScore("someone else", 5000);
		// Server scores from the friend and from the stranger; only the friend is then linked to
		// this phone's line.
		ServerConnector.postScore(OTHER_PHONE, "bob", 7000, "jp");
		ServerConnector.postScore(STRANGER_PHONE, "eve", 800, "us");
		ServerConnector.addFriend(Phone.LINE_NUMBER, OTHER_PHONE);

		ListView mine = Robolectric.buildActivity(MyHighScoreListActivity.class).setup().get().getListView();
		// Only default's local scores, highest first, ranked from 1.
		assertEquals(List.of("1 default 900", "2 default 300"), scoreRows(mine));

		ListView total = Robolectric.buildActivity(TotalHighScoreListActivity.class).setup().get().getListView();
		// The total ranking holds both server scores plus default's local best of 900; the other
		// local nickname's 5000 and default's lower 300 are not in it.
		assertEquals(List.of("1 bob 7000", "2 default 900", "3 eve 800"), scoreRows(total));

		ListView friends = Robolectric.buildActivity(FriendHighScoreListActivity.class).setup().get().getListView();
		// The friend ranking keeps the linked friend and default but drops the stranger's 800.
		assertEquals(List.of("1 bob 7000", "2 default 900"), scoreRows(friends));

		// With the server stopped, a freshly opened list still gets an adapter, an empty one, and
		// the cannot_get_datas toast is shown.
		gameServer.stop();
		ListView failed = Robolectric.buildActivity(TotalHighScoreListActivity.class).setup().get().getListView();
		assertEquals(0, loadedList(failed).getCount());
		assertEquals(application.getString(R.string.cannot_get_datas), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Types the name and presses add; a refusal shows up only as a toast, so callers check the
	 * toast and the account count.
	 */
	void addAccount(AccountListActivity accounts, String name) {
		((EditText) accounts.findViewById(R.id.new_name)).setText(name);
		accounts.findViewById(R.id.add_buton).performClick();
	}

	@Test
	public void accountsAreListedAddedCheckedOpenedSelectedAndDeleted() throws Exception {
		LadyBugInfoTabActivity tabs = Robolectric.buildActivity(LadyBugInfoTabActivity.class).setup().get();
		assertBannerLast(tabs, R.id.tab_layout_root);
		AccountListActivity accounts = Robolectric.buildActivity(AccountListActivity.class).setup().get();
		ListView list = accounts.getListView();
		// Two rows once loaded: row 0 shows this phone's line number and row 1 the one existing
		// account, so accounts start at adapter position 1.
		Phone.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals(Phone.LINE_NUMBER, ((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.my_id)).getText().toString());
		assertEquals("default", ((AccountInfo) list.getAdapter().getItem(1)).getNickName());

		// Each input is paired with the name of the string its refusal toast must show: blank, 21
		// characters, a comma, and a name already taken.
		String[][] refused = { { "  ", "enter_new_name" }, { "abcdefghijklmnopqrstu", "max_chars_exceeded" },
				{ "a,b", "cant_use_illegal_chars" }, { "default", "already_exist_account" } };
		for (String[] input : refused) {
			addAccount(accounts, input[0]);
			// Looks the message id up by name at run time; getIdentifier returns 0 for an unknown
			// name, and getString then throws instead of comparing.
			int message = application.getResources().getIdentifier(input[1], "string", application.getPackageName());
			assertEquals(input[0], application.getString(message), ShadowToast.getTextOfLatestToast());
			// Still one account after each refusal, so none of the refused names was stored.
			assertEquals(1, dbManager.getNumberOfAccounts());
		}
		addAccount(accounts, "amy");
		Phone.waitFor(() -> list.getAdapter().getCount() == 3);
		// The new account is second in the database and third in the list, after the line-number
		// row.
		assertEquals("amy", dbManager.getAccountInfos().get(1).getNickName());

		// The score goes both to the local database and to the server under this line, so the
		// later delete has something to clear in both places.
		dbManager.insertScore("amy", 1234);
		ServerConnector.postScore(Phone.LINE_NUMBER, "amy", 1234, Phone.SIM_COUNTRY);
		// Position 2 is the new account's row, and the click must start an activity that carries
		// its nickname.
		list.performItemClick(null, 2, 2);
		Intent opened = shadowOf(accounts).getNextStartedActivity();
		assertEquals("amy", opened.getStringExtra("nick_name"));
		AccountTabActivity amy = Robolectric.buildActivity(AccountTabActivity.class, opened).setup().get();
		assertBannerLast(amy, R.id.info_tab_root);
		assertEquals(application.getString(R.string.detail_info), text(amy, R.id.top_title));
		// A copy of the same intent opens the info screen by itself, and it must show the 1234
		// just stored.
		Activity info = Robolectric.buildActivity(AccountInfoActivity.class, new Intent(opened)).setup().get();
		assertEquals("1234", text(info, R.id.high_score));

		// Selecting stores the nickname and an ItemLevel of 1 in the LadyBug preferences and
		// finishes the tab screen.
		amy.findViewById(R.id.select).performClick();
		SharedPreferences preferences = application.getSharedPreferences("LadyBug", Context.MODE_PRIVATE);
		assertEquals("amy", preferences.getString("NickName", null));
		assertEquals(1, preferences.getInt("ItemLevel", 0));
		assertTrue(amy.isFinishing());

		// A new tab screen is built, since the previous one finished when it selected.
		amy = Robolectric.buildActivity(AccountTabActivity.class, opened).setup().get();
		amy.findViewById(R.id.delete).performClick();
		// Confirms the delete dialog, then waits for the screen to finish before any result is
		// read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.waitFor(amy::isFinishing);
		assertEquals(application.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
		// The delete removed the account, its local scores and its server score, and the selected
		// nickname fell back to default.
		assertEquals(1, dbManager.getNumberOfAccounts());
		assertEquals(0, dbManager.getHighScore("amy"));
		assertTrue(gameServer.getScores().isEmpty());
		assertEquals("default", preferences.getString("NickName", null));

		// Same intent, but naming the last remaining account: the delete is refused with a dialog
		// and the account count stays 1.
		Intent lastOne = new Intent(opened).putExtra("nick_name", "default");
		AccountTabActivity last = Robolectric.buildActivity(AccountTabActivity.class, lastOne).setup().get();
		last.findViewById(R.id.delete).performClick();
		AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(application.getString(R.string.there_must_be_at_least_one_account),
				shadowOf(refusal).getMessage().toString());
		assertEquals(1, dbManager.getNumberOfAccounts());
	}

	void addFriend(FriendsListActivity friends, String id) {
		((EditText) friends.findViewById(R.id.friend_name)).setText(id);
		friends.findViewById(R.id.add_friend).performClick();
	}

	@Test
	public void friendsAreListedAddedCheckedAndDeletedWithTheRowsButton() throws Exception {
		// One friend exists on the server before the screen opens, so the list starts with one
		// row.
		ServerConnector.addFriend(Phone.LINE_NUMBER, OTHER_PHONE);
		FriendsListActivity friends = Robolectric.buildActivity(FriendsListActivity.class).setup().get();
		ListView list = friends.getListView();
		Phone.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

		// Three refused ids, each with its own toast: empty, 22 characters, and one holding an
		// apostrophe.
		addFriend(friends, "");
		assertEquals(application.getString(R.string.enter_friend_id), ShadowToast.getTextOfLatestToast());
		addFriend(friends, "0123456789012345678901");
		assertEquals(application.getString(R.string.max_chars_exceeded), ShadowToast.getTextOfLatestToast());
		addFriend(friends, "0101'");
		assertEquals(application.getString(R.string.cant_use_illegal_chars), ShadowToast.getTextOfLatestToast());

		addFriend(friends, STRANGER_PHONE);
		Phone.waitFor(() -> list.getAdapter().getCount() == 2);
		// The server keeps friends in the order they were added.
		assertEquals(List.of(OTHER_PHONE, STRANGER_PHONE), new ArrayList<String>(gameServer.getFriends(Phone.LINE_NUMBER)));
		// Adding the same id again is refused with already_friend; the test waits on the toast
		// because the refusal comes later, and the list keeps two rows.
		addFriend(friends, STRANGER_PHONE);
		Phone.waitFor(() -> application.getString(R.string.already_friend).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, list.getAdapter().getCount());

		// Waits for the rows to exist as child views, because each delete button belongs to a row
		// view and not to the adapter.
		Phone.waitFor(() -> list.getChildCount() == 2);
		View firstRow = list.getChildAt(0);
		assertEquals(OTHER_PHONE, ((TextView) firstRow.findViewById(R.id.friend_id)).getText().toString());
		firstRow.findViewById(R.id.delete_friend).performClick();
		Phone.waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals(List.of(STRANGER_PHONE), new ArrayList<String>(gameServer.getFriends(Phone.LINE_NUMBER)));
		// The toast is the deleted id followed by the is_deleted string.
		assertEquals(OTHER_PHONE + application.getString(R.string.is_deleted), ShadowToast.getTextOfLatestToast());

		// Scrolled down, the first row shown is not the first friend: its button deletes its own.
		for (int i = 10; i < 40; i++) {
			// Thirty more friends, with ids ending 10 to 39, make 31 together with the one left,
			// enough that the list has to scroll.
			ServerConnector.addFriend(Phone.LINE_NUMBER, "010555500" + i);
		}
		ListView longList = Robolectric.buildActivity(FriendsListActivity.class).setup().get().getListView();
		Phone.waitFor(() -> longList.getAdapter() != null && longList.getAdapter().getCount() == 31);
		// Moving to row 20 and waiting for the first visible position to leave 0 makes child 0 a
		// row other than adapter row 0.
		longList.setSelection(20);
		Phone.waitFor(() -> longList.getFirstVisiblePosition() > 0);
		View shownFirst = longList.getChildAt(0);
		String shownId = ((TextView) shownFirst.findViewById(R.id.friend_id)).getText().toString();
		shownFirst.findViewById(R.id.delete_friend).performClick();
		Phone.waitFor(() -> longList.getAdapter().getCount() == 30);
		// The id shown in that first visible row is the one removed from the server, and 30
		// friends remain.
		assertFalse(gameServer.getFriends(Phone.LINE_NUMBER).contains(shownId));
		assertEquals(30, gameServer.getFriends(Phone.LINE_NUMBER).size());
	}
}
