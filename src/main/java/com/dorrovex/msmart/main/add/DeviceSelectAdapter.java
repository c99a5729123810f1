package com.dorrovex.msmart.main.add;

import com.b.a.a.a.b_2;
import com.b.a.a.a.c_2;
import com.dorrovex.msmart.R;

import java.util.List;

public class DeviceSelectAdapter extends b_2<DeviceType, c_2> {
    private List<DeviceType> items;

    public DeviceSelectAdapter(List<DeviceType> data) {
        super(R.layout.item_device_select, data);
        this.items = data;

    }

    @Override
    protected void a(c_2 helper, DeviceType item) {
        helper.a(R.id.textDeviceName,item.getName());

    }
}
