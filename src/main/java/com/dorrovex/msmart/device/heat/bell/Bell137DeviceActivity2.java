/*
 * Shows one multi-room host device as a row of tabs, one per sub-device, each backed by its own
 * Bell137Fragment2. initData reads the parent device from the devices extra and builds one
 * fragment per entry of its sub-equipment list. It loads them all into the container with the
 * first one shown, then sets up the MagicIndicator tab bar. Tapping a tab shows its fragment and
 * hides the one at currentIndex, and the setting button also uses currentIndex to pick the device
 * to configure. A DeviceHolder event of type 1 copies a new remark into the matching sub-device
 * and rebuilds the tab titles.
 */
package com.dorrovex.msmart.device.heat.bell;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.device.DeviceSettingActivity;
import com.dorrovex.msmart.device.heat.FragmentController;
import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.util.DeviceHolder;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * 暖贝多房间主机
 * 共用多个Fragment
 */

public class Bell137DeviceActivity2 extends AuthBaseActivity {

    @BindView(R.id.fragmentContainer)
    FrameLayout fragmentContainer;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    /**
     * Sub-devices of parentDevice; tab i, fragment i and list entry i all share the same index.
     */
    private List<DeviceListResponse.ListEquipment> deviceList;
    private List<Bell137Fragment2> fragments;
    /**
     * Index of the fragment now shown; it starts at 0 because loadMultipleRootFragment is told to
     * show position 0 first.
     */
    private int currentIndex = 0;
    private FragmentContainerHelper pagerHelper = new FragmentContainerHelper();
    private CommonNavigator magicIndicatorNavigator;
    private DeviceListResponse.ListEquipment parentDevice;

    /**
     * Bound to R.id.imageBack by Bell137DeviceActivity2_ViewBinding, in the same way setting is
     * bound to R.id.imageSetting.
     */
    @OnClick
    void back() {
        finish();
    }

    @OnClick
    void setting() {
        Intent intent = new Intent(this, DeviceSettingActivity.class);
        // The current sub-device gets its parent attached before it is passed as the device extra,
        // so the settings screen receives both.
        DeviceListResponse.ListEquipment equipment = deviceList.get(currentIndex);
        equipment.setParentDeivce(parentDevice);

        intent.putExtra("device", equipment);
        startActivity(intent);
    }

    public Bell137DeviceActivity2() {
        fragments = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bell1_device;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Requires the devices extra; without it parentDevice is null and the next line throws.
        parentDevice = (DeviceListResponse.ListEquipment) getIntent().getSerializableExtra("devices");
        deviceList = parentDevice.getSub_equipment();


        // The fragments must exist before the indicator is built, because tab clicks index into
        // the fragments list.
        initFragments();
        initMagicIndicator();

    }

    private void initFragments() {
        for (int i = 0; i < deviceList.size(); i++) {
            DeviceListResponse.ListEquipment equipment = deviceList.get(i);
            Bell137Fragment2 fragment = new Bell137Fragment2();
            Bundle bundle = new Bundle();
            // Each equipment records its own position; Bell137Fragment2 sends its status query at
            // once for index 0 and waits until it is first shown for any other index.
            equipment.setIndex(i);
            bundle.putSerializable("data", equipment);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        ISupportFragment[] fragmentArray = fragments.toArray(new ISupportFragment[fragments.size()]);
        // Adds all fragments to the container at once and shows the one at position 0, hiding the
        // rest.
        getSupportDelegate().loadMultipleRootFragment(R.id.fragmentContainer, 0, fragmentArray);
    }

    @Override
    protected void initListeners() {

    }

    private void initMagicIndicator() {
        magicIndicatorNavigator = new CommonNavigator(this);
        magicIndicatorNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return deviceList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(deviceList.get(index).getShowName());
                //正常状态 设置文字颜色
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.colorMode));
                // 选中后文字颜色
                clipPagerTitleView.setClipColor(Color.WHITE);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the indicator to the tapped tab, then swaps the fragments before
                        // currentIndex is updated, because the old value names the fragment to
                        // hide.
                        pagerHelper.handlePageSelected(index);
                        getSupportDelegate().showHideFragment(fragments.get(index), fragments.get(currentIndex));
                        currentIndex = index;

                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(final Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float height = context.getResources().getDimension(R.dimen.common_navigator_height);
                int padding = UIUtil.dip2px(context, 1);
                indicator.setLineHeight(height - padding * 2);
                indicator.setRoundRadius(0);
                indicator.setYOffset(padding);
                indicator.setColors(getResources().getColor(R.color.colorMode));
                return indicator;
            }
        });
        magicIndicator.setNavigator(magicIndicatorNavigator);
        // Connects the helper to the indicator so that handlePageSelected in the tab click moves
        // the selection.
        pagerHelper.attachMagicIndicator(magicIndicator);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        FragmentController.release();
    }

    @Override
    public void EventBusMessage(DeviceHolder event) {
        super.EventBusMessage(event);
        // Sub-devices are matched by source address; a match takes the new remark, and
        // notifyDataSetChanged makes the navigator build its titles again from deviceList.
        if (event.getType() == 1) {
            //表示别名设置成功 需要重新设置标题
            for (int i = 0; i < deviceList.size(); i++) {
                DeviceListResponse.ListEquipment equipment = deviceList.get(i);
                if (equipment.getSrcaddress().equals(event.getEquipment().getSrcaddress())) {
                    ClipPagerTitleView pagerTitleView = (ClipPagerTitleView) magicIndicatorNavigator.getAdapter().getTitleView(this, i);
                    equipment.setRemark(event.getEquipment().getRemark());
                    magicIndicatorNavigator.notifyDataSetChanged();
                }
            }

        }

    }
}
