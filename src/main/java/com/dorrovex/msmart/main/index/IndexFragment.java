/*
 * Home screen that shows the user's devices in a vertical list with an ad banner above it. On
 * start it posts two requests: one for the device list (code 32) and one for ad plans (code 25).
 * onSuccess routes each reply by that code, either refilling the shared device list in place or
 * rebuilding the banner pages. Tapping a row opens a control screen chosen from a type code
 * derived from the device's address. Long-pressing offers deletion, which sends a packet over TCP,
 * posts an unbind request (code 34) and reloads the list once that request succeeds.
 */
package com.dorrovex.msmart.main.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;
import com.donkingliang.banner.CustomBanner;
import com.hss01248.dialog.StyledDialog;
import com.dorrovex.msmart.R;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.util.SpUtil;
import com.dorrovex.msmart.util.ToastUtil;
import com.dorrovex.msmart.base.BaseFragment;
import com.dorrovex.msmart.device.fresh.itrees.FreshItreesActivity;
import com.dorrovex.msmart.device.fresh.its170.FreshITS170Activity;
import com.dorrovex.msmart.device.heat.Bell9Activity;
import com.dorrovex.msmart.device.heat.bell.Bell137DeviceActivity2;
import com.dorrovex.msmart.device.s1.S1Activity;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.net.request.BaseRequest;
import com.dorrovex.msmart.net.request.BindDeviceRequest;
import com.dorrovex.msmart.net.request.DeviceListRequest;
import com.dorrovex.msmart.net.response.AdResponse;
import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.protocol.LongToCharConverter;
import com.dorrovex.msmart.ui.view.ListDivider;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragment{
    private CustomBanner banner;
    private RecyclerView recyclerView;
    private DeviceListAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Null until the first ad reply; after that the same instance is cleared and refilled on each
     * reply.
     */
    private List<AdResponse.Adplan> adPlans;
    /**
     * Created in initRecyclerView and handed to the adapter, so it is both the data the rows
     * display and the list that click positions index into. It must be changed in place, never
     * reassigned.
     */
    private List<DeviceListResponse.ListEquipment> equipmentList;
    @Override
    protected void setupView(LayoutInflater inflater, ViewGroup container, View rootView, Bundle savedInstanceState) {
        banner = rootView.findViewById(R.id.banner);
        recyclerView =  rootView.findViewById(R.id.recyclerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // The list and adapter must exist before the requests go out, because a device reply
        // writes into equipmentList and notifies the adapter.
        initRecyclerView();
        // The value stored under "innner_id" goes into the request, and the reply is handled in
        // onSuccess as code 32.
        postRequest(32,"https://api.smarthome.example/api/ms.equip/req_cust_equipment", new DeviceListRequest(SpUtil.getValue("innner_id")), false);
        postRequest(25,"https://api.smarthome.example/api/ms.app/req_query_adplan", new BaseRequest(), false);
    }

    @Override
    protected void initListener() {
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // dispatch on the device type code derived from the source address
                switch (LongToCharConverter.toChar(equipmentList.get(position).getSrcaddressLong())){
                    case '\u8002':
                    case '\u8004':
                        Intent bellIntent = new Intent(activity, Bell9Activity.class);
                        // This screen receives the entry under the key "device", while the other
                        // screens get "devices". Each key must match what the target activity
                        // reads.
                        bellIntent.putExtra("device", equipmentList.get(position));
                        startActivity(bellIntent);
                        break;
                    case '\u8003':
                    case '\u8001':
                    case '\u8000':
                        List<DeviceListResponse.ListEquipment> subDevices = equipmentList.get(position).getSub_equipment();
                        // A null or empty sub-device list stops navigation with a toast, so this
                        // screen only opens with at least one sub-device.
                        if(subDevices == null || subDevices.isEmpty()){
                            ToastUtil.showToast("未绑定任何子设备");
                        } else {
                            Intent b137Intent = new Intent(activity, Bell137DeviceActivity2.class);
                            b137Intent.putExtra("devices", equipmentList.get(position));
                            startActivity(b137Intent);
                        }
                        break;
                    case '\u8200':{
                        // Within this code, the entry's numeric type picks the screen: 1 and 2
                        // have their own activities, and any other value gets the same
                        // unsupported-device toast as the default branch.
                        if(equipmentList.get(position).getType() == 1) {
                            Intent intent = new Intent(activity, FreshItreesActivity.class);
                            intent.putExtra("devices", equipmentList.get(position));
                            startActivity(intent);
                        } else if(equipmentList.get(position).getType() == 2) {
                            Intent intent = new Intent(activity, FreshITS170Activity.class);
                            intent.putExtra("devices", equipmentList.get(position));
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast("暂不支持 "+equipmentList.get(position).getEquipment_type().getName());
                        }
                        break;
                    }
                    case '\u8300':{
                        Intent intent = new Intent(activity, S1Activity.class);
                        intent.putExtra("devices", equipmentList.get(position));
                        startActivity(intent);
                        break;
                    }
                    default:
                        // An unknown code shows a toast naming the equipment type instead of
                        // opening a screen.
                        ToastUtil.showToast("暂不支持 "+equipmentList.get(position).getEquipment_type().getName());
                }
            }
        });

        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Captured before the dialog opens, so the confirm handler acts on the pressed
                // entry even though it runs later.
                DeviceListResponse.ListEquipment equipment = equipmentList.get(position);
                StyledDialog.buildIosAlert("删除", "确定删除该设备?", new com.hss01248.dialog.interfaces.MyDialogListener() {
                    @Override
                    public void onFirst() {

                    }

                    @Override
                    public void onSecond() {
                        // The device is told over the TCP connection first, using its long source
                        // address, a '\b' command char, a 0x01 byte and the stored phone number
                        // bytes. The server-side unbind is posted next.
                        Packet packet = new Packet(equipment.getSrcaddressLong(), '\b', (byte) 0x01,
                                SpUtil.getPhoneNumBytes());
                        TcpClient.getInstance().send(packet);
                        BindDeviceRequest bindDeviceRequest = new BindDeviceRequest(equipment.getSrcaddress(), BindDeviceRequest.DEVICE_UNBIND);
                        // Success comes back as code 34, which calls requestDevices so the deleted
                        // row drops out of the list.
                        postRequest(34, "https://api.smarthome.example/api/ms.equip/req_bind_equipment", bindDeviceRequest, true);
                    }
                }).setActivity(activity).setCancelable(false, false).setBtnText("取消", "删除").show();
            }
        });
    }

    private void initRecyclerView(){
        // A fresh list is made each time this runs and the adapter is bound to it, replacing
        // anything held from an earlier view.
        equipmentList = new ArrayList<>();
        adapter = new DeviceListAdapter(equipmentList);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ListDivider(getContext(), LinearLayoutManager.VERTICAL));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the automatic page turning started in onSuccess, so it does not keep running after
        // the view is gone.
        banner.stopTurning();
    }

    public void requestDevices() {
        // Same request as at startup, but with the last postRequest flag set to true. This is what
        // the unbind success path calls.
        postRequest(32,"https://api.smarthome.example/api/ms.equip/req_cust_equipment", new DeviceListRequest(SpUtil.getValue("innner_id")), true);
    }

    public void refreshDevices(){
        // Identical to the startup request, including the false flag; callers outside this class
        // use it to reload the list.
        postRequest(32,"https://api.smarthome.example/api/ms.equip/req_cust_equipment", new DeviceListRequest(SpUtil.getValue("innner_id")), false);
    }

    public List<DeviceListResponse.ListEquipment> getEquipmentList() {
        // Returns the live list rather than a copy, so changes made by callers show up in the rows
        // after a notify.
        return equipmentList;
    }

    @Override
    public void onSuccess(int what, Response<String> response) {
        super.onSuccess(what, response);
        switch (what){
            case 32:
                DeviceListResponse devicelistResponse = DeviceListResponse.getResult(response.get());
                // Cleared and refilled instead of replaced because the adapter holds this exact
                // instance; notifyDataSetChanged then redraws every row. For example, a reply with
                // three devices replaces whatever rows were shown with exactly those three.
                equipmentList.clear();
                equipmentList.addAll(devicelistResponse.getList_equipment());
                adapter.notifyDataSetChanged();
                break;
            case 25:
                AdResponse adResponse = AdResponse.getResult(response.get());
                // The first reply's list is adopted directly, and later replies copy into it,
                // keeping one instance across refreshes.
                if(adPlans == null) {
                    adPlans = adResponse.getAdplan();
                }else{
                    adPlans.clear();
                    adPlans.addAll(adResponse.getAdplan());
                }
                // Pages advance every 5000 ms.
                banner.startTurning(5*1000);
                // Pages are rebuilt on every ad reply. Each page is a bare ImageView stretched
                // with FIT_XY, and updateUI loads the plan's image URL into it through Glide.
                banner.setPages(new CustomBanner.ViewCreator<AdResponse.Adplan>() {
                    @Override
                    public View createView(Context context, int position) {
                        ImageView itemView = new ImageView(context);
                        itemView.setScaleType(ImageView.ScaleType.FIT_XY);
                        return itemView;
                    }

                    @Override
                    public void updateUI(Context context, View view, int position, AdResponse.Adplan adplan) {
                        Glide.with(context).load(adplan.getImg_url()).into((ImageView) view);
                    }
                }, adPlans);
                break;
            case 34:
                // Reloads the device list after a successful unbind.
                requestDevices();
                break;
        }
    }
}
