/*
 * Searches for points of interest from typed text by handing the query to a host-supplied
 * SearchCallBack and showing the list the host later passes back through updateSearchResult. The
 * fragment does no searching itself: doSearch clears the old list, shows a loading message and
 * calls onSearch. updateSearchResult then either fills the RecyclerView or shows a failure or
 * no-result message. Tapping a row reports its name, address and coordinates through onSelect. A
 * delete icon, visible only while the input has text, clears both the input and the list.
 */
package com.huawei.cbg.phoenix.location.choose;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.location.AbstractPoiSearchBinding;
import com.huawei.cbg.phoenix.location.R;
import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.model.PoiSearchResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that show search for destination by input some words
 *
 */
public class PoiSearchFragment extends Fragment implements TextView.OnEditorActionListener, View.OnClickListener {

    /**
     * Log tag used when hiding the keyboard fails.
     */
    private static final String TAG = "phx:location:PoiSearchFragment";
    private ImageView deleteBtn;
    private EditText editText;
    private SearchAdapter searchAdapter;
    private RecyclerView recyclerView;
    private AbstractPoiSearchBinding binding;
    /**
     * Supplied by the host through setSearchCallBack; doSearch skips the request while it is null.
     */
    private SearchCallBack searchCallBack;

    /**
     * send search request
     */
    private void doSearch() {
        // The adapter is null until onCreateView runs. Emptying it first means the old rows are
        // gone while the loading text is shown.
        if (searchAdapter != null) {
            searchAdapter.results.clear();
            searchAdapter.notifyDataSetChanged();
        }
        // This loading text stays until updateSearchResult hides it or replaces it with a failure
        // or no-result message.
        showStatusText(getString(R.string.loading));
        hideKeyBoard();
        if (editText != null) {
            // The raw input is sent as typed, so it is neither trimmed nor checked for being
            // empty.
            final String address = editText.getText().toString();
            if (searchCallBack != null) {
                searchCallBack.onSearch(address);
            }
        }
    }

    /**
     * hide status text
     */
    private void hideStatusText() {
        if (binding == null) {
            return;
        }
        binding.statusText.setText("");
        binding.statusText.setVisibility(View.GONE);
    }

    /**
     * update text view
     *
     * @param text text to be shown
     */
    private void showStatusText(final String text) {
        if (binding == null) {
            return;
        }
        binding.statusText.setVisibility(View.VISIBLE);
        binding.statusText.setText(text);
    }

    /**
     * hide keyboard
     */
    public void hideKeyBoard() {
        try {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            // If no view has focus, getCurrentFocus returns null and the call below throws; the
            // catch block then only logs it.
            InputMethodManager imm = (InputMethodManager) PhX.getApplicationContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            PhX.log().e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The search button and the delete icon share this listener; clicks on any other view are
        // ignored.
        if (id == R.id.search_btn) {
            doSearch();
        } else if (id == R.id.del_icon) {
            if (deleteBtn != null) {
                deleteBtn.setVisibility(View.GONE);
            }
            // Setting empty text also fires the TextWatcher, which hides the icon as well. The
            // status text is left as it was.
            if (editText != null) {
                editText.setText("");
            }
            if (searchAdapter != null) {
                searchAdapter.results.clear();
                searchAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching to the container. The status helpers check this
        // binding and do nothing while it is null.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_poi_search, null, false);
        binding.searchBtn.setOnClickListener(this);
        deleteBtn = binding.delIcon;
        deleteBtn.setOnClickListener(this);
        editText = binding.editText;
        editText.setOnEditorActionListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, so the delete icon is shown only while the field
                // holds at least one character.
                if (TextUtils.isEmpty(editText.getText())) {
                    deleteBtn.setVisibility(View.GONE);
                } else {
                    deleteBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        recyclerView = binding.searchResult;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter starts with an empty list, so nothing is drawn until results arrive.
        searchAdapter = new SearchAdapter();
        recyclerView.setAdapter(searchAdapter);
        return binding.getRoot();
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the keyboard's search action starts a search, and returning true consumes it.
        // Returning false for other actions leaves them to the default handling.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            doSearch();
            return true;
        }
        return false;
    }

    /**
     * set search data callback
     *
     * @param searchCallBack callback
     */
    public void setSearchCallBack(SearchCallBack searchCallBack) {
        this.searchCallBack = searchCallBack;
    }

    /**
     * show soft keyboard to input address
     */
    public void showKeyBoard() {
        // Before onCreateView the field does not exist, so the call does nothing.
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) PhX.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * update search result show
     */
    public void updateSearchResult(List<PoiSearchResult> searchResult) {
        // Results that arrive before the view is created or after the page has closed are ignored.
        if (searchAdapter == null || getContext() == null) {
            return;
        }
        int textId;
        // A null list is treated as a failed load and an empty list as no matches. Only a
        // non-empty list reaches the adapter.
        if (searchResult == null) {
            textId = R.string.load_failed;
        } else if (searchResult.size() == 0) {
            textId = R.string.no_result;
        } else {
            hideStatusText();
            // The adapter keeps the caller's list itself, not a copy, so the clear() calls in
            // doSearch and onClick empty that same list.
            searchAdapter.results = searchResult;
            searchAdapter.notifyDataSetChanged();
            // The view scrolls back to the first row so a new result set is seen from its top.
            recyclerView.smoothScrollToPosition(0);
            return;
        }
        showStatusText(getString(textId));
    }

    /**
     * Call back of search data.
     */
    public interface SearchCallBack {
        /**
         * fire search request
         *
         * @param key address input ready to search
         */
        void onSearch(String key);

        /**
         * select this item as destination and will back to last page
         *
         * @param name      destination name
         * @param address   destination address
         * @param latitude  latitude of destination
         * @param longitude longitude of destination
         */
        void onSelect(String name, String address, double latitude, double longitude);

        /**
         * select this item as destination and will back to last page
         *
         * @param latLng destination
         */
        void onSelect(LatLng latLng);
    }

    /**
     * This is an inner class so it can use the fragment's getContext() and searchCallBack.
     */
    public final class SearchAdapter extends RecyclerView.Adapter<PoiViewHolder> {
        public List<PoiSearchResult> results = new ArrayList<>();

        @NonNull
        @Override
        public PoiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PoiViewHolder(LayoutInflater.from(getContext()).inflate(
                    R.layout.item_location_list, parent, false));
        }

        @Override
        public void onBindViewHolder(PoiViewHolder holder, int position) {
            final PoiSearchResult result = results.get(position);
            // A new listener is set on every bind because recycled holders would otherwise report
            // the item they showed before.
            holder.itemView.setOnClickListener(v -> onItemClick(result, v));
            holder.nameView.setText(result.getName());
            // Distances above 1000 are shown in km, rounded half-up to one decimal. For example,
            // 1250 gives 1.25, which becomes 1.3km. A distance of 1000 or less is shown as is with
            // an m suffix. The address follows after " | ".
            holder.addressView.setText((result.getDistance() > 1000 ? BigDecimal.valueOf(result.getDistance()
                    * 1.0 / 1000).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "km" :
                    result.getDistance() + "m") + " | " + result.getAddress());
            // Only the last row hides its divider. INVISIBLE keeps the row's height, and the else
            // branch restores the divider on recycled holders.
            if (position == results.size() - 1) {
                holder.dividerView.setVisibility(View.INVISIBLE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * returns size of items
         *
         * @return number of results
         */
        @Override
        public int getItemCount() {
            return results.size();
        }

        /**
         * pass the clicked result to the callback
         *
         * @param result clicked result
         */
        private void onItemClick(PoiSearchResult result, View v) {
            // The coordinates go to the four-argument onSelect as separate latitude and longitude
            // doubles.
            searchCallBack.onSelect(result.getName(), result.getAddress(), result.getLatitude(),
                    result.getLongitude());
        }
    }

    /**
     * holder to store item view
     */
    public static final class PoiViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView addressView;
        public final View dividerView;

        /**
         * The three child views are looked up once when the holder is created, so each bind reuses
         * them.
         */
        public PoiViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_poi_name);
            addressView = itemView.findViewById(R.id.tv_poi_adds);
            dividerView = itemView.findViewById(R.id.divide_line);
        }
    }
}
