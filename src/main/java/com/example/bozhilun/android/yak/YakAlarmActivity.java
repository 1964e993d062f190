/*
 * Lists the device's alarms and lets the user add, edit, toggle or delete them. Alarms are read
 * through YakBleOperateManager, and the result goes through handler message 0 into
 * yakAlarmBeanList, the list that backs the adapter. Adding and tapping an item open
 * YakUpdateAlarmActivity with request code 1; a cancelled result there, a successful delete, or a
 * successful setAllAlarm each post message 1 one second later, which reads the whole list again.
 * Toggling a row's switch sends only the changed alarm and does not reread.
 */
package com.example.bozhilun.android.yak;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.yak.adapter.YakAlarmAdapter;
import com.example.bozhilun.android.yak.bean.YakAlarmBean;
import com.example.bozhilun.android.yak.interfaces.OnYakAlarmReadListener;
import com.example.bozhilun.android.yak.interfaces.OnYakIsSuccessListener;
import com.example.bozhilun.android.yak.interfaces.YakAlarmCheckListener;
import com.example.bozhilun.android.zhouhai.adapters.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 闹钟设置
 */

public class YakAlarmActivity extends WatchBaseActivity implements CommonRecyclerAdapter.OnItemListener,
        YakAlarmCheckListener {

    private static final String TAG = "YakAlarmActivity";
    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.yakAddAlarmBtn)
    Button yakAddAlarmBtn;
    @BindView(R.id.yakAlarmShowRecyclerView)
    RecyclerView yakAlarmShowRecyclerView;

    /**
     * Rebuilt on each delete request; kept as a field only to show the dialog.
     */
    AlertDialog.Builder builder;

    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<YakAlarmBean> yakAlarmBeanList;
    private YakAlarmAdapter yakAlarmAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yak_alarm_layout);
        ButterKnife.bind(this);
        initViews();
        readDeviceAlarm();
    }

    /**
     * 读取设备的闹钟
     */
    private void readDeviceAlarm() {
        YakBleOperateManager.getInstance().getYakAlarmData(new OnYakAlarmReadListener() {
            @Override
            public void readAllAlarmData(List<YakAlarmBean> yakAlarmBeans) {
                if (yakAlarmBeans != null) {
                    // The callback hands the list to the handler, so the adapter is updated on the
                    // main thread, where this handler was created. Pending deliveries of an older
                    // list are dropped, so only this newest one is applied.
                    handler.removeMessages(0);
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    msg.obj = yakAlarmBeans;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    private void initViews() {
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(getResources().getString(R.string.alarm_clock));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        yakAlarmShowRecyclerView.setLayoutManager(linearLayoutManager);

        yakAlarmBeanList = new ArrayList<>();
        yakAlarmAdapter = new YakAlarmAdapter(this, yakAlarmBeanList, R.layout.item_b18_alarm_layout);
        yakAlarmShowRecyclerView.setAdapter(yakAlarmAdapter);
        yakAlarmAdapter.setmOnItemListener(this);
        yakAlarmAdapter.setYakAlarmCheckListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG,"-----onActivityResult="+requestCode+"-="+resultCode);
        // Only request 1 with result code RESULT_CANCELED triggers a re-read, one second later.
        if (requestCode==1&&resultCode==RESULT_CANCELED){
            handler.sendEmptyMessageDelayed(1,1000);
        }
    }

    /**
     * Message 0 carries a freshly read alarm list to apply; message 1 asks for a new read. The
     * no-argument Handler uses the looper of the thread that creates the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                List<YakAlarmBean> dataList = (List<YakAlarmBean>) msg.obj;
                // The add button shows while the device reports 7 or fewer alarms: 7 gives
                // VISIBLE, 8 gives GONE.
                yakAddAlarmBtn.setVisibility(dataList.size() <= 7 ? View.VISIBLE : View.GONE);
                // Clearing and refilling keeps the adapter's list reference valid before
                // notifyDataSetChanged redraws the rows.
                yakAlarmBeanList.clear();
                yakAlarmBeanList.addAll(dataList);
                yakAlarmAdapter.notifyDataSetChanged();
            }
            if (msg.what == 1) {
                readDeviceAlarm();
            }
        }
    };

    private void updateAlarmList(YakAlarmBean bean) {
        setAllAlarm(bean);
    }


    private void setAllAlarm(YakAlarmBean bean) {
        // Nothing is sent while no alarms have been read; on success the list is reread one second
        // later.
        if (yakAlarmBeanList.isEmpty()) {
            return;
        }
        YakBleOperateManager.getInstance().yakAddAlarmData(bean, new OnYakIsSuccessListener() {
            @Override
            public void isOperateSuccess(boolean isSuccess) {
                if (isSuccess) {
                    handler.sendEmptyMessageDelayed(1, 1 * 1000);
                }
            }
        });
    }

    @OnClick({R.id.commentB30BackImg, R.id.yakAddAlarmBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.yakAddAlarmBtn:
                // A new alarm gets the current list size as its id: with 3 alarms shown, alarmId
                // is 3; type 0 means add.
                startToUpdateAlarm(yakAlarmBeanList.size(), 0);
                break;
        }
    }


    /**
     * For type 0 only alarmId is passed; otherwise position must be a valid index, and the chosen
     * bean is put in a Bundle under "alarm", passed both as the "alarmData" extra and merged into
     * the intent's extras.
     */
    private void startToUpdateAlarm(int position, int type) {
        Intent intent = new Intent(this, YakUpdateAlarmActivity.class);
        intent.putExtra("type", type);
        if (type == 0) {
            intent.putExtra("alarmId", position);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("alarm", yakAlarmBeanList.get(position));
            intent.putExtra("alarmData",bundle);
            intent.putExtras(bundle);
        }
        // Request code 1 is the one onActivityResult checks.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onItemClickListener(View view, int position) {
        /**修改、打开*/
        startToUpdateAlarm(position, 1);
    }

    @Override
    public void onLongClickListener(View view, int position) {
        /**删除*/
        deleteAlarm(position);
    }

    private void deleteAlarm(int position) {
        // The bean is taken before the dialog opens, so a reread that replaces the list contents
        // meanwhile does not change which alarm is deleted.
        YakAlarmBean yakAlarmBean = yakAlarmBeanList.get(position);
        builder = new AlertDialog.Builder(this)
                .setTitle(R.string.deleda)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        YakBleOperateManager.getInstance().deleteYakAlarm(yakAlarmBean, new OnYakIsSuccessListener() {
                            @Override
                            public void isOperateSuccess(boolean isSuccess) {
                                if (isSuccess) {
                                    handler.sendEmptyMessageDelayed(1, 1 * 1000);
                                }
                            }
                        });
                    }
                }).setNegativeButton(R.string.cancle, null);
        builder.show();
    }

    @Override
    public void checkListener(int position, boolean isOpen) {
        // Changes raised while the RecyclerView is laying out, such as a switch set during row
        // binding, are ignored so that only user toggles reach the device.
        if (yakAlarmShowRecyclerView.isComputingLayout()) return;
        upAlarm(position,isOpen);
    }

    private void upAlarm(int position,boolean isChecked) {
        YakAlarmBean bean = yakAlarmBeanList.get(position);
        // The bean in the list is updated before sending, so the shown state already matches; the
        // result is ignored and no reread follows.
        bean.setOpen(isChecked);
        YakBleOperateManager.getInstance().yakAddAlarmData(bean, new OnYakIsSuccessListener() {
            @Override
            public void isOperateSuccess(boolean isSuccess) {

            }
        });
    }
}
