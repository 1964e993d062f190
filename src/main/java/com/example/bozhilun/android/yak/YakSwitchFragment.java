/*
 * Shows the watch's on/off settings (screen wake, all-day heart rate, do-not-disturb and night
 * blood oxygen) as toggles, reads their current state from the device, and writes user changes
 * back. When the view is created, the toggles get one shared change listener, and then a chain of
 * reads runs one after another: each callback sets its toggle and starts the next read, and the
 * chain ends with a check of supported features. The change listener acts only on presses by the
 * user, so the checks set by these reads are not sent back to the device. Each user change is
 * saved to SharedPreferences and passed to YakBleOperateManager.
 */
package com.example.bozhilun.android.yak;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.yak.bean.YakFunSupportBean;
import com.example.bozhilun.android.yak.interfaces.OnYakIsSuccessListener;
import com.example.bozhilun.android.yak.interfaces.OnYakSupportFunListener;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

public class YakSwitchFragment extends LazyFragment {


    private View yakSwitchView;
    private Unbinder unbinder;

    @BindView(R.id.yakSwitchToggleBtn)
    ToggleButton yakSwitchToggleBtn;
    @BindView(R.id.yakAllHeartToggleBtn)
    ToggleButton yakAllHeartToggleBtn;
    @BindView(R.id.yakSwitchNotdisturb)
    ToggleButton yakSwitchNotdisturb;
    @BindView(R.id.commentB30BackImg)
    ImageView backImg;
    @BindView(R.id.commentB30TitleTv)
    TextView titleTv;
    @BindView(R.id.yak_night_toggleBtn)
    ToggleButton yakSwitchNightBlood;

    /**
     * Obtained in onCreate and used by every read and write below. onCreate runs before
     * onCreateView in the fragment lifecycle, so the manager is set when the reads start.
     */
    private YakBleOperateManager yakBleOperateManager;
    

    public static YakSwitchFragment getInstance() {
        return new YakSwitchFragment();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (yakBleOperateManager == null)
            yakBleOperateManager = YakBleOperateManager.getInstance();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        yakSwitchView = inflater.inflate(R.layout.fragment_yak_switch_layout, container, false);
        unbinder = ButterKnife.bind(this, yakSwitchView);
        initViews();
        // Runs after initViews, so the listener is already attached when the reads start setting
        // checks. The isPressed guard in the listener stops those checks from being written back.
        readNDTStatus();
        return yakSwitchView;
    }

    private void readNDTStatus() {
        //免打扰
        yakBleOperateManager.readNotDisturb(new OnYakIsSuccessListener() {
            @Override
            public void isOperateSuccess(boolean isSuccess) {
                yakSwitchNotdisturb.setChecked(isSuccess);
                // The next read starts only from inside this callback, so the reads run strictly
                // in order: do-not-disturb, screen wake, all-day heart rate, night blood, then
                // supported features. A callback that never fires stops the chain at that point.
                readOpenSwitchLight();
            }
        });
    }

    private void readOpenSwitchLight() {
        //启动亮屏
        yakBleOperateManager.readSwitchLightStatus(new OnYakIsSuccessListener() {
            @Override
            public void isOperateSuccess(boolean isSuccess) {
                yakSwitchToggleBtn.setChecked(isSuccess);
                readHeartStatus();
            }
        });
    }

    private void readHeartStatus() {
        //全天心率
        yakBleOperateManager.readAllHeartStatus(new OnYakIsSuccessListener() {
            @Override
            public void isOperateSuccess(boolean isSuccess) {
                yakAllHeartToggleBtn.setChecked(isSuccess);
                readNightBlood();
            }
        });
    }

    //夜血氧
    private void readNightBlood(){

        yakBleOperateManager.readNightBlood(new OnYakIsSuccessListener() {
            @Override
            public void isOperateSuccess(boolean isSuccess) {
                yakSwitchNightBlood.setChecked(isSuccess);
                readSupport();
            }
        });

    }

    /**
     * This only ever makes the night blood row visible and never hides it, so a row already shown
     * by initViews stays shown even if this reply reports no support.
     */
    private void readSupport(){
        yakBleOperateManager.getYakHomeUIData(new OnYakSupportFunListener() {
            @Override
            public void yakHomeSupportFun(YakFunSupportBean yakFunSupportBean) {

                if(yakFunSupportBean.isSupportNightBlood()){
                    yakSwitchView.findViewById(R.id.rl_night_blood).setVisibility(View.VISIBLE);
                }

            }
        });
    }


    private void initViews() {
        titleTv.setText(getResources().getString(R.string.string_switch_setting));
        backImg.setVisibility(View.VISIBLE);
        yakSwitchToggleBtn.setOnCheckedChangeListener(onCheckedChangeListener);
        yakAllHeartToggleBtn.setOnCheckedChangeListener(onCheckedChangeListener);
        yakSwitchNotdisturb.setOnCheckedChangeListener(onCheckedChangeListener);
        yakSwitchNightBlood.setOnCheckedChangeListener(onCheckedChangeListener);
        backImg.setOnClickListener(view -> {
            getParentFragmentManager().popBackStack();
        });

        // Shows the row at once when the manager already reports support, without waiting for
        // readSupport at the end of the read chain.
        if (yakBleOperateManager.supportNightBlood()){
            yakSwitchView.findViewById(R.id.rl_night_blood).setVisibility(View.VISIBLE);
        }

    }

    /**
     * This is a field initialiser, so it is assigned when the fragment is constructed and is
     * non-null by the time initViews hands it to the toggles.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The setChecked calls made by the device reads also fire this listener. isPressed is
            // false for those, so only a user press gets saved and sent. The activity check keeps
            // a null context from reaching SharedPreferences.
            if (!buttonView.isPressed() || getActivity() == null) return;
            switch (buttonView.getId()) {
                case R.id.yakSwitchToggleBtn://亮屏
                    // Each case first saves the new state locally under its own key and then sends
                    // it to the device. The local save does not depend on the device write.
                    SharedPreferencesUtils.setParam(getActivity(), "yak_switch_light",isChecked);
                    yakBleOperateManager.setSwitchLight(isChecked);
                    break;
                case R.id.yakAllHeartToggleBtn://全天心率
                    SharedPreferencesUtils.setParam(getActivity(), "yak_heart_day",isChecked);
                    yakBleOperateManager.setAllHeartStatus(isChecked);
                    break;
                case R.id.yakSwitchNotdisturb://免打扰
                    SharedPreferencesUtils.setParam(getActivity(),"yak_not_disturb",isChecked);
                    yakBleOperateManager.setNotDisturb(isChecked);
                    break;

                case R.id.yak_night_toggleBtn: // 夜血氧

                    SharedPreferencesUtils.setParam(getActivity(),"yak_night_blood_oxygen",isChecked);

                    yakBleOperateManager.setNightBlood(isChecked);

                    break;
            }
        }
    };

}
