/*
 * Binds S1Status entries to list rows, choosing one of two row layouts by each entry's item type.
 * Type 1 rows show value, unit, name and icon, while type 2 rows show only the name, placed in the
 * value field.
 */
package com.dorrovex.msmart.device.s1;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrovex.msmart.R;

import java.util.List;

public class S1Adapter extends BaseMultiItemQuickAdapter<S1Status, BaseViewHolder> {
    public S1Adapter(List<S1Status> data) {
        super(data);
        addItemType(1, R.layout.item_s1); //添加Type = 1的 Layout
        addItemType(2, R.layout.item_s1_type2);
    }

    @Override
    protected void convert(BaseViewHolder helper, S1Status item) {
        // Only types 1 and 2 bind anything, so an entry of any other type leaves its row unfilled.
        switch (getItemViewType(helper.getLayoutPosition())) {
            case 1:
                // Appending "" turns a null data value into the text "null" instead of passing
                // null to setText.
                helper.setText(R.id.text_data, item.getData() + "")
                        .setText(R.id.text_unit, item.getUnit())
                        .setText(R.id.text_name, item.getName())
                        .setImageResource(R.id.iv_icon, item.getIcon());
                break;
            case 2:
                helper.setText(R.id.text_data, item.getName());
                break;
            default:
                break;
        }

    }
}
