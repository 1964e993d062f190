/*
 * Shows the device's firmware screen. onCreateView inflates the layout, binds the title, back
 * image and text views, then asks YakBleOperateManager for the device version and writes the
 * returned name and code into two text views. A tap on the back image pops the parent fragment
 * manager's back stack.
 */
package com.example.bozhilun.android.yak;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.yak.interfaces.OnYakVersionListener;

/**
 * YAK_设备OTA升级界面
 */
public class YAKOtaFragment extends LazyFragment implements View.OnClickListener {

    private TextView deviceNameTv,versionTv,lastVersionTv;
    private Button updateBtn;
    private View otaView;
    private ImageView commBackImg;
    private TextView titleTv;

    /**
     * Returns a new fragment with no arguments.
     */
    public static YAKOtaFragment getInstance(){
        return new YAKOtaFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        otaView = inflater.inflate(R.layout.fragment_yak_ota_layout,container,false);
        // initViews must run before getDeviceVersion, because the version callback writes into the
        // text views it finds.
        initViews();
        getDeviceVersion();
        return otaView;
    }

    /**
     * 获取设备的版本
     */
    private void getDeviceVersion() {
        // With no connected device name, no request is sent and the text views keep their layout
        // text.
        if (MyCommandManager.DEVICENAME == null) return;
        YakBleOperateManager.getInstance().getYakDeviceVersionData(new OnYakVersionListener() {
            @Override
            public void onVersionNameAdCode(String versionName, String versionCode) {
                // getResources needs the fragment still attached when the callback arrives.
                deviceNameTv.setText(getResources().getString(R.string.name)+": "+versionName);
                versionTv.setText(getResources().getString(R.string.app_firm_version)+": "+versionCode);
            }
        });
    }

    private void initViews() {
        commBackImg = otaView.findViewById(R.id.commentB30BackImg);
        titleTv = otaView.findViewById(R.id.commentB30TitleTv);
        deviceNameTv = otaView.findViewById(R.id.yakOtaNameTv);
        versionTv = otaView.findViewById(R.id.yakOtaVersionTv);
        lastVersionTv = otaView.findViewById(R.id.yakOtaLastVersionTv);
        updateBtn = otaView.findViewById(R.id.yakOtaBtn);
        titleTv.setText(getResources().getString(R.string.string_firmware_update));
        commBackImg.setVisibility(View.VISIBLE);
        // Both the update button and the back image share this onClick.
        updateBtn.setOnClickListener(this);
        commBackImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.commentB30BackImg){
            // Returns to the previous entry in the parent fragment manager's back stack.
            getParentFragmentManager().popBackStack();
        }
    }
}
