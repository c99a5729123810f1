/*
 * Shows one parent equipment as a tab strip with one title per sub-equipment, above a container
 * whose fragment FragmentController swaps as tabs are tapped. initView must run first: it loads
 * the parent from the "devices" extra and fills equipments, and the tab adapter, the settings
 * button and the event handler all read that list. A tab tap moves the indicator through
 * pageHelper and changes the shown fragment through FragmentController's static instance, using
 * the same index for both. Remark changes that arrive by event bus are copied into the matching
 * sub-equipment, and the tab strip is then redrawn.
 */
package com.dorrovex.msmart.device.heat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.base.BaseActivity;
import com.dorrovex.msmart.device.DeviceSettingActivity;
import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.util.DeviceHolder;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class Bell137DeviceActivity extends BaseActivity {

    @BindView(R.id.fragmentContainer)
    FrameLayout fragmentContainer;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    private CommonNavigator navigator;

    /**
     * Sub-equipment of parentEquipment. Tab positions index into this list, and showFragment is
     * given the same index.
     */
    private List<DeviceListResponse.ListEquipment> equipments;
    private DeviceListResponse.ListEquipment parentEquipment;
    /**
     * There is no ViewPager here, so this helper is told of each selection by hand and then
     * animates the indicator.
     */
    private FragmentContainerHelper pageHelper = new FragmentContainerHelper();


    @OnClick(R.id.imageBack)
    void back() {
        finish();
    }

    @OnClick(R.id.imageSetting)
    void setting() {
        Intent intent = new Intent(this, DeviceSettingActivity.class);
        // FragmentController.currentIndex picks the device whose fragment is on screen. The parent
        // is attached to it before it is sent to DeviceSettingActivity under the "device" key,
        // which differs from the "devices" key this activity reads.
        DeviceListResponse.ListEquipment equipment = equipments.get(FragmentController.currentIndex);
        equipment.setParentDeivce(parentEquipment);
        intent.putExtra("device", equipment);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bell1_device;
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initView() {
        // This throws if the "devices" extra is missing, because getSub_equipment is called on the
        // result straight away.
        parentEquipment = (DeviceListResponse.ListEquipment) getIntent().getSerializableExtra("devices");
        equipments = parentEquipment.getSub_equipment();
        FragmentController.init(this, R.id.fragmentContainer,equipments);
        // Fragment 0 is shown at once, so the screen has content before any tab is tapped.
        FragmentController.getInstance().showFragment(0);
        initIndicator();
    }

    @Override
    protected void initListener() {

    }

    private void initIndicator() {
        navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return equipments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setText(equipments.get(index).getShowName());
                titleView.setTextColor(context.getResources().getColor(R.color.colorMode));
                // Text is drawn white where the filled indicator covers it and in colorMode
                // elsewhere.
                titleView.setClipColor(Color.WHITE);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // handlePageSelected moves the indicator to this tab, then showFragment
                        // swaps the content, so both stay on the same index.
                        pageHelper.handlePageSelected(index);
                        FragmentController.getInstance().showFragment(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float navigatorHeight = context.getResources().getDimension(R.dimen.common_navigator_height);
                float borderWidth = UIUtil.dip2px(context, 1);
                // The line fills the strip except for a 1 dp border above and below. For example,
                // with an 80 px strip and 1 dp = 2 px, the line is 76 px tall and raised by 2 px.
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(0);
                indicator.setYOffset(borderWidth);
                indicator.setColors(context.getResources().getColor(R.color.colorMode));
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);
        pageHelper.attachMagicIndicator(magicIndicator);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with FragmentController.init in initView. The controller is reached through
        // static members, which persist beyond this activity instance.
        FragmentController.release();
    }

    @Override
    public void EventBusMessage(DeviceHolder deviceHolder) {
        super.EventBusMessage(deviceHolder);
        // Only type 1 events are handled, and entries are matched by source address. The loop does
        // not stop at the first match, so every matching entry gets the new remark and a redraw of
        // all titles through getTitleView. An entry with a null address throws on equals.
        if (deviceHolder.getType() == 1) {
            for(int i=0;i< equipments.size();i++) {
                DeviceListResponse.ListEquipment e = equipments.get(i);
                if(e.getSrcaddress().equals(deviceHolder.getEquipment().getSrcaddress())){
                    ClipPagerTitleView titleView = (ClipPagerTitleView) navigator.getAdapter().getTitleView(this, i);
                    e.setRemark(deviceHolder.getEquipment().getRemark());
                    navigator.notifyDataSetChanged();
                }
            }

        }
    }
}
