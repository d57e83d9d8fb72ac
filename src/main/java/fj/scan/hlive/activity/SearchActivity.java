/*
 * Shows the keyword search screen, with earlier keywords loaded from the SearchHistory table into
 * a list. A search starts from the title-bar button, the Enter key or a tap on a history row. Each
 * search first stores the keyword in the table if that exact text is not there yet, then opens
 * ShopListActivity with the keyword. The title-bar button is shown only while the field holds
 * text.
 */
package fj.scan.hlive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ixletra.hlive.R;

import fj.scan.hlive.APP;
import fj.scan.hlive.adapter.SimpleAdapter;
import fj.scan.hlive.bean.SearchHistory;
import fj.scan.hlive.utils.BaseActivity;
import fj.scan.hlive.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements TextWatcher ,View.OnKeyListener, AdapterView.OnItemClickListener{



    @ViewInject(R.id.et_search_keyword)
    private EditText et_search_keyword;

    @ViewInject(R.id.tv_title_right)
    private TextView tv_title_right;

    @ViewInject(R.id.lv_search_history)
    private ListView lv_search_history;

    /**
     * Backing list shared with the adapter; entries are added here, then notifyDataSetChanged
     * refreshes the view.
     */
    private List<String> searchHistoryList;

    private SimpleAdapter adapter;
    @Override
    public int setViewResource() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        searchHistoryList= new ArrayList<String>();
        adapter = new SimpleAdapter(searchHistoryList);
        lv_search_history.setAdapter(adapter);
        lv_search_history.setOnItemClickListener(this);
        et_search_keyword.addTextChangedListener(this);
        et_search_keyword.setOnKeyListener(this);
        try{
            // Creates the table on first use, so the findAll below has a table to read.
            APP.mDb.createTableIfNotExist(SearchHistory.class);
            List<SearchHistory> searchHistories = APP.mDb.findAll(SearchHistory.class);
            for(SearchHistory history : searchHistories){
                searchHistoryList.add(history.getKeyWord());
            }
            // One refresh after the loop, rather than one for each loaded entry.
            adapter.notifyDataSetChanged();
        }catch(DbException dbEx){
            dbEx.printStackTrace();
        }
    }

    @OnClick({R.id.tv_title_left,R.id.tv_title_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_title_right:
                // Checks the raw length, so a keyword of only spaces still passes.
                if(et_search_keyword.getText().length()==0){
                    Tools.showTextToast(mContext,"关键字不能为空");
                    return;
                }
                goSearch(et_search_keyword.getText().toString());
                break;
            case R.id.tv_title_left:
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps the search button out of view when the field is emptied.
        if(s.length() == 0){
            tv_title_right.setVisibility(View.INVISIBLE);
        }else{
            tv_title_right.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up half of Enter starts a search, so one press searches once.
        if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP){
            if(et_search_keyword.getText().length()==0){
                Tools.showTextToast(mContext,"关键字不能为空");
                // Returning false leaves the event unhandled, so it continues to other handlers.
                return false;
            }
            goSearch(et_search_keyword.getText().toString());
            return true;
        }
        return false;
    }

    private void goSearch(String keyWord){
        SearchHistory history = new SearchHistory();
        history.setKeyWord(keyWord);
        try{
            // An exact match on keyWord; saving happens only when no row has it, so repeated
            // searches add no duplicates. The on-screen list is not updated here.
            List<SearchHistory> histories = APP.mDb.findAll(Selector.from(SearchHistory.class).where("keyWord","=",keyWord));
            if(histories.size() == 0){
                APP.mDb.save(history);
            }
        }catch(DbException dbEx){
            dbEx.printStackTrace();
        }

        // The keyword is passed as both title and search term; REORDER_TO_FRONT brings an existing
        // ShopListActivity in the task forward instead of stacking another.
        startActivity(new Intent(mContext,ShopListActivity.class)
                .putExtra(ShopListActivity.INTENT_EXTRA_TITLE,keyWord)
                .putExtra(ShopListActivity.INTENT_EXTRA_KEYWORD,keyWord)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position maps straight to the list index, since the adapter shows
        // searchHistoryList in order.
        goSearch(searchHistoryList.get(position));
    }
}
