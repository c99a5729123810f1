/*
 * Binds each device entry to one list row, setting only the row's name text from its display name.
 * The list passed in is the one the adapter renders, so callers change rows by editing that list
 * and then notifying.
 */
package com.dorrovex.msmart.main.index;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrovex.msmart.R;
import com.dorrovex.msmart.net.response.DeviceListResponse;

import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceListResponse.ListEquipment, BaseViewHolder>{

    private List<DeviceListResponse.ListEquipment> equipments;

    public DeviceListAdapter(List<DeviceListResponse.ListEquipment> data) {
        super(R.layout.item_device_list, data);
        this.equipments = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListResponse.ListEquipment item) {
        helper.setText(R.id.textDeviceName, item.getShowName());
    }
}
