/*
 * Keeps the player's friend list in step with the server: it loads the list at start, adds a
 * friend typed into a text field and deletes one from a row button. Each server call runs in its
 * own AsyncTask. The task shows a cancelable progress dialog, calls ServerConnector in the
 * background and records the outcome as a ServerDataLoadedState. Back on the UI thread, it
 * dismisses the dialog and either updates the shared myFriendAdapter or shows a toast. The tasks
 * read the activity's phoneId, addingFriendName and position fields, which the click handlers set
 * just before each task starts.
 */
package com.dranotro.lady_bug.activity;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.adapter.MyFriendAdapter;
import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.controller.ServerConnector;
import com.dranotro.lady_bug.controller.SoundManager;
import com.dranotro.lady_bug.controller.StringManager;
import com.dranotro.lady_bug.custom_ui.MyToast;
import com.dranotro.lady_bug.datas.FriendData;
import com.dranotro.lady_bug.states.ServerDataLoadedState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;

public class FriendsListActivity extends ListActivity implements OnClickListener{
	
	private ListView friendsListView;
	/**
	 * Created by whichever of the load or add tasks succeeds first; the delete task reads it
	 * without a null check.
	 */
	private MyFriendAdapter myFriendAdapter;
	private SoundManager soundManager;
	
	/**
	 * Sent with every server call to identify this device; read once in onCreate.
	 */
	private String phoneId;
	/**
	 * Written by onClick just before the add task starts; the task reads this field in both
	 * doInBackground and onPostExecute instead of keeping its own copy.
	 */
	private String addingFriendName;
	private EditText friendNameEditText;
	private Button addFriendButton;
	
	/**
	 * List position of the delete button clicked last. AsyncDeleteFriend reads it in
	 * onPreExecute.
	 */
	private int position;
	
	/** Called when the activity is first created. */ 
    @Override
    public void onCreate(Bundle savedInstanceState) { 
    	super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.friends_list_layout);
		soundManager = SoundManager.getInstance(this);
		
		friendsListView = getListView();
		
		friendNameEditText = (EditText) findViewById(R.id.friend_name); 
		// With TYPE_NULL no soft keyboard opens on focus; the first tap switches to text input in
		// onClick and opens the keyboard explicitly.
		friendNameEditText.setInputType(InputType.TYPE_NULL); 
		friendNameEditText.setOnClickListener(this);
		
		addFriendButton = (Button) findViewById(R.id.add_friend); 
		addFriendButton.setOnClickListener(this);
		
		PreferenceManager preferenceManager = PreferenceManager.getInstance();
		phoneId = preferenceManager.getPhoneId();
		
		// Loading starts at once; the list gets its adapter only when this task succeeds.
		new AsyncGetFriends(this).execute();
    }
    
    @Override
    public void onClick(View v) {

    	soundManager.play(SoundManager.buttonSound, 0, 0);
    	
		if(v.equals(addFriendButton)){
			// Checks run in order: empty, then more than 20 characters, then illegal characters,
			// and only the last one also clears the field. For example, "   " trims to "" and gets
			// the enter-id toast.
			addingFriendName = friendNameEditText.getText().toString().trim();
			if(addingFriendName.length() == 0){
				MyToast.show(this, getString(R.string.enter_friend_id), Toast.LENGTH_SHORT);
				return;
			}else if(addingFriendName.length() > 20){
				MyToast.show(this, R.string.max_chars_exceeded, Toast.LENGTH_SHORT);
				return;
			}else if(StringManager.containsIllegalChars(addingFriendName)){
				friendNameEditText.setText("");
				MyToast.show(this, getString(R.string.cant_use_illegal_chars), Toast.LENGTH_SHORT);
				return;
			}
			// The keyboard is hidden before the add task shows its progress dialog.
			hideVirtualKeyboard();
			new AsyncAddFriend(this).execute();
		}else if(v.equals(friendNameEditText)){
			// After this switch the field stays TYPE_CLASS_TEXT, so later taps behave like a
			// normal text field.
			friendNameEditText.setInputType(InputType.TYPE_CLASS_TEXT); 
			showVirtualKeyboard();
			return;
		}
	}
	
	private void showVirtualKeyboard(){
		// 키보드 보이기 
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
		imm.showSoftInput(friendNameEditText, 0); 
		
	}
	
	private void hideVirtualKeyboard(){
		// 키보드 숨기기 
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
		imm.hideSoftInputFromWindow(friendNameEditText.getWindowToken(), 0); 
    }
	
	/**
	 * Public and taking a View, the shape an XML onClick handler needs. The row's tag string is
	 * parsed as the adapter position: tag "3" gives 3, and a non-numeric tag throws
	 * NumberFormatException.
	 */
	public void deleteFriendButtonClicked(View view){
		soundManager.play(SoundManager.buttonSound, 0, 0);
		
		position = Integer.parseInt(view.getTag().toString());
		// The dialog is shown with the clicked button's own context.
		new AsyncDeleteFriend(view.getContext()).execute();
	}

    private class AsyncGetFriends extends AsyncTask<Void, Void, Void> implements OnCancelListener{

    	private ServerDataLoadedState serverDataLoadedState;
        private ProgressDialog progressDialog;
    	private List<FriendData> friends;

        private Context context;
		
		public AsyncGetFriends(Context context) {
			this.context = context;
		}
		
		@Override 
        protected void onPreExecute() { 	 
			// Indeterminate and cancelable, with this task as the cancel listener, so Back on the
			// dialog calls onCancel.
			progressDialog = ProgressDialog.show(context, "", getString(R.string.loading_friends), true, true, this);
        	super.onPreExecute();
        }
        
		@Override
		protected Void doInBackground(Void... params) {

			try {
				// friends stays null on failure; only the SUCCESS branch reads it.
				friends = ServerConnector.getMyFriends(phoneId);
				serverDataLoadedState = ServerDataLoadedState.SUCCESS;
			}catch (ClientProtocolException cpe) {
				serverDataLoadedState = ServerDataLoadedState.CLIENT_PROTOCOL_EXCEPTION;
			}catch (IOException ie) {
				serverDataLoadedState = ServerDataLoadedState.IOEXCEPTION;
			}

			return null;
		}
		
		@Override 
        protected void onPostExecute(Void result) {
			
			if(progressDialog != null){
				progressDialog.dismiss(); 
			}
			
			switch(serverDataLoadedState){
			case SUCCESS:
				// The adapter is built only once; later successful loads replace its data through
				// setFriends.
				if(myFriendAdapter == null){
					myFriendAdapter = new MyFriendAdapter(FriendsListActivity.this, R.layout.my_friend_list_row, friends);
				}
				// An empty list still installs the adapter; it only adds a toast.
				if(friends.size() == 0){
					MyToast.show(FriendsListActivity.this, getString(R.string.you_have_no_friends), Toast.LENGTH_SHORT);
				}
				myFriendAdapter.setFriends(friends);
				friendsListView.setAdapter(myFriendAdapter);
				break;
			case CLIENT_PROTOCOL_EXCEPTION:
				MyToast.show(context, getString(R.string.http_protocol_problem), Toast.LENGTH_SHORT);
				break;
			case IOEXCEPTION:
				MyToast.show(context, getString(R.string.internet_connection_problem), Toast.LENGTH_SHORT);
				break;
			}
			
			
		}

		@Override
		public void onCancel(DialogInterface dialog) {

			// cancel(true) interrupts the background thread, and AsyncTask then calls onCancelled
			// instead of onPostExecute, so no result or error toast is shown.
			cancel(true);

			if(progressDialog != null){
				progressDialog.dismiss(); 
			}
		}
    }
    
    private class AsyncAddFriend extends AsyncTask<Void, Void, Boolean> implements OnCancelListener{

    	private ServerDataLoadedState serverDataLoadedState;
        private ProgressDialog progressDialog;

        private Context context;
		
		public AsyncAddFriend(Context context) {
			this.context = context;
		}
		
		@Override 
        protected void onPreExecute() { 	 
			progressDialog = ProgressDialog.show(context, "", getString(R.string.adding_friend), true, true, this);
        	super.onPreExecute();
        }
        
		@Override
		protected Boolean doInBackground(Void... params) {
			// Stays false when an exception is thrown; the recorded state tells a failure apart
			// from a refusal by the server.
			boolean added = false;
			
			try {
				added = ServerConnector.addFriend(phoneId, addingFriendName);
				serverDataLoadedState = ServerDataLoadedState.SUCCESS;
			}catch (ClientProtocolException cpe) {
				serverDataLoadedState = ServerDataLoadedState.CLIENT_PROTOCOL_EXCEPTION;
			}catch (IOException ie) {
				serverDataLoadedState = ServerDataLoadedState.IOEXCEPTION;
			}
			
			return added;
		}
		
		@Override 
        protected void onPostExecute(Boolean result) {
			
			if(progressDialog != null){
				progressDialog.dismiss(); 
			}
			
			switch(serverDataLoadedState){
			case SUCCESS:
				// A false result with SUCCESS means the server did not add the name, reported as
				// already a friend.
				if(result){
					// The adapter is still null if the initial load failed or was canceled, so an
					// empty one is created and attached here.
					if(myFriendAdapter == null){
						myFriendAdapter = new MyFriendAdapter(FriendsListActivity.this, R.layout.my_friend_list_row, new ArrayList<FriendData>());
						friendsListView.setAdapter(myFriendAdapter);
					}
					
					// The new friend is appended locally instead of reloading the list from the
					// server.
					myFriendAdapter.add(new FriendData(addingFriendName));
					myFriendAdapter.notifyDataSetChanged();
				}else{
					MyToast.show(context, R.string.already_friend, Toast.LENGTH_SHORT);
				}
				break;
			case CLIENT_PROTOCOL_EXCEPTION:
				MyToast.show(context, getString(R.string.http_protocol_problem), Toast.LENGTH_SHORT);
				break;
			case IOEXCEPTION:
				MyToast.show(context, getString(R.string.internet_connection_problem), Toast.LENGTH_SHORT);
				break;
			}
			
		}

		@Override
		public void onCancel(DialogInterface dialog) {

			cancel(true);

			if(progressDialog != null){
				progressDialog.dismiss(); 
			}
		}
    }
    
    private class AsyncDeleteFriend extends AsyncTask<Void, Void, Void> implements OnCancelListener{

    	/**
    	 * Set in doInBackground and switched on in onPostExecute; one of the three states is
    	 * always assigned before the switch.
    	 */
    	private ServerDataLoadedState deleteFriendState;
        private ProgressDialog progressDialog;
        private String deletingFriendName;

        private Context context;
		
		public AsyncDeleteFriend(Context context) {
			this.context = context;
		}
		
		@Override 
        protected void onPreExecute() { 	 
			// The tag holds the adapter position, so the name comes from the adapter's row there.
			deletingFriendName = myFriendAdapter.getItem(position).getId();
			progressDialog = ProgressDialog.show(context, "", getString(R.string.deleting_a_friend), true, true, this);
        	super.onPreExecute();
        }
        
		@Override
		protected Void doInBackground(Void... params){
			try {
				// deletingFriendName was captured on the UI thread in onPreExecute, so the
				// background thread never touches the adapter.
				ServerConnector.deleteFriend(phoneId, deletingFriendName);
				deleteFriendState = ServerDataLoadedState.SUCCESS;
			}catch (ClientProtocolException cpe) {
				deleteFriendState = ServerDataLoadedState.CLIENT_PROTOCOL_EXCEPTION;
			}catch (IOException ie) {
				deleteFriendState = ServerDataLoadedState.IOEXCEPTION;
			}
			
			return null;
		}
		
		@Override 
        protected void onPostExecute(Void result) {
			
			if(progressDialog != null){
				progressDialog.dismiss(); 
			}
			
			switch(deleteFriendState){
				case SUCCESS:
					MyToast.show(context, deletingFriendName + getString(R.string.is_deleted), Toast.LENGTH_SHORT);
					// Removes the row by the same id that was sent to the server.
					myFriendAdapter.deleteFriend(deletingFriendName);
					myFriendAdapter.notifyDataSetChanged();
					break;
				case CLIENT_PROTOCOL_EXCEPTION:
					MyToast.show(context, getString(R.string.http_protocol_problem), Toast.LENGTH_SHORT);
					break;
				case IOEXCEPTION:
					MyToast.show(context, getString(R.string.internet_connection_problem), Toast.LENGTH_SHORT);
					break;
			}
			
		}

		@Override
		public void onCancel(DialogInterface dialog) {

			cancel(true);

			if(progressDialog != null){
				progressDialog.dismiss(); 
			}
		}
    }
    
}
