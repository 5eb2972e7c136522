/*
 * Lists friends by id, each row carrying a delete button whose tag holds the row's position so a
 * click handler can tell which friend it belongs to. The same list is given to ArrayAdapter and
 * kept in friends, and getView reads from friends. deleteFriend removes a friend by id, and
 * setFriends refills the adapter through ArrayAdapter's clear and add.
 */
package com.dranotro.lady_bug.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.datas.FriendData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyFriendAdapter extends ArrayAdapter<FriendData>
{
	private Context context;
	private List<FriendData> friends;
	
	public MyFriendAdapter(Context context, int textViewResourceId, List<FriendData> objects) 
	{
		super(context, textViewResourceId, objects);
		this.friends = objects;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View v = convertView;
		
		if (v == null)
		{
			LayoutInflater inflator = (LayoutInflater)
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// Views are looked up again on every call, since no holder is cached in the tag.
			v = inflator.inflate
				(R.layout.my_friend_list_row, null);
		}
		
		FriendData friendData = friends.get(position);
		
		if (friendData != null)
		{
			TextView friendIdView = (TextView)v.findViewById(R.id.friend_id);
			ImageButton deleteFriendButton = (ImageButton)v.findViewById(R.id.delete_friend);
			
			// Stored as an Integer so a listener can read it back from the button's tag with a
			// cast.
			deleteFriendButton.setTag(Integer.valueOf(position));
			
			if (friendIdView != null)
			{
				friendIdView.setText(friendData.getId());
			}
		}
		
		return v;
	}
	
	/**
	 * Removes only the first friend whose id equals name; nothing happens when none matches.
	 */
	public void deleteFriend(String name)
	{
		for (Iterator<FriendData> iter = friends.iterator(); iter.hasNext();)
		{
			FriendData friend = iter.next();
			if (friend.getId().equals(name))
			{
				friends.remove(friend);
				// Leaving at once matters: continuing with the iterator after removing through the
				// list itself would make the next iteration step fail on an ArrayList.
				break;
			}
		}
	}

	/**
	 * Copies the friends into the list the adapter counts its rows from; a copy, since the caller
	 * may pass that very list.
	 */
	public void setFriends(List<FriendData> friends)
	{
		List<FriendData> newFriends = new ArrayList<FriendData>(friends);
		clear();
		for (FriendData friend : newFriends)
		{
			add(friend);
		}
	}
}
