/*
 * Shows two line charts for one statistics type, one of daily counts and one of cumulative counts,
 * under a title and two summary numbers passed in the launching intent. initWidget styles both
 * charts first, then sends two independent requests. Each handler parses a list of StatsPoint and
 * hands it to setChartData together with its own chart, so the charts fill in whichever order the
 * responses arrive. setChartData turns each point into an entry at x = list index with a month/day
 * label. dateLabels is a shared scratch list that each call refills before copying it for that
 * chart's axis formatter.
 */
package com.dorvolio.app.improve.stats;

import cz.msebera.android.httpclient.Header;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.dorvolio.app.R;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.dorvolio.app.improve.base.activities.BaseTitleActivity;
import com.dorvolio.app.improve.bean.base.ResultBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Utils;

/**
 * 查看统计数据折线图
 */
public class StatsLineActivity extends BaseTitleActivity {
    @BindView(R.id.line_chart)
    LineChart mLineChart;

    @BindView(R.id.line_chart_total)
    LineChart mLineTotalChart;

    @BindView(R.id.stats_today)
    TextView mStatsToday;
    @BindView(R.id.stats_total)
    TextView mStatsTotal;

    private int lineColor = Color.argb(150, 51, 181, 229);

    /**
     * Scratch buffer refilled by every setChartData call. zoomChart also reads its size, so the
     * list reflects whichever chart was filled last.
     */
    private List<String> dateLabels = new ArrayList<>();
    private SparseArray<String> labelsByIndex = new SparseArray<>();

    /**
     * 参数1：当前的activity
     * 最后一个参数：打开新activity，新activity回传后的标记
     *
     * @param context
     */
    public static void start(Activity context, String statsType, String name, Integer statsToday, Integer statsTotal, int requestCode) {

        // The two counts are stored as Integer extras. initWidget reads them with getIntExtra and
        // a default of 0, so an absent or null count shows as 0.
        Intent intent = new Intent(context, StatsLineActivity.class);
        intent.putExtra("statsType",statsType);
        intent.putExtra("name",name);
        intent.putExtra("statsToday",statsToday);
        intent.putExtra("statsTotal",statsTotal);

        context.startActivityForResult(intent, requestCode);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_stats_line_progress;
    }

    @Override
    protected int getTitleRes() {
        return R.string.activity_title_stats;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.ic_nav_back;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // The statsType extra selects the series that both requests load; it is passed unchanged
        // to getStatusLine and getSumLine.
        String statsType  = getIntent().getStringExtra("statsType");
        String statsName  = getIntent().getStringExtra("name");
        Integer statsToday  = getIntent().getIntExtra("statsToday",0);
        Integer statsTotal  = getIntent().getIntExtra("statsTotal",0);


        titleBar.setTitle(statsName);

        mStatsToday.setText(statsToday.toString());
        mStatsTotal.setText(statsTotal.toString());

        // Both charts are styled before any request goes out, so setChartData only has to add
        // data.
        configureChart(mLineChart);
        configureChart(mLineTotalChart);

        //——————————————获取每日完成数据——————————————
        TextHttpResponseHandler lineHandler = new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onDialogMessage("HttpResponseHandler:onFailure responseString:" + responseString);

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // A result that is not ok, or is empty, leaves the chart blank with no
                    // message. A parse error, or an exception thrown while building the chart,
                    // goes to onFailure and shows a dialog.
                    ResultBean<List<StatsPoint>> resultBean = JsonUtils.getGson().fromJson(responseString, getResultType());

                    if (resultBean != null && resultBean.isOk()) {
                        //取得统计数据
                        List<StatsPoint> stats = resultBean.getResult();
                        if (stats != null) {
                            setChartData(mLineChart, stats);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseString, e);
                }
            }

        };
        // The daily request feeds only mLineChart.
        ApiRequests.getStatusLine(statsType,lineHandler);

        //——————————————获取累计完成数据——————————————
        TextHttpResponseHandler sumHandler = new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onDialogMessage("HttpResponseHandler:onFailure responseString:" + responseString);

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultBean<List<StatsPoint>> resultBean = JsonUtils.getGson().fromJson(responseString, getResultType());

                    if (resultBean != null && resultBean.isOk()) {
                        //取得统计数据
                        List<StatsPoint> stats = resultBean.getResult();
                        if (stats != null) {
                            setChartData(mLineTotalChart, stats);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseString, e);
                }
            }

        };
        // The cumulative request feeds only mLineTotalChart; both requests share getResultType and
        // setChartData.
        ApiRequests.getSumLine(statsType,sumHandler);
    }

    /**
     * Caps horizontal zoom from the number of labels currently held (see scaleValue), then zooms
     * the touch matrix three times along x. Because it reads dateLabels, the cap follows whichever
     * chart was filled last.
     */
    private void zoomChart(LineChart chart){
        ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        viewPortHandler.setMaximumScaleX(scaleValue(dateLabels.size()));
        viewPortHandler.getMatrixTouch().postScale(3, 1);
    }

    /**
     *  设置表样式
     * @param chart
     */
    private void configureChart(LineChart chart){
        chart.setDrawBorders(true);
        chart.setBorderColor(Color.rgb(210, 210, 210));

        // The order matters. setScaleEnabled(false) turns off zoom on both axes, and
        // setScaleXEnabled(true) then turns horizontal zoom back on, leaving only x zoom.
        chart.setScaleEnabled(false);
        chart.setScaleXEnabled(true);

        chart.getDescription().setEnabled(false);

        // With pinch zoom off, a two-finger gesture scales the axes separately, and since y
        // scaling is off, only x changes.
        chart.setPinchZoom(false);

        chart.getLegend().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.setVisibleXRangeMaximum(15f);

        xAxis.setDrawGridLines(true);
        xAxis.setLabelRotationAngle(-0.0f);
        xAxis.setEnabled(true);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLabels(true);
        // Draws dashed grid lines with dashes and gaps of 10 each, starting at phase 0.
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        // Only the left axis carries values; setChartData ties the data set to that axis.
        chart.getAxisRight().setEnabled(false);

        chart.invalidate();
    }

    /**
     * 设置线型图数据
     * @param chart
     */
    private void setChartData(LineChart chart, List<StatsPoint> stats) {
        // Builds one Entry per point with x equal to its position in the list and y equal to its
        // count, so points are evenly spaced however far apart their dates are.
        List<Entry> values = new ArrayList<>();
        dateLabels.clear();
        if (stats != null) {
            for (int i = 0; i < stats.size(); i++) {
                StatsPoint rec = stats.get(i);
                values.add(new Entry(i, rec.getCount().intValue()));

                String date = rec.getDate() == null? "": rec.getDate().toString();
                // Keeps the fifth and sixth characters and the seventh and eighth characters,
                // joined by a slash. For a number written as four year digits, two month digits
                // and two day digits, the label is month/day.
                date = date.substring(4, 6) + "/" + date.substring(6, 8);

                // Label i matches the entry at x = i, which is how the formatter below finds it.
                dateLabels.add(i, date);
                labelsByIndex.put(i, date);
            }
        }
        //显示日期或其他标签的自定义适配器。
        // Each chart keeps its own copy, since the other chart's data refills dateLabels.
        final List<String> chartLabels = new ArrayList<>(dateLabels);
        chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axis) {
                // The axis value is truncated to an int and used as an index into this chart's own
                // copy, which holds one label for each x from 0 to size minus one.
                return chartLabels.get((int) v);
            }
        });

        // Scales the touch matrix three times along x and leaves y unchanged, so the chart opens
        // zoomed in horizontally. Because the scale multiplies the current matrix, every call
        // applies it again.
        chart.getViewPortHandler().getMatrixTouch().postScale(3, 1);

        // A chart that already has a data set gets its values swapped, and both the data and the
        // chart are notified, which keeps the styling from the first load. Otherwise a new, styled
        // data set is built.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            LineDataSet set = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        }
        else {
            LineDataSet set1 = new LineDataSet(values, "DataSet 1");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.rgb(0, 119, 236));
            set1.setLineWidth(2f);
            set1.setDrawCircles(true);
            set1.setCircleColor(Color.rgb(0, 119, 236));
            set1.setDrawCircleHole(true);
            set1.setCircleColorHole(Color.WHITE);
            set1.setCircleRadius(3f);
            set1.setDrawFilled(true);
            set1.setFillAlpha(155);
            set1.setFillColor(Color.WHITE);
            set1.setHighLightColor(Color.rgb(244, 117, 117));

            // The gradient fill drawable is used only on API 18 and above; older devices get a
            // plain white fill.
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Drawable drawable = ContextCompat.getDrawable(StatsLineActivity.this, R.drawable.fade_linear_chart_fill);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.WHITE);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            LineData data = new LineData(dataSets);
            data.setDrawValues(true);

            // set data
            chart.setData(data);
            chart.invalidate();
        }
    }

    //对应json数据进行解析的参照
    //——————————————以StatsPoint为模板——————————————
    protected Type getResultType() {
        // The anonymous TypeToken subclass keeps the generic type, so Gson yields a ResultBean
        // holding a List of StatsPoint; both handlers use it.
        return new TypeToken<ResultBean<List<StatsPoint>>>() {
        }.getType();
    }

    @Override
    protected View.OnClickListener getLeftIconClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private float scaleValue(float maxRange){
        // The horizontal zoom cap is proportional to the label count: 127 labels give 5, 254 give
        // 10, and 30 give about 1.18.
        return (maxRange / 127) * 5;
    }
}
