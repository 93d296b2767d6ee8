/*
 * Lists the stored app keys, checks the one the chat client currently uses, and returns a tapped
 * key to the caller as the "appkey" result extra. The base activity's hooks find the views, wire
 * listeners and load data. The view model's observable fills the list. fetchAppKeys runs on start
 * and again when the add screen, opened from the title bar's right action, returns OK.
 */
package com.hyphenate.chatdemo.section.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chatdemo.R;
import com.hyphenate.chatdemo.common.db.entity.AppKeyEntity;
import com.hyphenate.chatdemo.section.base.BaseInitActivity;
import com.hyphenate.chatdemo.section.me.viewmodels.AppKeyManagerViewModel;
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.hyphenate.easeui.interfaces.OnItemClickListener;
import com.hyphenate.easeui.widget.EaseRecyclerView;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class AppKeyManageActivity extends BaseInitActivity implements EaseTitleBar.OnRightClickListener {

    /**
     * Identifies the add screen's result in onActivityResult.
     */
    private static final int REQUEST_CODE_ADD = 100;

    private EaseTitleBar titleBar;
    private EaseRecyclerView rvList;

    private RvAdapter adapter;
    private AppKeyManagerViewModel viewModel;

    /**
     * The caller picks the request code and receives RESULT_OK with an "appkey" extra only when an
     * item is tapped; leaving with back sets no result.
     */
    public static void actionStartForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AppKeyManageActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        rvList = findViewById(R.id.rv_list);
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBar.setOnBackPressListener(new EaseTitleBar.OnBackPressListener() {
            @Override
            public void onBackPress(View view) {
                onBackPressed();
            }
        });
        titleBar.setOnRightClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RvAdapter();
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AppKeyEntity item = adapter.getItem(position);
                adapter.setSelectedPosition(position);
                // The selected key goes back under "appkey" and the screen closes right away, so
                // the selection change above is only shown briefly.
                Intent intent = new Intent();
                intent.putExtra("appkey", item.getAppKey());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        viewModel = new ViewModelProvider(this).get(AppKeyManagerViewModel.class);
        viewModel.getAppKeyObservable().observe(this, response -> {
            adapter.setData(response);
            // Each emission replaces the whole list, then the first entry matching the client's
            // configured key is checked; for keys [a, b, c] with b current, position 1 is
            // selected. If nothing matches, this loop leaves the selected index as it was.
            String currAppKey = EMClient.getInstance().getOptions().getAppKey();
            for(int i = 0; i < response.size(); i++) {
                if(currAppKey.equals(response.get(i).getAppKey())) {
                    adapter.setSelectedPosition(i);
                    break;
                }
            }
        });
        // Starts the first load; results arrive through the observer registered above, so it must
        // be registered first.
        viewModel.fetchAppKeys();
    }

    @Override
    public void onRightClick(View view) {
        AppKeyAddActivity.actionStartForResult(this, REQUEST_CODE_ADD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches only when the add screen reports success; a cancelled add leaves the list
        // unchanged.
        if(requestCode == REQUEST_CODE_ADD && resultCode == RESULT_OK) {
            viewModel.fetchAppKeys();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.demo_activity_appkey_manage;
    }

    /**
     * Keeps a single selected index shared by all rows; -1 means no row is checked.
     */
    private class RvAdapter extends EaseBaseRecyclerViewAdapter<AppKeyEntity> {
        private int selectedPosition = -1;
        @Override
        public EaseBaseRecyclerViewAdapter.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
            return new AppKeyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.demo_item_appkey_manage, parent, false));
        }

        /**
         * Rebinds every row so the previously checked radio button is cleared and the new one is
         * checked.
         */
        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }

        private class AppKeyViewHolder extends EaseBaseRecyclerViewAdapter.ViewHolder<AppKeyEntity> {
            private RadioButton rbSelect;
            private TextView tvContent;

            public AppKeyViewHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void initView(View itemView) {
                rbSelect = itemView.findViewById(R.id.iv_arrow);
                tvContent = itemView.findViewById(com.galnera.tken.R.id.tv_content);
            }

            @Override
            public void setData(AppKeyEntity item, int position) {
                tvContent.setText(item.getAppKey());
                // A row is checked only when its position equals the adapter's selected index, so
                // at most one row is checked at a time.
                rbSelect.setChecked(selectedPosition == position);
            }
        }
    }
}
