/*
 * Shows a fixed list of device types and, when one is tapped, opens SearchActivity with that
 * DeviceType and the device list received from the caller. setupRecyclerView builds the list. The
 * click listener reads deviceTypes by adapter position, so the rows and the list must stay in the
 * same order. The activity closes itself on cancel, or when an EventBus DeviceHolder of type 3
 * arrives. SearchActivity posts that holder after a successful bind.
 */
package com.dorrovex.msmart.main.add;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrovex.msmart.R;
import com.dorrovex.msmart.base.BaseActivity;
import com.dorrovex.msmart.main.add.search.SearchActivity;
import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.ui.view.ListDivider;
import com.dorrovex.msmart.util.DeviceHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceSelectActivity extends BaseActivity {
    private List<DeviceType> deviceTypes;
    private DeviceSelectAdapter deviceAdapter;
    private RecyclerView.LayoutManager layoutManager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Not read here; it is passed on to SearchActivity, whose SearchAdapter uses it to mark
     * devices that are already bound.
     */
    private List<DeviceListResponse.ListEquipment> deviceList;


    @OnClick(R.id.textCancel)
    void cancel() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_select;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The key "deivce_list" must be spelled the same as the sender's key and the key
        // SearchActivity reads. The cast is unchecked, and a missing extra leaves deviceList null.
        deviceList = (List<DeviceListResponse.ListEquipment>) getIntent().getSerializableExtra("deivce_list");
        setupRecyclerView();
    }

    @Override
    protected void initListener() {


        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(DeviceSelectActivity.this,SearchActivity.class);
                // The list is cast to Serializable for putExtra. The chosen DeviceType travels
                // with it, and SearchActivity filters scanned devices by its getCode().
                intent.putExtra("deivce_list",(Serializable) deviceList);
                intent.putExtra("dev",deviceTypes.get(position));
                startActivity(intent);
            }

        });
    }

    private void setupRecyclerView() {
        deviceTypes = new ArrayList<>();
        // SearchActivity compares these codes in its search filter; for example, tapping the
        // second row passes code -300.
        deviceTypes.add(new DeviceType(-100, "BELL1"));
        deviceTypes.add(new DeviceType(-300, "BELL3"));
        deviceTypes.add(new DeviceType(-700, "BELL7"));
        deviceTypes.add(new DeviceType(-900, "BELL9.13-水采暖"));
        deviceTypes.add(new DeviceType(-901, "BELL9.16-电采暖"));
        deviceTypes.add(new DeviceType(1, "新风(ITREES)"));
        deviceTypes.add(new DeviceType(2, "新风(ITS170X)"));
        deviceTypes.add(new DeviceType(-1000, "S1"));

        deviceAdapter = new DeviceSelectAdapter(deviceTypes);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(deviceAdapter);
        recyclerView.addItemDecoration(new ListDivider(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    public void EventBusMessage(DeviceHolder holder) {
        super.EventBusMessage(holder);
        // Type 3 is the holder SearchActivity posts after binding, so this screen closes as well
        // and is not left on the back stack.
        if (holder.getType() == 3) {
            finish();
        }
    }


}
