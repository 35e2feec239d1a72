/*
 * Runs a keyword search in CompanySearchList when the keyboard's search action is pressed. It
 * clears focus and the overlay, resets the filters, hides the keyboard and reads the trimmed
 * keyword. A non-empty keyword is added to the history if it is new, the history is saved and the
 * search restarts. An empty keyword only shows a toast. Other editor actions return false, so
 * their default handling still runs.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.R;

class SearchEditorActionListener implements TextView.OnEditorActionListener
{
    final CompanySearchList list;

    SearchEditorActionListener( CompanySearchList list )
    {
        this.list = list;
    }

    @Override
    public boolean onEditorAction( TextView v, int actionId, KeyEvent event )
    {
        if ( actionId == EditorInfo.IME_ACTION_SEARCH )
        {
            list.searchEdit.clearFocus();
            list.llBlack.setVisibility( View.GONE );

            // The filters are reset before the keyword is read, so they are cleared even when the
            // keyword turns out empty and no search follows.
            list.resetFilters();

            // getCurrentFocus() is null when no view holds focus, so it is checked before use.
            if ( list.getCurrentFocus() != null && list.getCurrentFocus().getWindowToken() != null )
            {
                InputMethodManager imm = (InputMethodManager) list.searchEdit.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE );
                imm.hideSoftInputFromWindow( list.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS );
            }
            // trim means input of only spaces counts as empty and gets the toast.
            list.keyWord = list.searchEdit.getText().toString().trim();
            if ( !TextUtils.isEmpty( list.keyWord ) )
            {
                // A repeated keyword is not added again, e.g. searching the same word twice keeps
                // one entry; the history is saved in both cases.
                if ( !list.historyList.contains( list.keyWord ) )
                {
                    list.historyList.add( list.keyWord );
                }
                list.saveHistory( list.historyList );

                list.resetAndSearch();
            }
            else
            {
                Toast.makeText( list, list.getString( R.string.please_input_key_word ), Toast.LENGTH_LONG ).show();
            }

            return true;
        }
        else
        {
            return false;
        }
    }
}
