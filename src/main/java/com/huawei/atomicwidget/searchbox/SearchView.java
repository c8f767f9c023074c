/*
 * Combines a text field, a search button and a result list. Pressing the button filters the
 * strings given to setDataBase by substring match on the trimmed text, putting the matches into
 * resultList, which the SearchAdapter shares, and then shows the list. Tapping a row passes its
 * text to OnSearchViewListener and shows a toast. Each edit to the field passes the full current
 * text to OnTextChangeListener.
 */
package com.huawei.atomicwidget.searchbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.view.ToastUtils;
import com.huawei.atomicwidget.R;
import com.huawei.atomicwidget.edittext.OnTextChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.IntStream;

/**
 * 查询框
 */

public class SearchView extends LinearLayout implements TextWatcher, View.OnClickListener {
    private final AppCompatEditText editText;
    private final ListView listView;
    private SearchAdapter adapter;
    private List dataBase;
    /**
     * The same list object is given to the SearchAdapter, so it is cleared and refilled in place
     * rather than replaced, keeping the adapter in step.
     */
    private List resultList;
    private final Context context;

    // 查询回调
    private OnSearchViewListener searchViewListener;

    // 类似输入联想
    private OnTextChangeListener textChangeListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public SearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.card_search_view, this);
        this.editText = findViewById(R.id.edt_search);
        editText.addTextChangedListener(this);
        TextView tvSearch = findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(this);
        listView = findViewById(R.id.lv_search);
        // On this first call resultList is null, so only an empty list and the adapter are created
        // and no filtering runs. The adapter is not attached to the ListView until the first
        // search click.
        refreshResults("");
        listView.setOnItemClickListener(
                (AdapterView<?> parent, View itemView, int position, long id) -> {
                    if (searchViewListener != null) {
                        // The row text comes from the attached adapter, which is the same list
                        // that refreshResults fills.
                        searchViewListener.searchResult(listView.getAdapter().getItem(position).toString());
                    }
                    // The toast text is the position joined directly to the item, for example
                    // position 2 with "plum" gives "2plum".
                    ToastUtils.showShort(context, position + listView.getAdapter().getItem(position).toString());
                });
    }

    private void refreshResults(String key) {
        if (resultList == null) {
            resultList = new ArrayList();
        } else {
            // Clears the old matches and then adds every dataBase entry that contains the trimmed
            // key, keeping their order. For example, with ["apple","grape","plum"] and " ap ", the
            // key becomes "ap" and gives "apple" and "grape". An empty key matches every entry.
            resultList.clear();
            // When no data has been set, the results stay empty.
            if (dataBase != null) {
                IntStream.range(0, dataBase.size())
                        .filter(index -> matchesItem(key, index))
                        .forEach((int index) -> addResult(index));
            }
        }
        if (adapter == null) {
            adapter = new SearchAdapter(context, resultList);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private boolean matchesItem(String key, int index) {
        // contains is case-sensitive, so "Ap" does not match "apple". The key is trimmed but the
        // stored entries are not.
        return ((String) dataBase.get(index)).contains(key.trim());
    }

    private void addResult(int index) {
        resultList.add((String) dataBase.get(index));
    }

    @Override
    public void afterTextChanged(Editable s) {
        SysLogger.get().info("afterTextChanged ");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        SysLogger.get().info("beforeTextChanged ");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_search) {
            // requireNonNull throws a NullPointerException if the field returns no Editable.
            refreshResults(Objects.requireNonNull(editText.getText()).toString());
            listView.setVisibility(View.VISIBLE);
            // The adapter is attached on the first click; later clicks only notify it, because
            // refreshResults has already updated the shared list.
            if (listView.getAdapter() == null) {
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called on every edit with the whole current text, not only the changed part.
        if (textChangeListener != null) {
            textChangeListener.onTextChanged(s.toString());
        }
    }

    public void setDataBase(List<String> dataBase) {
        // Stored by reference, so entries added to or removed from the caller's list are used at
        // the next search.
        this.dataBase = dataBase;
    }

    public void setSearchViewListener(OnSearchViewListener searchViewListener) {
        this.searchViewListener = searchViewListener;
    }

    public void setTextChangeListener(OnTextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    /**
     * 搜索框的回调
     */
    public interface OnSearchViewListener {
        /**
         * 查询回调
         *
         * @param msg 查询结果
         */
        void searchResult(String msg);
    }
}
