package com.dorrovex.msmart.main.index;

import com.b.a.a.a.b_2;
import com.b.a.a.a.c_2;
import com.dorrovex.msmart.R;
import com.dorrovex.msmart.net.response.DeviceListResponse;

import java.util.List;

public class DeviceListAdapter extends b_2<DeviceListResponse.ListEquipment, c_2>{

    private List<DeviceListResponse.ListEquipment> equipments;

    public DeviceListAdapter(List<DeviceListResponse.ListEquipment> data) {
        super(R.layout.item_device_list, data);
        this.equipments = data;
    }

    @Override
    protected void a(c_2 helper, DeviceListResponse.ListEquipment item) {
        helper.a(R.id.textDeviceName, item.getShowName());
    }
}
