/*
 * Lists the stored accounts under a header row that shows the phone id, and lets the user add an
 * account by name. Accounts load on a background AsyncTask on every resume and again after each
 * successful insert. Each load replaces the shared accountInfos list and the adapter. Tapping an
 * account row opens AccountTabActivity with that account's nickname, level and exp. Finishing
 * records MAIN_MENU as the current main state.
 */
package com.dranotro.lady_bug.activity;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.adapter.AccountAdapter;
import com.dranotro.lady_bug.controller.DBManager;
import com.dranotro.lady_bug.controller.GameDataManager;
import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.controller.SoundManager;
import com.dranotro.lady_bug.controller.StringManager;
import com.dranotro.lady_bug.custom_ui.MyToast;
import com.dranotro.lady_bug.datas.AccountInfo;
import com.dranotro.lady_bug.states.AddUserState;
import com.dranotro.lady_bug.states.MainState;

import java.util.List;

public class AccountListActivity extends ListActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView myId;
	private Button addButton;
	private EditText newName;
	private ListView listView;
	/**
	 * Written by the background task and read by onItemClick. It is null until the first load
	 * completes.
	 */
	private List<AccountInfo> accountInfos;
	private AccountAdapter adapter;
	private DBManager dbManager;
	private PreferenceManager preferenceManager;
	private SoundManager soundManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.account_list_layout);
		preferenceManager = PreferenceManager.getInstance();
		dbManager = DBManager.getInstance(this);
		soundManager = SoundManager.getInstance(this);
		listView = getListView();
		listView.setOnItemClickListener(this);
		View myIdLayout = LayoutInflater.from(this).inflate(
				R.layout.my_id_layout, null);
		// The header takes row 0, so every account row is shifted down by one.
		listView.addHeaderView(myIdLayout);		
		myId = (TextView) myIdLayout.findViewById(R.id.my_id);
		myId.setText(preferenceManager.getPhoneId());
		addButton = (Button) findViewById(R.id.add_buton);
		addButton.setOnClickListener(this);
		newName = (EditText) findViewById(R.id.new_name);		
		// keep the soft keyboard hidden until the field is clicked
		newName.setInputType(InputType.TYPE_NULL);
		newName.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		Log.e("AccountActitivy", "onResume");
		super.onResume();
		// Reloading on every resume also refreshes the list after returning from
		// AccountTabActivity, where an account may have been deleted.
		loadAccounts();		
	}

	private void loadAccounts() {
		new AsyncGetAccountInfos(this).execute();		
	}
	
	@Override
	public void onClick(View v) {
		// The sound plays for every click, including taps on the name field.
		soundManager.play(SoundManager.buttonSound, 0, 0);
		if (v.equals(addButton)) {
			// The trimmed name must be 1 to 20 characters long. Each failed check returns before
			// anything is stored.
			String name = newName.getText().toString().trim();
			if (name.length() == 0) {				
				MyToast.show(this, getString(R.string.enter_new_name), Toast.LENGTH_SHORT);
				return;
			}
			
			if (name.length() > 20) {
				MyToast.show(this, R.string.max_chars_exceeded, Toast.LENGTH_SHORT);
				return;
			}

			// The field is cleared once the length checks pass, even if the name is then rejected
			// for illegal characters.
			newName.setText("");
			if (StringManager.containsIllegalChars(name)) {
				MyToast.show(this, getString(R.string.cant_use_illegal_chars), Toast.LENGTH_SHORT);
				return;
			}
			hideVirtualKeyboard();
			// A new account starts at level 1 with 0 exp. Any result other than ALREADY_EXISTS
			// triggers a reload.
			AddUserState addUserState = dbManager.insertAccountInfo(name, 1, 0);
			if (addUserState == AddUserState.ALREADY_EXISTS) {
				MyToast.show(this, R.string.already_exist_account, Toast.LENGTH_SHORT);
			} else {
				loadAccounts();				
			}
		} else if (v.equals(newName)) {
			// Switching to a text input type on the first tap lets the keyboard open.
			newName.setInputType(InputType.TYPE_CLASS_TEXT);
			showVirtualKeyboard();
		}
	}
	
	private void showVirtualKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(newName, 0);
	}
	
	private void hideVirtualKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);		
		imm.hideSoftInputFromWindow(newName.getWindowToken(), 0);
	}

	@Override
	public void finish() {
		GameDataManager.setCurrentMainState(MainState.MAIN_MENU);
		super.finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, 
			long id) {
		// position 0 is the header showing the phone id
		if (parent.equals(listView) && position != 0) {
			soundManager.play(SoundManager.buttonSound, 0, 0);
			// Subtracting one undoes the header offset. For example, row 3 maps to index 2, the
			// third account.
			AccountInfo account = accountInfos.get(position - 1);
			String nickName = account.getNickName();
			int level = account.getLevel();
			int exp = account.getExp();			
			Intent intent = new Intent(this, AccountTabActivity.class);
			intent.putExtra("nick_name", nickName);
			intent.putExtra("level", level);
			intent.putExtra("exp", exp);
			startActivity(intent);
		}
	}

	private class AsyncGetAccountInfos extends
			AsyncTask<Void, Void, Void> implements DialogInterface.OnCancelListener {
		private Context context;
		private ProgressDialog progressDialog;

		public AsyncGetAccountInfos(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			// The dialog can be cancelled, with this task as the listener, so backing out of it
			// cancels the load.
			progressDialog = ProgressDialog
					.show(context, "", context.getString(R.string.loading_accounts), false, true, this);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the UI thread and assigns the activity's field directly. onPostExecute
			// reads it afterward on the UI thread.
			accountInfos = dbManager.getAccountInfos();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			// When the result is empty or null, any earlier adapter is left in place.
			if (accountInfos == null || accountInfos.size() <= 0) {
				return;
			}
			adapter = new AccountAdapter(AccountListActivity.this, accountInfos);
			setListAdapter(adapter);
			int position = adapter.getSelectedPosition();
			listView.setSelection(position);
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			// After cancel(true), AsyncTask skips onPostExecute, so the dialog has to be dismissed
			// here and the adapter is not replaced.
			cancel(true);
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	}
}
