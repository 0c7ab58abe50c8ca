package com.android.vivino.views;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.android.vivino.c.RankedItem;

/**
 * Holds WineListView's adapter and is the parent handed to its item-click listener. It shows no
 * child views: WineListView draws the items itself.
 */
public class WineListAdapterView extends AdapterView<ArrayAdapter<RankedItem>> {
	private ArrayAdapter<RankedItem> adapter;

	public WineListAdapterView(Context context) {
		super(context);
	}

	@Override
	public ArrayAdapter<RankedItem> getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ArrayAdapter<RankedItem> adapter) {
		this.adapter = adapter;
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}
}
