/*
 * Lists the loading animation styles; only one exists.
 */
package com.dorrovex.msmart.ui.dialog;

/**
 * 加载动画样式，名字即 com.wang.avi.indicators 下的类名
 */
public enum IndicatorStyle {
    BallClipRotatePulseIndicator
}
