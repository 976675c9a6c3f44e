/*
 * Shows the stored contacts in an indexed list and returns the tapped contact's username to the
 * caller. initData fills and sorts contactList from UserDao before wrapping it in the adapter, so
 * the list is already ordered when it is first drawn. A tap goes through onListItemClick, which
 * sets the result and closes the screen; back closes it without setting a result.
 */
package com.lorderel.contactsapp.module.common.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.database.UserDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * picker contact with no checkbox
 */
@SuppressLint("Registered")
public class PickContactNoCheckboxActivity extends BaseActivity {
	/**
	 * Protected so that a subclass overriding onListItemClick can read the item at the tapped
	 * position.
	 */
	protected EaseContactAdapter contactAdapter;
	/**
	 * The same list object is handed to the adapter, so it must be filled and sorted before the
	 * adapter is built.
	 */
	private List<EaseUser> contactList;

	@Override
	protected void initData() {
		super.initData();

		ListView listView = (ListView) findViewById(R.id.list);
		EaseSidebar sidebar = (EaseSidebar) findViewById(R.id.sidebar);
		// Links the alphabet sidebar to this list so that touching a letter can move the list.
		sidebar.setListView(listView);
		// The list must exist before getContactList, which clears and fills it in place.
		contactList = new ArrayList<EaseUser>();
		getContactList();
		contactAdapter = new EaseContactAdapter(this, R.layout.ease_row_contact, contactList);
		//设置adapter
		listView.setAdapter(contactAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reports the click to the analytics hook, then hands the position to the
				// overridable handler.
				VdsAgent.onItemClick(this, parent, view, position, id);
				onListItemClick(position);
			}
		});
	}

	/**
	 * Takes the user at the tapped position from the adapter and puts its username under the
	 * "username" extra with RESULT_OK before finishing.
	 */
	protected void onListItemClick(int position) {
		setResult(RESULT_OK, new Intent().putExtra("username", contactAdapter.getItem(position).getUsername()));
		finish();
	}

	@Override
	public void back(View view) {
		finish();
	}

	/**
	 * Skips the four placeholder keys and keeps every other user. It then sorts by initial letter
	 * with "#" last, and by nick within a letter. For example, initials B, #, A sort as A, B, #.
	 */
	private void getContactList() {
		contactList.clear();
		Map<String, EaseUser> users = new UserDao(this).getContactList();
		for(Map.Entry<String, EaseUser> entry : users.entrySet()){
			if(!entry.getKey().equals("item_new_friends")
					&& !entry.getKey().equals("item_groups")
					&& !entry.getKey().equals("item_chatroom")
					&& !entry.getKey().equals("item_robots"))
			contactList.add(entry.getValue());	
		}
		//排序
		Collections.sort(contactList, new Comparator<EaseUser>() {

			@Override
			public int compare(final EaseUser lhs, final EaseUser rhs) {
				// Two users under "#" both reach this branch, so they are also ordered by nick.
				if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
					return lhs.getNick().compareTo(rhs.getNick());
				} else {
					if ("#".equals(lhs.getInitialLetter())) {
						return 1;
					} else if ("#".equals(rhs.getInitialLetter())) {
						return -1;
					}
					return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
				}

			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.em_activity_pick_contact_no_checkbox;
	}
}
