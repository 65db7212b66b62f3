/*
 * Backs a fixed two-item RecyclerView of monthly charging statistics: position 0 shows energy in
 * kWh and position 1 shows duration, both built from the same inflated layout. Callers push each
 * page's data with setData and its month timestamp with setDataTime, keyed by the ITEM_*_TYPE
 * constants. On bind, each holder sets its labels, then showChart turns the bean's day list into
 * bar entries numbered from 1 and attaches a listener that maps a tapped bar back to a day of the
 * month. showDataOverview then fills in the max, min, average and total, or dashes when there are
 * no days. setData with isSave false rebinds immediately and reads the stored timestamp, so call
 * setDataTime first.
 */
package com.norribex.smartpower.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norribex.smartpower.R;
import com.norribex.smartpower.bean.ChargingPileDetailBean;
import com.norribex.smartpower.chart.ChartTimeTool;
import com.norribex.smartpower.databinding.LayoutChargingPileRecordDetailBinding;
import com.norribex.smartpower.tools.BigDecimalTools;
import com.norribex.smartpower.tools.DateTimeUtils;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DetailPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by both holders' selection listeners; the pattern always prints two decimals and at
     * least one integer digit, e.g. 3.5f becomes "3.50" and 0.4f becomes "0.40".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("##0.00");
    /**
     * These constants serve as view types and as the itemType keys for setData, setDataTime and
     * the date-picker callback; they only need to differ from each other.
     */
    public final static int ITEM_BATTERY_TYPE = 190;
    public final static int ITEM_DURATION_TYPE = 614;
    /**
     * Latest data for each page; while null, the matching holder shows dashes and an empty chart.
     */
    private ChargingPileDetailBean batteryBean;
    private ChargingPileDetailBean durationBean;
    private OnPageSelectDateListener mOnPageSelectDateListener;
    /**
     * Epoch milliseconds of the month shown on each page, 0 until setDataTime runs; used for the
     * "yyyy-MM" header, the chart's base date and the date of a tapped bar.
     */
    private long batteryCurTime = 0;
    private long durationCurTime = 0;

    /**
     * Only stores the time and triggers no refresh, so it takes effect on the next bind; an
     * unknown itemType is ignored.
     */
    public void setDataTime(long time, int itemType) {
        if (itemType == ITEM_BATTERY_TYPE) {
            batteryCurTime = time;
        } else if (itemType == ITEM_DURATION_TYPE) {
            durationCurTime = time;
        }
    }

    /**
     * Battery data refreshes position 0 and duration data position 1, matching getItemViewType;
     * with isSave true the bean is only stored, and the view keeps its old content until it is
     * bound again. The payload is never read because only the two-argument onBindViewHolder is
     * overridden, so this is a full rebind.
     */
    public void setData(ChargingPileDetailBean mChargingPileDetailBean, int itemType, boolean isSave) {
        if (itemType == ITEM_BATTERY_TYPE) {
            this.batteryBean = mChargingPileDetailBean;
            if (!isSave) {
                notifyItemChanged(0, 0);
            }
        } else if (itemType == ITEM_DURATION_TYPE) {
            this.durationBean = mChargingPileDetailBean;
            if (!isSave) {
                notifyItemChanged(1, 0);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType other than the battery type gets a DurationViewHolder.
        if (viewType == ITEM_BATTERY_TYPE) {
            return new BatteryViewHolder(LayoutChargingPileRecordDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            return new DurationViewHolder(LayoutChargingPileRecordDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The instanceof checks skip binding if a holder of the other class is ever handed in for
        // this position.
        int itemViewType = getItemViewType(position);
        if (itemViewType == ITEM_BATTERY_TYPE) {
            if (holder instanceof BatteryViewHolder) {
                ((BatteryViewHolder) holder).showData(position);
            }
        } else if (itemViewType == ITEM_DURATION_TYPE) {
            if (holder instanceof DurationViewHolder) {
                ((DurationViewHolder) holder).showData(position);
            }
        }
    }

    public void setOnPageSelectDateListener(OnPageSelectDateListener mOnPageSelectDateListener) {
        this.mOnPageSelectDateListener = mOnPageSelectDateListener;
    }

    /**
     * Always two pages, even before any data has been set.
     */
    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position except 0 is treated as the duration page.
        if (position == 0) {
            return ITEM_BATTERY_TYPE;
        } else {
            return ITEM_DURATION_TYPE;
        }
    }

    /**
     * Holder for the energy page; reads the adapter's batteryBean and batteryCurTime directly
     * instead of holding its own copy.
     */
    protected class BatteryViewHolder extends RecyclerView.ViewHolder {

        private LayoutChargingPileRecordDetailBinding viewBinding;

        public BatteryViewHolder(LayoutChargingPileRecordDetailBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
            // Registered once per holder, but it reads batteryCurTime at click time, so the picker
            // opens on the month most recently set.
            this.viewBinding.llRecordTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnPageSelectDateListener != null) {
                        mOnPageSelectDateListener.onShowDatePicker(batteryCurTime, ITEM_BATTERY_TYPE);
                    }
                }
            });
        }

        /**
         * The position argument is unused; all labels are set again on every bind because holders
         * are reused.
         */
        public void showData(int position) {
            viewBinding.titleMessage.ivIcon.setImageResource(R.mipmap.ic_overview);
            viewBinding.titleMessage.tvTitle.setText(R.string.data_overview);
            viewBinding.tvSelectUnit.setText(R.string.kwh_unit);
            viewBinding.clStatisticsMax.tvTitle.setText(R.string.max_value);
            // The context of the max title view is used for all four backgrounds; any view in this
            // layout yields the same context.
            viewBinding.clStatisticsMax.getRoot().setBackground(ContextCompat.getDrawable(viewBinding.clStatisticsMax.tvTitle.getContext(), R.mipmap.ic_charge_max));
            viewBinding.clStatisticsMax.tvUnit.setText(R.string.kwh_unit);
            viewBinding.clStatisticsMin.tvTitle.setText(R.string.min_value);
            viewBinding.clStatisticsMin.getRoot().setBackground(ContextCompat.getDrawable(viewBinding.clStatisticsMax.tvTitle.getContext(), R.mipmap.ic_charge_min));
            viewBinding.clStatisticsMin.tvUnit.setText(R.string.kwh_unit);
            viewBinding.clStatisticsAverage.tvTitle.setText(R.string.average_value);
            viewBinding.clStatisticsAverage.getRoot().setBackground(ContextCompat.getDrawable(viewBinding.clStatisticsMax.tvTitle.getContext(), R.mipmap.ic_charge_average));
            viewBinding.clStatisticsAverage.tvUnit.setText(R.string.kwh_unit);
            viewBinding.clStatisticsTotal.tvTitle.setText(R.string.total_battery_value);
            viewBinding.clStatisticsTotal.getRoot().setBackground(ContextCompat.getDrawable(viewBinding.clStatisticsMax.tvTitle.getContext(), R.mipmap.ic_charge_total));
            viewBinding.clStatisticsTotal.tvUnit.setText(R.string.kwh_unit);
            viewBinding.tvRecordTime.setText(DateTimeUtils.formatDateTime(batteryCurTime, "yyyy-MM"));
            showChart();
            showDataOverview();
        }

        private void showDataOverview() {
            // The statistics are shown only when the day list has entries, not just when the bean
            // exists; values are formatted to two decimals with BigDecimalTools.
            if (batteryBean != null && batteryBean.getPileDayBeans() != null && batteryBean.getPileDayBeans().size() > 0) {

                viewBinding.clStatisticsMax.tvValue.setText(BigDecimalTools.INSTANCE.stringFormat(batteryBean.getMaxValue(), 2));
                viewBinding.clStatisticsMin.tvValue.setText(BigDecimalTools.INSTANCE.stringFormat(batteryBean.getMinValue(), 2));
                viewBinding.clStatisticsAverage.tvValue.setText(BigDecimalTools.INSTANCE.stringFormat(batteryBean.getAvgValue(), 2));
                viewBinding.clStatisticsTotal.tvValue.setText(BigDecimalTools.INSTANCE.stringFormat(batteryBean.getTotalValue(), 2));
                viewBinding.clStatisticsMax.tvTime.setText(DateTimeUtils.formatDateTime(batteryBean.getMaxValueTime(), "yyyy-MM-dd"));
                viewBinding.clStatisticsMin.tvTime.setText(DateTimeUtils.formatDateTime(batteryBean.getMinValueTime(), "yyyy-MM-dd"));
            } else {
                viewBinding.clStatisticsMax.tvValue.setText("--");
                viewBinding.clStatisticsMin.tvValue.setText("--");
                viewBinding.clStatisticsAverage.tvValue.setText("--");
                viewBinding.clStatisticsTotal.tvValue.setText("--");
                viewBinding.clStatisticsMax.tvTime.setText("");
                viewBinding.clStatisticsMin.tvTime.setText("");
            }
        }

        /**
         * There are three cases: a null bean calls noData; a bean with a null or empty day list
         * calls showData with null entries plus the month; otherwise the bars are built. In the
         * last case the value label starts at the first day's value and the date label is cleared.
         */
        private void showChart() {
            if (batteryBean != null) {

                viewBinding.tvSelectDate.setText("");
                List<ChargingPileDetailBean.ChargingPileDayBean> mChargingPileDayBeans = batteryBean.getPileDayBeans();
                if (mChargingPileDayBeans != null && mChargingPileDayBeans.size() > 0) {
                    ChargingPileDetailBean.ChargingPileDayBean tempData = mChargingPileDayBeans.get(0);

                    viewBinding.tvSelectValue.setText(String.format("%.2f", tempData.getValue()));
                    List<BarEntry> entries = new ArrayList<>();
                    for (int i = 0; i < mChargingPileDayBeans.size(); i++) {
                        ChargingPileDetailBean.ChargingPileDayBean temp = mChargingPileDayBeans.get(i);
                        // x is the 1-based position in the list, e.g. 30 days give x = 1..30; the
                        // selection listener subtracts 1 to get back to the list index.
                        entries.add(new BarEntry(i + 1, temp.getValue()));
                    }
                    viewBinding.barChart.showData(entries, new Date(batteryCurTime));
                } else {
                    viewBinding.tvSelectValue.setText("--");
                    viewBinding.barChart.showData(null, new Date(batteryCurTime));
                }
            } else {
                viewBinding.tvSelectValue.setText("--");
                viewBinding.barChart.noData();
            }

            // A new listener replaces the previous one on every bind, so it always uses the
            // current data set.
            viewBinding.barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // Tapping the bar at x = 5 gives index 4: the value comes from entry 4 of the
                    // first data set, and the date is day 5 of batteryCurTime's month via
                    // getMouthDateByDay.
                    int index = (int) e.getX() - 1;
                    BarData mChartBarData = viewBinding.barChart.getData();
                    if (mChartBarData != null) {
                        if (mChartBarData.getDataSetByIndex(0) == null) {
                            return;
                        }
                        IBarDataSet barSet = mChartBarData.getDataSetByIndex(0);
                        if (barSet instanceof BarDataSet) {
                            BarDataSet lineDataSet = (BarDataSet) barSet;
                            List<BarEntry> yVals = lineDataSet.getValues();
                            // An out-of-range index, e.g. from an unexpected x, returns and leaves
                            // the current labels unchanged.
                            if (index < 0 || index >= yVals.size()) {
                                return;
                            }
                            BarEntry entry = yVals.get(index);
                            float value = entry.getY();
                            viewBinding.tvSelectValue.setText(mDecimalFormat.format(value));
                            viewBinding.tvSelectDate.setText(DateTimeUtils.formatDateTime(ChartTimeTool.getInstance().getMouthDateByDay(new Date(batteryCurTime), index + 1), "yyyy-MM-dd"));
                        }
                    }
                }

                // Deselecting a bar keeps the last value and date on screen.
                @Override
                public void onNothingSelected() {

                }

            });
        }
    }

    /**
     * Holder for the duration page. It mirrors BatteryViewHolder except for its units and total
     * label, its number formatting, and its chart when no bean is set.
     */
    protected class DurationViewHolder extends RecyclerView.ViewHolder {

        private LayoutChargingPileRecordDetailBinding viewBinding;

        public DurationViewHolder(LayoutChargingPileRecordDetailBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
            // Reads durationCurTime at click time and reports ITEM_DURATION_TYPE, so the host
            // knows which page to update.
            this.viewBinding.llRecordTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnPageSelectDateListener != null) {
                        mOnPageSelectDateListener.onShowDatePicker(durationCurTime, ITEM_DURATION_TYPE);
                    }
                }
            });
        }

        /**
         * Uses the time unit throughout, and the total tile is labelled as total duration.
         */
        public void showData(int position) {
            viewBinding.titleMessage.ivIcon.setImageResource(R.mipmap.ic_overview);
            viewBinding.titleMessage.tvTitle.setText(R.string.data_overview);
            viewBinding.tvSelectUnit.setText(R.string.time_unit);
            viewBinding.clStatisticsMax.tvTitle.setText(R.string.max_value);
            viewBinding.clStatisticsMax.getRoot().setBackground(ContextCompat.getDrawable(viewBinding.clStatisticsMax.tvTitle.getContext(), R.mipmap.ic_charge_max));
            viewBinding.clStatisticsMax.tvUnit.setText(R.string.time_unit);
            viewBinding.clStatisticsMin.tvTitle.setText(R.string.min_value);
            viewBinding.clStatisticsMin.getRoot().setBackground(ContextCompat.getDrawable(viewBinding.clStatisticsMax.tvTitle.getContext(), R.mipmap.ic_charge_min));
            viewBinding.clStatisticsMin.tvUnit.setText(R.string.time_unit);
            viewBinding.clStatisticsAverage.tvTitle.setText(R.string.average_value);
            viewBinding.clStatisticsAverage.getRoot().setBackground(ContextCompat.getDrawable(viewBinding.clStatisticsMax.tvTitle.getContext(), R.mipmap.ic_charge_average));
            viewBinding.clStatisticsAverage.tvUnit.setText(R.string.time_unit);
            viewBinding.clStatisticsTotal.tvTitle.setText(R.string.total_duration_value);
            viewBinding.clStatisticsTotal.getRoot().setBackground(ContextCompat.getDrawable(viewBinding.clStatisticsMax.tvTitle.getContext(), R.mipmap.ic_charge_total));
            viewBinding.clStatisticsTotal.tvUnit.setText(R.string.time_unit);
            viewBinding.tvRecordTime.setText(DateTimeUtils.formatDateTime(durationCurTime, "yyyy-MM"));
            showChart();
            showDataOverview();
        }

        private void showDataOverview() {
            if (durationBean != null && durationBean.getPileDayBeans() != null && durationBean.getPileDayBeans().size() > 0) {

                // String.format uses the default locale, so the decimal separator may differ from
                // the DecimalFormat output shown when a bar is tapped.
                viewBinding.clStatisticsMax.tvValue.setText(String.format("%.2f", durationBean.getMaxValue()));
                viewBinding.clStatisticsMin.tvValue.setText(String.format("%.2f", durationBean.getMinValue()));
                viewBinding.clStatisticsAverage.tvValue.setText(String.format("%.2f", durationBean.getAvgValue()));
                viewBinding.clStatisticsTotal.tvValue.setText(String.format("%.2f", durationBean.getTotalValue()));
                viewBinding.clStatisticsMax.tvTime.setText(DateTimeUtils.formatDateTime(durationBean.getMaxValueTime(), "yyyy-MM-dd"));
                viewBinding.clStatisticsMin.tvTime.setText(DateTimeUtils.formatDateTime(durationBean.getMinValueTime(), "yyyy-MM-dd"));
            } else {
                viewBinding.clStatisticsMax.tvValue.setText("--");
                viewBinding.clStatisticsMin.tvValue.setText("--");
                viewBinding.clStatisticsAverage.tvValue.setText("--");
                viewBinding.clStatisticsTotal.tvValue.setText("--");
                viewBinding.clStatisticsMax.tvTime.setText("");
                viewBinding.clStatisticsMin.tvTime.setText("");
            }
        }

        private void showChart() {
            if (durationBean != null) {

                viewBinding.tvSelectDate.setText("");
                List<ChargingPileDetailBean.ChargingPileDayBean> mChargingPileDayBeans = durationBean.getPileDayBeans();
                if (mChargingPileDayBeans != null && mChargingPileDayBeans.size() > 0) {
                    ChargingPileDetailBean.ChargingPileDayBean tempData = mChargingPileDayBeans.get(0);

                    viewBinding.tvSelectValue.setText(String.format("%.2f", tempData.getValue()));
                    List<BarEntry> entries = new ArrayList<>();
                    for (int i = 0; i < mChargingPileDayBeans.size(); i++) {
                        ChargingPileDetailBean.ChargingPileDayBean temp = mChargingPileDayBeans.get(i);
                        // The same 1-based x numbering as the battery page, which the listener
                        // below relies on.
                        entries.add(new BarEntry(i + 1, temp.getValue()));
                    }
                    viewBinding.barChart.showData(entries, new Date(durationCurTime));
                } else {
                    viewBinding.tvSelectValue.setText("--");
                    viewBinding.barChart.showData(null, new Date(durationCurTime));
                }
            } else {
                viewBinding.tvSelectValue.setText("--");
                // With a null bean, this page draws an empty list against its month instead of
                // calling noData as the battery page does.
                viewBinding.barChart.showData(Collections.emptyList(), new Date(durationCurTime));
            }

            viewBinding.barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // Same mapping as the battery page: x = 1 is index 0 and the first day of
                    // durationCurTime's month.
                    int index = (int) e.getX() - 1;
                    BarData mChartBarData = viewBinding.barChart.getData();
                    if (mChartBarData != null) {
                        if (mChartBarData.getDataSetByIndex(0) == null) {
                            return;
                        }
                        IBarDataSet barSet = mChartBarData.getDataSetByIndex(0);
                        if (barSet instanceof BarDataSet) {
                            BarDataSet lineDataSet = (BarDataSet) barSet;
                            List<BarEntry> yVals = lineDataSet.getValues();
                            if (index < 0 || index >= yVals.size()) {
                                return;
                            }
                            BarEntry entry = yVals.get(index);
                            float value = entry.getY();
                            viewBinding.tvSelectValue.setText(mDecimalFormat.format(value));
                            viewBinding.tvSelectDate.setText(DateTimeUtils.formatDateTime(ChartTimeTool.getInstance().getMouthDateByDay(new Date(durationCurTime), index + 1), "yyyy-MM-dd"));
                        }
                    }
                }

                @Override
                public void onNothingSelected() {

                }

            });
        }
    }

    /**
     * Implemented by the host: it receives the page's current month in milliseconds and its item
     * type, so the picked date can go back through setDataTime and setData with the same type.
     */
    public interface OnPageSelectDateListener {
        void onShowDatePicker(long time, int itemType);
    }
}
