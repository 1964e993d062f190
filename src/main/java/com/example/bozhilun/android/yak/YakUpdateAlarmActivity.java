/*
 * Lets the user set one alarm's time and weekdays and writes the alarm to the device through
 * YakBleOperateManager. The intent extra "type" picks the mode: 0 builds a fresh YakAlarmBean from
 * the current clock time for slot "alarmId", and any other value edits the bean serialized under
 * "alarmData"/"alarm". The time picker and the seven day boxes write straight into that shared
 * bean as they change, so initViews must assign it before any listener fires. Confirming needs at
 * least one day; after a successful write the bean goes back to the caller and the screen closes.
 */
package com.example.bozhilun.android.yak;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.yak.bean.YakAlarmBean;
import com.example.bozhilun.android.yak.interfaces.OnYakIsSuccessListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class YakUpdateAlarmActivity extends WatchBaseActivity {

    private static final String TAG = "YakUpdateAlarmActivity";
    @BindView(R.id.watch_edit_topTitleTv)
    TextView watchEditTopTitleTv;

    @BindView(R.id.watch_alarmTimePicker)
    TimePicker watchAlarmTimePicker;

    @BindView(R.id.watch_editRepeatSwit)
    SwitchCompat watchEditRepeatSwit;

    @BindView(R.id.watch_CB1)
    CheckBox watchCB1;
    @BindView(R.id.watch_CB2)
    CheckBox watchCB2;
    @BindView(R.id.watch_CB3)
    CheckBox watchCB3;
    @BindView(R.id.watch_CB4)
    CheckBox watchCB4;
    @BindView(R.id.watch_CB5)
    CheckBox watchCB5;
    @BindView(R.id.watch_CB6)
    CheckBox watchCB6;
    @BindView(R.id.watch_CB7)
    CheckBox watchCB7;
    @BindView(R.id.repeatRel)
    RelativeLayout repeatRel;

    /**
     * Alarm slot from the intent in create mode; stays 0 in edit mode.
     */
    int position = 0;
    private Map<String, Boolean> weekMap = new HashMap<>();
    /**
     * Last time read from the picker; the picker listener also copies it into the bean.
     */
    int alarmHour = 0;
    int alarmMinute = 0;
    private YakAlarmBean yakAlarmBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_watchalarm);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // With the repeat row hidden, repeat days come only from the seven check boxes.
        repeatRel.setVisibility(View.GONE);
        // Listeners go on before the edit-mode setChecked calls below, so restoring a box also
        // passes through the listener and writes the same value back into the bean.
        watchCB1.setOnCheckedChangeListener(onCheckedChangeListener);
        watchCB2.setOnCheckedChangeListener(onCheckedChangeListener);
        watchCB3.setOnCheckedChangeListener(onCheckedChangeListener);
        watchCB4.setOnCheckedChangeListener(onCheckedChangeListener);
        watchCB5.setOnCheckedChangeListener(onCheckedChangeListener);
        watchCB6.setOnCheckedChangeListener(onCheckedChangeListener);
        watchCB7.setOnCheckedChangeListener(onCheckedChangeListener);

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // Any value other than 0 is treated as edit mode.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            position = getIntent().getIntExtra("alarmId", 0);
            if (yakAlarmBean == null) {
                yakAlarmBean = new YakAlarmBean();
            }
            // Type is the slot plus one and id is the slot itself: alarmId 2 gives id 2 and
            // alarmType 3.
            yakAlarmBean.setAlarmType(position + 1);
            yakAlarmBean.setId(position);
            yakAlarmBean.setHour(hour);
            yakAlarmBean.setMinute(minute);
        } else {
            Bundle bundle = getIntent().getBundleExtra("alarmData");
            if (bundle != null) {
                yakAlarmBean = (YakAlarmBean) bundle.getSerializable("alarm");
            }
            Log.e(TAG,"------bundle="+(bundle == null)+yakAlarmBean.toString());
            watchCB1.setChecked(yakAlarmBean.isOpenMonday());
            watchCB2.setChecked(yakAlarmBean.isOpenTuesday());
            watchCB3.setChecked(yakAlarmBean.isOpenWednesday());
            watchCB4.setChecked(yakAlarmBean.isOpenThursday());
            watchCB5.setChecked(yakAlarmBean.isOpenFriday());
            watchCB6.setChecked(yakAlarmBean.isOpenSaturday());
            watchCB7.setChecked(yakAlarmBean.isOpenSunday());
        }
        // 24-hour mode keeps the picker's hour in 0 to 23, the same range as Calendar.HOUR_OF_DAY
        // above.
        watchAlarmTimePicker.setIs24HourView(true);
        int version = Build.VERSION.SDK_INT;
        // Above LOLLIPOP_MR1 means API 23 or later, where setHour and getHour exist; older
        // releases only offer setCurrentHour and getCurrentHour.
        if (version > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // These locals shadow the alarmHour and alarmMinute fields, which are filled only by
            // reading the picker back just below.
            int alarmHour = type == 0 ? hour : yakAlarmBean.getHour();
            int alarmMinute = type == 0 ? minute : yakAlarmBean.getMinute();
            watchAlarmTimePicker.setHour(alarmHour);
            watchAlarmTimePicker.setMinute(alarmMinute);
        } else {
            int alarmHour = type == 0 ? hour : yakAlarmBean.getHour();
            int alarmMinute = type == 0 ? minute : yakAlarmBean.getMinute();
            watchAlarmTimePicker.setCurrentHour(alarmHour);
            watchAlarmTimePicker.setCurrentMinute(alarmMinute);
        }

        // Reads the picker back so the fields hold exactly what it shows; in create mode that is
        // the current hour and minute.
        if (version > Build.VERSION_CODES.LOLLIPOP_MR1) {
            alarmHour = watchAlarmTimePicker.getHour();
            alarmMinute = watchAlarmTimePicker.getMinute();
        } else {
            alarmHour = watchAlarmTimePicker.getCurrentHour();
            alarmMinute = watchAlarmTimePicker.getCurrentMinute();
        }
        Log.e(TAG,"----222--选择时间="+alarmHour+"分钟="+alarmMinute);
        // Every picker change is copied into the bean. If the user never moves the picker, the
        // bean keeps the time set above: the current clock in create mode, or the stored time in
        // edit mode.
        watchAlarmTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minuteOfHour) {
                // Same API 23 split as above, written here against M.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e("闹钟", "----i=" + hourOfDay + "i1=" + minuteOfHour + "\n" + timePicker.getHour() + "=" + timePicker.getMinute());
                    alarmHour = watchAlarmTimePicker.getHour();
                    alarmMinute = watchAlarmTimePicker.getMinute();
                } else {
                    alarmHour = watchAlarmTimePicker.getCurrentHour();
                    alarmMinute = watchAlarmTimePicker.getCurrentMinute();
                }
                Log.e(TAG,"------选择时间="+alarmHour+"分钟="+alarmMinute);
                yakAlarmBean.setHour(alarmHour);
                yakAlarmBean.setMinute(alarmMinute);
            }
        });
    }

    @OnClick({R.id.watch_edit_topCancleImg, R.id.watch_edit_topSureImg})
    public void onClick(View view) {
        switch (view.getId()) {
            // Closes without setResult, so the caller receives RESULT_CANCELED with no data.
            case R.id.watch_edit_topCancleImg:
                finish();
                break;
            case R.id.watch_edit_topSureImg:

                // An alarm with no weekday is refused with a toast, and the screen stays open.
                if (watchCB1.isChecked() || watchCB2.isChecked() || watchCB3.isChecked() || watchCB4.isChecked()
                        || watchCB5.isChecked() || watchCB6.isChecked() || watchCB7.isChecked()) {
                    setUpdateAlarm();
                } else {
                    Toast.makeText(this, getString(R.string.please_choose_weekDay), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 监听复选框的改变事件
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Boxes 1 to 7 map to Monday through Sunday. Setting a box to the state it already has
            // does not fire this listener again.
            switch (compoundButton.getId()) {
                case R.id.watch_CB1:
                    yakAlarmBean.setOpenMonday(isChecked);
                    watchCB1.setChecked(isChecked);
                    break;
                case R.id.watch_CB2:
                    yakAlarmBean.setOpenTuesday(isChecked);
                    watchCB2.setChecked(isChecked);
                    break;
                case R.id.watch_CB3:
                    yakAlarmBean.setOpenWednesday(isChecked);
                    watchCB3.setChecked(isChecked);
                    break;
                case R.id.watch_CB4:
                    yakAlarmBean.setOpenThursday(isChecked);
                    watchCB4.setChecked(isChecked);
                    break;
                case R.id.watch_CB5:
                    yakAlarmBean.setOpenFriday(isChecked);
                    watchCB5.setChecked(isChecked);
                    break;
                case R.id.watch_CB6:
                    yakAlarmBean.setOpenSaturday(isChecked);
                    watchCB6.setChecked(isChecked);
                    break;
                case R.id.watch_CB7:
                    yakAlarmBean.setOpenSunday(isChecked);
                    watchCB7.setChecked(isChecked);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Marks the alarm as on, then sends it. Only a successful reply returns the bean and finishes;
     * a failure leaves the screen open with nothing shown.
     */
    private void setUpdateAlarm() {
        yakAlarmBean.setOpen(true);
        Log.e("闹钟", "---alarm=" + yakAlarmBean.toString());
        YakBleOperateManager.getInstance().yakAddAlarmData(yakAlarmBean, new OnYakIsSuccessListener() {
            @Override
            public void isOperateSuccess(boolean isSuccess) {
                if (isSuccess) {
                    Intent intent = new Intent();
                    Bundle bundle=new Bundle();
                    // Returned under the same "alarmData"/"alarm" keys this screen reads in edit
                    // mode, with RESULT_CANCELED, so the caller must not wait for RESULT_OK.
                    bundle.putSerializable("alarm",yakAlarmBean);
                    intent.putExtra("alarmData",bundle);
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
            }
        });
    }
}
