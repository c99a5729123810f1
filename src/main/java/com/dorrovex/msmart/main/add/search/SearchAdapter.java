/*
 * Shows the ids found by a search as rows and checks each against the account's device list given
 * by the caller. Ids found in that list are shown as main devices, and some prefixes are labelled
 * as bound. Sub-device ids with prefix 9003, 9001 or 9002 lose their bind text and are marked
 * bound or unbound from the sub_equipment of a main device. All other ids get a plain bind button.
 */
package com.dorrovex.msmart.main.add.search;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrovex.msmart.R;
import com.dorrovex.msmart.net.response.DeviceListResponse;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<DeviceListResponse.ListEquipment> deviceList;
    private List<String> items;

    public SearchAdapter(List data, List<DeviceListResponse.ListEquipment> deviceList) {
        super(R.layout.item_search_list, data);
        this.deviceList = deviceList;
        this.items = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Registered for every row, including sub-device rows whose bind text is blanked, so
        // SearchActivity's item-child listener receives the click.
        helper.addOnClickListener(R.id.textBind);

        if (isDeviceInList(item)) {
            helper.setText(R.id.textDeviceId, item);
            // Ids need at least four characters; the first four choose the label.
            String devType = item.substring(0, 4);
            // Only these three prefixes show as already bound; a listed id with any other prefix
            // still offers binding.
            if(TextUtils.equals(devType,"8002")||TextUtils.equals(devType,"8004")||TextUtils.equals(devType,"8200")){
                helper.setText(R.id.textBind, "已绑定");
            }else {
                helper.setText(R.id.textBind, "点击绑定");
            }
            helper.setText(R.id.textDeviceType, "设备ID");
        } else {
            String devType = item.substring(0, 4);
            if (devType.equals("9003")||devType.equals("9001")||devType.equals("9002")) {
                helper.setText(R.id.textBind, "");
                helper.setText(R.id.textDeviceType, "子设备ID");
                if (isSubDeviceBound(item)) {
                    helper.setText(R.id.textDeviceId, item + "（已绑定）");
                    helper.setTextColor(R.id.textDeviceId, ContextCompat.getColor(helper.itemView.getContext(), R.color.black));
                } else {
                    helper.setText(R.id.textDeviceId, item + "（未绑定）");
                    helper.setTextColor(R.id.textDeviceId, ContextCompat.getColor(helper.itemView.getContext(), R.color.color_red));
                }

            } else {
                helper.setText(R.id.textBind, "点击绑定");
                helper.setText(R.id.textDeviceType, "设备ID");
                helper.setText(R.id.textDeviceId, item);
            }

        }


    }

    private boolean isDeviceInList(String item) {
        boolean isInList = false;
        // A linear scan for an exact srcaddress match; deviceList must not be null.
        for (int i = 0; i < deviceList.size(); i++) {
            if (deviceList.get(i).getSrcaddress().equals(item)) {
                isInList = true;
                break;
            }

        }
        return isInList;
    }

    // Only the first bound main device with the matching type prefix is checked
    private boolean isSubDeviceBound(String item) {
        String type = item.substring(0, 4);
        String parentType = "";
        // Maps each sub-device prefix to the prefix of its main device. For 9001AB12CD, the search
        // looks at main devices starting with 8000.
        if (type.equals("9003"))
            parentType = "8003";
        if (type.equals("9001"))
            parentType = "8000";
        if (type.equals("9002"))
            parentType = "8001";

        for (int i = 0; i < deviceList.size(); i++) {
            DeviceListResponse.ListEquipment equipment = deviceList.get(i);
            if(TextUtils.equals(parentType,equipment.getSrcaddress().substring(0,4))) {
                List<DeviceListResponse.ListEquipment> subList = equipment.getSub_equipment();
                // A matching main device with no sub list ends the check as unbound, without
                // looking at later devices.
                if (subList == null)
                    return false;

                for (DeviceListResponse.ListEquipment subEquip : subList) {
                    if (TextUtils.equals(subEquip.getSrcaddress(), item)) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }


}
