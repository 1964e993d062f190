/*
 * Shows one day's temperature readings for the connected watch as a list and a line chart, and
 * lets the user step to the previous or next day. findDayTemp loads the stored JSON for the device
 * address and day, parses it with Gson, copies the readings into the list behind the adapter and
 * their values into valueList, and then calls showTempChartView to rebuild the chart. Those lists
 * and the chart's entry list are reused and cleared on every load. Every exit path still refreshes
 * the adapter and the chart, so the screen never keeps the previous day's data. The arrow buttons
 * change currDay and reload through the same method.
 */
package com.example.bozhilun.android.yak;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.data.ValueFormatter;
import com.example.bozhilun.android.h8.data.YakBarXFormartValue;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.view.MpChartMarkView;
import com.example.bozhilun.android.yak.bean.YakTemperatureBean;
import com.example.bozhilun.android.zhouhai.adapters.CommonRecyclerAdapter;
import com.example.bozhilun.android.zhouhai.adapters.MyViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class YakTempDetailActivity extends WatchBaseActivity {


    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;


    @BindView(R.id.commArrowDate)
    TextView currDateTv;
    @BindView(R.id.yakTempLinChart)
    LineChart yakTempLinChart;
    @BindView(R.id.yakTempRecyclerView)
    RecyclerView yakTempRecyclerView;

    /**
     * Reused for each chart rebuild. showTempChartView clears it before adding points.
     */
    private final List<Entry> tempEntryList = new ArrayList<>();
    private YakTempAdapter yakTempAdapter;

    /**
     * The day being shown. It starts as today and is changed only by changeDayData.
     */
    private String currDay = WatchUtils.getCurrentDate();
    /**
     * Shared with the adapter as its backing list, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<YakTemperatureBean.YakItemTem> list ;

    private final List<Float> valueList = new ArrayList<>();
    /**
     * A fixed list of hour labels, used both as x labels for the chart and as time labels for the
     * rows, matched to readings by index.
     */
    private final List<String> xList = Arrays.asList(WatchUtils.hourTimeStr);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yak_temp_layout);
        ButterKnife.bind(this);
        initViews();
        findDayTemp(WatchUtils.getCurrentDate());
    }

    private void initViews(){

        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText("温度数据");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        yakTempRecyclerView.setLayoutManager(layoutManager);

        yakTempRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Created before the adapter, so the adapter and findDayTemp work on the same list object.
        list = new ArrayList<>();
        yakTempAdapter = new YakTempAdapter(this,list,R.layout.item_show_spo2_detail_layout);
        yakTempRecyclerView.setAdapter(yakTempAdapter);


    }


    private void findDayTemp(String day){
        try {
            // Both lists are cleared first, so any early return or exception below leaves an empty
            // day rather than the previous one.
            valueList.clear();
            currDateTv.setText(day);
            this.list.clear();
            String address = MyApp.getInstance().getMacAddress();
            // With no device address there is nothing to look up, so the empty list and chart are
            // shown with no x labels.
            if (WatchUtils.isEmpty(address)) {
                yakTempAdapter.notifyDataSetChanged();
                showTempChartView(valueList, new ArrayList<>());
                return;
            }
            // Data is stored per device address and day under the key yak_detail_tem. A null
            // result means nothing is stored for that day.
            String yakDetailTem = B30HalfHourDao.getInstance().findOriginData(address, day, "yak_detail_tem");
            if (yakDetailTem == null) {
                valueList.clear();
                yakTempAdapter.notifyDataSetChanged();
                showTempChartView(valueList, new ArrayList<>());
                return;
            }

            // Malformed JSON throws here. It is caught below, and the cleared day is shown.
            YakTemperatureBean itemTems = new Gson().fromJson(yakDetailTem, YakTemperatureBean.class);

            List<YakTemperatureBean.YakItemTem> yakItemTems = itemTems.getYakItemTemList();
            if(yakItemTems == null || yakItemTems.isEmpty()){
                valueList.clear();
                yakTempAdapter.notifyDataSetChanged();
                showTempChartView(valueList, new ArrayList<>());
                return;
            }
            //温度数据
            this.list.addAll(yakItemTems);
            yakTempAdapter.notifyDataSetChanged();


            // Only the values are copied, in list order, so index i of valueList matches row i of
            // the adapter.
            for (int i = 0 ; i < yakItemTems.size() ; i++){
                float pointTemp = yakItemTems.get(i).getItemPointValue();
                valueList.add(pointTemp);
            }

            showTempChartView(valueList, xList);

        } catch (Exception e) {
            e.printStackTrace();
            // Redraws the chart from whatever valueList holds at the point of failure, with no x
            // labels.
            yakTempAdapter.notifyDataSetChanged();
            showTempChartView(valueList, new ArrayList<>());
        }
    }

    //显示温度图表
    private void showTempChartView(List<Float> valueList, List<String> xList) {
        // tempEntryList is reused for every day. Clearing it stops the previous day's points from
        // piling onto the new ones.
        tempEntryList.clear();
        // Every chart setting is applied again on each load. Zoom, scale and drag are all off, so
        // the chart stays fixed.
        yakTempLinChart.setNoDataTextColor(Color.WHITE);
        yakTempLinChart.getDescription().setEnabled(false);
        yakTempLinChart.setPinchZoom(false);
        yakTempLinChart.setScaleXEnabled(false);
        yakTempLinChart.setScaleEnabled(false);
        yakTempLinChart.setDragEnabled(false);

        YAxis yAxisRight = yakTempLinChart.getAxisRight();
        yAxisRight.enableGridDashedLine(10f, 20, 0);
        yAxisRight.setLabelCount(2, false);
        yAxisRight.setGridLineWidth(0f);
        // The right axis is disabled after its settings are made, so only the left axis shows
        // values.
        yAxisRight.setEnabled(false);
        //value值显示在左边
        YAxis leftAxis = yakTempLinChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setLabelCount(4);
        leftAxis.setAxisLineColor(Color.WHITE);
        leftAxis.setAxisLineWidth(0.001f);
        leftAxis.setTextColor(Color.WHITE);

        // The x formatter and the marker both get the same label list. On the empty paths that
        // list is empty.
        YakBarXFormartValue barXFormartValue = new YakBarXFormartValue(yakTempLinChart, xList);
        MpChartMarkView mpChartMarkView = new MpChartMarkView(this, R.layout.mpchart_mark_view_layout, xList, true);

        XAxis xAxis = yakTempLinChart.getXAxis();

        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(barXFormartValue);

        //显示在下面
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(Color.WHITE);
        xAxis.setAxisLineWidth(2f);
        xAxis.setLabelCount(8);
        xAxis.setTextColor(Color.WHITE);

        //显示位置
        Legend l = yakTempLinChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setForm(Legend.LegendForm.NONE);
        l.setFormSize(15f);
        //显示颜色
        l.setTextColor(Color.BLUE);
        //不显示图例
        l.setEnabled(false);


        for (int i = 0; i < valueList.size(); i++) {
            float pointTemp = valueList.get(i);
            // x is the reading's index, not a time. For example, the third reading is drawn at x =
            // 2.
            tempEntryList.add(new Entry(i, pointTemp));
        }

        ValueFormatter valueFormatter = new ValueFormatter();

        LineDataSet set1 = new LineDataSet(tempEntryList, "");

        set1.setColor(Color.WHITE);
        set1.setCircleColor(Color.parseColor("#40e0d0"));
        // Point values are not drawn on the line. A tapped point shows the marker view set below.
        set1.setDrawValues(false);
        set1.setValueTextColor(Color.WHITE);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setLineWidth(1.8f);
        set1.setCircleRadius(5f);
        set1.setDrawCircles(true);
        //点击每个点的显示
        set1.setValueFormatter(valueFormatter);
        yakTempLinChart.setMarker(mpChartMarkView);
        List<ILineDataSet> iLineDataSets = new ArrayList<>();
        iLineDataSets.add(set1);

        //创建LineData 对象 属于LineChart
        LineData data = new LineData(iLineDataSets);
        yakTempLinChart.setDrawGridBackground(false);

        //给LineChart 对象设置数据
        yakTempLinChart.setData(data);

        //动画
        yakTempLinChart.isAnimationCacheEnabled();
        // Animates the line in along x over 800 milliseconds on every load, including empty ones.
        yakTempLinChart.animateX(800);
    }


    @OnClick({R.id.commentB30BackImg,R.id.commArrowLeft,R.id.commArrowRight,R.id.commArrowDate})
    public void onClick(View view){
        // The date label is bound to this handler but has no case, so tapping it does nothing.
        switch (view.getId()){
            case R.id.commArrowLeft:
                //左
                changeDayData(true);
                break;
            case R.id.commArrowRight:
                //右
                changeDayData(false);
                break;
            case R.id.commentB30BackImg:
                finish();
                break;
        }
    }


    /**
     * isLast is true for the left arrow and false for the right. The helper's result becomes the
     * new day.
     */
    private void changeDayData(boolean isLast) {
        String currentDate = currDay;
        String currDate = WatchUtils.obtainAroundDate(currentDate, isLast);
        // When the helper returns the same date or an empty string, currDay and the screen stay as
        // they are.
        if (currDate.equals(currentDate)) return;
        if (currDate.isEmpty()) return;
        currDay = currDate;
        findDayTemp(currDate);

    }




    private class YakTempAdapter extends CommonRecyclerAdapter<YakTemperatureBean.YakItemTem> {

        public YakTempAdapter(Context context, List<YakTemperatureBean.YakItemTem> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void convert(MyViewHolder holder, YakTemperatureBean.YakItemTem itemData) {
            // Rows are labelled by their position in the label list. A position outside that list
            // falls back to the first label, so every row past the last hour label repeats label
            // 0.
            int position = holder.getLayoutPosition();
            if(position >= YakTempDetailActivity.this.xList.size() || position < 0){
                position = 0;
            }

            holder.setText(R.id.itemSpo2timeTv, YakTempDetailActivity.this.xList.get(position));
            // The reading is shown as its float value followed by the degree Celsius sign.
            holder.setText(R.id.itemSpo2RightTv, itemData.getItemPointValue() + "℃");
        }
    }


}
