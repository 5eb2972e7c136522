/*
 * Shows high-score rows giving rank, nick name and score, where the name field also carries a
 * small gray tag in parentheses built from StringManager.getLast4Digits of the player's name. Rows
 * are inflated on demand and their text views are looked up on each call, with any that are
 * missing skipped. The same list goes to ArrayAdapter and into items, which getView reads;
 * setItems refills it through ArrayAdapter's clear and add.
 */
package com.dranotro.lady_bug.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.controller.StringManager;
import com.dranotro.lady_bug.datas.ScoreData;

import java.util.ArrayList;
import java.util.List;

public class ScoreAdapter extends ArrayAdapter<ScoreData>
{
	private Context context;
	private List<ScoreData> items;
	public ScoreAdapter(Context context, int textViewResourceId, List<ScoreData> objects) 
	{
		super(context, textViewResourceId, objects);
		this.items = objects;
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
			
			v = inflator.inflate(R.layout.high_score_row, null);
		}
		
		ScoreData scoreData = items.get(position);
		
		if (scoreData != null)
		{
			TextView rankTextView = (TextView)v.findViewById(R.id.high_score_rank);
			TextView nameTextView = (TextView)v.findViewById(R.id.high_score_name);
			TextView scoreTextView = (TextView)v.findViewById(R.id.high_score_score);
			
			if (rankTextView != null)
			{
				// Converted to a String because TextView.setText with an int would treat the
				// number as a string resource id.
				rankTextView.setText(String.valueOf(scoreData.getRank()));
			}
			if (nameTextView != null)
			{
				// Html.fromHtml turns the markup into styled text: the nick name in normal style,
				// followed by the parenthesized digits in a smaller gray font.
				nameTextView.setText(Html.fromHtml(scoreData.getNickName() + 
						"<small><font color = '#939393'>" +
						"(" + StringManager.getLast4Digits(scoreData.getName()) + ")" + 
						"</font></small>"));
			}
			if (scoreTextView != null)
			{
				// Converted to a String for the same reason as the rank.
				scoreTextView.setText(String.valueOf(scoreData.getScore()));
			}
		}
		
		return v;
	}

	/**
	 * Copies the items into the list the adapter counts its rows from; a copy, since the caller
	 * may pass that very list.
	 */
	public void setItems(List<ScoreData> items)
	{
		List<ScoreData> newItems = new ArrayList<ScoreData>(items);
		clear();
		for (ScoreData item : newItems)
		{
			add(item);
		}
	}
	
}
