/*
 * Holds shared chart constants, here the seconds-to-milliseconds factor.
 */
package com.norribex.smartpower.chart;

/**
 * 说明  图表配置
 */
public class CharConfig {

    public static final long second2millisecondValue = 1000;
}
