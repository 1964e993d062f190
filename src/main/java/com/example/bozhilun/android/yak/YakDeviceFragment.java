/*
 * Builds the settings page for a connected watch. It restores the step goal and the 12/24-hour
 * choice from shared preferences and asks the watch for its language. Each tapped row then becomes
 * either a screen change, an activity start or a command sent through YakBleOperateManager. Screen
 * rows replace the content of yakDeviceFrameLayout using one transaction begun per view creation.
 * Disconnect and factory reset both blank the saved device name and address, then reach the
 * handler, which opens device search. Views are bound by ButterKnife in onCreateView and released
 * in onDestroyView.
 */
package com.example.bozhilun.android.yak;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aigestudio.wheelpicker.widgets.ProfessionPick;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.SearchDeviceActivity;
import com.example.bozhilun.android.bleutil.DeviceType;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.zhouhai.ble.WriteBackDataListener;
import com.example.bozhilun.android.zhouhai.carema.W30sCameraActivity;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Arrays;

public class YakDeviceFragment extends LazyFragment {

    @BindView(R.id.commentB30TitleTv)
    TextView titleTv;
    @BindView(R.id.commentB30BackImg)
    ImageView commBackImg;
    private View deviceView;
    private Unbinder unbinder;

    private FragmentTransaction fragmentTransaction;
    private AlertDialog.Builder alertDialog;
    private YakBleOperateManager yakBleOperateManager;

    /**
     * Handles two message codes: 0, posted with a delay by disConnDevice, and 9311, posted when
     * the watch answers a factory reset. Any other code is ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Sent 3000 ms after a disconnect. It ends the loading dialog, reopens device search
            // and clears the activity stack, unless the page was left in those 3000 ms.
            if (msg.what == 0){
                closeLoadingDialog();
                if (getActivity() == null) return;
                startActivity(new Intent(getActivity(),SearchDeviceActivity.class));
                MyApp.getInstance().removeALLActivity();
            }
            // Removing queued 9311 messages first means a second reply that is already waiting
            // does not run the exit again. The keys blanked next are the same ones disConnDevice
            // clears.
            if(msg.what == 9311){
                handler.removeMessages(9311);
                closeLoadingDialog();
                SharedPreferencesUtils.saveObject(MyApp.getInstance(), "mylanya", "");
                SharedPreferencesUtils.saveObject(MyApp.getInstance(), "mylanmac", "");
                MyCommandManager.DEVICENAME = null;
                YakDeviceActivity activity = (YakDeviceActivity) getActivity();
                // getActivity() may already be null or finishing when the reply arrives. Search
                // opens only from an attached page, and the stack is only cleared for a live
                // activity.
                if (activity != null) startActivity(new Intent(activity,SearchDeviceActivity.class));
                if (activity != null && !activity.isFinishing()){
                    activity.removeAllActivity();
                    activity.finish();
                }
            }
        }
    };
    @BindView(R.id.yakDeviceSportGoalTv)
    TextView yakDeviceSportGoalTv;

    @BindView(R.id.yakTimeRadioGroup)
    RadioGroup yakTimeRadioGroup;
    @BindView(R.id.yakTime24Rb)
    RadioButton yakTime24Rb;
    @BindView(R.id.yakTime12Rb)
    RadioButton yakTime12Rb;
    @BindView(R.id.yakDeviceSportLanguageTv)
    TextView yakDeviceSportLanguageTv;

    /**
     * Also fires when initData calls setChecked, because initView attaches this listener before
     * initData runs. So each view creation can write the stored format back and send it to the
     * watch again.
     */
    private RadioGroup.OnCheckedChangeListener timeCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, final int checkedId) {
            switch (checkedId){
                case R.id.yakTime24Rb:
                    //24小时制度
                    Log.e("TAG", "------24小时");
                    SharedPreferencesUtils.setParam(getActivity(), "is24Hour", true);
                    yakBleOperateManager.setYakTimeFormat(true);
                    break;
                case R.id.yakTime12Rb:
                    SharedPreferencesUtils.setParam(getActivity(), "is24Hour", false);
                    yakBleOperateManager.setYakTimeFormat(false);
                    break;
            }
        }
    };

    /**
     * Returns a new fragment on each call with no arguments bundle. Its starting values come from
     * shared preferences in initData.
     */
    public static YakDeviceFragment getInstance(){
        return new YakDeviceFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched once per fragment instance, and most commands on this page go through this
        // field.
        if (yakBleOperateManager == null){
            yakBleOperateManager = YakBleOperateManager.getInstance();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        deviceView = inflater.inflate(R.layout.fragment_yak_device_layout,container,false);
        unbinder = ButterKnife.bind(this,deviceView);
        initView();
        // Begun after the views are bound. The navigation cases in onClick share it, and each
        // commits it with addToBackStack.
        fragmentTransaction = getParentFragmentManager().beginTransaction();
        initData();
        return deviceView;
    }

    private void initData() {

        // When no goal has been saved, 8000 steps is shown. The cast expects an int, which is how
        // setYakGoalStep stores it.
        int goal = (int) SharedPreferencesUtils.getParam(getActivity(), "b30Goal", 8000);
        yakDeviceSportGoalTv.setText(goal + "");
        // Defaults to 24-hour when nothing is saved.
        boolean is24Hour = (boolean) SharedPreferencesUtils.getParam(getActivity(),"is24Hour",true);
        if (is24Hour) {
            yakTime24Rb.setChecked(true);
        } else {
            yakTime12Rb.setChecked(true);
        }
        // The language is taken from byte index 5 of the reply, so the reply must hold at least
        // six bytes. 0x00 maps to simplified Chinese, 0x01 to English and 0x02 to traditional
        // Chinese. Any other value keeps the simplified Chinese default.
        YakBleOperateManager.getInstance().readYakLanguageType(new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                String lanStr = "简体中文";
                if (data[5] == 0x00){
                    lanStr = "简体中文";
                }else if (data[5] == 0x01){
                    lanStr = "英文";
                }else if (data[5] == 0x02){
                    lanStr = "繁体中文";
                }
                yakDeviceSportLanguageTv.setText(lanStr);
            }
        });
        // Builds the picker entries from 1000 to 64000 in steps of 1000, 64 strings in all.
        // setYakGoalStep reads this list, so it must be filled here before the sport row is
        // tapped.
        sportGoalList = new ArrayList<>();
        for (int i=1000;i<=64000;i=i+1000){
            sportGoalList.add(i+"");
        }
    }

    /**
     * Attaches the time-format listener before initData sets the radio state.
     */
    private void initView() {
        titleTv.setText(getResources().getString(R.string.device));
        commBackImg.setVisibility(View.VISIBLE);
        yakTimeRadioGroup.setOnCheckedChangeListener(timeCheckListener);
    }

    /**
     * One handler for all fourteen ids listed here, and the binding class forwards each click to
     * it. Screen rows are pushed onto the back stack, so Back returns to this page.
     */
    @OnClick({R.id.yakDeviceMsgRel,R.id.yakDeviceAlarmRel,R.id.yakDeviceLongSitRel,
            R.id.yakDeviceSportRel,R.id.yakDeviceThemeRel,R.id.yakDeviceFindWatchRel,
            R.id.yakDisConnBtn,R.id.yakDeviceOtaRel,R.id.yakDeviceSwitchRel,
            R.id.yakDeviceLanguageRel,R.id.commentB30BackImg,R.id.yakDevicePtoRel,
            R.id.yakDeviceBloodSugarRel,R.id.set_factory})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.commentB30BackImg:
                getActivity().finish();
                break;
            case R.id.yakDeviceMsgRel:
                fragmentTransaction.addToBackStack(null).replace(R.id.yakDeviceFrameLayout,
                        YakMessagePushFragment.getInstance()).commit();

                break;
            case R.id.yakDeviceAlarmRel:

                startActivity(new Intent(getActivity(),YakAlarmActivity.class));
                break;
            case R.id.yakDeviceBloodSugarRel:

                startActivity(new Intent(getActivity(),YakBloodSugarActivity.class));
                break;
            case R.id.yakDeviceLongSitRel:

                fragmentTransaction.addToBackStack(null).replace(R.id.yakDeviceFrameLayout,
                        YakLongSitRemindFragment.getInstance()).commit();
                break;
            case R.id.yakDeviceSportRel:

                setYakGoalStep();
                break;
            case R.id.yakDevicePtoRel:

                openTakePhotoStatus();
                break;
            case R.id.yakDeviceThemeRel:
                fragmentTransaction.addToBackStack(null).replace(R.id.yakDeviceFrameLayout,
                        YakCheckThemeFragment.getInstance()).commit();

                break;
            case R.id.yakDeviceFindWatchRel:
                yakBleOperateManager.setFindWatch();
                break;
            case R.id.yakDisConnBtn:
                disConnDevice();
                break;
            case R.id.yakDeviceOtaRel:
                fragmentTransaction.addToBackStack(null).replace(R.id.yakDeviceFrameLayout,
                        YAKOtaFragment.getInstance()).commit();
                break;
            case R.id.yakDeviceSwitchRel:

                fragmentTransaction.addToBackStack(null).replace(R.id.yakDeviceFrameLayout,
                        YakSwitchFragment.getInstance()).commit();

                break;
            case R.id.yakDeviceLanguageRel:
                setDeviceLanguage();
                break;
            // Only the confirm button acts. It shows a loading dialog, sends the reset, and on the
            // watch's reply posts 9311, so the handler clears the saved device and opens device
            // search.
            case R.id.set_factory:
                //恢复出厂设置
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.prompt)
                        .content(R.string.string_alarm_resume_factory)
                        .positiveText(getResources().getString(R.string.confirm))
                        .negativeText(getResources().getString(R.string.cancle))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        showLoadingDialog(getResources().getString(R.string.dlog));

                                yakBleOperateManager.recyclerYakDevice(new WriteBackDataListener() {
                                    @Override
                                    public void backWriteData(byte[] data) {
                                        Log.e("zdw","重置手表返回:"+ Arrays.toString(data));
                                        // The reply bytes are only logged. Any reply at all starts
                                        // the exit path.
                                        handler.sendEmptyMessage(9311);
                                    }
                                });
                            }
                        }).show();

                break;
            default:
                break;
        }
    }

    /**
     * 开启拍照
     */
    private void openTakePhotoStatus() {
        // Only the camera permission is checked. When it is missing, both camera and storage are
        // requested, but the camera page is not opened on that path, so the user taps the row
        // again after granting.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            AndPermission.with(this)
                    .runtime()
                    .permission(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .start();
        } else {
            startActivity(new Intent(getActivity(), W30sCameraActivity.class));
        }
    }
    /**
     * Shows a Yes/No prompt. Only Yes changes state, and its steps run in the order below.
     */
    private void disConnDevice() {
        alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.prompt))
                .setMessage(getResources().getString(R.string.string_devices_is_disconnected))
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showLoadingDialog("loading...");
                        // The address is read before the two keys are blanked, because
                        // disConnectBle needs it. Clearing first would pass the blanked value
                        // instead.
                        String macStr = (String) SharedPreferencesUtils.readObject(getActivity(), "mylanmac");

                        SharedPreferencesUtils.saveObject(getActivity(), "mylanya", "");
                        SharedPreferencesUtils.saveObject(getActivity(), "mylanmac", "");
                        YakBleOperateManager.getInstance().disConnectBle(macStr);
                        // These MyCommandManager fields are static, so resetting them here is seen
                        // across the app.
                        MyCommandManager.DEVICENAME = null;
                        MyCommandManager.deviceType = DeviceType.NOONE;
                        // Message 0 arrives 3000 ms later, and the handler then closes the loading
                        // dialog.
                        handler.sendEmptyMessageDelayed(0,3000);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.create().show();
    }
    /**
     * Filled once by initData and used as the goal picker's choices.
     */
    ArrayList<String> sportGoalList;
    //任务的选择
    private void setYakGoalStep() {
        // Uses the same key and 8000 default as initData, so the picker opens on the current goal.
        int goal = (int) SharedPreferencesUtils.getParam(getActivity(), "b30Goal", 8000);

        ProfessionPick professionPick = new ProfessionPick.Builder(getActivity(), new ProfessionPick.OnProCityPickedListener() {
            @Override
            public void onProCityPickCompleted(String target) {
                yakDeviceSportGoalTv.setText(target);
                // The picked string, for example "12000", is stored as the integer 12000, and the
                // same number is sent to the watch. Picks come only from sportGoalList, so the
                // text is always digits.
                SharedPreferencesUtils.setParam(getActivity(), "b30Goal", Integer.valueOf(target.trim()));
               yakBleOperateManager.setSportGoal(Integer.parseInt(target.trim()));
            }
        })
                .textConfirm(getResources().getString(R.string.confirm)) //text of confirm button
                .textCancel(getResources().getString(R.string.cancle)) //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#999999")) //color of cancel button
                .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                .setProvinceList(sportGoalList)
                .dateChose(String.valueOf(goal)) // date chose when init popwindow
                .build();
        professionPick.showPopWin(getActivity());
    }

    private AlertDialog.Builder languageAlert;
    /**
     * Each entry reads "code-name", and the list index equals the code. For example, index 1 is
     * "0x01-英文" and sends 1.
     */
    private String[] lanStr = {"0x00-简体中文","0x01-英文"};
    private void setDeviceLanguage() {
        String connName = MyApp.getInstance().getConnectedDeviceName();
        // A connected name containing "b3" in any letter case, such as "B30", adds traditional
        // Chinese as index 2. The field itself is replaced, so once widened, the list keeps three
        // entries for the life of this fragment.
        if (!WatchUtils.isEmpty(connName) && connName.trim().toLowerCase().contains("b3")){
            lanStr = new String[]{"0x00-简体中文","0x01-英文","0x02-繁体中文"};
        }
        languageAlert = new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.string_language_setting))
                .setItems(lanStr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The tapped index is sent as the language code. The label shown is the
                        // text after "-", so "0x01-英文" displays "英文".
                        yakBleOperateManager.setYakLanguageNoBack(i);
                        yakDeviceSportLanguageTv.setText(lanStr[i].split("-")[1]);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        languageAlert.create().show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView. The bound view fields are null
        // after this call.
        unbinder.unbind();
    }
}
