/*
 * Edits a device's remark name. initView prefills the field with the current remark or, if there
 * is none, the type name. Save posts request 33 to the server. When that succeeds, the new name is
 * set on the device and sent as a DeviceHolder of type 1 before the screen closes.
 */
package com.dorrovex.msmart.device;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.base.BaseActivity;
import com.dorrovex.msmart.net.request.RemarkRequest;
import com.dorrovex.msmart.net.response.BaseResponse;
import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.util.DeviceHolder;
import com.dorrovex.msmart.util.ToastUtil;
import com.yanzhenjie.nohttp.rest.Response;

public class RemarkNameActivity extends BaseActivity {

    @BindView(R.id.textCancle)
    TextView textCancle;
    @BindView(R.id.textSave)
    TextView textSave;
    @BindView(R.id.editName)
    EditText editName;
    /**
     * Comes from the "remark_name" extra; DeviceSettingActivity passes either the device or its
     * parent there.
     */
    private DeviceListResponse.ListEquipment device;

    @OnClick(R.id.textSave)
    void  textSave() {
        // The name is trimmed first, so a name of only spaces counts as empty and is rejected with
        // a toast.
        String name = editName.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            ToastUtil.showToast("备注名不能为空");
            return;
        }
        RemarkRequest request = new RemarkRequest(device.getSrcaddress(), name);
        postRequest(33, "https://api.service.example/api/ms.equip/req_update_equipment_remark", request, true);
    }


    @OnClick(R.id.textCancle)
    void  textCancle() {
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_remark_name;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        device = (DeviceListResponse.ListEquipment) intent.getSerializableExtra("remark_name");
        if(!TextUtils.isEmpty(device.getRemark())){
            editName.setText(device.getRemark());
        }else{
            editName.setText(device.getEquipment_type().getName());
        }

        // Puts the cursor after the trimmed text; for a prefilled "Lamp" it lands at 4.
        editName.setSelection(editName.getText().toString().trim().length());
    }

    @Override
    protected void initListener() {

    }


    @Override
    public void onSuccess(int what, Response<String> response) {
        super.onSuccess(what, response);
        switch (what) {
            case 33://修改备注名
                BaseResponse.getResult(response.get());
                ToastUtil.showToast("修改成功");

                // The name is read again from the field when the reply arrives, so an edit made
                // while the request was pending is what gets stored and posted.
                String name = editName.getText().toString().trim();
                device.setRemark(name);
                DeviceHolder holder = new DeviceHolder(1, device);
                org.greenrobot.eventbus.EventBus.getDefault().post(holder);
                finish();
                break;
        }

    }
}
