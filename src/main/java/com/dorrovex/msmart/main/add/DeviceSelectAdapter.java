/*
 * Binds each DeviceType to an item_device_select row and shows only its name. The list passed in
 * is the adapter's data, so changes to it appear after a notify call.
 */
package com.dorrovex.msmart.main.add;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrovex.msmart.R;

import java.util.List;

public class DeviceSelectAdapter extends BaseQuickAdapter<DeviceType, BaseViewHolder> {
    private List<DeviceType> items;

    public DeviceSelectAdapter(List<DeviceType> data) {
        super(R.layout.item_device_select, data);
        this.items = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceType item) {
        helper.setText(R.id.textDeviceName,item.getName());

    }
}
