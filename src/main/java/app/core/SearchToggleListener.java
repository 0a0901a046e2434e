/*
 * Toggles a search field on click and launches a search screen from the keyboard. The expanded
 * flag decides each click: one click shows and focuses the field and opens the soft keyboard, the
 * next hides it and closes the keyboard. The editor action starts Autolistactivity with the typed
 * text.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.util.PrefsHelper;

import guangdiangtong.mshouyji.Autolistactivity;
import guangdiangtong.mshouyji.R;

public class SearchToggleListener implements View.OnClickListener,
		TextView.OnEditorActionListener {

	public boolean expanded = false;
	public EditText searchEdit;
	public Context context;

	/**
	 * Keeps the field and context and sets mtitle to mtext; registering this object as a listener
	 * is left to the caller.
	 */
	public SearchToggleListener(Context context, ImageView search,
			EditText editsearch, TextView mtitle, String mtext) {
		this.searchEdit = editsearch;
		this.context = context;
		mtitle.setText(mtext);
	}

	/**
	 * Hides the field and clears focus without closing the keyboard, unlike the collapsing branch
	 * of onClick.
	 */
	public void hideSearch() {
		searchEdit.setVisibility(View.GONE);
		expanded = false;
		searchEdit.clearFocus();
	}

	@Override
	public void onClick(View v) {
		if (!expanded) {
			searchEdit.setVisibility(View.VISIBLE);
			searchEdit.setBackgroundResource(R.color.white);
			expanded = true;
			searchEdit.setFocusable(true);
			searchEdit.setFocusableInTouchMode(true);
			searchEdit.requestFocus();
			InputMethodManager inputManager = (InputMethodManager) searchEdit
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(searchEdit, 0);
		} else {
			searchEdit.setVisibility(View.GONE);
			expanded = false;
			searchEdit.clearFocus();
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The cast requires context to be an Activity; its decor view supplies the window
			// token the keyboard is hidden from.
			imm.hideSoftInputFromWindow(((Activity) context).getWindow()
					.getDecorView().getWindowToken(), 0);
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// A search starts for the keyboard's search action, which passes no key event, or for
		// IME_NULL when a key event is present.
		if ((actionId == EditorInfo.IME_NULL && event != null)
				|| actionId == EditorInfo.IME_ACTION_SEARCH) {
			Intent intent = new Intent(context.getApplicationContext(),
					Autolistactivity.class);
			intent.putExtra("neirong", v.getText().toString());
			// Marks cur_search as 1 in preferences before the search screen starts.
			PrefsHelper.save("cur_search", "1");
			context.startActivity(intent);
		}
		// Returning false leaves the editor to apply its own default handling of the action too.
		return false;
	}
}
