/*
 * Stand-in for WheelPicker 2.x (com.zyyoona7.picker), which no registry serves: a plain
 * replacement written from the app's calls. One, two or three independent wheels of options; only
 * the wheels given data are shown.
 */
package com.zyyoona7.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zyyoona7.picker.listener.OnOptionsSelectedListener;

import java.util.List;

public class OptionsPickerView<T> extends WheelLayout implements WheelView.OnWheelSelectedListener {

    private OnOptionsSelectedListener<T> listener;

    public OptionsPickerView(Context context) {
        this(context, null);
    }

    public OptionsPickerView(Context context, AttributeSet attrs) {
        super(context, attrs, 3);
        for (WheelView wheel : wheels) {
            wheel.setOnWheelSelectedListener(this);
        }
        setData(null, null, null);
    }

    public void setData(List<T> data1) {
        setData(data1, null, null);
    }

    public void setData(List<T> data1, List<T> data2) {
        setData(data1, data2, null);
    }

    public void setData(List<T> data1, List<T> data2, List<T> data3) {
        List<?>[] lists = {data1, data2, data3};
        for (int i = 0; i < 3; i++) {
            wheels.get(i).setData(lists[i]);
            wheels.get(i).setVisibility(lists[i] == null ? View.GONE : View.VISIBLE);
        }
    }

    public void setOnOptionsSelectedListener(OnOptionsSelectedListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onWheelSelected(WheelView wheel, int position) {
        if (listener != null) {
            listener.onOptionsSelected(getOpt1SelectedPosition(), getOpt1SelectedData(),
                    getOpt2SelectedPosition(), getOpt2SelectedData(),
                    getOpt3SelectedPosition(), getOpt3SelectedData());
        }
    }

    public void setOpt1SelectedPosition(int position) {
        wheels.get(0).setSelectedPosition(position);
    }

    public void setOpt2SelectedPosition(int position) {
        wheels.get(1).setSelectedPosition(position);
    }

    public void setOpt3SelectedPosition(int position) {
        wheels.get(2).setSelectedPosition(position);
    }

    public int getOpt1SelectedPosition() {
        return wheels.get(0).getSelectedPosition();
    }

    public int getOpt2SelectedPosition() {
        return wheels.get(1).getSelectedPosition();
    }

    public int getOpt3SelectedPosition() {
        return wheels.get(2).getSelectedPosition();
    }

    @SuppressWarnings("unchecked")
    public T getOpt1SelectedData() {
        return (T) wheels.get(0).getSelectedItem();
    }

    @SuppressWarnings("unchecked")
    public T getOpt2SelectedData() {
        return (T) wheels.get(1).getSelectedItem();
    }

    @SuppressWarnings("unchecked")
    public T getOpt3SelectedData() {
        return (T) wheels.get(2).getSelectedItem();
    }
}
