/*
 * Detail screen for one account, holding an info tab and an item tab that are started with extras
 * from this activity's own intent. Select stores the nickname and item level in PreferenceManager
 * and closes the screen. Delete asks for confirmation, then AsyncDeleteAccount removes the
 * account's score on the server and the account's rows locally. If the deleted account was the
 * selected one, another account is selected. An ad view from AdManager is added to the root layout
 * whenever one is delivered.
 */
package com.dranotro.lady_bug.activity;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.controller.AdManager;
import com.dranotro.lady_bug.controller.DBManager;
import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.controller.ServerConnector;
import com.dranotro.lady_bug.controller.SoundManager;
import com.dranotro.lady_bug.custom_ui.MyToast;
import com.dranotro.lady_bug.datas.AccountInfo;
import com.dranotro.lady_bug.dialog.DialogManager;
import com.dranotro.lady_bug.states.ServerDataLoadedState;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

public class AccountTabActivity extends TabActivity implements
		View.OnClickListener, AdManager.OnAdMakeListener {
	private TextView topTitle;
	private String nickName;
	private int level, exp;
	private Button selectButton, deleteButton;
	private ImageButton backButton;
	private PreferenceManager preferenceManager;
	private DBManager dbManager;
	private TabHost tabhost;
	/**
	 * yesListener starts the delete task. noListener only closes the dialog.
	 */
	private DialogInterface.OnClickListener yesListener, noListener;
	private SoundManager soundManager;
	private AdManager adManager;
	private ViewGroup adView;
	private LinearLayout linearLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.info_tab_layout);
		soundManager = SoundManager.getInstance(this);
		dbManager = DBManager.getInstance(this);
		preferenceManager = PreferenceManager.getInstance();
		Intent intent = getIntent();
		nickName = intent.getStringExtra("nick_name");
		level = intent.getIntExtra("level", 1);
		exp = intent.getIntExtra("exp", 0);
		topTitle = (TextView) findViewById(R.id.top_title);
		topTitle.setText(R.string.detail_info);
		backButton = (ImageButton) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		selectButton = (Button) findViewById(R.id.select);
		deleteButton = (Button) findViewById(R.id.delete);
		selectButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		tabhost = getTabHost();
		Intent accountInfo = new Intent(this, AccountInfoActivity.class);
		accountInfo.putExtra("nick_name", nickName);
		accountInfo.putExtra("level", level);
		accountInfo.putExtra("exp", exp);
		tabhost.addTab(tabhost
				.newTabSpec("account_info")
				.setIndicator(getString(R.string.account_info),
						getResources().getDrawable(R.drawable.account_title2))
				.setContent(accountInfo));

		// The item tab needs only the level, while the info tab gets all three extras.
		Intent itemListIntent = new Intent(this, ItemListActivity.class);
		itemListIntent.putExtra("level", level);
		tabhost.addTab(tabhost
				.newTabSpec("item")
				.setIndicator(getString(R.string.item_title),
						getResources().getDrawable(R.drawable.item_title))
				.setContent(itemListIntent));
		yesListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				new AsyncDeleteAccount(AccountTabActivity.this).execute();
			}
		};
		noListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};
		adManager = AdManager.getInstance();
		// The ad arrives later through onAdMaked, which handles both a first ad and a replacement.
		adManager.getAd(this, this);
	}

	@Override
	public void onAdMaked(ViewGroup adView) {
		// If the same view is delivered again, nothing happens. A different view first removes the
		// current ad.
		if (this.adView != null) {
			if (this.adView.equals(adView)) {
				return;
			}
			removeAd();
		}
				
		synchronized (this) {			
			this.adView = adView;
			// An Android view can have only one parent, so the ad is detached from any earlier
			// layout before it is added here.
			ViewParent parent = adView.getParent();
			if (parent != null) {
				if (parent instanceof ViewGroup) {
					ViewGroup parentGroup = (ViewGroup) parent;
					parentGroup.removeView(adView);
				}
			}
			linearLayout = (LinearLayout) this.findViewById(R.id.info_tab_root);
			linearLayout.addView(adView);
		}
	}
	
	private void removeAd() {
		Log.e(">>>>>>>>>>>>", "remove ad()");
		synchronized (this) {			
			if (linearLayout != null) {
				// linearLayout stays null until the first ad has been added. Before then, only the
				// AdManager call and the reset take effect.
				linearLayout.removeView(this.adView);
			}
			adManager.removeAd(this.adView);
			adView = null;
		}
	}

	@Override
	public void onClick(View v) {
		soundManager.play(SoundManager.buttonSound, 0, 0);
		if (v.equals(backButton)) {
			finish();
		} else if (v.equals(selectButton)) {
			preferenceManager.setNickName(nickName);
			preferenceManager.setItemLevel(level);
			// Called after both setters so the stored preferences hold the new nickname and level
			// together.
			preferenceManager.setPreferences(this);
			MyToast.show(this, R.string.selected, Toast.LENGTH_SHORT);
			finish();
		} else if (v.equals(deleteButton)) {
			// The last remaining account cannot be deleted. With a single account, only an alert
			// is shown.
			if (dbManager.getNumberOfAccounts() > 1) {
				DialogManager.showOkCancelDialog(this, -1,
						R.string.sure_to_delete_account, yesListener, noListener);
			} else {
				DialogManager.showAlertDialog(this, -1,
						R.string.there_must_be_at_least_one_account);
			}
		}
	}

	private class AsyncDeleteAccount extends AsyncTask<Void, Void, Void> {
		private Context context;
		private ProgressDialog progressDialog;
		private ServerDataLoadedState serverDataLoadedState;

		public AsyncDeleteAccount(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			// Unlike the account-list loader, this dialog cannot be cancelled, so the user waits
			// for the whole delete.
			progressDialog = ProgressDialog.show(context, "",
					context.getString(R.string.deleting_account));
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {				
				// The server score is addressed by the phone id together with the nickname.
				String name = preferenceManager.getPhoneId();
				// The server delete runs first. If it throws, the local rows and preferences are
				// left untouched.
				ServerConnector.deleteScore(name, nickName);
				dbManager.deleteAccountScore(nickName);
				dbManager.deleteAccountInfo(nickName);
				String selectedNickName = preferenceManager.getNickName();
				// the deleted account was the selected one, so pick another
				if (selectedNickName.equals(nickName)) {
					// At least one account remains here, because deletion is only offered when two
					// or more exist.
					AccountInfo autoSelectedAccount = dbManager
							.getAutoSelectedAccout();
					preferenceManager.setItemLevel(autoSelectedAccount
							.getLevel());
					preferenceManager.setNickName(autoSelectedAccount.getNickName());
					preferenceManager.setPreferences(AccountTabActivity.this);
				}
				// Reached only when every step above has finished without an exception.
				serverDataLoadedState = ServerDataLoadedState.SUCCESS;
			} catch (ClientProtocolException e) {
				serverDataLoadedState = ServerDataLoadedState.CLIENT_PROTOCOL_EXCEPTION;
			} catch (IOException e) {
				serverDataLoadedState = ServerDataLoadedState.IOEXCEPTION;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			// Only success shows the toast and closes the screen. After a network error the user
			// stays on this screen and can try again.
			switch (serverDataLoadedState) {
			case SUCCESS:
				MyToast.show(AccountTabActivity.this, R.string.deleted, Toast.LENGTH_SHORT);
				finish();
				break;
			case CLIENT_PROTOCOL_EXCEPTION:
				MyToast.show(context, getString(R.string.http_protocol_problem), Toast.LENGTH_SHORT);
				break;
			case IOEXCEPTION:
				MyToast.show(context, getString(R.string.internet_connection_problem), Toast.LENGTH_SHORT);
				break;
			}
		}
	}
}
