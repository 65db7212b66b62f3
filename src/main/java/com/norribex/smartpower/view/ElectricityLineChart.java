/*
 * Draws up to four phase curves (A, B, C and N) on one line chart and reports the data behind a
 * tapped point. The constructor builds four empty styled data sets and registers the chart as its
 * own selection listener. setPhaseData then swaps in new entry lists, and a null list drops that
 * phase and nulls its field. The four data set fields are shared state: setLineVisible and
 * onValueSelected both skip any phase whose field is null. On a tap, each phase's entry at the
 * same x is looked up, and its data object goes to the callback under that phase's constant.
 */
package com.norribex.smartpower.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.norribex.smartpower.R;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用电信息曲线图表（支持ABCN四相）
 */
public class ElectricityLineChart extends BaseLineChart implements OnChartValueSelectedListener {

    /**
     * The phase constants 1 to 4 serve both as the type argument for styling and as the keys of
     * selectMap handed to the callback.
     */
    public static final int PhaseA = 1;
    public static final int PhaseB = 2;
    public static final int PhaseC = 3;
    public static final int PhaseN = 4;

    /**
     * One map is reused for every selection and passed by reference, so a callback that keeps it
     * sees its values overwritten on the next tap.
     */
    private HashMap<Integer, Object> selectMap = new HashMap<>();
    /**
     * Each field is null only after setPhaseData was given a null list for that phase; until then
     * it holds the styled set created at construction.
     */
    private LineDataSet phaseADataSet;
    private LineDataSet phaseBDataSet;
    private LineDataSet phaseCDataSet;
    private LineDataSet phaseNDataSet;
    private onElectricityValueSelectCallback onElectricityValueSelectCallback;

    public void setOnElectricityValueSelectCallback(ElectricityLineChart.onElectricityValueSelectCallback onElectricityValueSelectCallback) {
        this.onElectricityValueSelectCallback = onElectricityValueSelectCallback;
    }

    public interface onElectricityValueSelectCallback {
        void onValueSelected(HashMap<Integer, Object> selectMap);

        void onNothingSelected();
    }

    public ElectricityLineChart(Context context) {
        this(context, null);
    }

    public ElectricityLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The data sets must exist before the listener is registered, because onValueSelected reads
     * them.
     */
    public ElectricityLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLineDataSet();
        setOnChartValueSelectedListener(this);
    }

    private void initLineDataSet() {
        LineData lineData = new LineData();
        phaseADataSet = createLineDataSet(PhaseA, new ArrayList<>());
        phaseBDataSet = createLineDataSet(PhaseB, new ArrayList<>());
        phaseCDataSet = createLineDataSet(PhaseC, new ArrayList<>());
        phaseNDataSet = createLineDataSet(PhaseN, new ArrayList<>());
        lineData.addDataSet(phaseADataSet);
        lineData.addDataSet(phaseBDataSet);
        lineData.addDataSet(phaseCDataSet);
        lineData.addDataSet(phaseNDataSet);

        // The round stroke cap is applied only when the renderer is a LineChartRenderer; other
        // renderers keep their default cap.
        DataRenderer paintRender = getRenderer();
        if (paintRender instanceof LineChartRenderer) {
            paintRender.getPaintRender().setStrokeCap(Paint.Cap.ROUND);
        }
        setExtraBottomOffset(5f);
        // The chart starts with four empty sets in the order A, B, C, N, so styling is in place
        // before any data arrives.
        setData(lineData);
    }

    /**
     * Any type other than the four phase constants falls back to black. Every set gets the same
     * width, no point circles, no value labels and only a vertical highlight line.
     */
    private LineDataSet createLineDataSet(int type, List<Entry> entryList) {
        int color = Color.BLACK;
        if (type == PhaseA) {
            color = getResources().getColor(R.color.color_phase_a);
        } else if (type == PhaseB) {
            color = getResources().getColor(R.color.color_phase_b);
        } else if (type == PhaseC) {
            color = getResources().getColor(R.color.color_phase_c);
        } else if (type == PhaseN) {
            color = getResources().getColor(R.color.color_phase_n);
        }

        LineDataSet dataSet = new LineDataSet(entryList, null);
        dataSet.setColor(color);
        dataSet.setLineWidth(2f);
        dataSet.setDrawCircles(false);
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setHighlightEnabled(true);
        dataSet.setHighlightLineWidth(1f);
        dataSet.setHighLightColor(getResources().getColor(R.color.highLightColor));
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setDrawValues(false);
        return dataSet;
    }

    /**
     * 更新ABCN相数据
     */
    public void setPhaseData(List<Entry> phaseAList, List<Entry> phaseBList, List<Entry> phaseCList, List<Entry> phaseNList) {
        // The existing LineData is reused, but its set list is cleared and refilled in A, B, C, N
        // order. Data set indices therefore follow the non-null phases: passing null for B gives A
        // index 0, C index 1 and N index 2.
        LineData lineData = getLineData();
        if (lineData == null) {
            lineData = new LineData();
        }
        lineData.getDataSets().clear();

        if (phaseAList != null) { //更新A相数据
            // A null field here means an earlier call dropped this phase, so a newly styled set is
            // created around the list.
            if (phaseADataSet == null) {
                phaseADataSet = createLineDataSet(PhaseA, phaseAList);
            } else {
                // Reusing the set keeps its styling and any visibility set through setLineVisible.
                phaseADataSet.setValues(phaseAList);
            }
            lineData.addDataSet(phaseADataSet);
        } else {
            phaseADataSet = null;
        }

        if (phaseBList != null) { //更新B相数据
            if (phaseBDataSet == null) {
                phaseBDataSet = createLineDataSet(PhaseB, phaseBList);
            } else {
                phaseBDataSet.setValues(phaseBList);
            }
            lineData.addDataSet(phaseBDataSet);
        } else {
            phaseBDataSet = null;
        }

        if (phaseCList != null) {//更新C相数据
            if (phaseCDataSet == null) {
                phaseCDataSet = createLineDataSet(PhaseC, phaseCList);
            } else {
                phaseCDataSet.setValues(phaseCList);
            }
            lineData.addDataSet(phaseCDataSet);
        } else {
            phaseCDataSet = null;
        }

        if (phaseNList != null) { //更新N数据
            if (phaseNDataSet == null) {
                phaseNDataSet = createLineDataSet(PhaseN, phaseNList);
            } else {
                phaseNDataSet.setValues(phaseNList);
            }
            lineData.addDataSet(phaseNDataSet);
        } else {
            phaseNDataSet = null;
        }

        // The data is told it changed so its min/max are recomputed from the new entries before
        // the chart takes it.
        lineData.notifyDataChanged();
        setData(lineData);
    }

    /**
     * 设置单条曲线可见性
     */
    public void setLineVisible(int phase, boolean isVisible) {
        switch (phase) {
            case PhaseA:
                if (phaseADataSet != null) {
                    phaseADataSet.setVisible(isVisible);
                    invalidate();
                }
                break;
            case PhaseB:
                if (phaseBDataSet != null) {
                    phaseBDataSet.setVisible(isVisible);
                    invalidate();
                }
                break;
            case PhaseC:
                if (phaseCDataSet != null) {
                    phaseCDataSet.setVisible(isVisible);
                    invalidate();
                }
                break;
            case PhaseN:
                if (phaseNDataSet != null) {
                    phaseNDataSet.setVisible(isVisible);
                    invalidate();
                }
                break;
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Object phaseAData = null;
        Object phaseBData = null;
        Object phaseCData = null;
        Object phaseNData = null;

        List<Entry> aEntries;
        if (phaseADataSet != null) {
            aEntries = phaseADataSet.getEntriesForXValue(e.getX());
            if (aEntries != null && aEntries.size() > 0) {
                phaseAData = aEntries.get(0).getData();
            }
        }

        List<Entry> bEntries;
        if (phaseBDataSet != null) {
            bEntries = phaseBDataSet.getEntriesForXValue(e.getX());
            if (bEntries != null && bEntries.size() > 0) {
                phaseBData = bEntries.get(0).getData();
            }
        }

        List<Entry> cEntries;
        if (phaseCDataSet != null) {
            cEntries = phaseCDataSet.getEntriesForXValue(e.getX());
            if (cEntries != null && cEntries.size() > 0) {
                phaseCData = cEntries.get(0).getData();
            }
        }


        if (phaseNDataSet != null) {
            List<Entry> nEntries = phaseNDataSet.getEntriesForXValue(e.getX());
            if (nEntries != null && nEntries.size() > 0) {
                phaseNData = nEntries.get(0).getData();
            }
        }
        // All four keys are written on every selection, so a phase without a match holds null
        // instead of keeping an older value.
        selectMap.put(PhaseA, phaseAData);
        selectMap.put(PhaseB, phaseBData);
        selectMap.put(PhaseC, phaseCData);
        selectMap.put(PhaseN, phaseNData);

        if (onElectricityValueSelectCallback != null) {
            onElectricityValueSelectCallback.onValueSelected(selectMap);
        }
    }

    @Override
    public void onNothingSelected() {
        if (onElectricityValueSelectCallback != null) {
            onElectricityValueSelectCallback.onNothingSelected();
        }
    }


}
