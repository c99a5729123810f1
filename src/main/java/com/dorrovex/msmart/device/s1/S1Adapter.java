package com.dorrovex.msmart.device.s1;

import com.b.a.a.a.a_2;
import com.b.a.a.a.c_2;
import com.dorrovex.msmart.R;

import java.util.List;

public class S1Adapter extends a_2<S1Status, c_2> {
    public S1Adapter(List<S1Status> data) {
        super(data);
        ay(1, R.layout.item_s1); //添加Type = 1的 Layout
        ay(2, R.layout.item_s1_type2);
    }

    @Override
    protected void a(c_2 helper, S1Status item) {
        switch (getItemViewType(helper.getLayoutPosition())) {
            case 1:
                helper.a(R.id.text_data, item.getData() + "")
                        .a(R.id.text_unit, item.getUnit())
                        .a(R.id.text_name, item.getName())
                        .az(R.id.iv_icon, item.getIcon());
                break;
            case 2:
                helper.a(R.id.text_data, item.getName());
                break;
            default:
                break;
        }

    }
}
