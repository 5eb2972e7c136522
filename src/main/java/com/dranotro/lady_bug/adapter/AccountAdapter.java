/*
 * Backs a list of accounts in which each row shows the nick name, an "Lv N" label and an
 * experience bar, reusing row views through a ViewHolder stored in the view's tag. The nick name
 * held by PreferenceManager marks the selected account: getView gives that row the clicked
 * background, and getSelectedPosition finds its index so a caller can select it. The adapter keeps
 * the caller's list itself, so getItems returns that same list.
 */
package com.dranotro.lady_bug.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.controller.GameDataManager;
import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.datas.AccountInfo;

import java.util.List;

public class AccountAdapter extends BaseAdapter
{
	private Context context;
	private List<AccountInfo> items;
	private LayoutInflater layoutInflater;
	private PreferenceManager preferenceManager;
	
    public AccountAdapter(Context context, List<AccountInfo> accountInfos)
    {
		super();
		this.context = context;
		this.items = accountInfos;
		this.layoutInflater = LayoutInflater.from(context);
		this.preferenceManager = PreferenceManager.getInstance();
		// Called here, before getSelectedPosition or getView first read the stored nick name.
		this.preferenceManager.getPreferences(context);
	}
    
	/**
	 * Returns the index of the first item whose nick name equals the stored one, or 0 when none
	 * matches or the list is empty; e.g. names [a, b] with stored b give 1, and stored c gives 0.
	 */
	public int getSelectedPosition()
    {
    	int size = items.size();
    	
    	String selectedNickName = preferenceManager.getNickName();
    	
    	for (int i = 0 ; i < size ; i ++)
    	{
    		String nickName = items.get(i).getNickName();
    		
    		if (nickName.equals(selectedNickName))
    		{
    			return i;
    		}
    	}
    	
		return 0;
    }

	@Override
	public int getCount() 
	{
		return items.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// The position doubles as the row id.
		return position;
	}
	
	public List<AccountInfo> getItems()
	{
		return items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder;
		
		if (convertView == null)
		{
			convertView = layoutInflater.inflate(R.layout.account_row, null);
			holder = new ViewHolder();
			
			holder.layout = (LinearLayout)convertView.findViewById(R.id.account_row_layout);
			holder.nickName = (TextView)convertView.findViewById(R.id.nick_name);
			holder.level = (TextView)convertView.findViewById(R.id.level);
			holder.expBar = (ProgressBar)convertView.findViewById(R.id.progress_bar);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}
		
		AccountInfo item = items.get(position);
		String nickName = item.getNickName();
		
		holder.nickName.setText(nickName);
		holder.level.setText("Lv " + item.getLevel());
		// The item's level indexes TARGET_EXP, so it must lie within that array's bounds; the bar
		// runs from 0 to that level's target.
		holder.expBar.setMax(GameDataManager.TARGET_EXP[item.getLevel()]);
		holder.expBar.setProgress(item.getExp());
		// Reset to the normal selector first, because a recycled view may still carry the clicked
		// background of the row that used it before.
		holder.layout.setBackgroundResource(R.drawable.list_background_selector);
		
		if (preferenceManager.getNickName().equals(nickName))
		{
			holder.layout.setBackgroundResource(R.drawable.list_background_clicked);
		}
		
		return convertView;
	}
	
	static class ViewHolder
	{
		LinearLayout layout;
		TextView nickName;
		TextView level;
		ProgressBar expBar;
	}
}
