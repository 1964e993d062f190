/*
 * Shows and edits the device's blood sugar upper and lower thresholds. On start it reads the
 * current pair from the device and writes each as whole part, a dot, decimal part and "mmol/L"
 * into two text views. Tapping a row opens the BloodSugarView picker, whose chosen pair is written
 * into that row's text; saving parses both texts back into integer parts and sends them to the
 * device. Between picking and saving, the values live only in those text views.
 */
package com.example.bozhilun.android.yak;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.util.ToastUtil;
import com.example.bozhilun.android.view.BloodSugarView;
import com.example.bozhilun.android.yak.bean.YakBpSugarMaxAndMinBean;
import com.example.bozhilun.android.yak.interfaces.OnYakIsSuccessListener;

import org.apache.commons.lang.StringUtils;

/**
 * YAK_血糖阈值设置界面
 */
public class YakBloodSugarActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView backImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commTitleTv;
    /**
     * These are found with findViewById in initViews, not by ButterKnife, so initViews must run
     * after setContentView.
     */
    private TextView bpSugarMaxTv;
    private TextView bpSugarMinTv;
    private BloodSugarView bloodSugarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yak_blood_sugar_layout);
        ButterKnife.bind(this);
        initViews();
        readBloodSugarMaxAndMin();
    }

    /**
     * 读取血糖阈值
     */
    private void readBloodSugarMaxAndMin() {
        // Without a connected device nothing is read, and the rows keep their layout text.
        if (MyCommandManager.DEVICENAME==null)return;
        YakBleOperateManager.getInstance().readYakBloodSugarMaxAndMin((YakBpSugarMaxAndMinBean yakBpSugarMaxAndMinBean) -> {
                 if (yakBpSugarMaxAndMinBean==null)return;
                 // A max pair of 7 and 8 is shown as "7.8mmol/L".
                 bpSugarMaxTv.setText(yakBpSugarMaxAndMinBean.getMaxBeforeValue()+"."+yakBpSugarMaxAndMinBean.getMaxAfterValue()+"mmol/L");
                 bpSugarMinTv.setText(yakBpSugarMaxAndMinBean.getMinBeforeValue()+"."+yakBpSugarMaxAndMinBean.getMinAfterValue()+"mmol/L");
        });
    }

    private void initViews(){
        commTitleTv.setText(getString(R.string.blood_sugar_threshold_setting));
        backImg.setVisibility(View.VISIBLE);
        bpSugarMaxTv = findViewById(R.id.bpSugarMaxTv);
        bpSugarMinTv = findViewById(R.id.bpSugarMinTv);
    }

    @OnClick({R.id.commentB30BackImg,R.id.yakBloodSugarMaxLayout,R.id.yakBloodSugarMinLayout,
            R.id.yakBloodSugarSaveBtn})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.yakBloodSugarMaxLayout:
                setBloodSugarValue(0);
                break;
            case R.id.yakBloodSugarMinLayout:
                setBloodSugarValue(1);
                break;
            case R.id.yakBloodSugarSaveBtn:
                String maxText = bpSugarMaxTv.getText().toString();
                String minText = bpSugarMinTv.getText().toString();
                // "--" means a row was never filled, so saving does nothing.
                if (maxText.equals("--")||minText.equals("--"))return;
                setYakBloodSugarData(maxText,minText);
                break;
        }
    }

    /**
     * 设置血糖阈值
     * @param maxValue 最大值
     * @param minValue 最小值
     */
    private void setYakBloodSugarData(String maxValue, String minValue) {
       // Trace for "7.8mmol/L": cutting before "m" gives "7.8", then the parts before and after
       // "." give 7 and 8. A text without "." yields an empty decimal part, which parseInt rejects
       // with NumberFormatException.
       String maxSugarValue=StringUtils.substringBefore(maxValue,"m");
       String minSugarValue=StringUtils.substringBefore(minValue,"m");
       String maxBeforeValue=StringUtils.substringBefore(maxSugarValue,".");
       String maxAfterValue=StringUtils.substringAfter(maxSugarValue,".");
       String minBeforeValue=StringUtils.substringBefore(minSugarValue,".");
       String minAfterValue=StringUtils.substringAfter(minSugarValue,".");
      int maxBValue=Integer.parseInt(maxBeforeValue.trim());
      int maxAValue=Integer.parseInt(maxAfterValue.trim());
       int minBValue=Integer.parseInt(minBeforeValue.trim());
      int minAValue=Integer.parseInt(minAfterValue.trim());

        YakBleOperateManager.getInstance().setYakBloodSugarMaxAndMin(maxBValue, maxAValue, minBValue, minAValue, new OnYakIsSuccessListener() {
            @Override
            public void isOperateSuccess(boolean isSuccess) {
                // A failed write shows nothing.
                if (isSuccess)
                    ToastUtil.showToast(YakBloodSugarActivity.this,getResources().getString(R.string.settings_success));
            }
        });
    }

    /**
     * 血糖阈值设置
     * @param type 0:最大值、1:最小值
     */
    private void setBloodSugarValue(int type){
        // One picker is created and reused for both rows.
        if (bloodSugarView==null){
            bloodSugarView=new BloodSugarView(this);
        }
        bloodSugarView.show();
        // The listener is replaced on each open, so the chosen pair goes to the row tapped last,
        // selected by type.
        bloodSugarView.setOnDoubleValueListener((before, after) -> {
            bloodSugarView.dismiss();
            if (type==0){
                bpSugarMaxTv.setText(before+"."+after+"mmol/L");
            }else{
                bpSugarMinTv.setText(before+"."+after+"mmol/L");
            }
        });
    }

}
